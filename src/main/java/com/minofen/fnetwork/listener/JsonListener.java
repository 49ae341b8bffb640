/*
 * Listener for JsonRequest; its result is a string or parsed object.
 */
package com.minofen.fnetwork.listener;

public abstract class JsonListener<T> extends BaseListener<T> {
}
