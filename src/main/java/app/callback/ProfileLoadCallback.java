/*
 * Fills the profile screen of ProfileActivity from a Retrofit ProfileResponse. On status 200 it
 * sets the name, email, mobile and photo views, records fullName and emailAddress on the activity
 * from the text just set, picks a gender radio button and moves three spinners to the stored
 * values. An unsuccessful HTTP reply returns silently, another status shows a toast, and a network
 * failure is only logged.
 */
package app.callback;

import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.model.ProfileResponse;

import in.renleria.app.Activity.ProfileActivity;

public class ProfileLoadCallback implements Callback<ProfileResponse> {
    public final ProfileActivity activity;
    public ProfileLoadCallback(ProfileActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
        if(response != null){
            // Non-2xx replies end here with no message and no fields changed.
            if(!response.isSuccessful()) return;
            if(response.body().status == 200){
                this.activity.userNameField.setText(response.body().userName);
                this.activity.fullNameView.setText(response.body().userName);
                // Read back from the field, so fullName holds the text exactly as the view now
                // shows it.
                this.activity.fullName = this.activity.userNameField.getText().toString();
                this.activity.emailView.setText(response.body().userEmail);
                // Loads asynchronously; the null callback gives no notice when the photo arrives
                // or fails.
                Picasso.with(this.activity).load(response.body().socialImgurl).into(this.activity.profileImageView, null);
                this.activity.emailAddress = this.activity.emailView.getText().toString();
                this.activity.mobileField.setText(response.body().mobileNumber);

                // "Male" checks the male button, any other non-empty value checks female, and a
                // null or empty gender leaves both as they were.
                if (response.body().gender != null) {
                    if (response.body().gender.equals("Male")) {
                        RadioButton radioMaleRadioButton = this.activity.maleButton;
                        radioMaleRadioButton.setChecked(true);
                    } else if (!response.body().gender.equals("")) {
                        RadioButton radioFemaleRadioButton = this.activity.femaleButton;
                        radioFemaleRadioButton.setChecked(true);
                    }
                }
                String stateName = response.body().location;
                // Each spinner moves to the index of the stored text in its ArrayAdapter;
                // ArrayAdapter.getPosition returns -1 when the text is not among its items.
                int spinnerStatePosition = ((ArrayAdapter) this.activity.stateSpinner.getAdapter()).getPosition(stateName);
                this.activity.stateSpinner.setSelection(spinnerStatePosition);
                String cityName = response.body().occupation;
                int spinnerCityPosition = ((ArrayAdapter) this.activity.occupationSpinner.getAdapter()).getPosition(cityName);
                this.activity.occupationSpinner.setSelection(spinnerCityPosition);
                String countryName = response.body().qualification;
                int spinnerCountryPosition = ((ArrayAdapter) this.activity.qualificationSpinner.getAdapter()).getPosition(countryName);
                this.activity.qualificationSpinner.setSelection(spinnerCountryPosition);
                return;
            }
            // Reached when HTTP succeeded but the body's status was not 200.
            Toast.makeText(this.activity, "System Message:1 " + response.errorBody(),Toast.LENGTH_SHORT).show();
        } else {
            // Here response is null, so reading response.errorBody() throws before the toast is
            // shown.
            Toast.makeText(this.activity, "System Message:2 " + response.errorBody(),Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Call<ProfileResponse> call, Throwable t) {
        // Only logged; the form keeps what it showed before.
        Log.e("Constraints", "onFailure: " + t);
    }
}
