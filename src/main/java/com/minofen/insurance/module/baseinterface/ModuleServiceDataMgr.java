/*
 * Base for a module's data manager that ties a module to the app-wide service and fans service
 * events out to listeners. initData caches the module, its Context, the shared service manager and
 * the module's data transaction. addCommandToAppMainService tags each command with the module
 * before queueing it on the shared service. Listeners register through setDataCallback, and
 * doneDataCallback offers an event to them newest first until one reports it handled. Call
 * initData first: while the service reference is still null, commands are silently dropped.
 */
package com.minofen.insurance.module.baseinterface;

import android.content.Context;

import com.minofen.appbasemodule.AppEnv;
import com.minofen.appbasemodule.command.ICommandExecutorPool.ICommandExeCompleteCallback;
import com.minofen.appbasemodule.ui.FragmentBase;
import com.minofen.insurance.module.BasicOperationCommand;
import com.minofen.insurance.module.appmain.IAppServiceDataMgr;
import com.minofen.insurance.module.appmain.IAppServiceDataMgr.IServiceDataCallback;

import java.util.ArrayList;
import java.util.List;

public abstract class ModuleServiceDataMgr implements ICommandExeCompleteCallback {

    private Context mContext;
    private IModuleBase moduleBase;
    private IAppServiceDataMgr appServiceDataMgr;
    private IModuleDataTransaction moduleDataTransaction;		

    /**
     * Registration order matters, because dispatch walks this list from the end, so the most
     * recently added listener gets the first chance to consume an event.
     */
    List<IServiceDataCallback> callbackList = new ArrayList<IServiceDataCallback>();

    public ModuleServiceDataMgr() {

    }

    public void initData(IModuleBase base, Context context) {
        this.mContext = context;
        this.moduleBase = base;
        appServiceDataMgr = moduleBase.getAppServiceDataMgr();
        moduleDataTransaction = moduleBase.getModuleDataTransaction();
    }

    Context getContext() {
        return mContext;
    }

    IModuleBase getModuleBase() {
        return moduleBase;
    }

    public IAppServiceDataMgr getAppServiceDataMgr() {
        return appServiceDataMgr;
    }

    public IModuleDataTransaction getModuleDataTransaction() {
        return moduleDataTransaction;
    }

    public void addCommandToAppMainService(BasicOperationCommand cmd) {
        if (appServiceDataMgr != null) {
            cmd.setModuleBase(moduleBase);
            appServiceDataMgr.addCommand(cmd);
        }
    }

    /**
     * Duplicates are detected by identity (==), not equals, so registering the same object again
     * keeps its original position in the list.
     */
    public void setDataCallback(IServiceDataCallback callback) {
        for(IServiceDataCallback value : callbackList) {
            if(value == callback)
                return ;
        }

        callbackList.add(callback);
    }

    public void removeDataCallback(IServiceDataCallback callback) {
        callbackList.remove(callback);
    }

    /**
     * In dev builds, exceptions from listeners propagate so they surface at once. In other builds
     * they are printed and swallowed, and the rest of the listeners are not called for that event.
     */
    public void doneDataCallback(int event_id, Object event_tag, int result, String result_msg, Object data) {
        if(AppEnv.instance.isDevVersion()) {
            doneDataCallbackReal(event_id, event_tag, result, result_msg, data);
        } else {
            try {
                doneDataCallbackReal(event_id, event_tag, result, result_msg, data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void doneDataCallbackReal(int event_id, Object event_tag, int result, String result_msg, Object data) {
        {
            // Walks by index from the last element, and a listener returning true ends the walk.
            // For example, with listeners [A, B, C] where B returns true, C and then B are called
            // and A never is.
            int len = callbackList.size() - 1;
            while (len >= 0) {
                boolean flag = false;
                IServiceDataCallback value = callbackList.get(len);
                // A fragment no longer attached to an activity is skipped, not removed, so it
                // stays registered until removeDataCallback is called.
                if(value instanceof FragmentBase) {
                    FragmentBase fragmentBase = (FragmentBase)value;
                    if(fragmentBase != null) {
                        if(fragmentBase.getActivity() == null)
                            flag = true;
                    }
                }

                if(!flag) {
                    if (value.eventCallback(event_id, event_tag, result, result_msg, data))
                        break;
                }
                len--;
            }
        }
    }
}
