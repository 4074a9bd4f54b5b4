// Small replacement for AndroidVideoCache's HttpProxyCacheServer (not the real library): no proxy and no
// cache; getProxyUrl returns the url unchanged.
package com.danikula.videocache;

import android.content.Context;

import java.io.File;

public class HttpProxyCacheServer {
    public HttpProxyCacheServer(Context context) {}

    public String getProxyUrl(String url) {
        return url;
    }

    public void shutdown() {}

    public static final class Builder {
        public Builder(Context context) {}

        public Builder cacheDirectory(File file) { return this; }

        public Builder maxCacheSize(long maxSize) { return this; }

        public Builder maxCacheFilesCount(int count) { return this; }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(null);
        }
    }
}
