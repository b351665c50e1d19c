/*
 * Builds one shared Retrofit instance on the first getClient call and returns that same instance
 * afterwards. Its OkHttp client logs each call and, on a 401 or 403 reply, clears the session and
 * posts an EventBus event. When the zeus.api.url system property is set, it also sends every
 * request to that host. Gson converts reply bodies into the response models.
 */
package com.belvedex.zeus.retrofit;

import com.belvedex.zeus.manager.SharedPrefManager;
import com.belvedex.zeus.model.event.AgentUnapprovedEvent;
import com.belvedex.zeus.model.event.UnauthorizedResponseEvent;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    /**
     * Null until the first getClient call builds it.
     */
    private static Retrofit retrofit = null;

    public static Retrofit getClient() {

        if (retrofit == null) {

            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            // BASIC logs the request line plus the response code, size and time, without headers
            // or bodies.
            logging.setLevel(HttpLoggingInterceptor.Level.BASIC);

            Interceptor unauthorized = chain -> {
                Response response = chain.proceed(chain.request());
                // Only a 401 triggers this; the response is still returned, so the caller's
                // Retrofit callback runs as well.
                if (response.code() == 401) {
                    // Unauthenticated request.
                    SharedPrefManager.getInstance().clearSession();
                    // Send event.
                    EventBus.getDefault().post(new UnauthorizedResponseEvent());
                }
                return response;
            };

            Interceptor forbidden = chain -> {
                Response response = chain.proceed(chain.request());
                // Same pattern for 403, except that the server's reason phrase travels in the
                // event.
                if (response.code() == 403) {
                    // Forbidden request - agent hasn't been approved (yet).
                    SharedPrefManager.getInstance().clearSession();
                    // Send event.
                    EventBus.getDefault().post(new AgentUnapprovedEvent(response.message()));
                }
                return response;
            };

            // The one setting zeus.api.url points every call at another server, the outside
            // lookups (Google Places, Ideal Postcodes) too: their host is swapped for its own.
            String apiUrl = System.getProperty("zeus.api.url", "https://api.valuation-app.example/");
            // HttpUrl.get throws IllegalArgumentException if the property holds a malformed URL.
            HttpUrl api = HttpUrl.get(apiUrl);
            Interceptor redirect = chain -> {
                HttpUrl url = chain.request().url();
                if (url.host().equals(api.host()) && url.port() == api.port()) {
                    return chain.proceed(chain.request());
                }
                return chain.proceed(chain.request().newBuilder()
                        .url(url.newBuilder().scheme(api.scheme()).host(api.host()).port(api.port()).build())
                        .build());
            };

            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
            // The redirect is added only when the property is set, and it is added first, so the
            // logging and status interceptors see the rewritten URL.
            if (System.getProperty("zeus.api.url") != null) {
                httpClient.addInterceptor(redirect);
            }
            httpClient.addInterceptor(logging);
            httpClient.addInterceptor(unauthorized);
            httpClient.addInterceptor(forbidden);

            Retrofit.Builder builder = new Retrofit.Builder();
            // Relative paths in ApiInterface resolve against this base, and Retrofit rejects a
            // base URL whose path does not end in a slash.
            builder.baseUrl(apiUrl);
            builder.addConverterFactory(GsonConverterFactory.create());
            builder.client(httpClient.build());

            retrofit = builder.build();

        }
        return retrofit;
    }

}
