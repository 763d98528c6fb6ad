/* Stand-in for the Facebook SDK instrument-report file utility (not available here): report files
 * in the "instrument" folder under the app's files dir, and sending reports as a Graph request. */
package b.w;

import android.content.Context;

import c.b.q;
import c.b.v;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class y {
    private y() {
    }

    /** The report folder, created on demand; null without an application context. */
    public static File c() {
        Context context = q.b();
        if (context == null) {
            return null;
        }
        File dir = new File(context.getFilesDir(), "instrument");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        return dir;
    }

    /** Reads a report file as JSON; null if missing or unreadable. An unparsable file is deleted when asked. */
    public static JSONObject a(String fileName, boolean deleteOnException) {
        File dir = c();
        if (dir == null || fileName == null) {
            return null;
        }
        File file = new File(dir, fileName);
        if (!file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new JSONObject(new String(bytes, 0, read, StandardCharsets.UTF_8));
        } catch (IOException e) {
            return null;
        } catch (JSONException e) {
            if (deleteOnException) {
                file.delete();
            }
            return null;
        }
    }

    /** Writes a report file; nothing for null content. */
    public static void d(String fileName, String content) {
        File dir = c();
        if (dir == null || fileName == null || content == null) {
            return;
        }
        try (OutputStream out = new FileOutputStream(new File(dir, fileName))) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            // The report is lost.
        }
    }

    /** Deletes a report file. */
    public static boolean e(String fileName) {
        File dir = c();
        return dir != null && fileName != null && new File(dir, fileName).delete();
    }

    /** Sends the reports as {key: reports} and hands the response to the callback. */
    public static void a(String key, JSONArray reports, v.e_2 callback) {
        JSONObject params = new JSONObject();
        try {
            params.put(key, reports.toString());
        } catch (JSONException e) {
            params = null;
        }
        v.post("instruments", params, callback);
    }
}
