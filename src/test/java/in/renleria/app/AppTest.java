/*
 * Base class for Robolectric tests that talk to a local AppServer. Before each test it clears any
 * Firebase and Facebook sign-in, then starts the server on the port taken from the api_base_url
 * string, loaded with stubs/server/data.json; after each test it stops that server. Tests call
 * signIn to get a user the app accepts, open to bring a screen to the resumed state, and await or
 * awaitStarted to let asynchronous calls finish. await idles the main looper between checks,
 * because that is where the app's callbacks and posted work run under Robolectric.
 */
package in.renleria.app;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.api.ApiClient;
import app.api.ApiService;
import app.model.LoginResponse;
import app.util.PreferenceHelper;

import java.io.FileReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.AppServer;

/**
 * Starts the server stand-in with its default data on the port of the api_base_url setting for
 * each test, and waits for Retrofit's callbacks by idling the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Replaced by restartServer; a test that stops it must start a new one before returning so
     * that stopServer has a running server to stop.
     */
    public AppServer server;

    @Before
    public void startServer() throws IOException {
        // Sign-in state would otherwise carry over from one test to the next; with no identity
        // set, a login click is cancelled, which LoginTest's cancelled case relies on.
        FirebaseAuth.getInstance().signOut();
        com.facebook.login.LoginManager.getInstance().logOut();
        com.facebook.login.LoginManager.getInstance().setIdentity(null);
        server = AppServer.start(port(), new StringReader(data().toString()));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    public static int port() {
        return Uri.parse(context().getString(R.string.api_base_url)).getPort();
    }

    /** The server's default data file, for tests that change a value before restarting it. */
    public static JsonObject data() throws IOException {
        // The path is relative to the working directory the tests run in.
        try (FileReader reader = new FileReader("stubs/server/data.json")) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    public void restartServer(JsonObject data) throws IOException {
        server.stop();
        server = AppServer.start(port(), new StringReader(data.toString()));
    }

    /** Signs a user in to the server and Firebase and stores what the login screen stores. */
    public static LoginResponse signIn(String name, String email) throws IOException {
        // Runs the login call synchronously on the test thread; if the server answers with an
        // error, body() is null and the next line throws.
        LoginResponse login = ApiClient.getClient().create(ApiService.class)
                .login(name, email, "http://127.0.0.1:" + port() + "/images/" + name + ".png", "token-" + email)
                .execute().body();
        // These are the keys the app reads on each request; the version values match those
        // ProfileTest sends directly.
        PreferenceHelper.saveInt(context(), "userId", login.userId);
        PreferenceHelper.saveString(context(), "securitytoken", login.securityToken);
        PreferenceHelper.saveString(context(), "versionName", "1.8");
        PreferenceHelper.saveInt(context(), "versionCode", 8);
        FirebaseAuth.getInstance().signIn(name, email, "http://127.0.0.1:" + port() + "/images/photo.png");
        return login;
    }

    public static void await(BooleanSupplier condition) {
        // Gives the condition 10 seconds; a test that exceeds this fails instead of hanging.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            // Runs main-thread work posted so far, such as delivered responses; the short sleep
            // lets background threads progress.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the activity to start another screen and returns that intent. */
    public static Intent awaitStarted(Activity activity) {
        // peek leaves the intent queued, so the get below takes the same intent out.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup drives the activity through create, start and resume and makes it visible.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }
}
