package com.belvedex.zeus.retrofit;

import com.belvedex.zeus.manager.SharedPrefManager;
import com.belvedex.zeus.model.event.AgentUnapprovedEvent;
import com.belvedex.zeus.model.event.UnauthorizedResponseEvent;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    /**
     * This is shared by every caller once it has been built.
     */
    private static Retrofit retrofit = null;

    public static Retrofit getClient() {

        // The client is built on first use only, and later calls return the same instance.
        if (retrofit == null) {

            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            // BASIC logs only request and response lines, never headers or bodies.
            logging.setLevel(HttpLoggingInterceptor.Level.BASIC);

            // The response always passes through unchanged. A 401 clears the session before the
            // event is created.
            Interceptor unauthorized = chain -> {
                Response response = chain.proceed(chain.request());
                if (response.code() == 401) {
                    // Unauthenticated request.
                    SharedPrefManager.getInstance().clearSession();
                    // Send event.
                    EventBus.getDefault().a(new UnauthorizedResponseEvent());
                }
                return response;
            };

            // A 403 also clears the session, and the event is built from the response.
            Interceptor forbidden = chain -> {
                Response response = chain.proceed(chain.request());
                if (response.code() == 403) {
                    // Forbidden request - agent hasn't been approved (yet).
                    SharedPrefManager.getInstance().clearSession();
                    // Send event.
                    EventBus.getDefault().a(new AgentUnapprovedEvent(response.q()));
                }
                return response;
            };

            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
            httpClient.a(logging);
            httpClient.a(unauthorized);
            httpClient.a(forbidden);

            Retrofit.Builder builder = new Retrofit.Builder();
            // Retrofit requires a trailing slash here. The relative paths in ApiInterface resolve
            // against it.
            builder.baseUrl("https://api.valuation-app.example/");
            builder.addConverterFactory(GsonConverterFactory.create());
            builder.client(httpClient.build());

            retrofit = builder.build();

        }
        return retrofit;
    }

}
