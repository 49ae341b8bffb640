/*
 * Base for socket messages that carry a command name and typed content; both fields are filled by
 * calling the abstract getters during this class's construction, before any subclass field
 * initializers run.
 */
package com.minofen.videoclaim.ws;

import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;

public abstract class WsMessage<T> implements Parcelable {

    public T content = getContent();

    public String command = getCommand();

    public abstract String getCommand();

    public abstract T getContent();

    public abstract String toString();

    public static ChangeQuickRedirect changeQuickRedirect;
}
