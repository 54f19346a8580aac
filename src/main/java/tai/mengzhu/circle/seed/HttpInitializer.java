/*
 * Sets up the shared RxHttp client from an Application. Cookies are persisted under the external
 * cache directory, connect, read and write timeouts are all 10 seconds, debug logging is enabled,
 * and a response cache is read only when a network request fails.
 */
package tai.mengzhu.circle.seed;

import android.app.Application;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.cahce.CacheMode;
import rxhttp.wrapper.cookie.CookieStore;
import rxhttp.wrapper.param.RxHttp;

public class HttpInitializer {
    static {
        new OkHttpClient.Builder().build();
    }

    public static void initNetwork(Application app) {
        File cookieDir = new File(app.getExternalCacheDir(), "RxHttpCookie");
        RxHttp.init(new OkHttpClient.Builder()
                .cookieJar(new CookieStore(cookieDir))
                .connectTimeout(10L, TimeUnit.SECONDS)
                .readTimeout(10L, TimeUnit.SECONDS)
                .writeTimeout(10L, TimeUnit.SECONDS)
                .build());
        RxHttp.setDebug(true, true);
        File rxHttpCacheDir = new File(app.getExternalCacheDir(), "RxHttpCache");
        RxHttpPlugins.setCache(rxHttpCacheDir, 100000L, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        // Leaving "time" out of cache keys lets requests that differ only in that parameter share
        // one cached response.
        RxHttpPlugins.setExcludeCacheKeys("time");
    }
}
