/*
 * Keeps cache entries in memory in a HashMap under each entry's own key. put stores only the first
 * entry seen for a key, and find returns the stored entry for a URL.
 */
package app.cache;

import java.util.HashMap;

import app.core.AppCore;

public class MemoryCache implements CacheStore {
    public HashMap<String, CacheEntry> entries = new HashMap<>();

    @Override
    public CacheEntry find(String url) {
        if (url == null) {
            return null;
        }
        CacheEntry cached = this.entries.get(url);
        // chỉ trả về entry khi key của nó khớp với url
        return cached == null || url.equals(cached.getKey()) ? cached : null;
    }

    @Override
    public Object getContext() {
        return AppCore.getContext();
    }

    @Override
    public int getCapacity() {
        return 512;
    }

    public void put(CacheEntry item) {
        String itemUrl = item.getKey();
        // A null key is skipped, and an existing key keeps its first entry, so a later item with
        // the same key is dropped instead of replacing it.
        if (itemUrl != null && !this.entries.containsKey(itemUrl)) {
            this.entries.put(itemUrl, item);
        }
    }
}
