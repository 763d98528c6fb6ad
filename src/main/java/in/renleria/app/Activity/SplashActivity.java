/*
 * Entry screen that animates the logo and footer, then routes the user based on connectivity and
 * stored login data. With no active network it shows a non-cancelable alert whose only button
 * closes the screen. With a stored user it asks the server about the app version through
 * checkAppVersion. Otherwise it opens LoginPageActivity after 3 seconds. The version response
 * either forces an update, opens MainActivity on status 200, or shows a toast. Every route that
 * opens another screen also calls finish, so Back does not return here.
 */
package in.renleria.app.Activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.model.VersionResponse;

import app.api.ApiClient;
import app.api.ApiService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import in.renleria.app.R;
import in.renleria.app.Util.MainActivity;

public class SplashActivity extends AppCompatActivity {
    public TextView footerText;
    public ImageView logoImage;
    public String logTag = "testing";
    public ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only Resources.NotFoundException, such as from loading the layout or animation, is
        // caught and printed; the screen then stays as far as it got, and other exceptions
        // propagate.
        try {
            setContentView(R.layout.activity_splash);

            // On versions below API 19 the action bar is left visible.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                //  Actions to perform
                getSupportActionBar().hide();
            }

            /**
             * Intialize Layout Variables
             */
            logoImage = (ImageView) findViewById(R.id.imageView);
            footerText = (TextView) findViewById(R.id.appCompatTextView4);

            /**
             * Animation
             */
            Animation anim = AnimationUtils.loadAnimation(this, R.anim.myanimation);
            logoImage.startAnimation(anim);
            footerText.startAnimation(anim);

            /**
             * check network connectivity
             * */
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            // getActiveNetworkInfo returns null when there is no default network, hence the null
            // check before isConnected.
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            boolean isConnected = activeNetwork != null && activeNetwork.isConnected();

            if (isConnected) {
                // Both parts must hold: userId must be non-zero, and the token must differ from
                // the four-letter text null. If either fails, the user goes to the login screen.
                if (getSharedPreferences("My Preferences", MODE_PRIVATE).getInt("userId", 0) != 0 && !getSharedPreferences("My Preferences", MODE_PRIVATE).getString("securitytoken",
                        "").equals("null")){
                    checkAppVersion();
                }else {
                    // Runs on the main thread after 3000 ms; finish then removes the splash from
                    // the back stack.
                    new Handler().postDelayed(() -> {
                        startActivity(new Intent(SplashActivity.this, LoginPageActivity.class));
                        finish();
                    }, 3000);
                }
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Alert!");
                builder.setMessage("Please Check Your Internet Connection.");
                // Because the alert is not cancelable, this button is the only way to close it,
                // and it also ends the activity.
                builder.setPositiveButton("Exit", (dialog, id) -> {
                    dialog.dismiss();
                    finish();
                });
                builder.setCancelable(false);
                builder.show();
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Check App version updated or not
     */
    public void checkAppVersion() {

        // The version fields are the fixed values "1.8" and 8, not the versionName and versionCode
        // read from preferences.
        Call<VersionResponse> call = ApiClient.getClient().create(ApiService.class).checkVersion(getSharedPreferences("My Preferences", MODE_PRIVATE).getInt("userId", 0)
                , getSharedPreferences("My Preferences", MODE_PRIVATE).getString("securitytoken",""),
                "1.8", 8);

        if (!isFinishing()) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.loadingwait));
            progressDialog.show();
            progressDialog.setCancelable(false);
        }
        call.enqueue(new Callback<VersionResponse>() {
            @Override
            public void onResponse(Call<VersionResponse> call, Response<VersionResponse> response) {
                // The dialog is closed before any branch runs, so it never sits over the update
                // alert, the next screen or a toast.
                dismissProgress(SplashActivity.this);
                // An unsuccessful response only shows its HTTP message.
                if (response.isSuccessful()) {
                    // forceUpdate is checked before status, so a forced update wins even when
                    // status is 200.
                    if (response.body().forceUpdate) {
                        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(SplashActivity.this);
                        dialogBuilder.setMessage(
                                "Your "+getString(R.string.app_name)+" seems very old, Please update to get new features!!");

                        dialogBuilder.setPositiveButton("UPDATE NOW", (dialog, whichButton) -> {

                            dialog.dismiss();

                            //update from play store
                            try {
                                // The market URI is tried first; when no app can handle it,
                                // ActivityNotFoundException triggers the web-page fallback.
                                startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("market://details?id=" + getPackageName())));
                            } catch (ActivityNotFoundException anfe) {
                                startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                            }

                            finish();

                        });


                        // The alert cannot be dismissed, so the only way out is the update button,
                        // which also finishes the splash.
                        dialogBuilder.setCancelable(false);
                        dialogBuilder.show();
                    } else if (response.body().status == 200) {
                        Intent forceupdate = new Intent(SplashActivity.this, MainActivity.class);
                        startActivity(forceupdate);
                        finish();
                    } else {
                        // On any other body status the splash stays open with no further
                        // navigation.
                        Toast.makeText(SplashActivity.this, "System Message: "+response.body().message, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(SplashActivity.this, "System Message: "+response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<VersionResponse> call, Throwable t) {
                // On failure the dialog closes and a message shows; no screen opens.
                dismissProgress(SplashActivity.this);
                // Unlike the toast, the log keeps the throwable's details.
                Log.e(logTag, "onFailure:Splash " + t);
                Toast.makeText(SplashActivity.this, "Please Check Your Internet Connection.", Toast.LENGTH_SHORT).show();


            }
        });
    }

    /**
     * Used by the anonymous Callback, and only delegates to hideProgressDialog.
     */
    public static void dismissProgress(SplashActivity activity){
        activity.hideProgressDialog();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the dialog when leaving the screen even if the version request is still pending.
        hideProgressDialog();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Repeats the onPause dismissal; isShowing makes the second call a no-op.
        hideProgressDialog();
    }

    /**
     * Hide Progress Dialog
     */
    public final void hideProgressDialog() {
        // The dialog stays null on the login and offline routes, and when the activity was
        // finishing, so the null check is required.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
