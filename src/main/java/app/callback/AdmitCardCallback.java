/*
 * Handles the reply to the job-post request made for AdmitCardActivity. A reply that succeeds with
 * body status 200 has its jobPosts stored on the activity and wrapped in a JobsAdapter. The
 * adapter is shown in the activity's recycler view with a new vertical layout manager. Tapping a
 * job opens DetailsJobPage for that job's post id. A failed call is only logged under the
 * activity's tag. Both outcomes first call AdmitCardActivity.dismissFor with the activity.
 */
package app.callback;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.JobsAdapter;
import app.model.Job;
import app.model.JobPostsResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import in.renleria.app.Activity.AdmitCardActivity;
import in.renleria.app.Activity.DetailsJobPage;

public class AdmitCardCallback implements Callback<JobPostsResponse> {
    public final AdmitCardActivity activity;
    public AdmitCardCallback(AdmitCardActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onResponse(Call<JobPostsResponse> call, Response<JobPostsResponse> response) {
        // This runs before any check, so it happens whether the reply is used, ignored or turned
        // into a message.
        AdmitCardActivity.dismissFor(activity);
        if(response != null){
            if(!response.isSuccessful()) {
                // An HTTP error reply ends here silently, with no toast and no change to the list.
                return;
            }
            if(response.body().status == 200)
            {
                activity.items=response.body().jobPosts;
                activity.adapter = new JobsAdapter(activity.items, activity, new JobsAdapter.OnJobClickListener() {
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

    @Override
    public void onFailure(Call<JobPostsResponse> call, Throwable t) {
        AdmitCardActivity.dismissFor(activity);
        Log.e(activity.tag, "onFailure: " + t);
    }
}
