package com.brataren.photodance.ui.ai_video.constant

/**
 * Template.img_format of an image2video template: one photo or a couple's two photos.
 */
enum class Image2videoImageFormat(val format: Int) {
    SINGLE(1),
    COUPLE(2),
}
