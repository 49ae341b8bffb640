/*
 * Runtime-retained field annotation with two flags, both true by default, marking whether a field
 * takes part in serialization and in deserialization.
 */
package com.minofen.gson.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Expose {
    boolean serialize() default true;

    boolean deserialize() default true;
}
