/*
 * Forwards a click on a PlainJobsAdapter row to the adapter's listener with the Job bound to that
 * row; the cast to JobItemListener always holds, as PlainJobListener extends it.
 */
package app.adapter;

import android.view.View;

import app.callback.JobItemListener;

import app.model.Job;

public class PlainJobClickListener implements View.OnClickListener {
    public final PlainJobsAdapter.PlainJobListener listener;
    public final Job job;

    public PlainJobClickListener(PlainJobsAdapter.PlainJobViewHolder holder, PlainJobsAdapter.PlainJobListener listener, Job job) {
        this.listener = listener;
        this.job = job;
    }

    @Override
    public void onClick(View view) {
        ((JobItemListener) this.listener).onJobClick(this.job);
    }
}
