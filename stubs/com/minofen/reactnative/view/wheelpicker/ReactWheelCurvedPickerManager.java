// Stand-in for react-native-wheel-picker, an outside React Native library whose copy in the app is missing.
// Registered by AppReactPackage under the name that JS looks it up by; no JS engine runs here.
package com.minofen.reactnative.view.wheelpicker;

import com.facebook.react.uimanager.ViewManager;

public class ReactWheelCurvedPickerManager extends ViewManager {

    public ReactWheelCurvedPickerManager() {
    }

    @Override
    public String getName() {
        return "WheelCurvedPicker";
    }
}
