/*
 * Checks the handling of the install-referrer broadcast: each test sends one to this package,
 * idles the main looper, and reads the results from PreferenceHelper's preferences and from the
 * "campaign_tracking" file.
 */
package in.renleria.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import app.util.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtmReceiverTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private void install(String referrer) {
        // setPackage limits delivery to this app's receivers, and idling the main looper then runs
        // the receiver before anything is read.
        context.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER")
                .setPackage(context.getPackageName()).putExtra("referrer", referrer));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private SharedPreferences tracking() {
        return context.getSharedPreferences("campaign_tracking", Context.MODE_PRIVATE);
    }

    @Test
    public void fullReferrerIsStoredAndHandedOn() {
        String referrer = "utm_source=google&utm_medium=cpc&utm_term=jobs&utm_content=ad=1&utm_campaign=summer";
        install(referrer);
        SharedPreferences prefs = PreferenceHelper.preferences(context);
        assertEquals("google", prefs.getString("utm_source", null));
        assertEquals("cpc", prefs.getString("utm_medium", null));
        assertEquals("jobs", prefs.getString("utm_term", null));
        // Expecting "1" from utm_content=ad=1 means the stored value is the part after the pair's
        // last equals sign.
        assertEquals("1", prefs.getString("utm_content", null));
        assertEquals("summer", prefs.getString("utm_campaign", null));
        assertEquals(referrer, tracking().getString("referrer", null));
    }

    @Test
    public void shortReferrerIsHandedOnUnsaved() {
        install("utm_source=google&utm_medium=cpc");
        // With only two of the five utm keys, nothing goes to PreferenceHelper, yet the raw
        // referrer still reaches campaign_tracking.
        assertTrue(PreferenceHelper.preferences(context).getAll().isEmpty());
        assertEquals("utm_source=google&utm_medium=cpc", tracking().getString("referrer", null));
    }
}
