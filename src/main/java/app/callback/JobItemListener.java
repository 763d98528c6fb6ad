package app.callback;

import app.model.Job;

/**
 * Receives the job of a tapped row; the job adapters' listener interfaces extend it.
 */
public interface JobItemListener {
    /**
     * Implementations receive only the row's Job; no position or view is passed.
     */
    void onJobClick(Job job);
}
