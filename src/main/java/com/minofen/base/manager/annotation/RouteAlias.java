/*
 * Annotation kept at runtime on types that carries alias strings, read via reflection.
 */
package com.minofen.base.manager.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface RouteAlias {
    String[] value();
}
