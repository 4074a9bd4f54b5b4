/*
 * Holds source strings as compile-time constants in three sets: plain from_ names, four of them
 * with an "_s" suffix plus from_startup, and the same four with a "_vidu" suffix.
 */
package app.events;

import org.jetbrains.annotations.NotNull;

public final class SourceNames {
    public SourceNames() {}

    public static final String FROM_HOMEPAGE = "from_homepage";
    public static final String FROM_MINE_PRO = "from_mine_pro";
    public static final String FROM_MAKE_VIDEO = "from_make_video";
    public static final String FROM_SPEED_UP = "from_speed_up";
    public static final String FROM_WATERMARK = "from_watermark";
    public static final String FROM_SAVE = "from_save";

    /**
     * These add "_s" to make_video, speed_up, watermark and save from above; from_startup has no
     * counterpart.
     */
    public static final String FROM_MAKE_VIDEO_S = "from_make_video_s";
    public static final String FROM_SPEED_UP_S = "from_speed_up_s";
    public static final String FROM_WATERMARK_S = "from_watermark_s";
    public static final String FROM_SAVE_S = "from_save_s";
    public static final String FROM_STARTUP = "from_startup";

    /**
     * These repeat the same four with "_vidu" appended instead.
     */
    public static final String FROM_MAKE_VIDEO_VIDU = "from_make_video_vidu";
    public static final String FROM_SPEED_UP_VIDU = "from_speed_up_vidu";
    public static final String FROM_WATERMARK_VIDU = "from_watermark_vidu";
    public static final String FROM_SAVE_VIDU = "from_save_vidu";

    @NotNull
    public static final SourceNames INSTANCE = new SourceNames();
}
