/*
 * Dialog click handler that logs out through the LoginManager it holds; onClick reads neither the
 * dialog nor the button index, so either may be null.
 */
package com.facebook.login.widget;

import android.content.DialogInterface;

import com.facebook.login.LoginManager;

public class LogOutClickListener implements DialogInterface.OnClickListener {
    public final LoginManager loginManager;

    public LogOutClickListener(LoginButton.LoginClickListener mLoginClickListener, LoginManager action) {
        this.loginManager = action;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        loginManager.logOut();
    }
}
