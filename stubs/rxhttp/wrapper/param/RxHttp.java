/*
 * Stand-in for RxHttp's RxHttp class (see rxhttp.RxHttpPlugins), as HttpInitializer uses it. It
 * keeps the client and the debug flags it is given.
 */
package rxhttp.wrapper.param;

import okhttp3.OkHttpClient;

public class RxHttp {
    static OkHttpClient client;
    static boolean debug;
    static boolean segmentPrint;

    public static void init(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    public static void setDebug(boolean debugEnabled, boolean segmentPrintEnabled) {
        debug = debugEnabled;
        segmentPrint = segmentPrintEnabled;
    }
}
