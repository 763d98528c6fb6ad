package in.renleria.app;

import static org.junit.Assert.assertNotNull;

import android.widget.TextView;

import in.renleria.app.Activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void launcherActivityShowsItsLayout() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNotNull(splash.findViewById(R.id.imageView));
        assertNotNull(((TextView) splash.findViewById(R.id.appCompatTextView4)).getText());
    }
}
