/*
 * Sign-in screen. The layout's LoginButton reports to a LoginPageCallback that is built with this
 * activity. signIn takes a LoginResult, signs in to Firebase with its name, email and photo, and
 * posts those same fields plus the access token to the server's login. On a 200 status it saves
 * the reply's userId and securityToken and the package's version name and code with
 * PreferenceHelper, starts Home (MainActivity) and finishes. Any other reply, or a network
 * failure, only shows a toast and leaves the screen open for another try.
 */
package in.renleria.app.Activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.firebase.auth.FirebaseAuth;

import app.api.ApiClient;
import app.api.ApiService;
import app.callback.LoginPageCallback;
import app.model.LoginResponse;
import app.util.PreferenceHelper;

import in.renleria.app.R;
import in.renleria.app.Util.MainActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sign-in screen: Facebook sign-in, then Firebase and the app's server; the server's userId and
 * token and the app's version are stored for every other screen, and Home opens.
 */
public class LoginPageActivity extends AppCompatActivity {
    public LoginButton loginButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_page);
        getSupportActionBar().setTitle("Login");
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#344955")));
        loginButton = (LoginButton) findViewById(R.id.login_button);
        loginButton.registerCallback(new LoginPageCallback(this));
    }

    public void signIn(LoginResult result) {
        // Runs before the server request is queued; nothing here waits for it or reads its result.
        FirebaseAuth.getInstance().signIn(result.getName(), result.getEmail(), result.getPhotoUrl());
        ApiClient.getClient().create(ApiService.class)
                .login(result.getName(), result.getEmail(), result.getPhotoUrl(), result.getAccessToken())
                .enqueue(new Callback<LoginResponse>() {
                    @Override
                    public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                        // A non-2xx reply has no body to read, so its message comes from errorBody
                        // instead; the status check also catches a 2xx reply whose body reports
                        // failure.
                        if (!response.isSuccessful() || response.body().status != 200) {
                            Toast.makeText(LoginPageActivity.this, "System Message: " + (response.isSuccessful() ? response.body().message : response.errorBody()), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        PackageInfo packageInfo;
                        try {
                            // Reading the app's own package info is not expected to fail; if it
                            // does, the exception is rethrown unchecked before anything is saved.
                            packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                        } catch (PackageManager.NameNotFoundException e) {
                            throw new IllegalStateException(e);
                        }
                        // These four keys are the ones every later ApiService call sends. They are
                        // saved before MainActivity starts, and apply makes them readable at once,
                        // so its first requests find them.
                        PreferenceHelper.saveInt(LoginPageActivity.this, "userId", response.body().userId);
                        PreferenceHelper.saveString(LoginPageActivity.this, "securitytoken", response.body().securityToken);
                        PreferenceHelper.saveString(LoginPageActivity.this, "versionName", packageInfo.versionName);
                        PreferenceHelper.saveInt(LoginPageActivity.this, "versionCode", packageInfo.versionCode);
                        startActivity(new Intent(LoginPageActivity.this, MainActivity.class));
                        // Finishing takes the login screen off the back stack, so Back from Home
                        // does not return to it.
                        finish();
                    }

                    @Override
                    public void onFailure(Call<LoginResponse> call, Throwable t) {
                        Log.e("testing", "onFailure:Login " + t);
                        Toast.makeText(LoginPageActivity.this, "Login failed, please try again.", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
