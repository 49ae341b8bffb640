/*
 * Empty marker interface with no members; ClickListeners implements it.
 */
package com.minofen.policy.custom.listeners;

public interface ClickListenerHost {
}
