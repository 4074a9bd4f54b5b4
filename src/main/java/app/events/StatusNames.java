/*
 * Holds three status strings, in_progress, completed and home_page, as compile-time constants that
 * callers inline when compiled.
 */
package app.events;

import org.jetbrains.annotations.NotNull;

public final class StatusNames {
    public StatusNames() {}

    public static final String IN_PROGRESS = "in_progress";
    public static final String COMPLETED = "completed";
    public static final String HOME_PAGE = "home_page";

    @NotNull
    public static final StatusNames INSTANCE = new StatusNames();
}
