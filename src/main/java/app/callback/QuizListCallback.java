/*
 * Receives the quiz category list for QuizActivity over Retrofit. The progress indicator is hidden
 * first on both the response and failure paths. On status 200 the categories are stored on the
 * activity and shown in a vertical list through a QuizCategoryAdapter whose listener is the inner
 * QuizCategoryItemListener, which opens the question page for a clicked category.
 */
package app.callback;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.model.QuizCategory;
import app.model.QuizListResponse;

import app.adapter.QuizCategoryAdapter;

import in.renleria.app.Activity.QuizActivity;
import in.renleria.app.Activity.QuizQuestionDetailPage;

public class QuizListCallback implements Callback<QuizListResponse> {
    public final QuizActivity activity;
    public QuizListCallback(QuizActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onResponse(Call<QuizListResponse> call, Response<QuizListResponse> response) {
        QuizActivity.hideProgress(this.activity);
        if(response != null){
            // A non-2xx reply returns here, before the toast, so it shows nothing.
            if(!response.isSuccessful()) return;
            if(response.body().status == 200){
                // The adapter is given this same list, so the activity's field and the rows stay
                // in step.
                this.activity.categories = response.body().categories;
                this.activity.categoryAdapter = new QuizCategoryAdapter(this.activity.categories, this.activity, new QuizCategoryItemListener());

                // LinearLayoutManager defaults to a vertical list.
                LinearLayoutManager layoutManager = new LinearLayoutManager(this.activity);
                this.activity.recyclerView.setLayoutManager(layoutManager);
                this.activity.recyclerView.setItemAnimator(new DefaultItemAnimator());
                this.activity.recyclerView.setAdapter(this.activity.categoryAdapter);
                return;
            }
        }
        // Reached for a null response, a non-200 status or a failed body; with a null response,
        // reading response.errorBody() throws.
        Toast.makeText(this.activity, new StringBuilder("System Message: ").append(response.errorBody()).toString(),Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailure(Call<QuizListResponse> call, Throwable t) {
        QuizActivity.hideProgress(this.activity);
        // Uses the activity's tag field as the log tag.
        Log.e(this.activity.tag, "onFailure: " + t);
    }

    // Opens the question page of the clicked category.
    public class QuizCategoryItemListener implements QuizCategoryAdapter.QuizCategoryListener {
        public void onCategoryClick(QuizCategory category) {
            Intent intent = new Intent(QuizListCallback.this.activity, QuizQuestionDetailPage.class);
            // The id is narrowed to int, so the question page must read cat_Id as an int extra.
            intent.putExtra("cat_Id", (int) category.id);
            QuizListCallback.this.activity.startActivity(intent);
        }
    }
}
