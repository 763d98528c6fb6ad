/*
 * Shows Job records in a RecyclerView, one row per job. onCreateViewHolder inflates the
 * list_view_for_all_recycler_view row and caches its six views in a JobListViewHolder.
 * onBindViewHolder fills them from the job at the position, starts a Picasso icon load and
 * attaches a JobListClickListener, which hands that job to the JobListListener given at
 * construction.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.callback.JobItemListener;
import app.model.Job;

import in.renleria.app.R;

import java.util.ArrayList;

public class JobListAdapter extends RecyclerView.Adapter {
    /**
     * The caller's list itself, not a copy; both getItemCount and onBindViewHolder read it, so its
     * size and order decide the rows.
     */
    public ArrayList<Job> jobs;
    public final JobListAdapter.JobListListener listener;

    /**
     * Used only to get the Picasso instance for the icon loads.
     */
    public Context context;

    /**
     * Looks each view up once per inflated row, so later binds reuse the references instead of
     * searching the row again.
     */
    public class JobListViewHolder extends RecyclerView.ViewHolder {
        public TextView dateView;
        public TextView companyView;
        public ImageView iconView;
        public TextView typeView;
        public TextView titleView;
        public TextView descView;

        public JobListViewHolder(View view) {
            super(view);
            this.titleView = this.itemView.findViewById(R.id.tv_job_title);
            this.descView = this.itemView.findViewById(R.id.tv_job_desc);
            this.companyView = this.itemView.findViewById(R.id.tv_job_company);
            this.typeView = this.itemView.findViewById(R.id.tv_job_type);
            this.iconView = this.itemView.findViewById(R.id.iv_job_icon);
            this.dateView = this.itemView.findViewById(R.id.tv_job_date);
        }
    }

    /**
     * Declares no methods of its own; onJobClick comes from JobItemListener, which the click
     * listener casts it to.
     */
    public interface JobListListener extends JobItemListener {
    }

    public JobListAdapter(ArrayList<Job> jobs, Context context, JobListAdapter.JobListListener listener) {
        this.jobs = jobs;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false: the parent only supplies layout params, and the RecyclerView adds
        // the row itself.
        return new JobListViewHolder(
                LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.list_view_for_all_recycler_view, parent, false)
        );
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        JobListViewHolder jobViewHolder = (JobListViewHolder) holder;
        Job job = this.jobs.get(position);
        String description = job.description;
        jobViewHolder.titleView.setText(job.title);
        // Shows at most the first 85 characters: a 200-character description shows characters 0 to
        // 84, a 40-character one shows whole, as Math.min keeps substring inside the string.
        jobViewHolder.descView.setText(description.substring(0, Math.min(85, description.length())));
        jobViewHolder.typeView.setText(job.type);
        jobViewHolder.companyView.setText(job.company);
        jobViewHolder.dateView.setText(job.date);
        RequestCreator requestCreator = Picasso.with(this.context).load(job.iconUrl);
        // The placeholder drawable shows while the icon loads and stays in place if the load
        // fails.
        requestCreator.placeholder(R.drawable.placeholder);
        requestCreator.error(R.drawable.placeholder);
        // centerCrop fills the 100 by 100 pixel target and trims the overflow; Picasso needs the
        // resize size for centerCrop to apply.
        requestCreator.centerCrop();
        requestCreator.resize(100, 100);
        requestCreator.into(jobViewHolder.iconView, null);
        Job clickedJob = jobs.get(position);
        JobListAdapter.JobListListener jobListListener = this.listener;
        // Set on every bind, because a recycled holder would otherwise keep the listener and job
        // of the row it showed before.
        jobViewHolder.itemView.setOnClickListener(new JobListClickListener(jobViewHolder, jobListListener, clickedJob));
    }

    @Override
    public int getItemCount() {
        return this.jobs.size();
    }
}
