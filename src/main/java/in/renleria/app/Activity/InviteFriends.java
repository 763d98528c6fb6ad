/*
 * A screen with no layout of its own: it requests the invite text using the session values saved
 * in "My Preferences", and on a 200 status opens a share chooser with the text and its URL on two
 * lines. On any other reply it shows the server's message or the error body as a toast. Whatever
 * the outcome, including a network failure, the activity finishes in the callback, so it lasts
 * only while the request is pending.
 */
package in.renleria.app.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.api.ApiClient;
import app.api.ApiService;
import app.model.InviteResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Asks the server for the invite text and hands it to the system's share sheet, then closes.
 */
public class InviteFriends extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle("Invite Friends");
        // The four session values are read when the call is made; if no session has been stored,
        // they fall back to the defaults given here.
        ApiClient.getClient().create(ApiService.class)
                .getInviteText(getSharedPreferences("My Preferences", MODE_PRIVATE).getInt("userId", 0),
                        getSharedPreferences("My Preferences", MODE_PRIVATE).getString("securitytoken", ""),
                        getSharedPreferences("My Preferences", MODE_PRIVATE).getString("versionName", ""),
                        getSharedPreferences("My Preferences", MODE_PRIVATE).getInt("versionCode", 0))
                .enqueue(new Callback<InviteResponse>() {
                    @Override
                    public void onResponse(Call<InviteResponse> call, Response<InviteResponse> response) {
                        if (response.isSuccessful() && response.body().status == 200) {
                            Intent share = new Intent(Intent.ACTION_SEND);
                            share.setType("text/plain");
                            share.putExtra(Intent.EXTRA_TEXT, response.body().inviteText + "\n" + response.body().inviteTextUrl);
                            startActivity(Intent.createChooser(share, "Invite Friends"));
                        } else {
                            Toast.makeText(InviteFriends.this, "System Message: " + (response.isSuccessful() ? response.body().message : response.errorBody()), Toast.LENGTH_SHORT).show();
                        }
                        // Runs after either branch; the chooser started above is its own activity
                        // and opens regardless.
                        finish();
                    }

                    @Override
                    public void onFailure(Call<InviteResponse> call, Throwable t) {
                        Log.e("testing", "onFailure:Invite " + t);
                        finish();
                    }
                });
    }
}
