/*
 * Loads one category's questions for a quiz. The category id is read from the integer extra cat_Id
 * and sent, with the stored user and version values, to QuizQuestionsCallback, behind a
 * non-cancelable progress dialog. The score is kept both in count and in the stored int "Count".
 * onCreate resets the stored value to 0, and onCorrectAnswer rewrites it after each increment.
 * getQuestion wraps the question at one index in a list.
 */
package in.renleria.app.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import app.adapter.QuizQuestionAdapter;
import app.callback.QuizQuestionsCallback;
import app.model.QuizQuestion;
import app.model.QuizQuestionResponse;

import app.api.ApiClient;
import app.api.ApiService;
import app.listener.OnQuizActionListener;
import app.util.PreferenceHelper;

import in.renleria.app.R;

import retrofit2.Call;

import java.util.ArrayList;

/**
 * Question screen for one category. It loads the category's questions and, through
 * OnQuizActionListener, enables Next and keeps a running count.
 */
public class QuizQuestionDetailPage extends AppCompatActivity
        implements OnQuizActionListener {

    public ProgressDialog progressDialog;
    public Button nextButton;

    /** Count Initialize */
    public int count = 0, unansweredCount = 0, totalQuestions = 0, currentCount;

    public int currentIndex;

    /** Init Recycler View */
    public RecyclerView recyclerView;

    /** Init Custom Adapter */
    public QuizQuestionAdapter questionsAdapter;

    /** Question List Initialize */
    public ArrayList<QuizQuestion> questions;

    /**
     * Only delegates to hideProgressDialog, so it is harmless when no dialog is showing.
     */
    public static void hideProgress(QuizQuestionDetailPage activity){
        activity.hideProgressDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_question_detail_page);
        getSupportActionBar().setTitle("Questions");
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#344955")));

        /** Recycler View */
        recyclerView = findViewById(R.id.recycler_view);

        /** Next Button */
        nextButton = (Button) findViewById(R.id.btn_next);
        // A new quiz's stored score starts at 0, as count does.
        PreferenceHelper.saveInt(this, "Count", count);

        //Ads
        final AdView adView = new AdView(this, "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        // Find the Ad Container
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
        // Add the ad view to your activity layout
        adContainer.addView(adView);
        //  Load the ad
        adView.loadAd();

        /** Get Intents */
        Intent i = getIntent();
        if (i != null) {
            // A missing extra yields 0, so id becomes "0" and the request is still sent.
            String id = String.valueOf(i.getIntExtra("cat_Id", 0));

            /** API Call */
            Call<QuizQuestionResponse> call = ApiClient.getClient().create(ApiService.class)
                    .getQuizQuestions(getSharedPreferences("My Preferences", MODE_PRIVATE).getInt("userId", 0)
                            , getSharedPreferences("My Preferences", MODE_PRIVATE).getString("securitytoken",""),
                            getSharedPreferences("My Preferences", MODE_PRIVATE).getString("versionName",""),
                            getSharedPreferences("My Preferences", MODE_PRIVATE).getInt("versionCode",0), id);

            // The dialog is skipped while finishing, but the call below is enqueued regardless.
            if (!isFinishing()) {
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage(getString(R.string.loadingwait));
                progressDialog.show();
                progressDialog.setCancelable(false);
            }
            call.enqueue(new QuizQuestionsCallback(QuizQuestionDetailPage.this));
        }
    }

    /** Enable Next Button */
    @Override
    public void onAnswered() {
        // Nothing in this class disables Next again, so it stays enabled once any answer arrives.
        nextButton.setEnabled(true);
    }

    /** Increment the count and store it */
    @Override
    public void onCorrectAnswer() {
        // Pre-increment updates count before the assignment, so the stored value is the new score:
        // a count of 2 becomes 3, and 3 is saved under "Count".
        currentCount = ++count;
        PreferenceHelper.saveInt(this, "Count", currentCount);
    }

    /**
     * Returns a one-element list holding questions.get(pageIndex); an index at or past the list
     * size throws IndexOutOfBoundsException.
     */
    public ArrayList<QuizQuestion> getQuestion(int pageIndex) {
        int getPage = pageIndex * 1;
        int start = getPage + 1;
        int totalPages = totalQuestions / 1;
        int modPage = totalQuestions % 1;
        int end;
        ArrayList<QuizQuestion> simpleQuestionsList = new ArrayList<>();
        // Every int divides evenly by 1, so modPage is 0 and the else branch runs: for pageIndex
        // 4, start is 5 and end is 6, so the loop adds one question.
        if (pageIndex == totalPages && modPage > 0) {
            end = start + modPage;
            for (int i = start; i < end; i++)
                simpleQuestionsList.add(questions.get(pageIndex));
        } else {
            end = start + 1;
            for (int i = start; i < end; i++)
                simpleQuestionsList.add(questions.get(pageIndex));
        }
        return simpleQuestionsList;
    }

    /**
     * Guards against a dialog that was never created, because onCreate found the activity
     * finishing or the intent was null, and against one already dismissed.
     */
    public final void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        hideProgressDialog();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Repeats the onPause dismissal; the isShowing check makes this second call do nothing.
        hideProgressDialog();
    }
}
