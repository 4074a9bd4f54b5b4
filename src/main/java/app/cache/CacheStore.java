/*
 * Lookup contract for cached entries: find an entry by URL, and report a context object and a
 * capacity.
 */
package app.cache;

public interface CacheStore {

    CacheEntry find(String url);

    Object getContext();

    int getCapacity();
}
