/*
 * Dismisses the given ToolTipPopup when the view it is set on is clicked.
 */
package com.facebook.login.widget;

import android.view.View;

public class DismissToolTipClickListener implements View.OnClickListener {
    public final ToolTipPopup toolTipPopup;

    public DismissToolTipClickListener(ToolTipPopup popup) {
        this.toolTipPopup = popup;
    }

    @Override
    public void onClick(View v) {
        toolTipPopup.dismiss();
    }
}
