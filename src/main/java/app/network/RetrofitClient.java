/*
 * Keeps two lazily built Retrofit instances with the same base URL, both using Gson; they differ
 * only in where response callbacks run.
 */
package app.network;

import java.util.concurrent.Executors;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    public static Retrofit retrofit;
    public static Retrofit retrofitPlain;
    public static String baseUrl = "https://backend.example/api/";

    public static Retrofit getRetrofit() {
        if (retrofit == null) {

            // Callbacks from this instance run on a fixed pool of 30 threads instead of the
            // Android main thread, so they must not touch views directly.
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(Executors.newFixedThreadPool(30))
                    .build();
        }
        return retrofit;
    }

    public static Retrofit getRetrofitPlain(boolean isRegSign) {
        if (retrofitPlain == null) {

            retrofitPlain = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofitPlain;
    }

}
