package app.callback;

import android.widget.Toast;

import com.facebook.FacebookCallback;
import com.facebook.login.LoginResult;

import in.renleria.app.Activity.LoginPageActivity;

/**
 * Hears how the Facebook sign-in of LoginPageActivity ended: a signed-in identity goes on to the
 * app's own sign-in, a cancelled or failed one is told to the user and the screen stays.
 */
public class LoginPageCallback implements FacebookCallback<LoginResult> {
    public final LoginPageActivity activity;
    public LoginPageCallback(LoginPageActivity activity) {
       this.activity = activity;
    }

    @Override
    public void onSuccess(LoginResult result) {
        activity.signIn(result);
    }

    @Override
    public void onCancel() {
        Toast.makeText(activity, "Login cancelled", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(Exception error) {
        Toast.makeText(activity, "Login failed: " + error.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
