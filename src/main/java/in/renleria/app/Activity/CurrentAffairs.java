/*
 * Fetches current-affairs listings: onCreate sets its own layout, action bar and banner ad, builds
 * getCurrentAffairs from the stored user id, token and version values, shows a non-cancelable
 * loading dialog and enqueues the call with a CurrentAffairsCallback holding this activity. The
 * dialog stays up through pauses and is closed in onDestroy.
 */
package in.renleria.app.Activity;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import app.adapter.JobListAdapter;
import app.api.ApiClient;
import app.api.ApiService;
import app.callback.CurrentAffairsCallback;
import app.model.Job;
import app.model.JobPostsListResponse;
import app.util.BackPressHandler;

import retrofit2.Call;

import in.renleria.app.R;

import java.util.ArrayList;

public class CurrentAffairs extends AppCompatActivity {


    public String tag = "testing";
    public RecyclerView recyclerView;
    public JobListAdapter adapter;
    public ArrayList<Job> items;
    /**
     * Null when the activity was already finishing in onCreate, which the null check in onDestroy
     * allows for.
     */
    public ProgressDialog progressDialog;


    @Override
    public void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_current_affairs);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("Current Affairs");
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#344955")));

        //Find recyclerView in xml
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        //Ads
        AdView adView = new AdView(this, "YOUR_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        // The layout must hold a LinearLayout with id banner_container; the ad is added to it
        // before loadAd is called.
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();

        // Missing preferences fall back to 0 for the numeric values and to empty strings for the
        // token and version name.
        Call<JobPostsListResponse> call = ApiClient.getClient().create(ApiService.class)
                .getCurrentAffairs(
                        getSharedPreferences("My Preferences", MODE_PRIVATE).getInt("userId", 0),
                        getSharedPreferences("My Preferences", MODE_PRIVATE).getString("securitytoken", ""),
                        getSharedPreferences("My Preferences", MODE_PRIVATE).getString("versionName", ""),
                        getSharedPreferences("My Preferences", MODE_PRIVATE).getInt("versionCode", 0));
        if (!isFinishing()) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.loadingwait));
            progressDialog.show();
            // Once non-cancelable, the dialog ignores back presses and outside taps, so it remains
            // until dismissed in code.
            progressDialog.setCancelable(false);
        }
        call.enqueue(new CurrentAffairsCallback(this));

    }

    /**
     * No hideProgress in this class; the dialog is dismissed here on destroy, not on pause.
     */
    @Override
    public void onDestroy() {
        // Covers both a dialog never created and one no longer showing, so dismiss is only called
        // on a visible dialog.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Invoked after super.onBackPressed has already begun the default handling.
        new BackPressHandler(this).handle();
    }

}
