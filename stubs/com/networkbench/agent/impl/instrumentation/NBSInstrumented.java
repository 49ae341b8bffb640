// Stand-in for the Tingyun (networkbench) APM agent, which no registry serves.
// Marks a class that the agent instruments; it records nothing here.
package com.networkbench.agent.impl.instrumentation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE})
public @interface NBSInstrumented {
}
