/*
 * Stand-in for RxHttp's cache mode enum (see rxhttp.RxHttpPlugins), as HttpInitializer uses it.
 */
package rxhttp.wrapper.cahce;

/**
 * RxHttp's enum has other modes; only this one exists here.
 */
public enum CacheMode {
    REQUEST_NETWORK_FAILED_READ_CACHE
}
