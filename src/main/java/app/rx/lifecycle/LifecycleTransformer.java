/*
 * Adapts one stored observable to five upstream stream kinds. Each transform method combines its
 * upstream with a view derived from that same observable. The constructor rejects null, and
 * equals, hashCode and toString all depend on the observable alone.
 */
package app.rx.lifecycle;

import app.util.Preconditions;

import dn.b0_2;
import dn.c0_2;
import dn.g0_2;
import dn.g_2;
import dn.h_2;
import dn.l0_2;
import dn.m0_2;
import dn.m_2;
import dn.p0;
import dn.s_2;
import dn.v0_2;
import dn.v_2;
import dn.w0_2;

import io.reactivex.rxjava3.core.BackpressureStrategy;

import ln.j_2;

import yq.u_2;

/**
 * A composite transformer that bounds a stream's lifetime to the provided
 * {@link g0_2 observable}.
 *
 * @param <T> the type of the upstream and downstream
 */
@j_2
public final class LifecycleTransformer<T> implements m0_2<T, T>,
        s_2<T, T>,
        w0_2<T, T>,
        c0_2<T, T>,
        h_2 {
    public final g0_2<?> observable;

    /**
     * The null check is done once here, so the methods below can use observable without checking
     * it again.
     */
    public LifecycleTransformer(g0_2<?> observable) {
        Preconditions.checkNotNull(observable, "observable == null");
        this.observable = observable;
    }

    @Override
    public b0_2<T> a(v_2<T> upstream) {
        return upstream.c2(observable.s2());
    }

    @Override
    public g_2 b(dn.a_2 upstream) {
        // Unlike the other transform methods, this one goes through a static combining call on the
        // upstream's type and maps the observable with LifecycleFunctions.CANCEL_COMPLETABLE.
        return dn.a_2.f(upstream, observable.I2(LifecycleFunctions.CANCEL_COMPLETABLE));
    }

    @Override
    public v0_2<T> c(p0<T> upstream) {
        return upstream.T1(observable.t2());
    }

    @Override
    public u_2<T> d(m_2<T> upstream) {
        // BackpressureStrategy.LATEST keeps only the newest item when downstream demand lags.
        return upstream.y7(observable.A7(BackpressureStrategy.LATEST));
    }

    @Override
    public l0_2<T> e(g0_2<T> upstream) {
        // The observable is passed in directly, with no conversion, because the upstream already
        // has the field's stream type.
        return upstream.Q6(observable);
    }

    /**
     * Two transformers are equal exactly when their observables are equal. This matches hashCode
     * below, so equal instances hash the same.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || LifecycleTransformer.class != o.getClass()) return false;

        LifecycleTransformer that = (LifecycleTransformer) o;

        return observable.equals(that.observable);
    }

    @Override
    public int hashCode() {
        return observable.hashCode();
    }

    @Override
    public String toString() {
        return "LifecycleTransformer{" + "observable=" + observable + '}';
    }
}
