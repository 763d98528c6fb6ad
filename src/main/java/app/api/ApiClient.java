package app.api;

import com.google.gson.Gson;

import retrofit2.Retrofit;

/**
 * The app's API client: one Retrofit for the server at the base-URL setting, reading and writing
 * JSON through the project's JsonConverterFactory.
 */
public final class ApiClient {
    /**
     * Set by the application from the api_base_url string resource.
     */
    public static String baseUrl;
    /**
     * Cached client; null until the first getClient(), and again after every setBaseUrl().
     */
    public static ApiClient client;

    public final Retrofit retrofit;

    public ApiClient(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    /**
     * Points the client at the server; the next getClient() builds it anew.
     */
    public static synchronized void setBaseUrl(String url) {
        baseUrl = url;
        client = null;
    }

    public static synchronized ApiClient getClient() {
        // baseUrl must be set before this first build; the client then keeps whatever value
        // baseUrl held at that moment.
        if (client == null) {
            client = new ApiClient(new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(new JsonConverterFactory(new Gson()))
                    .build());
        }
        return client;
    }

    /**
     * The implementation of an API interface, e.g. create(ApiService.class).
     */
    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }
}
