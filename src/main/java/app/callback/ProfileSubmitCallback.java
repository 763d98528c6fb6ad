package app.callback;

import android.util.Log;
import android.widget.Toast;

import i.b_2;
import i.d_2;

import app.model.ProfileResponse;

import in.renleria.app.Activity.ProfileActivity;

/**
 * Reports the result of submitting the profile to the user with a toast.
 */
public class ProfileSubmitCallback implements d_2<ProfileResponse> {

    public final ProfileActivity activity;
    public ProfileSubmitCallback(ProfileActivity activity) {
        this.activity = activity;
    }
    @Override
    public void a(b_2<ProfileResponse> call, i.n<ProfileResponse> response) {
        if(response != null){
            // A non-successful HTTP response returns without any message.
            if(!response.a()) return;
            if(response.b.status == 200){
                Toast.makeText(this.activity, "You have successfully submitted your profile details.Your profile related jobs alert will be showing to you soon", Toast.LENGTH_SHORT).show();;
                return;
            }
            Toast.makeText(this.activity, "System Message: " + response.c,Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this.activity, "System Message: " + response.c,Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void a(b_2<ProfileResponse> call, Throwable t) {
        Log.e("Constraints", "onFailure: " + t);
    }
}
