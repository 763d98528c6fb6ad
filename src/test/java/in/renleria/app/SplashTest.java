/*
 * Drives SplashActivity under Robolectric through each launch path: no stored login, no network, a
 * stored login whose version check passes, an outdated version, a rejected token, a broken server
 * reply and a stopped server. It relies on helpers inherited from AppTest, such as open, signIn,
 * data, restartServer, await, awaitStarted and server. Delayed work runs only when a test advances
 * or idles the main looper. Tests that reach the server wait with await for a toast, a dialog or a
 * started activity instead of reading the result at once.
 */
package in.renleria.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.google.gson.JsonObject;

import in.renleria.app.Activity.LoginPageActivity;
import in.renleria.app.Activity.SplashActivity;
import in.renleria.app.Util.MainActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class SplashTest extends AppTest {

    @Test
    public void withoutStoredLoginOpensLoginAfterThreeSeconds() {
        SplashActivity splash = open(SplashActivity.class, null);
        assertNotNull(splash.findViewById(R.id.imageView));
        // No activity is started before the looper moves on, and peek leaves the recorded intents
        // in place.
        assertEquals(null, shadowOf(splash).peekNextStartedActivity());
        // Advances the main looper's clock by three seconds so that the splash's delayed work
        // runs; the test's three-second expectation rests on this single step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(LoginPageActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void offlineShowsAlertWhoseExitCloses() {
        ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network set before the activity is created, the device looks offline from
        // the start, so the splash shows its alert.
        shadowOf(cm).setActiveNetworkInfo(null);
        SplashActivity splash = open(SplashActivity.class, null);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Alert!", shadowOf(alert).getTitle());
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs whatever the click queued on the main looper before finishing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void storedLoginPassesVersionCheckToHome() throws Exception {
        signIn("Asha", "asha@example.com");
        SplashActivity splash = open(SplashActivity.class, null);
        // The version check goes through the test server, so the started activity is awaited
        // rather than read at once.
        assertEquals(MainActivity.class.getName(), awaitStarted(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void oldVersionMustUpdate() throws Exception {
        JsonObject data = data();
        // The test expects a minimum of 9 to exceed the app's own version code, so that the splash
        // asks for an update.
        data.addProperty("minVersionCode", 9);
        restartServer(data);
        signIn("Asha", "asha@example.com");
        SplashActivity splash = open(SplashActivity.class, null);
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        update.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The positive button opens this package's store page by its market URI and then closes
        // the splash.
        assertEquals("market://details?id=in.renleria.app", store.getDataString());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void rejectedTokenShowsSystemMessage() throws Exception {
        signIn("Asha", "asha@example.com");
        // Replaces the stored security token with a value the server rejects, so the check ends in
        // a system-message toast and no activity starts.
        app.util.PreferenceHelper.saveString(context(), "securitytoken", "stale");
        SplashActivity splash = open(SplashActivity.class, null);
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("System Message: "));
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void serverErrorOrFailedVersionCheckClosesTheDialogAndSaysSo() throws Exception {
        JsonObject broken = data();
        // An object where a number is expected breaks the reply, which the splash reports as a
        // system message.
        broken.add("minVersionCode", new JsonObject());
        restartServer(broken);
        signIn("Asha", "asha@example.com");
        SplashActivity erred = open(SplashActivity.class, null);
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("System Message: "));
        // progressDialog is read directly, so it has to stay visible to this package.
        assertFalse(erred.progressDialog.isShowing());
        // Clears the first toast so that the next await waits for a new one.
        ShadowToast.reset();
        // With the server stopped, the request itself fails, which the splash reports as the
        // connectivity toast instead of a system message.
        server.stop();
        SplashActivity failed = open(SplashActivity.class, null);
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Please Check Your Internet Connection.", ShadowToast.getTextOfLatestToast());
        assertFalse(failed.progressDialog.isShowing());
        assertEquals(null, shadowOf(failed).getNextStartedActivity());
    }
}
