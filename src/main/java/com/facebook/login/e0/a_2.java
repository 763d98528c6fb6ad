package com.facebook.login.e0;

import com.facebook.internal.o;
import com.facebook.internal.p;
import com.facebook.login.widget.LoginButton;

public class a_2 implements Runnable {
    public final LoginButton c;
    public final String b;

    public a_2(LoginButton logInButton, String featureName) {
        this.c = logInButton;
        this.b = featureName;
    }

    @Override
    public void run() {
        // The settings are looked up on the thread that runs this. Applying them to the button is
        // moved to the UI thread, because views must be changed there.
        final o settings = p.a(b, false);

        LoginButton.a(c).runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        LoginButton.a(c, settings);
                    }
                });
    }
}
