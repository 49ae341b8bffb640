/*
 * Holds an empty public class that declares no fields or methods.
 */
package com.minofen.policy.common;

public class CommonHelper {
}
