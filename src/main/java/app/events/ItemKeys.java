/*
 * Holds the parameter key strings (item_id, status, source and so on) as compile-time constants
 * that callers inline when compiled.
 */
package app.events;

import org.jetbrains.annotations.NotNull;

public final class ItemKeys {
    public ItemKeys() {}

    public static final String ITEM_ID = "item_id";
    public static final String STATUS = "status";
    public static final String SOURCE = "source";
    public static final String SCENE = "scene";
    public static final String PRICE = "price";
    public static final String IS_OFFER = "is_offer";
    public static final String TYPE = "type";

    /**
     * Shared instance of a stateless class; every key is static.
     */
    @NotNull
    public static final ItemKeys INSTANCE = new ItemKeys();
}
