/*
 * Holds the event-name strings as public compile-time constants in three groups: prefixed and
 * rating-popup names, screen-visit and action names, and names with an "_s" suffix. Each is a
 * static final String set from a literal, so javac copies the value into every class that reads
 * it, and a changed value only reaches callers after they are recompiled. Every value is distinct,
 * so no two constants share a string.
 */
package app.events;

import org.jetbrains.annotations.NotNull;

public final class EventNames {
    public EventNames() {}

    /**
     * save_s is the suffixed form of save below, while redo_s has no unsuffixed counterpart in
     * this class.
     */
    public static final String SAVE_S = "save_s";
    public static final String REDO_S = "redo_s";
    public static final String RATING_POPUP_DISPLAYED = "rating_popup_displayed";
    public static final String RATING_POPUP_CLICKED = "rating_popup_clicked";
    public static final String RATING_POPUP_DECLINED = "rating_popup_declined";
    public static final String RATING_POPUP_CLOSED = "rating_popup_closed";
    public static final String EVENT_TEMPLATE_SELECTION = "event_template_selection";
    public static final String EVENT_INTENTION_CREATION = "event_intention_creation";
    public static final String EVENT_PHOTO_UPLOAD = "event_photo_upload";
    public static final String EVENT_VIDEO_SUBMISSION = "event_video_submission";
    public static final String EVENT_VIDEO_SHARE = "event_video_share";
    public static final String EVENT_VIDEO_SAVE = "event_video_save";
    public static final String EVENT_VIDEO_RECREATION = "event_video_recreation";
    /**
     * Unlike every other value here this one is mixed case, so any exact string comparison must
     * keep the capital letters.
     */
    public static final String AD_IMPRESSION_REVENUE = "Ad_Impression_Revenue";

    public static final String VISIT_HOMEPAGE = "visit_homepage";
    public static final String VISIT_DISCOVER = "visit_discover";
    public static final String VISIT_MINE = "visit_mine";
    public static final String TEMPLATE_CONTENT = "template_content";
    public static final String UPLOAD_PHOTO = "upload_photo";
    public static final String SUBMIT_PHOTO = "submit_photo";
    public static final String MAKE_VIDEO = "make_video";
    public static final String MAKE_STATE = "make_state";
    public static final String CLICK_LIKE = "click_like";
    public static final String SHARE = "share";
    public static final String SAVE = "save";
    public static final String TRY_AGAIN = "try_again";
    public static final String REVIEWS = "reviews";
    public static final String VISIT_VIP_PAGE = "visit_vip_page";
    public static final String CLICK_SUBSCRIPTION = "click_subscription";
    public static final String SUBMIT_SUBSCRIPTION = "submit_subscription";
    public static final String SUBSCRIPTION_SUCCESS = "subscription_success";
    public static final String VISIT_OFFER = "visit_offer";
    public static final String CLOSE_OFFER = "close_offer";
    public static final String VISIT_SONGS = "visit_songs";

    /**
     * Each value below is a name from the previous block with "_s" appended, for example
     * make_video becomes make_video_s.
     */
    public static final String TEMPLATE_CONTENT_S = "template_content_s";
    public static final String UPLOAD_PHOTO_S = "upload_photo_s";
    public static final String MAKE_VIDEO_S = "make_video_s";
    public static final String MAKE_STATE_S = "make_state_s";
    public static final String SHARE_S = "share_s";

    /**
     * Shared instance; the public constructor still allows others, and since every member is
     * static, no instance carries state.
     */
    @NotNull
    public static final EventNames INSTANCE = new EventNames();
}
