package app.callback;

import com.facebook.login.t;

import in.renleria.app.Activity.LoginPageActivity;

/**
 * Holds the LoginPageActivity it was created for; the class declares no methods of its own.
 */
public class LoginPageCallback implements c.b.k<t> {
    public final LoginPageActivity activity;
    public LoginPageCallback(LoginPageActivity activity) {
       this.activity = activity;
    }

}
