/*
 * Binds a list of Job records to RecyclerView rows built from list_view_for_all_recycler_view.
 * Each new row gets a JobViewHolder holding its title, description, company, type, date and icon
 * views. Each bind fills those from the job at the position, loads the icon with Picasso and sets
 * a JobClickListener, which reports the bound job to the OnJobClickListener passed to the
 * constructor.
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

public class JobsAdapter extends RecyclerView.Adapter {
    /**
     * Stored as given, not copied: getItemCount and onBindViewHolder both read this list, so it
     * fixes the number and order of rows.
     */
    public ArrayList<Job> jobs;
    public final JobsAdapter.OnJobClickListener listener;

    /**
     * Needed only for Picasso.with when loading icons.
     */
    public Context context;

    /**
     * Caches the row's views so findViewById runs once per inflated row rather than on every bind.
     */
    public class JobViewHolder extends RecyclerView.ViewHolder {
        public TextView dateView;
        public TextView companyView;
        public ImageView iconView;
        public TextView typeView;
        public TextView titleView;
        public TextView descView;

        public JobViewHolder(View view) {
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
     * listener casts it to before calling it.
     */
    public interface OnJobClickListener extends JobItemListener {
    }

    public JobsAdapter(ArrayList<Job> array_list_of_jobs, Context context, JobsAdapter.OnJobClickListener listener) {
        this.jobs = array_list_of_jobs;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false; the parent gives layout params and the RecyclerView
        // attaches the row.
        return new JobViewHolder(
                LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.list_view_for_all_recycler_view, parent, false)
        );
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        JobViewHolder jobViewHolder = (JobViewHolder) holder;
        Job job = this.jobs.get(position);
        String description = job.description;
        jobViewHolder.titleView.setText(job.title);
        // Trimmed to at most 85 characters: Math.min(85, 120) cuts a 120-character text to 85,
        // while Math.min(85, 30) keeps a 30-character text whole and keeps substring in range.
        jobViewHolder.descView.setText(description.substring(0, Math.min(85, description.length())));
        jobViewHolder.typeView.setText(job.type);
        jobViewHolder.companyView.setText(job.company);
        jobViewHolder.dateView.setText(job.date);
        RequestCreator requestCreator = Picasso.with(this.context).load(job.iconUrl);
        // The same placeholder covers both the loading time and a failed load.
        requestCreator.placeholder(R.drawable.placeholder);
        requestCreator.error(R.drawable.placeholder);
        requestCreator.centerCrop();
        // Picasso requires a target size for centerCrop, here 100 by 100 pixels, so the two calls
        // go together.
        requestCreator.resize(100, 100);
        requestCreator.into(jobViewHolder.iconView, null);
        Job clickedJob = jobs.get(position);
        JobsAdapter.OnJobClickListener onJobClickListener = this.listener;
        // Replaced on every bind, since a recycled holder would otherwise still report the job it
        // showed before.
        jobViewHolder.itemView.setOnClickListener(new JobClickListener(jobViewHolder, onJobClickListener, clickedJob));
    }

    @Override
    public int getItemCount() {
        return this.jobs.size();
    }
}
