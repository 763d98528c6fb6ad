/*
 * Fetches exam results: onCreate sets up the exam-result layout, action bar and banner ad, builds
 * getExamResults from the stored user id, token and version values, shows a non-cancelable loading
 * dialog and enqueues the call with an ExamResultCallback holding this activity. hideProgress
 * closes the dialog before the superclass runs in onPause and onDestroy, and dismissFor exposes it
 * statically.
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

import app.adapter.SelectableJobsAdapter;
import app.api.ApiClient;
import app.api.ApiService;
import app.callback.ExamResultCallback;
import app.model.Job;
import app.model.JobPostsFeedResponse;
import app.util.BackPressHandler;

import retrofit2.Call;

import in.renleria.app.R;

import java.util.ArrayList;

public class ExamResultActivity extends AppCompatActivity {


    public String tag = "testing";
    public RecyclerView recyclerView;
    public SelectableJobsAdapter adapter;
    public ArrayList<Job> items;
    /**
     * Null if the activity was already finishing during onCreate, which hideProgress checks before
     * dismissing.
     */
    public ProgressDialog progressDialog;


    @Override
    public void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        // The layout must provide the rv_exam_result list and a LinearLayout banner_container,
        // both looked up below.
        setContentView(R.layout.activity_exam_result);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("Exam Results");
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#344955")));

        //Find recyclerView in xml
        recyclerView = (RecyclerView) findViewById(R.id.rv_exam_result);

        //Ads
        AdView adView = new AdView(this, "YOUR_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();

        // Missing preferences fall back to 0 for userId and versionCode and to empty strings for
        // the token and version name.
        Call<JobPostsFeedResponse> call = ApiClient.getClient().create(ApiService.class)
                .getExamResults(
                        getSharedPreferences("My Preferences", MODE_PRIVATE).getInt("userId", 0),
                        getSharedPreferences("My Preferences", MODE_PRIVATE).getString("securitytoken", ""),
                        getSharedPreferences("My Preferences", MODE_PRIVATE).getString("versionName", ""),
                        getSharedPreferences("My Preferences", MODE_PRIVATE).getInt("versionCode", 0));

        if (!isFinishing()) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.loadingwait));
            progressDialog.show();
            // Set after show; back presses and outside taps cannot close the dialog from here on.
            progressDialog.setCancelable(false);
        }
        call.enqueue(new ExamResultCallback(this));

    }

    @Override
    public void onDestroy() {
        hideProgress();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        hideProgress();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public final void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed has already started the default handling.
        new BackPressHandler(this).handle();

    }

    /**
     * Static entry point for code holding only an activity reference to close the dialog.
     */
    public static void dismissFor(ExamResultActivity examResultActivity) {
        examResultActivity.hideProgress();
    }
}
