/*
 * Stand-in for RxHttp's RxHttpPlugins, which HttpInitializer calls; RxHttp is not served by any
 * package registry here. It keeps the cache settings it is given. No request is made.
 */
package rxhttp;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rxhttp.wrapper.cahce.CacheMode;

public class RxHttpPlugins {
    static File cacheDirectory;
    static long cacheMaxSize;
    static CacheMode cacheMode;
    static final List<String> excludedCacheKeys = new ArrayList<>();

    /**
     * Sets the response cache: its folder, its maximum size in bytes and the cache mode.
     */
    public static void setCache(File directory, long maxSize, CacheMode mode) {
        cacheDirectory = directory;
        cacheMaxSize = maxSize;
        cacheMode = mode;
    }

    /**
     * Request parameters left out of the cache key.
     */
    public static void setExcludeCacheKeys(String... keys) {
        excludedCacheKeys.clear();
        excludedCacheKeys.addAll(Arrays.asList(keys));
    }
}
