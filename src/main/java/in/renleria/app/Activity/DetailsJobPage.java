/*
 * Shows one job post: onCreate binds the post views and two language buttons, adds a banner ad,
 * then reads the post id from the launching Intent and enqueues getPostDetails with the stored
 * user id, token and version values and a DetailsJobPageCallback holding this activity. The
 * buttons swap the detail text between the strings held in hindiText and englishText. hideProgress
 * closes the loading dialog and runs on both pause and stop; dismissFor exposes it statically.
 */
package in.renleria.app.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import app.api.ApiClient;
import app.api.ApiService;
import app.callback.DetailsJobPageCallback;
import app.model.PostDetailResponse;

import retrofit2.Call;

import in.renleria.app.R;

public class DetailsJobPage extends AppCompatActivity implements View.OnClickListener {


    public ImageView imageJobDetail;

    /**
     * Read only at tap time by onClick, so the detail view shows whatever this holds when the
     * Hindi button is pressed.
     */
    public String hindiText;
    public String englishText;
    public TextView jobDetail;
    public TextView jobPostDate;
    public ProgressDialog progressDialog;
    public TextView jobDetailTitle;
    public TextView jobDetailDepartment;
    public TextView jobDetailLinks;
    public TextView jobPostShortDetail;
    public Button chipHindi;
    public Button chipEnglish;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details_job_page);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("Details");
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#344955")));

        /**
         * Finding views in layout
         */

        jobDetailTitle = (TextView) findViewById(R.id.tv_post_title);
        jobDetail = (TextView) findViewById(R.id.tv_post_detail);
        jobDetailDepartment = (TextView) findViewById(R.id.tv_post_dept);
        jobDetailLinks = (TextView) findViewById(R.id.tv_post_jobtype);
        imageJobDetail = (ImageView) findViewById(R.id.iv_job_detail_icon);
        jobPostDate = (TextView) findViewById(R.id.tv_post_date);
        jobPostShortDetail = (TextView) findViewById(R.id.tv_post_str);
        chipHindi = (Button) findViewById(R.id.chip_hindi);
        chipEnglish = (Button) findViewById(R.id.chip_english);

        // ads
        //Ads
        AdView adView = new AdView(this, "YOUR_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();

        //set Listener
        chipEnglish.setOnClickListener(this);
        chipHindi.setOnClickListener(this);

        /**
         * Get the job post id passed in the Intent
         */
        Intent i = getIntent();
        // Stays null when there is no Intent, in which case no request is made and no dialog is
        // shown.
        String jobPostId = null;
        if (i != null) {
            // A missing "postId" extra defaults to 0, so the request goes out with "0"; an extra
            // of 42 is sent as "42".
            jobPostId = String.valueOf(i.getIntExtra("postId", 0));


            //call Retrofit
            Call<PostDetailResponse> call = ApiClient.getClient().create(ApiService.class)
                    .getPostDetails(
                            getSharedPreferences("My Preferences", MODE_PRIVATE).getInt("userId", 0),
                            getSharedPreferences("My Preferences", MODE_PRIVATE).getString("securitytoken", ""),
                            getSharedPreferences("My Preferences", MODE_PRIVATE).getString("versionName", ""),
                            getSharedPreferences("My Preferences", MODE_PRIVATE).getInt("versionCode", 0), jobPostId);
            // Logged at error level under the "testing" tag each time the request is built.
            Log.e("testing", "getJobPostDetails: " + jobPostId);

            if (!isFinishing()) {
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage(getString(R.string.loadingwait));
                progressDialog.show();
                // After this, back presses and outside taps cannot close the dialog; only
                // hideProgress does.
                progressDialog.setCancelable(false);
            }
            call.enqueue(new DetailsJobPageCallback(this));

        }
    }

    @Override
    public void onClick(View view) {

        // Both buttons share this listener, so the view id picks the text; a click from any other
        // view changes nothing.
        switch (view.getId()) {
            case R.id.chip_hindi:
                jobDetail.setText(hindiText);
                break;
            case R.id.chip_english:
                jobDetail.setText(englishText);
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Calls super first, then dismisses; since onStop also hides, its second call finds
        // isShowing false and does nothing.
        hideProgress();
    }

    @Override
    public void onStop() {
        super.onStop();
        hideProgress();
    }

    public final void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    /**
     * Static wrapper letting code that holds only the activity close its dialog.
     */
    public static void dismissFor(DetailsJobPage detailsJobPage) {
        detailsJobPage.hideProgress();
    }
}
