package app.rx.transform;

import cn.e_2;

/**
 * Transformer that transforms a {@link Stream Stream<T>} into
 * any other object of type R.
 *
 * @param <T> upstream value type
 * @param <R> result type
 *
 */
@FunctionalInterface
public interface SingleTransformer<T, R> {

    /**
     * Apply function that takes in a {@link Stream} and returns
     * an result object of type R.
     *
     * @param upstream source Stream
     * @return an object of type R
     */
    @e_2
    R apply(@e_2 Stream<T> upstream);
}
