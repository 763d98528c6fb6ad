/* Stand-in for the Google Analytics install-campaign receiver (not available here): keeps the
 * referrer it is handed in SharedPreferences "campaign_tracking" under "referrer". */
package com.google.android.gms.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CampaignTrackingReceiver extends BroadcastReceiver {
    public CampaignTrackingReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String referrer = intent == null ? null : intent.getStringExtra("referrer");
        if (context == null || referrer == null) {
            return;
        }
        context.getSharedPreferences("campaign_tracking", Context.MODE_PRIVATE)
                .edit().putString("referrer", referrer).apply();
    }
}
