/*
 * Empty class in the shared policy package; it declares no members at all.
 */
package com.minofen.policy.common;

public class PolicyPlaceholder {
}
