package com.facebook.login.e0;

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
import com.facebook.internal.o;
import com.facebook.internal.p;
import com.facebook.login.q;
import com.facebook.login.t;
import com.facebook.login.widget.LoginButton;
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
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void logOut() {
        q.b().setIdentity(null);
        q.b().a();
    }

    @Test
    public void settingsFetchedInTheBackgroundShowTheTooltipOnTheUiThread() throws Exception {
        p.a("app", new o(true, "Hello"));
        Thread thread = new Thread(new a_2(button, "app"));
        thread.start();
        thread.join();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        TextView body = popup.getContentView().findViewById(R.id.com_facebook_tooltip_bubble_view_text_body);
        assertEquals("Hello", body.getText().toString());
    }

    @Test
    public void logoutClickLogsOut() {
        q.b().setIdentity(new t("token", "Asha", null, null));
        q.b().logIn();
        new b_2(null, q.b()).onClick(null, 0);
        assertNull(q.b().current());
    }

    private void scroll() {
        ReflectionHelpers.callInstanceMethod(button.getViewTreeObserver(), "dispatchOnScrollChanged");
    }

    private void assertPointers(c_2 tip, int top, int bottom) {
        assertEquals(top, tip.d.b.getVisibility());
        assertEquals(bottom, tip.d.c.getVisibility());
    }

    @Test
    public void scrollSwitchesPointersWhileShowingAndDismissUnregisters() {
        boolean[] above = {true};
        c_2 tip = new c_2("tip", button);
        tip.d = tip.new b_2(activity);
        tip.e = new PopupWindow(tip.d, 100, 100) {
            @Override
            public boolean isAboveAnchor() {
                return above[0];
            }
        };
        button.getViewTreeObserver().addOnScrollChangedListener(tip.h);
        scroll(); // not showing yet: nothing switches
        assertPointers(tip, View.VISIBLE, View.VISIBLE);
        tip.e.showAsDropDown(button);
        scroll();
        assertPointers(tip, View.INVISIBLE, View.VISIBLE);
        above[0] = false;
        scroll();
        assertPointers(tip, View.VISIBLE, View.INVISIBLE);

        new d_2(tip).run();
        assertFalse(tip.e.isShowing());
        // Had d_2 left the listener in place, it would now be there twice and outlive e_2.
        button.getViewTreeObserver().addOnScrollChangedListener(tip.h);
        tip.e.showAsDropDown(button);
        new e_2(tip).onClick(null);
        assertFalse(tip.e.isShowing());
        tip.e.showAsDropDown(button);
        above[0] = true;
        scroll(); // no listener left to switch them
        assertPointers(tip, View.VISIBLE, View.INVISIBLE);
    }
}
