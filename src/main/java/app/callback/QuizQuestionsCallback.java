/*
 * Loads the questions of one quiz category into QuizQuestionDetailPage and drives stepping through
 * them. On status 200 it stores the questions and their count on the activity, shows the question
 * at currentIndex through a QuizQuestionAdapter, and wires the Next button. Each press advances
 * currentIndex and shows the following question; pressing past the last one opens a final dialog
 * with the answered count read from the Count preference. Other outcomes only hide the progress
 * indicator, a failure also being logged.
 */
package app.callback;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.model.QuizQuestionResponse;
import app.util.PreferenceHelper;

import app.adapter.QuizQuestionAdapter;

import in.renleria.app.Activity.QuizQuestionDetailPage;

public class QuizQuestionsCallback implements Callback<QuizQuestionResponse> {
    public  final QuizQuestionDetailPage activity;
    public QuizQuestionsCallback(QuizQuestionDetailPage activity) {
        this.activity = activity;
    }
    @Override
    public void onResponse(Call<QuizQuestionResponse> call, Response<QuizQuestionResponse> response) {
        // Hidden before any check, so the indicator goes away whatever the reply.
        QuizQuestionDetailPage.hideProgress(this.activity);
        if(response.isSuccessful()){
           if(response.body().status == 200) {
               this.activity.questions = response.body().questions;
               this.activity.totalQuestions = this.activity.questions.size();
               // The adapter is built for a single question, so the list shows one question at a
               // time.
               this.activity.questionsAdapter = new QuizQuestionAdapter(this.activity.getQuestion(this.activity.currentIndex), this.activity, this.activity);
               LinearLayoutManager layoutManager = new LinearLayoutManager(this.activity);
               this.activity.recyclerView.setLayoutManager(layoutManager);
               this.activity.recyclerView.setItemAnimator(new DefaultItemAnimator());
               this.activity.recyclerView.setAdapter(this.activity.questionsAdapter);
               activity.nextButton.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       QuizQuestionDetailPage questionDetailPage = QuizQuestionsCallback.this.activity;
                       // Incremented before the check: with 10 questions and currentIndex 8, a
                       // press makes it 9 and shows the last one; the next press makes it 10,
                       // fails 10 > 10, and opens the dialog.
                       questionDetailPage.currentIndex ++;
                       if(questionDetailPage.totalQuestions > questionDetailPage.currentIndex) {
                           QuizQuestionDetailPage questionDetailPage1 = QuizQuestionsCallback.this.activity;
                           questionDetailPage1.recyclerView.setAdapter(new QuizQuestionAdapter(
                                   questionDetailPage1.getQuestion(questionDetailPage1.currentIndex), QuizQuestionsCallback.this.activity, QuizQuestionsCallback.this.activity));
                           // Next is turned off after each new question appears; this listener
                           // never turns it back on.
                           QuizQuestionsCallback.this.activity.nextButton.setEnabled(false);
                       } else {
                           activity.nextButton.setEnabled(false);
                           QuizQuestionDetailPage questionDetailPage2 = QuizQuestionsCallback.this.activity;
                           // Mode 0 is Context.MODE_PRIVATE; with 10 questions and Count 7,
                           // unansweredCount becomes 3, and a missing Count gives 10.
                           questionDetailPage2.unansweredCount = questionDetailPage2.totalQuestions - questionDetailPage2.getSharedPreferences("My Preferences", 0).getInt("Count", 0);
                           AlertDialog.Builder builder = new AlertDialog.Builder(QuizQuestionsCallback.this.activity);
                           builder.setTitle("Congratulation!");
                           builder.setMessage("You have answered " + PreferenceHelper.getInt(QuizQuestionsCallback.this.activity, "Count", 0) + " out of " + QuizQuestionsCallback.this.activity.totalQuestions + " questions in Quiz.");
                           builder.setPositiveButton("SUBMIT", new DialogInterface.OnClickListener() {
                               public void onClick(DialogInterface dialogInterface, int i) {
                                   dialogInterface.dismiss();
                                   QuizQuestionsCallback.this.activity.finish();
                               }
                           });
                           // Not cancelable, so Back and touches outside don't dismiss it; SUBMIT
                           // dismisses it and closes the page.
                           builder.setCancelable(false);
                           builder.show();
                       }
                   }
               });
               return;
           }
        }

    }

    @Override
    public void onFailure(Call<QuizQuestionResponse> call, Throwable t) {
        // Only hides the indicator and logs under the testing tag; no message is shown.
        QuizQuestionDetailPage.hideProgress(this.activity);
        Log.e("testing", "onFailure: " + t);
    }
}
