/*
 * Shows Job records in RecyclerView rows inflated from list_view_for_all_recycler_view. Each row's
 * views are found once in a SelectableJobViewHolder; each bind fills them from the job at the
 * position, loads the icon through Picasso and sets a SelectableJobClickListener. A click calls
 * onJobSelected on the SelectableJobListener given at construction, which unlike the other job
 * listeners declares its callback directly.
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

import app.model.Job;

import in.renleria.app.R;

import java.util.ArrayList;

public class SelectableJobsAdapter extends RecyclerView.Adapter {
    /**
     * The caller's list, not a copy; its size is the row count and its order the row order.
     */
    public ArrayList<Job> jobs;
    public final SelectableJobListener listener;

    /**
     * Used only for Picasso.with.
     */
    public Context context;

    /**
     * Declares onJobSelected itself, so the click listener calls it without a cast.
     */
    public interface SelectableJobListener {
        void onJobSelected(Job job);
    }

    public class SelectableJobViewHolder extends RecyclerView.ViewHolder {
        public TextView dateView, companyView, titleView, descView, typeView;
        public ImageView iconView;

        public SelectableJobViewHolder(View view) {
            super(view);
            this.titleView = this.itemView.findViewById(R.id.tv_job_title);
            this.descView = this.itemView.findViewById(R.id.tv_job_desc);
            this.companyView = this.itemView.findViewById(R.id.tv_job_company);
            this.typeView = this.itemView.findViewById(R.id.tv_job_type);
            this.iconView = this.itemView.findViewById(R.id.iv_job_icon);
            this.dateView = this.itemView.findViewById(R.id.tv_job_date);
        }
    }

    public SelectableJobsAdapter(ArrayList<Job> jobs, Context context, SelectableJobListener listener) {
        this.jobs = jobs;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot false: the parent only supplies layout params and the RecyclerView adds the
        // row.
        return new SelectableJobViewHolder(
                LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.list_view_for_all_recycler_view, parent, false)
        );
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SelectableJobViewHolder jobViewHolder = (SelectableJobViewHolder) holder;
        Job job = this.jobs.get(position);
        String description = job.description;
        jobViewHolder.titleView.setText(job.title);
        // At most 85 characters shown: Math.min(85, 300) gives 85 for a long text, Math.min(85,
        // 12) keeps a 12-character text whole.
        jobViewHolder.descView.setText(description.substring(0, Math.min(85, description.length())));
        jobViewHolder.typeView.setText(job.type);
        jobViewHolder.companyView.setText(job.company);
        jobViewHolder.dateView.setText(job.date);
        RequestCreator requestCreator = Picasso.with(this.context).load(job.iconUrl);
        // One placeholder serves while loading and after a failed load.
        requestCreator.placeholder(R.drawable.placeholder);
        requestCreator.error(R.drawable.placeholder);
        requestCreator.centerCrop();
        // Picasso requires the resize to 100 by 100 pixels for centerCrop to take effect.
        requestCreator.resize(100, 100);
        requestCreator.into(jobViewHolder.iconView, null);
        Job clickedJob = jobs.get(position);
        SelectableJobsAdapter.SelectableJobListener onJobClickListener = this.listener;
        // Set on each bind because holders are reused across positions and must report the job now
        // shown.
        jobViewHolder.itemView.setOnClickListener(new SelectableJobClickListener(jobViewHolder, onJobClickListener, clickedJob));
    }

    @Override
    public int getItemCount() {
        return this.jobs.size();
    }
}
