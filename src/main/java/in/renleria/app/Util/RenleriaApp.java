package in.renleria.app.Util;

import android.app.Application;

import app.api.ApiClient;

import com.facebook.FacebookSdk;

import in.renleria.app.R;

/**
 * Points the API client at the server that the api_base_url setting names and starts the
 * Facebook SDK before any screen opens.
 */
public class RenleriaApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Must run before any screen builds a request, or requests go to the wrong server.
        ApiClient.setBaseUrl(getString(R.string.api_base_url));
        FacebookSdk.sdkInitialize(this);
    }
}
