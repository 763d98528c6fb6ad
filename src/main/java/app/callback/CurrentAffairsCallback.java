/*
 * Handles the reply to the job-post request made for the CurrentAffairs screen. Either outcome
 * first closes the activity's progress dialog if one exists and is showing. A reply that succeeds
 * with body status 200 stores jobPosts on the activity and wraps them in a JobListAdapter. That
 * adapter goes into the recycler view with a new vertical layout manager and the default item
 * animator. A tap on a job starts DetailsJobPage with that job's post id. A failed call is logged
 * under the activity's tag.
 */
package app.callback;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.JobListAdapter;
import app.model.Job;
import app.model.JobPostsListResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import in.renleria.app.Activity.CurrentAffairs;
import in.renleria.app.Activity.DetailsJobPage;

public class CurrentAffairsCallback implements Callback<JobPostsListResponse> {
    public final CurrentAffairs activity;
    public CurrentAffairsCallback(CurrentAffairs activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<JobPostsListResponse> call, Throwable t) {
        // Both checks are needed: the dialog may never have been created, and a dialog that is not
        // showing is left alone.
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
        Log.e(activity.tag, "onFailure: " + t);
    }

    @Override
    public void onResponse(Call<JobPostsListResponse> call, Response<JobPostsListResponse> response) {
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
        if(response != null){
            if(!response.isSuccessful()) {
                return;
            }
            if(response.body().status == 200)
            {
                // Each accepted reply replaces the adapter and the layout manager, so the list
                // shows only this reply's posts.
                activity.items=response.body().jobPosts;
                activity.adapter = new JobListAdapter(activity.items, activity, new JobListAdapter.JobListListener() {
                    @Override
                    public void onJobClick(Job item) {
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
