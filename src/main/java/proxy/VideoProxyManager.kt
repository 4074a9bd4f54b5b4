package proxy

import android.content.Context
import com.danikula.videocache.HttpProxyCacheServer

/**
 * The one video cache proxy of the app.
 */
object VideoProxyManager {
    private var proxy: HttpProxyCacheServer? = null

    @JvmStatic
    @Synchronized
    fun getProxy(context: Context): HttpProxyCacheServer =
        proxy ?: HttpProxyCacheServer(context.applicationContext).also { proxy = it }
}
