/*
 * Wraps a value so takeOnce hands it out on the first call and null afterwards, until
 * setConsumed(false) re-arms it.
 */
package app.events;

import org.jetbrains.annotations.Nullable;

public class OnceValue<T> {
    public final T value;
    public boolean consumed = false;

    public OnceValue(T value) {
        this.value = value;
    }

    @Nullable
    public final T takeOnce() {
        // A held null returns null even on the first call, so null alone does not prove
        // consumption.
        if (consumed) {
            return null;
        } else {
            consumed = true;
            return value;
        }
    }

    public final T getValue() {
        return value;
    }

    public final void setConsumed(boolean consumed) {
        this.consumed = consumed;
    }
}
