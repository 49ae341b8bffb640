// Stand-in for react-native-video, an outside React Native library whose copy in the app is missing.
// Registered by AppReactPackage under the name that JS looks it up by; no JS engine runs here.
package com.minofen.reactnative.module.video.exoplayer;

import com.facebook.react.uimanager.ViewManager;

public class ReactExoplayerViewManager extends ViewManager {

    public ReactExoplayerViewManager() {
    }

    @Override
    public String getName() {
        return "RCTVideo";
    }
}
