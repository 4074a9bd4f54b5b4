/*
 * Declares a repeatable marker annotation for classes and properties, kept only in source, so
 * reflection never sees it.
 */
package app.compat

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target

/**
 * 标记注解
 * */
@Target(
    AnnotationTarget.CLASS,
    AnnotationTarget.PROPERTY
)
@Retention(
    AnnotationRetention.SOURCE
)
@Repeatable
annotation class TargetTag
