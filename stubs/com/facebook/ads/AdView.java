/* Stand-in for the Facebook Audience Network banner view (not available here): a plain light
 * banner of the given height showing "Ad" once loaded; no network. */
package com.facebook.ads;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AdView extends LinearLayout {
    private final String placementId;
    private final TextView label;
    private boolean destroyed;

    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        this.placementId = placementId;
        int height = Math.round(size.getHeight() * getResources().getDisplayMetrics().density);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        setMinimumHeight(height);
        setGravity(Gravity.CENTER);
        setBackgroundColor(0xFFF2F2F2);
        label = new TextView(context);
        label.setText("Ad");
        label.setTextColor(0xFF757575);
        label.setVisibility(View.INVISIBLE);
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** Shows the banner's label; does nothing after destroy(). */
    public void loadAd() {
        if (!destroyed) {
            label.setVisibility(View.VISIBLE);
        }
    }

    /** Empties the banner; it cannot be loaded again. */
    public void destroy() {
        destroyed = true;
        removeAllViews();
    }
}
