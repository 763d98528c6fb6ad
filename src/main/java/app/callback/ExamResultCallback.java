/*
 * Handles the reply to the job-feed request made for ExamResultActivity. A reply that succeeds
 * with body status 200 stores jobPosts on the activity and builds a SelectableJobsAdapter for
 * them. Selecting a job starts DetailsJobPage with that job's post id. The adapter is attached to
 * the recycler view with a new vertical layout manager and the default item animator. A failed
 * call is logged under the activity's tag, and both outcomes first call
 * ExamResultActivity.dismissFor.
 */
package app.callback;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.SelectableJobsAdapter;
import app.model.Job;
import app.model.JobPostsFeedResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import in.renleria.app.Activity.DetailsJobPage;
import in.renleria.app.Activity.ExamResultActivity;

public class ExamResultCallback implements Callback<JobPostsFeedResponse> {
    public final ExamResultActivity activity;
    public ExamResultCallback(ExamResultActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onFailure(Call<JobPostsFeedResponse> call, Throwable t) {
        ExamResultActivity.dismissFor(activity);
        Log.e(activity.tag, "onFailure: " + t);
    }

    @Override
    public void onResponse(Call<JobPostsFeedResponse> call, Response<JobPostsFeedResponse> response) {
        ExamResultActivity.dismissFor(activity);
        if(response != null){
            // Retrofit counts only 2xx codes as successful, so any other HTTP reply returns here
            // without a toast.
            if(!response.isSuccessful()) {
                return;
            }
            if(response.body().status == 200)
            {
                // Assigning items and adapter on the activity replaces any list from an earlier
                // reply instead of adding to it.
                activity.items = response.body().jobPosts;
                activity.adapter = new SelectableJobsAdapter(activity.items, activity, new SelectableJobsAdapter.SelectableJobListener() {
                    @Override
                    public void onJobSelected(Job item) {
                        Intent in=new Intent(activity, DetailsJobPage.class);
                        in.putExtra("postId",item.postId.intValue());
                        activity.startActivity(in);
                    }
                });
                LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
                activity.recyclerView.setLayoutManager(layoutManager);
                activity.recyclerView.setItemAnimator(new DefaultItemAnimator());
                activity.recyclerView.setAdapter(activity.adapter);
                return;
            }
        }
        Toast.makeText(activity, "System Message: " + response.errorBody(), Toast.LENGTH_SHORT).show();
    }
}
