package com.brataren.photodance.constant

/**
 * task_status of a task or work. ERROR and COMPLETE end the polling; the others keep it going.
 */
enum class ProductionStatus(val status: Int) {
    ERROR(-1),
    WAITING(0),
    RANKING(1),
    COMPLETE(2),
}
