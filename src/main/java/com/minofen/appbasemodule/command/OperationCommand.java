package com.minofen.appbasemodule.command;

import com.minofen.appbasemodule.appcore.IZAParcel;
import com.minofen.appbasemodule.appcore.ZAParcel;

import java.util.List;

/**
 * The class is for abstract an operation API such as http Post, http get, a process job ,etc,.
 * It wraps the command user data and the execute result. It must be used with {@link ICommandExecutorPool} together.
 * The best way is to make it as a base class of you own command for specific API. The {@link ICommandExecutorPool} will
 * call the run() function when the command is fetched from the command queue.
 *
 */
public abstract class OperationCommand implements IZAParcel, Runnable {
    /**
     * The pool runs a command only in NORMAL. CANCEL leads to removal, and SUSPEND keeps the
     * command listed until resume.
     */
    public enum CommandState {NORMAL, SUSPEND, CANCEL, EXECUTING}

    private Object tag;
    private final int cmdID;
    protected boolean keepAliveOnce;
    private CommandState state;
    private Object executorResult;
    protected ZAParcel zaParcel;
    /**
     * In milliseconds: 30 * 1000 = 30 seconds.
     */
    protected int timeOut = 30 * 1000;
    protected String url = "";
    protected String userToken = "";
    protected String[] cmdParams;

    /**
     * The id is fixed for the command's lifetime and is written first into its parcel.
     */
    protected OperationCommand(int cmdId) {
        this.cmdID = cmdId;
        this.state = CommandState.NORMAL;
        this.keepAliveOnce = false;
    }

    /**
     * Use for suspend. Suspend need to wait the Runnable finished, then exit.
     */
    public void setKeepAliveOnce(boolean keepAlive) {
        // When true after run(), the pool leaves the command in its list once and then resets the
        // flag.
        keepAliveOnce = keepAlive;
    }

    /**
     * Use for suspend. Suspend need to wait the Runnable finished, then exit.
     */
    public boolean isKeepAliveOnce() {
        return keepAliveOnce;
    }


    public int getID() {
        return cmdID;
    }

    public CommandState getState() {
        return state;
    }

    public void setState(CommandState state) {
        this.state = state;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public String getUserToken() {
        return this.userToken;
    }

    public Object getTag() {
        return this.tag;
    }

    public void setTag(Object obj) {
        this.tag = obj;
    }

    protected final void setExecutorResult(Object result) {

        this.executorResult = result;

    }

    public final Object getExecutorResult() {
        return executorResult;
    }

    public void setTimeOut(int timeWithMs) {
        timeOut = timeWithMs;
    }

    /**
     * Set the params of the server API list.
     */
    public void setCmdParams(List<String> params) {
        // A null or empty list leaves the previous cmdParams untouched, which may still be null.
        // Null entries become "", so ["a", null] gives {"a", ""}.
        if (null == params || params.size() == 0) {
            return;
        }
        cmdParams = new String[params.size()];
        int i = 0;
        for (String param : params) {
            if (param == null) {
                param = "";
            }
            cmdParams[i] = param;
            i++;
        }
    }

    public void setCmdParams(String[] cmdParams) {
        // Stored directly, with no null replacement.
        this.cmdParams = cmdParams;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public ZAParcel toZAParcelData() {
        // Field order is id, timeout, url, token, params, and readers must use the same order.
        // Each call replaces zaParcel, and only the latest one is released by recycle().
        this.zaParcel = new ZAParcel();
        this.zaParcel.writeInt(this.cmdID);
        this.zaParcel.writeInt(this.timeOut);
        this.zaParcel.writeString(this.url);
        this.zaParcel.writeString(this.userToken);
        this.zaParcel.writeStringArray(this.cmdParams);
        return zaParcel;
    }

    /**
     * Releases the parcel data held by this command.
     */
    @Override
    public synchronized void recycle() {
        // Does nothing if toZAParcelData was never called.
        if (this.zaParcel != null) {
            this.zaParcel.recycle();
        }
    }
}
