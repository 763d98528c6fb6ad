// Stand-in for the app's own server (not available here): a small HTTP server that implements the
// app's Retrofit API (multipart POSTs with JSON parts, JSON replies) from a JSON data file, keeping
// users, security tokens and profiles in memory. Plain JDK HttpServer + Gson.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AppServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final List<String> JOB_LISTS =
            Arrays.asList("govtJobs", "examResults", "admitCards", "answerKeys", "currentAffairs");
    private static final List<String> OTHER_ENDPOINTS = Arrays.asList(
            "login", "checkVersion", "postDetails", "profile", "quizCategories", "quizQuestions", "invite");
    /** Profile parts accepted by action "post"; replies also carry socialImgurl (set at first login). */
    private static final List<String> PROFILE_PARTS = Arrays.asList("userName", "userEmail", "mobileNumber",
            "qualification", "gender", "location", "occupation", "date");

    private static final class User {
        final int id;
        String token;
        final Map<String, String> profile = new HashMap<>();
        User(int id) { this.id = id; }
    }

    private final JsonObject data;
    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> usersByEmail = new HashMap<>();
    private final Map<Integer, User> usersById = new HashMap<>();

    private AppServer(int port, JsonObject data) throws IOException {
        this.data = data;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
    }

    /** Binds 127.0.0.1:port (0 = any free port, see {@link #port()}) and starts serving in the background. */
    public static AppServer start(int port, Reader dataReader) throws IOException {
        JsonObject data = GSON.fromJson(dataReader, JsonObject.class);
        if (data == null) {
            throw new IOException("empty data file");
        }
        AppServer server = new AppServer(port, data);
        server.http.start();
        return server;
    }

    /** The bound port (useful after start(0, ...)). */
    public int port() { return http.getAddress().getPort(); }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        String file = args.length > 0 ? args[0] : "stubs/server/data.json";
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8089;
        AppServer server;
        try (Reader r = Files.newBufferedReader(Paths.get(file), StandardCharsets.UTF_8)) {
            server = start(port, r);
        }
        System.out.println("Server stand-in listening on http://127.0.0.1:" + server.port() + "/");
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath(), name = path.substring(1), method = ex.getRequestMethod();
            if (path.startsWith("/images/") && "GET".equals(method)) {
                send(ex, 200, "image/png", png());
                return;
            }
            boolean known = JOB_LISTS.contains(name) || OTHER_ENDPOINTS.contains(name);
            int code = !known ? 404 : "POST".equals(method) ? 200 : 405;
            JsonObject reply = reply(code, (known ? "Use POST for " : "No such endpoint: ") + path);
            try {
                if (code == 200) {
                    byte[] body = ex.getRequestBody().readAllBytes();
                    reply = api(name, Multipart.parse(ex.getRequestHeaders().getFirst("Content-Type"), body));
                }
            } catch (IllegalArgumentException e) {
                reply = reply(400, "Bad request: " + e.getMessage());
            } catch (RuntimeException e) {
                code = 500;
                reply = reply(500, "Server error: " + e);
            }
            send(ex, code, "application/json; charset=UTF-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] png() throws IOException {
        BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        int[] rgb = new int[16 * 16];
        Arrays.fill(rgb, 0x3F51B5);
        img.setRGB(0, 0, 16, 16, rgb, 0, 16);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** A reply body; every non-200 one carries forceUpdate=false (a screen unboxes it). */
    private static JsonObject reply(int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        if (status != 200) {
            o.addProperty("forceUpdate", false);
        }
        if (message != null) {
            o.addProperty("message", message);
        }
        return o;
    }

    private static Integer parseInt(String s) {
        try {
            return s == null ? null : Integer.valueOf(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static JsonObject obj(JsonObject parent, String key) {
        JsonElement e = parent.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static JsonArray array(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private synchronized JsonObject api(String name, Map<String, String> p) {
        if (name.equals("login")) {
            return login(p);
        }
        User user = usersById.get(parseInt(p.get("userId")));
        if (user == null || !user.token.equals(p.get("securitytoken"))) {
            return reply(401, "Invalid user or security token");
        }
        JsonObject reply = reply(200, null), quiz = obj(data, "quiz");
        switch (name) {
            case "checkVersion" -> {
                Integer versionCode = parseInt(p.get("versionCode"));
                if (versionCode == null) {
                    return reply(400, "versionCode missing or not a number");
                }
                boolean force = versionCode < (data.has("minVersionCode") ? data.get("minVersionCode").getAsInt() : 0);
                reply.addProperty("forceUpdate", force);
                reply.addProperty("message", force ? "Please update the app to continue" : "App is up to date");
            }
            case "postDetails" -> {
                JsonElement detail = obj(data, "post_details").get(String.valueOf(p.get("postId")).trim());
                if (detail == null || !detail.isJsonObject()) {
                    return reply(404, "Post not found: " + p.get("postId"));
                }
                reply.add("post_details", detail);
            }
            case "profile" -> {
                return profile(user, p);
            }
            case "quizCategories" -> reply.add("categories", array(quiz, "categories"));
            // unknown (or missing) category -> empty list
            case "quizQuestions" ->
                    reply.add("questsions", array(obj(quiz, "questions"), String.valueOf(p.get("catId")).trim()));
            case "invite" -> obj(data, "invite").entrySet().forEach(e -> reply.add(e.getKey(), e.getValue()));
            default -> reply.add("job_posts", array(obj(data, "job_posts"), name)); // one of JOB_LISTS
        }
        return reply;
    }

    private JsonObject login(Map<String, String> p) {
        String email = p.get("email");
        String accessToken = p.get("accessToken");
        if (email == null || email.trim().isEmpty() || accessToken == null || accessToken.trim().isEmpty()) {
            return reply(400, "email and accessToken are required");
        }
        String key = email.trim().toLowerCase(Locale.ROOT);
        User user = usersByEmail.get(key);
        boolean created = user == null;
        if (created) {
            user = new User(usersById.size() + 1);
            user.profile.put("userName", p.get("name"));
            user.profile.put("userEmail", email.trim());
            user.profile.put("socialImgurl", p.get("photo"));
            usersByEmail.put(key, user);
            usersById.put(user.id, user);
        }
        user.token = new BigInteger(192, random).toString(36); // fresh token, replaces the old one
        JsonObject reply = reply(200, null);
        reply.addProperty("userId", user.id);
        reply.addProperty("securityToken", user.token);
        reply.addProperty("message", created ? "Account created, logged in" : "Logged in");
        return reply;
    }

    private JsonObject profile(User user, Map<String, String> p) {
        String action = p.get("action");
        if ("post".equals(action)) {
            for (String key : PROFILE_PARTS) {
                if (p.get(key) != null) {
                    user.profile.put(key, p.get(key));
                }
            }
        } else if (!"get".equals(action)) {
            return reply(400, "Unknown profile action: " + action);
        }
        JsonObject reply = reply(200, null);
        for (String key : PROFILE_PARTS) {
            reply.addProperty(key, user.profile.get(key));
        }
        reply.addProperty("socialImgurl", user.profile.get("socialImgurl"));
        if ("post".equals(action)) {
            reply.addProperty("message", "Profile updated");
        }
        return reply;
    }
}
