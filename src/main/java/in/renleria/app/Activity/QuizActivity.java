/*
 * Shows the quiz category list. onCreate styles the action bar, adds a banner ad and finds the
 * recycler view. It then builds a category request from the userId, security token, versionName
 * and versionCode stored in "My Preferences". A non-cancelable progress dialog is shown before the
 * request is queued to QuizListCallback. onPause and onDestroy close the dialog through
 * hideProgressDialog, which works whether the dialog was never created or is already closed.
 */
package in.renleria.app.Activity;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import app.adapter.QuizCategoryAdapter;
import app.callback.QuizListCallback;
import app.model.QuizCategory;
import app.model.QuizListResponse;

import app.api.ApiClient;
import app.api.ApiService;
import app.util.BackPressHandler;

import in.renleria.app.R;

import retrofit2.Call;

import java.util.ArrayList;

/**
 * Quiz category screen that requests the categories and shows a blocking progress dialog, which
 * the callback can close through hideProgress.
 */
public class QuizActivity extends AppCompatActivity {

    public String tag = "testing";

    /**
     * Stays null when onCreate finds the activity already finishing, which is why every dismiss
     * path checks it first.
     */
    public ProgressDialog progressDialog;

    /**
     * Init Widgets
     */
    public RecyclerView recyclerView;

    /**
     * Init Custom Adapter
     */
    public QuizCategoryAdapter categoryAdapter;

    /**
     * Init Quiz Category List
     */
    public ArrayList<QuizCategory> categories;

    /**
     * Only delegates to hideProgressDialog, so calling it after the dialog is gone, or when it
     * never existed, does nothing.
     */
    public static void hideProgress(QuizActivity activity){
        activity.hideProgressDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz);
        getSupportActionBar().setTitle("Quiz/Mock Test");
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#344955")));

        final AdView adView = new AdView(this, "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        // Find the Ad Container
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
        // Add the ad view to your activity layout
        adContainer.addView(adView);
        //  Load the ad
        adView.loadAd();

        /**
         * Intialize Recycler View
         * */
        recyclerView = (RecyclerView) findViewById(R.id.recyclerViewForQuizCat);

        /**
         * API Call
         */
        Call<QuizListResponse> call = ApiClient.getClient().create(ApiService.class)
                .getQuizCategories(getSharedPreferences("My Preferences", MODE_PRIVATE).getInt("userId", 0)
                        , getSharedPreferences("My Preferences", MODE_PRIVATE).getString("securitytoken",""),
                getSharedPreferences("My Preferences", MODE_PRIVATE).getString("versionName",""),
                getSharedPreferences("My Preferences", MODE_PRIVATE).getInt("versionCode",0));

        // No dialog is shown on an activity that is being torn down, but the request below is
        // still queued either way.
        if (!isFinishing()) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.loadingwait));
            progressDialog.show();
            // Back cannot close the dialog, so the screen stays blocked until one of the dismiss
            // paths runs.
            progressDialog.setCancelable(false);
        }
        call.enqueue(new QuizListCallback(QuizActivity.this));

    }

    public final void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        // Dismissing before super.onDestroy keeps the dialog from outliving the activity's window.
        hideProgressDialog();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Leaving the screen mid-request also closes the dialog, and onResume does not reopen it.
        hideProgressDialog();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the screen first; BackPressHandler.handle then runs on the
        // finishing activity.
        super.onBackPressed();
        BackPressHandler backPressHandler =new BackPressHandler(QuizActivity.this);
        backPressHandler.handle();
    }
}
