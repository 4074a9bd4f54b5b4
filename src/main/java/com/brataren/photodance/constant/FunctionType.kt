package com.brataren.photodance.constant

/**
 * The app's functions. type is the server's tb_name for the templates and works of that function
 * (Template.tb_name, ActivityDialogBean.Active.tb_name, ItemInternal.type). Enums are
 * Serializable, so a value can travel in an Intent or Bundle.
 */
enum class FunctionType(val type: String) {
    DANCE("animate"),
    SONG("song"),
    IMAGE2VIDEO("image2video"),
    IMAGE_EDIT("image_edit"),
    FACESWAP("faceswap"),
    AD("ad"),
}
