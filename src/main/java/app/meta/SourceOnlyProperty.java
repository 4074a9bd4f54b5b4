package app.meta;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

@Retention(RetentionPolicy.SOURCE)
@Target({})
@qn.c_2(AnnotationRetention.SOURCE)
@qn.d_2(
    allowedTargets = AnnotationTarget.PROPERTY
)
public @interface SourceOnlyProperty {
}
