package app.callback;

import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.Toast;

import c.d.a.t;

import i.b_2;
import i.d_2;

import app.model.ProfileResponse;

import in.renleria.app.Activity.ProfileActivity;

/**
 * Fills the profile form from the server's profile response; failures are only logged.
 */
public class ProfileLoadCallback implements d_2<ProfileResponse> {
    public final ProfileActivity activity;
    public ProfileLoadCallback(ProfileActivity activity) {
        this.activity = activity;
    }
    @Override
    public void a(b_2<ProfileResponse> call, i.n<ProfileResponse> response) {
        if(response != null){
            // An unsuccessful HTTP response returns silently, with no toast.
            if(!response.a()) return;
            if(response.b.status == 200){
                this.activity.nameInput.setText(response.b.name);
                this.activity.nameLabel.setText(response.b.name);
                // Name and email are read back from the inputs after setText, so the fields hold
                // what the views show.
                this.activity.name = this.activity.nameInput.getText().toString();
                this.activity.emailInput.setText(response.b.email);
                t.a(this.activity).a(response.b.imageUrl).a(this.activity.profileImageView, null);
                this.activity.email = this.activity.emailInput.getText().toString();
                this.activity.phoneInput.setText(response.b.phone);

                if (response.b.gender != null) {
                    // Only the exact string "Male" checks the male button; any other non-empty
                    // value checks female, and null or empty leaves both unchecked.
                    if (response.b.gender.equals("Male")) {
                        RadioButton radioMaleRadioButton = this.activity.maleRadioButton;
                        radioMaleRadioButton.setChecked(true);
                    } else if (!response.b.gender.equals("")) {
                        RadioButton radioFemaleRadioButton = this.activity.femaleRadioButton;
                        radioFemaleRadioButton.setChecked(true);
                    }
                }
                String stateName = response.b.state;
                // getPosition returns -1 for a name missing from the adapter; the selection
                // behaviour for -1 is left to the Spinner.
                int spinnerStatePosition = ((ArrayAdapter) this.activity.stateSpinner.getAdapter()).getPosition(stateName);
                this.activity.stateSpinner.setSelection(spinnerStatePosition);
                String cityName = response.b.city;
                int spinnerCityPosition = ((ArrayAdapter) this.activity.citySpinner.getAdapter()).getPosition(cityName);
                this.activity.citySpinner.setSelection(spinnerCityPosition);
                String countryName = response.b.country;
                int spinnerCountryPosition = ((ArrayAdapter) this.activity.countrySpinner.getAdapter()).getPosition(countryName);
                this.activity.countrySpinner.setSelection(spinnerCountryPosition);
                return;
            }
            Toast.makeText(this.activity, "System Message:1 " + response.c,Toast.LENGTH_SHORT).show();
        } else {
            // Here response is null, so reading response.c throws before the toast is shown.
            Toast.makeText(this.activity, "System Message:2 " + response.c,Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void a(b_2<ProfileResponse> call, Throwable t) {
        Log.e("Constraints", "onFailure: " + t);
    }
}
