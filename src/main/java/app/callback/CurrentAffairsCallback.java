package app.callback;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.JobListAdapter;
import app.model.Job;
import app.model.JobPostsListResponse;

import i.b_2;
import i.d_2;

import in.renleria.app.Activity.CurrentAffairs;
import in.renleria.app.Activity.DetailsJobPage;

/**
 * Fills the current-affairs list from a job-posts-list response. Tapping an item opens
 * DetailsJobPage with that item's id.
 */
public class CurrentAffairsCallback implements d_2<JobPostsListResponse> {
    public final CurrentAffairs activity;
    public CurrentAffairsCallback(CurrentAffairs activity) {
        this.activity = activity;
    }

    @Override
    public void a(b_2<JobPostsListResponse> call, Throwable t) {
        // The dialog is dismissed only if it exists and is showing, so a late callback has no
        // effect here.
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
        Log.e(activity.tag, "onFailure: " + t);
    }

    @Override
    public void a(b_2<JobPostsListResponse> call, i.n<JobPostsListResponse> response) {
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
        if(response != null){
            // An unsuccessful response returns silently, without the toast.
            if(!response.a()) {
                return;
            }
            // A body status other than 200 falls through to the toast below.
            if(response.b.status == 200)
            {
                activity.items=response.b.data;
                activity.adapter = new JobListAdapter(activity.items, activity, new JobListAdapter.JobListListener() {
                    @Override
                    public void onJobClick(Job item) {
                        Intent in=new Intent(activity, DetailsJobPage.class);
                        // The id is passed as an int extra under "postId", the key DetailsJobPage
                        // is opened with here.
                        in.putExtra("postId",item.postId.intValue());
                        activity.startActivity(in);
                    }

                });
                LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
                // A new layout manager and adapter replace the old ones on every successful
                // response.
                activity.recyclerView.setLayoutManager(layoutManager);
                activity.recyclerView.setItemAnimator(new b.u.c.g_2());
                activity.recyclerView.setAdapter(activity.adapter);
                return;
            }
        }
        Toast.makeText(activity, "System Message: " + response.c, Toast.LENGTH_SHORT).show();
    }
}
