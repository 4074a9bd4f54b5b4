package app.rx.transform;

import cn.e_2;

/**
 * Transformer interface for composing stream chains.
 *
 * @param <Upstream> value type of the upstream Stream
 * @param <Downstream> value type of the downstream Stream
 */
@FunctionalInterface
public interface StreamTransformer<Upstream, Downstream> {

    /**
     * Applies a function to the upstream stream and returns a
     * Stream with possibly different element type.
     *
     * @param upstream the upstream Stream
     * @return the transformed Stream
     */
    @e_2
    Stream<Downstream> apply(@e_2 Stream<Upstream> upstream);
}
