package app.network;

import java.util.concurrent.Executors;

import l.s;

public class RetrofitClient {

    public static s retrofit;
    public static s retrofitPlain;
    public static String baseUrl = "https://backend.example/api/";

    /**
     * Built on the first call and reused afterwards, with a fixed pool of 30 threads.
     */
    public static s getRetrofit() {
        if (retrofit == null) {

            retrofit = new s.b_2()
                    .a(baseUrl)
                    .a(l.x.a.a_2.a())
                    .a(Executors.newFixedThreadPool(30))
                    .a();
        }
        return retrofit;
    }

    /**
     * Built the same way, except it is not given the 30-thread executor.
     */
    public static s getRetrofitPlain(boolean isRegSign) {
        if (retrofitPlain == null) {

            retrofitPlain = new s.b_2()
                    .a(baseUrl)
                    .a(l.x.a.a_2.a())
                    .a();
        }
        return retrofitPlain;
    }

}
