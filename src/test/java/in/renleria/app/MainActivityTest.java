/*
 * Tests for the home screen, each starting from a signed-in user with MainActivity already open.
 * They check the drawer header and banner, that each card, drawer item and the settings menu item
 * starts the expected screen, and the back-press rules: the first press closes an open drawer,
 * then two presses within three seconds are needed to finish.
 */
package in.renleria.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Menu;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.facebook.ads.AdView;
import com.google.android.material.navigation.NavigationView;

import in.renleria.app.Activity.AdmitCardActivity;
import in.renleria.app.Activity.CurrentAffairs;
import in.renleria.app.Activity.ExamAnswerKeyActivity;
import in.renleria.app.Activity.ExamResultActivity;
import in.renleria.app.Activity.GovtJobsActivity;
import in.renleria.app.Activity.InviteFriends;
import in.renleria.app.Activity.PrivacyPolicy;
import in.renleria.app.Activity.ProfileActivity;
import in.renleria.app.Activity.QuizActivity;
import in.renleria.app.Activity.TermsOfServices;
import in.renleria.app.Util.MainActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends AppTest {
    public MainActivity home;

    @Before
    public void openHome() throws Exception {
        // The drawer header shows the signed-in user's name and photo, so the user is signed in
        // before opening.
        signIn("Asha", "asha@example.com");
        home = open(MainActivity.class, null);
    }

    public void assertOpens(Class<?> screen) {
        // getNextStartedActivity removes the intent it returns, so each call checks only the
        // screen started by the latest tap.
        assertEquals(screen.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void headerShowsTheSignedInUserAndBannerIsAttached() {
        NavigationView nav = home.findViewById(R.id.nav_view);
        assertEquals("Asha", ((TextView) nav.getHeaderView(0).findViewById(R.id.Username)).getText().toString());
        ImageView photo = nav.getHeaderView(0).findViewById(R.id.imageView);
        // The photo is loaded asynchronously from the user's photo URL.
        await(() -> photo.getDrawable() != null);
        LinearLayout banner = home.findViewById(R.id.banner_container);
        assertTrue(banner.getChildAt(0) instanceof AdView);
    }

    @Test
    public void cardsOpenTheirScreens() {
        // cards and screens are parallel arrays: the card at index i must open the screen at the
        // same index.
        int[] cards = {R.id.cv_govt_jobs, R.id.cv_exam_result, R.id.cv_admit_card, R.id.cv_solved_exam,
                R.id.cv_my_profile, R.id.cv_quiz, R.id.cv_current_affairs};
        Class<?>[] screens = {GovtJobsActivity.class, ExamResultActivity.class, AdmitCardActivity.class,
                ExamAnswerKeyActivity.class, ProfileActivity.class, QuizActivity.class, CurrentAffairs.class};
        for (int i = 0; i < cards.length; i++) {
            home.findViewById(cards[i]).performClick();
            assertOpens(screens[i]);
        }
        // This card opens no screen and only shows a toast.
        home.findViewById(R.id.cv_previous_questions).performClick();
        assertEquals("Feature Coming Soon...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void drawerItemsAndMenuOpenTheirScreens() {
        Menu drawer = ((NavigationView) home.findViewById(R.id.nav_view)).getMenu();
        int[] items = {R.id.nav_quiz, R.id.nav_govt_job, R.id.nav_exam_results, R.id.nav_admit_card,
                R.id.nav_privacy_policy, R.id.nav_termsOfServices, R.id.nav_current_affairs, R.id.nav_profile,
                R.id.nav_answer_key, R.id.nav_invite_friends};
        Class<?>[] screens = {QuizActivity.class, GovtJobsActivity.class, ExamResultActivity.class,
                AdmitCardActivity.class, PrivacyPolicy.class, TermsOfServices.class, CurrentAffairs.class,
                ProfileActivity.class, ExamAnswerKeyActivity.class, InviteFriends.class};
        for (int i = 0; i < items.length; i++) {
            // Runs the drawer item's selection handler as a real tap would.
            drawer.performIdentifierAction(items[i], 0);
            assertOpens(screens[i]);
        }
        // The settings item in the options menu also opens the invite screen.
        shadowOf(home).clickMenuItem(R.id.action_settings);
        assertOpens(InviteFriends.class);
    }

    @Test
    public void backClosesDrawerThenNeedsTwoPressesWithinThreeSeconds() {
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        // Opened without animation so the drawer starts fully open.
        drawer.openDrawer(GravityCompat.START, false);
        home.onBackPressed();
        // Closing animates; idling a second and calling computeScroll lets the drawer settle to
        // closed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // Back with the drawer open only closes it and shows no exit toast.
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        home.onBackPressed();
        assertEquals("Press Back again to Exit.", ShadowToast.getTextOfLatestToast());
        // After 3.1 seconds the three-second window has passed, so the next press counts as a
        // first press again and does not finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        home.onBackPressed();
        assertFalse(home.isFinishing());
        // A second press inside the window finishes the screen.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
