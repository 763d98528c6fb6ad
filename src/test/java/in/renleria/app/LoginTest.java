/*
 * Tests for the login screen. With a Facebook identity set, a click on the login button signs in
 * to the server, stores the returned user id and token with fixed version values, signs in to
 * Firebase and opens MainActivity, finishing the login screen. With no identity set, since AppTest
 * clears it, the same click is reported as cancelled and nothing is stored or started.
 */
package in.renleria.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;

import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.firebase.auth.FirebaseAuth;

import app.util.PreferenceHelper;

import in.renleria.app.Activity.LoginPageActivity;
import in.renleria.app.Util.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTest {

    @Test
    public void signInStoresTheServersLoginAndOpensHome() {
        // The identity supplies the token, name, email and photo URL that the login screen sends
        // to the server.
        LoginManager.getInstance().setIdentity(new LoginResult("fb-token", "Asha", "asha@example.com", "http://127.0.0.1:8089/images/asha.png"));
        LoginPageActivity login = open(LoginPageActivity.class, null);
        login.findViewById(R.id.login_button).performClick();
        // Awaited because the server login completes asynchronously before MainActivity starts.
        assertEquals(MainActivity.class.getName(), awaitStarted(login).getComponent().getClassName());
        assertTrue(login.isFinishing());
        SharedPreferences preferences = PreferenceHelper.preferences(login);
        // The user id comes from the server and is positive for a stored user.
        assertTrue(preferences.getInt("userId", 0) > 0);
        assertFalse(preferences.getString("securitytoken", "").isEmpty());
        assertEquals("1.8", preferences.getString("versionName", ""));
        assertEquals(8, preferences.getInt("versionCode", 0));
        assertEquals("Asha", FirebaseAuth.getInstance().getCurrentUser().getDisplayName());
    }

    @Test
    public void cancelledSignInTellsAndStays() {
        LoginPageActivity login = open(LoginPageActivity.class, null);
        login.findViewById(R.id.login_button).performClick();
        // Checked right after the click with no waiting: cancellation is reported synchronously.
        assertEquals("Login cancelled", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }
}
