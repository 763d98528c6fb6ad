/*
 * Forwards a click on a SelectableJobsAdapter row to onJobSelected with the Job captured at bind
 * time; no cast is needed, as the listener type declares that method.
 */
package app.adapter;

import android.view.View;

import app.model.Job;

public class SelectableJobClickListener implements View.OnClickListener {
    public final SelectableJobsAdapter.SelectableJobListener listener;
    public final Job job;

    public SelectableJobClickListener(SelectableJobsAdapter.SelectableJobViewHolder holder, SelectableJobsAdapter.SelectableJobListener listener, Job job) {
        this.listener = listener;
        this.job = job;
    }

    @Override
    public void onClick(View view) {
        this.listener.onJobSelected(this.job);
    }
}
