/*
 * Wraps one app-wide boolean, starting false, in an ObservableBoolean. Data-binding layouts can
 * bind to getObservableFlag while code reads and writes the value through getFlag and setFlag.
 */
package com.minofen.base.manager;

import androidx.databinding.ObservableBoolean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class BooleanStateHolder {
	public static ChangeQuickRedirect changeQuickRedirect;
	private static BooleanStateHolder instance = new BooleanStateHolder();

	private BooleanStateHolder(){
	}

	public static BooleanStateHolder getInstance() {
		return instance;
	}

	ObservableBoolean observableFlag = new ObservableBoolean(false);

	public boolean getFlag(){
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 65, new Class[0],
				boolean.class);
		if (result.isSupported) {
			return (Boolean) result.result;
		}
		return observableFlag.get();
	}
	
	public void setFlag(boolean flag){
		// The boolean is boxed as a Byte, 1 or 0, only so it can travel in PatchProxy's Object
		// array.
		if (PatchProxy.proxy(new Object[]{new Byte(flag ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 66,
				new Class[]{boolean.class}, void.class).isSupported) {
			return;
		}
		// ObservableBoolean notifies bound observers only when the value actually changes.
		observableFlag.set(flag);
	}

	public ObservableBoolean getObservableFlag(){
		return observableFlag;
	}
}
