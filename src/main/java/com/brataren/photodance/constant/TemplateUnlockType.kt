package com.brataren.photodance.constant

/**
 * Template.isFree / SwapTemplate.isFree: how a template is unlocked (1 means free).
 */
enum class TemplateUnlockType(val type: Int) {
    FREE(1),
    VIP(0),
    COIN(2),
}
