/*
 * Stand-in for RxHttp's cache mode enum (see i.e_2), under the name HttpInitializer uses.
 */
package i.f.b;

public enum b {
    REQUEST_NETWORK_FAILED_READ_CACHE
}
