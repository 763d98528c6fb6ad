/*
 * Robolectric tests for the LoginButton helper classes. The settings loader, run on a worker
 * thread, shows the tooltip only once the main looper runs. The logout listener clears the current
 * login. A tooltip's scroll listener switches its pointer views while the popup shows, and no
 * longer acts after either dismiss helper has run. show attaches a fresh LoginButton to an
 * activity before each test, and logOut clears LoginManager's identity and session after each one.
 */
package com.facebook.login.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.facebook.internal.FetchedAppSettings;
import com.facebook.internal.FetchedAppSettingsManager;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import in.renleria.app.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class LoginButtonPartsTest {
    private Activity activity;
    private LoginButton button;

    @Before
    public void show() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        button = new LoginButton(activity);
        activity.setContentView(button);
        // Runs the work posted during setup so the button is attached before the test starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void logOut() {
        LoginManager.getInstance().setIdentity(null);
        LoginManager.getInstance().logOut();
    }

    @Test
    public void settingsFetchedInTheBackgroundShowTheTooltipOnTheUiThread() throws Exception {
        FetchedAppSettingsManager.setAppSettings("app", new FetchedAppSettings(true, "Hello"));
        // A real thread is used, so runOnUiThread is called off the UI thread and posts to the
        // main looper instead of running at once.
        Thread thread = new Thread(new ToolTipSettingsLoader(button, "app"));
        thread.start();
        thread.join();
        // Nothing shows yet, because the tooltip work is still queued on the main looper.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        TextView body = popup.getContentView().findViewById(R.id.com_facebook_tooltip_bubble_view_text_body);
        assertEquals("Hello", body.getText().toString());
    }

    @Test
    public void logoutClickLogsOut() {
        // Sets who logIn signs in as, so there is a current login for the listener to clear.
        LoginManager.getInstance().setIdentity(new LoginResult("token", "Asha", null, null));
        LoginManager.getInstance().logIn();
        new LogOutClickListener(null, LoginManager.getInstance()).onClick(null, 0);
        assertNull(LoginManager.getInstance().current());
    }

    private void scroll() {
        // The observer's scroll dispatch is called by reflection to fire the tooltip's scroll
        // listener as a real scroll would.
        ReflectionHelpers.callInstanceMethod(button.getViewTreeObserver(), "dispatchOnScrollChanged");
    }

    private void assertPointers(ToolTipPopup tip, int top, int bottom) {
        assertEquals(top, tip.popupContent.b.getVisibility());
        assertEquals(bottom, tip.popupContent.c.getVisibility());
    }

    @Test
    public void scrollSwitchesPointersWhileShowingAndDismissUnregisters() {
        boolean[] above = {true};
        ToolTipPopup tip = new ToolTipPopup("tip", button);
        tip.popupContent = tip.new PopupContentView(activity);
        // isAboveAnchor is overridden so the test decides, through above[0], which side of the
        // button the popup sits on.
        tip.popupWindow = new PopupWindow(tip.popupContent, 100, 100) {
            @Override
            public boolean isAboveAnchor() {
                return above[0];
            }
        };
        button.getViewTreeObserver().addOnScrollChangedListener(tip.scrollListener);
        scroll(); // not showing yet: nothing switches
        assertPointers(tip, View.VISIBLE, View.VISIBLE);
        tip.popupWindow.showAsDropDown(button);
        scroll();
        // With the popup above the button, the first view is hidden and the second stays visible;
        // below the button it is the reverse.
        assertPointers(tip, View.INVISIBLE, View.VISIBLE);
        above[0] = false;
        scroll();
        assertPointers(tip, View.VISIBLE, View.INVISIBLE);

        new DismissToolTipRunnable(tip).run();
        assertFalse(tip.popupWindow.isShowing());
        // Had DismissToolTipRunnable left the listener in place, it would now be there twice and
        // outlive DismissToolTipClickListener.
        button.getViewTreeObserver().addOnScrollChangedListener(tip.scrollListener);
        // The click listener gets the same check: after its dismiss no scroll listener is left, so
        // the pointers keep their last state.
        tip.popupWindow.showAsDropDown(button);
        new DismissToolTipClickListener(tip).onClick(null);
        assertFalse(tip.popupWindow.isShowing());
        tip.popupWindow.showAsDropDown(button);
        above[0] = true;
        scroll(); // no listener left to switch them
        // This is still the below-anchor state, even though above[0] is now true.
        assertPointers(tip, View.VISIBLE, View.INVISIBLE);
    }
}
