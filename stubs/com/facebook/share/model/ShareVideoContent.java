// Stand-in for the Facebook ShareVideoContent (not the real SDK).
package com.facebook.share.model;

public final class ShareVideoContent extends ShareContent {
    private final ShareVideo video;
    private final String contentDescription;

    /**
     * Keeps only the hashtag, video and description; the SDK's class also carries a content title,
     * preview photo and content URL.
     */
    private ShareVideoContent(Builder builder) {
        super(builder.shareHashtag);
        this.video = builder.video;
        this.contentDescription = builder.contentDescription;
    }

    public ShareVideo getVideo() { return video; }

    public String getContentDescription() { return contentDescription; }

    public static final class Builder {
        private ShareHashtag shareHashtag;
        private ShareVideo video;
        private String contentDescription;

        public Builder setShareHashtag(ShareHashtag shareHashtag) {
            this.shareHashtag = shareHashtag;
            return this;
        }

        public Builder setVideo(ShareVideo video) {
            this.video = video;
            return this;
        }

        public Builder setContentDescription(String contentDescription) {
            this.contentDescription = contentDescription;
            return this;
        }

        public ShareVideoContent build() { return new ShareVideoContent(this); }
    }
}
