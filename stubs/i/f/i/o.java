/*
 * Stand-in for RxHttp's settings class (see i.e_2), under the name HttpInitializer uses. It keeps
 * the client and the debug flags it is given.
 */
package i.f.i;

import okhttp3.OkHttpClient;

public class o {
    static OkHttpClient client;
    static boolean debug;
    static boolean logInOneLine;

    public static void m(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    public static void p(boolean debugEnabled, boolean oneLine) {
        debug = debugEnabled;
        logInOneLine = oneLine;
    }
}
