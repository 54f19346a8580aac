/*
 * Stand-in for the RxHttp class that HttpInitializer calls under this name; RxHttp is not served
 * by any package registry here. It keeps the cache settings it is given. No request is made.
 */
package i;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import i.f.b.b;

public class e_2 {
    static File cacheDirectory;
    static long cacheMaxSize;
    static b cacheMode;
    static final List<String> excludedCacheKeys = new ArrayList<>();

    /**
     * Sets the response cache: its folder, its maximum size in bytes and the cache mode.
     */
    public static void h(File directory, long maxSize, b mode) {
        cacheDirectory = directory;
        cacheMaxSize = maxSize;
        cacheMode = mode;
    }

    /**
     * Request parameters left out of the cache key.
     */
    public static void j(String... keys) {
        excludedCacheKeys.clear();
        excludedCacheKeys.addAll(Arrays.asList(keys));
    }
}
