/*
 * Forwards a click on a JobListAdapter row to the adapter's listener with the Job captured at bind
 * time; the cast to JobItemListener always holds, as JobListListener extends it.
 */
package app.adapter;

import android.view.View;

import app.callback.JobItemListener;

import app.model.Job;

public class JobListClickListener implements View.OnClickListener {
    public final JobListAdapter.JobListListener listener;
    public final Job job;

    public JobListClickListener(JobListAdapter.JobListViewHolder holder, JobListAdapter.JobListListener listener, Job job) {
        this.listener = listener;
        this.job = job;
    }

    @Override
    public void onClick(View view) {
        ((JobItemListener) this.listener).onJobClick(this.job);
    }
}
