/*
 * Handles the reply to the job-search request made for GovtJobsActivity. A reply that succeeds
 * with body status 200 stores jobPosts on the activity and wraps them in a PlainJobsAdapter. That
 * adapter is shown in the recycler view with a new vertical layout manager and the default item
 * animator. Clicking a job starts DetailsJobPage with its post id. A failed call is logged under
 * the activity's tag, and both outcomes first call GovtJobsActivity.dismissFor.
 */
package app.callback;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.PlainJobsAdapter;
import app.model.Job;
import app.model.JobPostsSearchResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import in.renleria.app.Activity.DetailsJobPage;
import in.renleria.app.Activity.GovtJobsActivity;

public class GovtJobsCallback implements Callback<JobPostsSearchResponse> {
    public final GovtJobsActivity activity;
    public GovtJobsCallback(GovtJobsActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onFailure(Call<JobPostsSearchResponse> call, Throwable t) {
        GovtJobsActivity.dismissFor(activity);
       Log.e(activity.tag, "onFailure: " + t);
    }

    @Override
    public void onResponse(Call<JobPostsSearchResponse> call, Response<JobPostsSearchResponse> response) {
        // This is called before the null and status checks, so it runs for every reply.
        GovtJobsActivity.dismissFor(activity);
        if(response != null){
            if(!response.isSuccessful()) {
                return;
            }
            if(response.body().status == 200)
            {
                activity.items=response.body().jobPosts;
                activity.adapter = new PlainJobsAdapter(activity.items, activity, new PlainJobsAdapter.PlainJobListener() {
                    @Override
                    public void onJobClick(Job item) {
                        Intent in=new Intent(activity, DetailsJobPage.class);
                        in.putExtra("postId",item.postId.intValue());
                        // The intent is built and started from the activity given to the
                        // constructor, not from the adapter's own context.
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
