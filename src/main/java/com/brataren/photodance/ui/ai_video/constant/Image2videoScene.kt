package com.brataren.photodance.ui.ai_video.constant

/**
 * Template.scene of an image2video template; it picks the example pictures and upload hints.
 */
enum class Image2videoScene(val scene: String) {
    DREAMY_WEDDING("dreamy_wedding"),
    HAIR_SWAP("hair_swap"),
    LIVE_MEMORY("live_memory"),
    KISS("kiss"),
    HUG("hug"),
    INTERACTION("interaction"),
}
