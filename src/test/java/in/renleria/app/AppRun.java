/*
 * Walks the app from its launcher activity to MainActivity under Robolectric, against a local
 * AppServer loaded from a JSON data file. The file comes from the data system property or a
 * default path. The login identity is preset, so tapping the sign-in button completes without a
 * real account. Each screen is built from its intent, given one second of main-looper time,
 * printed and saved as a picture. The next activity it starts becomes the next step, until
 * MainActivity is reached or a screen starts nothing in time.
 */
package in.renleria.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import server.AppServer;

/**
 * The start command (see README): starts the server stand-in with its data file and launches the
 * manifest's launcher activity under Robolectric as a device's launcher would, then follows each
 * screen it opens (tapping the sign-in button on the login screen) until Home, printing each
 * screen's texts and saving its picture under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRun {

    @Test
    public void run() throws Exception {
        // The port comes from AppTest, so the server and the photo URL below agree on it.
        AppServer server = AppServer.start(AppTest.port(), new FileReader(System.getProperty("data", "stubs/server/data.json")));
        LoginManager.getInstance().setIdentity(new LoginResult("run-token", "Asha Verma", "asha@example.com",
                "http://127.0.0.1:" + AppTest.port() + "/images/asha.png"));
        Intent intent = AppTest.context().getPackageManager().getLaunchIntentForPackage(AppTest.context().getPackageName());
        // intent becomes null when a screen starts no activity in time, and that ends the walk.
        for (int step = 1; intent != null; step++) {
            Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            // One second of looper time lets posted work and callbacks run before the screen is
            // captured.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            show(step, screen);
            if (screen.getClass().getSimpleName().equals("MainActivity")) {
                break;
            }
            View signIn = screen.findViewById(R.id.login_button);
            if (signIn != null) {
                System.out.println("-> tapping \"" + ((TextView) signIn).getText() + "\"");
                signIn.performClick();
            }
            // Polls at most 100 times. Each poll advances the looper by 100 ms and sleeps 20 ms of
            // real time, which lets a reply handled on another thread arrive; that adds up to
            // about 2 s of sleeping at most.
            for (int waited = 0; shadowOf(screen).peekNextStartedActivity() == null && waited < 100; waited++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
            }
            // Unlike the peek above, this also removes the intent from the started-activity queue.
            intent = shadowOf(screen).getNextStartedActivity();
        }
        server.stop();
    }

    public static void show(int step, Activity screen) throws Exception {
        System.out.println("== Screen " + step + ": " + screen.getClass().getSimpleName() + " \"" + screen.getTitle() + "\"");
        View root = screen.getWindow().getDecorView();
        printTexts(root);
        // The picture takes the decor view's laid-out size; createBitmap throws if either side is
        // zero.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        File file = new File("target/screens/" + step + "-" + screen.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   picture: " + file);
    }

    public static void printTexts(View view) {
        // Views that are invisible or gone are skipped along with all their children, so only what
        // is shown gets printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
