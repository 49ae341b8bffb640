/*
 * Holds a single mutable enabled flag, which is false until something sets it.
 */
package com.minofen.user.event;

public class EventFlag {
    public boolean enabled;
}
