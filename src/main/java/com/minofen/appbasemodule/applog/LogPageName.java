/*
 * A runtime-retained annotation for classes that holds a name, empty by default, and a
 * hasChildItem flag, false by default.
 */
package com.minofen.appbasemodule.applog;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface LogPageName {
    String name() default "";
    boolean hasChildItem() default false;
}
