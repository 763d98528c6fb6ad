package c.c.a.c.e.s;

import com.google.gson.Gson;

import i.r.a.JsonConverterFactory;

import retrofit2.Retrofit;

/**
 * The app's API client: one Retrofit for the server at the base-URL setting, reading and writing
 * JSON through the project's JsonConverterFactory.
 */
public final class f_2 {
    /**
     * Set by the application from the api_base_url string resource.
     */
    public static String baseUrl;
    public static f_2 instance;

    public final Retrofit retrofit;

    public f_2(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    /**
     * Points the client at the server; the next b() builds it anew.
     */
    public static synchronized void a(String url) {
        baseUrl = url;
        instance = null;
    }

    public static synchronized f_2 b() {
        if (instance == null) {
            instance = new f_2(new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(new JsonConverterFactory(new Gson()))
                    .build());
        }
        return instance;
    }

    /**
     * The implementation of an API interface, e.g. a(ApiService.class).
     */
    public <T> T a(Class<T> service) {
        return retrofit.create(service);
    }
}
