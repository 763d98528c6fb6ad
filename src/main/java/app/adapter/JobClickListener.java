/*
 * Forwards a click on a JobsAdapter row to the adapter's listener with the Job captured when the
 * row was bound; the cast to JobItemListener always holds, as OnJobClickListener extends it.
 */
package app.adapter;

import android.view.View;

import app.callback.JobItemListener;

import app.model.Job;

public class JobClickListener implements View.OnClickListener {
    public final JobsAdapter.OnJobClickListener listener;
    public final Job job;

    public JobClickListener(JobsAdapter.JobViewHolder holder, JobsAdapter.OnJobClickListener listener, Job job) {
        this.listener = listener;
        this.job = job;
    }

    @Override
    public void onClick(View view) {
        ((JobItemListener) this.listener).onJobClick(this.job);
    }
}
