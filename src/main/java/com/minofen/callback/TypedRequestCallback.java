/*
 * Marks a callback for typed requests; it adds nothing to RequestCallback.
 */
package com.minofen.callback;

public abstract class TypedRequestCallback<T> extends RequestCallback<T> {
}
