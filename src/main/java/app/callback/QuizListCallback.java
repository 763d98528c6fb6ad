package app.callback;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import c.a.b.a.a_2;

import i.b_2;
import i.d_2;

import app.model.QuizCategory;
import app.model.QuizListResponse;

import app.adapter.QuizCategoryAdapter;

import in.renleria.app.Activity.QuizActivity;
import in.renleria.app.Activity.QuizQuestionDetailPage;

/**
 * Loads quiz categories into the activity's list; the progress indicator is hidden on every
 * outcome.
 */
public class QuizListCallback implements d_2<QuizListResponse> {
    public final QuizActivity activity;
    public QuizListCallback(QuizActivity activity) {
        this.activity = activity;
    }
    @Override
    public void a(b_2<QuizListResponse> call, i.n<QuizListResponse> response) {
        // Hidden first so it also goes away on the error paths below.
        QuizActivity.hideProgress(this.activity);
        if(response != null){
            if(!response.a()) return;
            if(response.b.status == 200){
                // The activity keeps the list and adapter, so later code reads the same categories
                // that are shown.
                this.activity.categories = response.b.categories;
                this.activity.categoryAdapter = new QuizCategoryAdapter(this.activity.categories, this.activity, new QuizCategoryItemListener());

                LinearLayoutManager layoutManager = new LinearLayoutManager(this.activity);
                this.activity.recyclerView.setLayoutManager(layoutManager);
                this.activity.recyclerView.setItemAnimator(new b.u.c.g_2());
                this.activity.recyclerView.setAdapter(this.activity.categoryAdapter);
                return;
            }
        }
        // Reached for a null response, a non-200 status or a failed body; with a null response,
        // reading response.c throws.
        Toast.makeText(this.activity, a_2.a("System Message: ").append(response.c).toString(),Toast.LENGTH_SHORT).show();
    }

    @Override
    public void a(b_2<QuizListResponse> call, Throwable t) {
        QuizActivity.hideProgress(this.activity);
        Log.e(this.activity.tag, "onFailure: " + t);
    }

    // Opens the question page of the clicked category.
    public class QuizCategoryItemListener implements QuizCategoryAdapter.QuizCategoryListener {
        public void onCategoryClick(QuizCategory category) {
            Intent intent = new Intent(QuizListCallback.this.activity, QuizQuestionDetailPage.class);
            // The id is narrowed to int for the "cat_Id" extra, which the question page reads.
            intent.putExtra("cat_Id", (int) category.id);
            QuizListCallback.this.activity.startActivity(intent);
        }
    }
}
