package com.brataren.photodance.constant

/**
 * How one use of a function is paid for; NONE means it cannot be used now.
 */
enum class FunctionUnlockType {
    NONE,
    FREE,
    FREE_TRIAL,
    VIP_LIMIT,
    COIN,
}
