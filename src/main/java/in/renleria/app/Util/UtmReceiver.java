package in.renleria.app.Util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.analytics.CampaignTrackingReceiver;

import app.util.PreferenceHelper;

/**
 * Copies five referrer fields into preferences, then passes the same intent to a new
 * CampaignTrackingReceiver.
 */
public class UtmReceiver extends CampaignTrackingReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                String referrerString = extras.getString("referrer");
                if (referrerString != null) {
                    // A substring from 0 to the full length is the whole string.
                    String rawReferrerString = referrerString.substring(0, referrerString.length());
                    // The split is positional: at least five '&'-separated parts, in the order
                    // source, medium, term, content, campaign. Keys are not checked; only the text
                    // after the last '=' is kept, e.g. "utm_source=a&utm_medium=b" gives "a" and
                    // "b". With fewer than five parts the exception below is caught: nothing is
                    // saved, and the intent is still forwarded.
                    String[] strArray = rawReferrerString.split("&");
                    String utmSource = strArray[0].substring(strArray[0].lastIndexOf("=") + 1);
                    String utmMedium = strArray[1].substring(strArray[1].lastIndexOf("=") + 1);
                    String utmTerm = strArray[2].substring(strArray[2].lastIndexOf("=") + 1);
                    String utmContent = strArray[3].substring(strArray[3].lastIndexOf("=") + 1);
                    String utmCampaign = strArray[4].substring(strArray[4].lastIndexOf("=") + 1);

                    PreferenceHelper.saveString(context, "utm_source", utmSource);
                    PreferenceHelper.saveString(context, "utm_medium", utmMedium);
                    PreferenceHelper.saveString(context, "utm_term", utmTerm);
                    PreferenceHelper.saveString(context, "utm_content", utmContent);
                    PreferenceHelper.saveString(context, "utm_campaign", utmCampaign);
                   
                    new CampaignTrackingReceiver().onReceive(context, intent);
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
            if (e instanceof ArrayIndexOutOfBoundsException) new CampaignTrackingReceiver().onReceive(context, intent);
        }
    }
}
