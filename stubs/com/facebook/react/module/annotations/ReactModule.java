// Stand-in for React Native (com.facebook.react), whose served AAR (0.20.1) lacks the API these files call.
// Names a native module as JS sees it.
package com.facebook.react.module.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ReactModule {

    String name();

}
