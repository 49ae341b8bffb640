// Stand-in for lottie-react-native, an outside React Native library whose copy in the app is missing.
// Registered by AppReactPackage under the name that JS looks it up by; no JS engine runs here.
package com.minofen.reactnative.view;

import com.facebook.react.uimanager.ViewManager;

public class LottieAnimationViewManager extends ViewManager {

    public LottieAnimationViewManager() {
    }

    @Override
    public String getName() {
        return "LottieAnimationView";
    }
}
