/*
 * Handles the Retrofit reply to a profile submission for ProfileActivity: a non-2xx reply returns
 * without a message, a body status other than 200 shows a toast with the error body, and a network
 * failure is only logged.
 */
package app.callback;

import android.util.Log;
import android.widget.Toast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.model.ProfileResponse;

import in.renleria.app.Activity.ProfileActivity;

/**
 * Reports the result of submitting the profile to the user with a toast.
 * A saved profile also closes the profile screen.
 */
public class ProfileSubmitCallback implements Callback<ProfileResponse> {

    public final ProfileActivity activity;
    public ProfileSubmitCallback(ProfileActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
        if(response != null){
            if(!response.isSuccessful()) return;
            if(response.body().status == 200){
                Toast.makeText(this.activity, "You have successfully submitted your profile details.Your profile related jobs alert will be showing to you soon", Toast.LENGTH_SHORT).show();;
                // finish runs only on status 200, so every other outcome leaves the user on the
                // form.
                activity.finish();
                return;
            }
            Toast.makeText(this.activity, "System Message: " + response.errorBody(),Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this.activity, "System Message: " + response.errorBody(),Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Call<ProfileResponse> call, Throwable t) {
        // Only logged under the Constraints tag; the user sees nothing and stays on the form.
        Log.e("Constraints", "onFailure: " + t);
    }
}
