/*
 * Declares an empty class in the policy list data package, with no fields or behavior.
 */
package com.minofen.policy.list.data;

public class PolicyListPlaceholder {
}
