/*
 * Declares an empty class with no fields or methods.
 */
package com.minofen.user.event;

public class UserEvent {
}
