package in.renleria.app.Util;

import android.app.Application;

import c.c.a.c.e.s.f_2;

import in.renleria.app.R;

/**
 * Points the API client at the server that the api_base_url setting names and starts the
 * Facebook SDK before any screen opens.
 */
public class RenleriaApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        f_2.a(getString(R.string.api_base_url));
        c.b.q.a(this);
    }
}
