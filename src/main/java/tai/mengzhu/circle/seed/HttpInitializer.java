package tai.mengzhu.circle.seed;

import android.app.Application;

import i.e_2;
import i.f.i.o;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class HttpInitializer {
    static {
        new OkHttpClient.Builder().build();
    }

    public static void initNetwork(Application app) {
        // Cookies are kept under the app's external cache directory.
        File sslCacheDir = new File(app.getExternalCacheDir(), "RxHttpCookie");
        // Each connect, read and write step gives up after 10 seconds.
        o.m(new OkHttpClient.Builder()
                .cookieJar(new i.f.e.a(sslCacheDir))
                .connectTimeout(10L, TimeUnit.SECONDS)
                .readTimeout(10L, TimeUnit.SECONDS)
                .writeTimeout(10L, TimeUnit.SECONDS)
                .build());
        o.p(true, true);
        File rxHttpCacheDir = new File(app.getExternalCacheDir(), "RxHttpCache");
        // The response cache goes in its own external cache folder, capped at 100000.
        e_2.h(rxHttpCacheDir, 100000L, i.f.b.b.REQUEST_NETWORK_FAILED_READ_CACHE);
        e_2.j("time");
    }
}
