/*
 * Queries the app settings for the application id on whatever thread runs it. It then posts
 * LoginButton.showToolTipPerSettings to the button's activity's UI thread, where view work has to
 * happen.
 */
package com.facebook.login.widget;

import com.facebook.internal.FetchedAppSettings;
import com.facebook.internal.FetchedAppSettingsManager;

public class ToolTipSettingsLoader implements Runnable {
    public final LoginButton loginButton;
    public final String applicationId;

    public ToolTipSettingsLoader(LoginButton logInButton, String applicationId) {
        this.loginButton = logInButton;
        this.applicationId = applicationId;
    }

    @Override
    public void run() {
        // Declared final so the inner Runnable can capture it.
        final FetchedAppSettings settings = FetchedAppSettingsManager.queryAppSettings(applicationId, false);

        LoginButton.getActivity(loginButton).runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        LoginButton.showToolTipPerSettings(loginButton, settings);
                    }
                });
    }
}
