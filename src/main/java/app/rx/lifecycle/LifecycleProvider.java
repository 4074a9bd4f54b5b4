package app.rx.lifecycle;

import dn.g0_2;

import ln.g_2;

/**
 * Interface Provider lifecycle.
 *
 * @param <E> lifecycle event type
 */
public interface LifecycleProvider<E> {

    /**
     * Trả về stream các lifecycle event.
     *
     * @return stream emit khi lifecycle event xảy ra
     */
    @ln.c_2
    @g_2
    g0_2<E> lifecycleObservable();

    /**
     * Trả về transformer gắn stream vào lifecycle của provider.
     *
     * @return transformer
     */
    @ln.c_2
    @g_2
    <T> LifecycleTransformer<T> bindToLifecycle();

    /**
     * Trả về transformer gắn stream vào lifecycle của provider theo event cho trước.
     *
     * @param event event cụ thể
     * @return transformer
     */
    @ln.c_2
    @g_2
    <T> LifecycleTransformer<T> bindUntilEvent(@g_2 E event);
}
