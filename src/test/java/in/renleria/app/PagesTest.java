/*
 * Tests for the static pages and the invite screen. Terms and privacy set their title and load a
 * fixed page in their WebView. The invite screen fetches its text from the server, starts a share
 * chooser with that text and finishes; when the server rejects the token it shows a System Message
 * toast and starts nothing.
 */
package in.renleria.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.google.gson.JsonObject;

import app.util.PreferenceHelper;

import in.renleria.app.Activity.InviteFriends;
import in.renleria.app.Activity.PrivacyPolicy;
import in.renleria.app.Activity.TermsOfServices;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class PagesTest extends AppTest {

    @Test
    public void termsAndPrivacyLoadTheirPages() {
        TermsOfServices terms = open(TermsOfServices.class, null);
        assertEquals("Terms of Services", terms.getSupportActionBar().getTitle());
        // The shadow records the last URL loaded into the WebView, which shows the page was
        // requested.
        assertEquals("https://company.example/terms-conditions.html", shadowOf((WebView) terms.findViewById(R.id.webView)).getLastLoadedUrl());
        PrivacyPolicy privacy = open(PrivacyPolicy.class, null);
        assertEquals("Privacy Policy", privacy.getSupportActionBar().getTitle());
        assertEquals("https://company.example/privacy-policy.html", shadowOf((WebView) privacy.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void inviteSharesTheServersText() throws Exception {
        signIn("Asha", "asha@example.com");
        InviteFriends invite = open(InviteFriends.class, null);
        // The chooser starts only after the server's invite text arrives, hence the wait.
        Intent chooser = awaitStarted(invite);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        JsonObject text = data().getAsJsonObject("invite");
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text is inviteText and inviteTextUrl joined by a newline.
        assertEquals(text.get("inviteText").getAsString() + "\n" + text.get("inviteTextUrl").getAsString(),
                share.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(invite.isFinishing());
    }

    @Test
    public void inviteRejectedShowsSystemMessage() throws Exception {
        signIn("Asha", "asha@example.com");
        // The server rejects this token, so no share chooser starts.
        PreferenceHelper.saveString(context(), "securitytoken", "stale");
        InviteFriends invite = open(InviteFriends.class, null);
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("System Message: "));
        assertEquals(null, shadowOf(invite).getNextStartedActivity());
    }
}
