// Stand-in for react-native-linear-gradient, an outside React Native library whose copy in the app is missing.
// Registered by AppReactPackage under the name that JS looks it up by; no JS engine runs here.
package com.minofen.reactnative.view.lineargradient;

import com.facebook.react.uimanager.ViewManager;

public class LinearGradientManager extends ViewManager {

    public LinearGradientManager() {
    }

    @Override
    public String getName() {
        return "BVLinearGradient";
    }
}
