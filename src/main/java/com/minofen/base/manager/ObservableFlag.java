/*
 * Shares one app-wide ObservableBoolean, starting false, so data-binding layouts bound through
 * getFlag update when setFlag changes it; isFlag reads the current value.
 */
package com.minofen.base.manager;

import androidx.databinding.ObservableBoolean;

public class ObservableFlag {
    private static ObservableFlag instance = new ObservableFlag();
    ObservableBoolean flag = new ObservableBoolean(false);

    private ObservableFlag() {
    }

    public static ObservableFlag getInstance() {
        return instance;
    }

    public void setFlag(boolean isOn) {
        flag.set(isOn);
    }

    public boolean isFlag() {
        return flag.get();
    }

    public ObservableBoolean getFlag() {
        return flag;
    }
}
