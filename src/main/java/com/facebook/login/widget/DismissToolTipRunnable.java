/*
 * Dismisses the given ToolTipPopup when run, so the dismissal can be posted as a task.
 */
package com.facebook.login.widget;

public class DismissToolTipRunnable implements Runnable {
    public final ToolTipPopup toolTipPopup;

    public DismissToolTipRunnable(ToolTipPopup popup) {
        this.toolTipPopup = popup;
    }

    @Override
    public void run() {
        toolTipPopup.dismiss();
    }
}
