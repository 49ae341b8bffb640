// Stand-in for react-native-nested-scroll-view, an outside React Native library whose copy in the app is missing.
// Registered by AppReactPackage under the name that JS looks it up by; no JS engine runs here.
package com.minofen.reactnative.view.nestedscrollview;

import com.facebook.react.uimanager.ViewManager;

public class ReactNestedScrollViewManager extends ViewManager {

    public ReactNestedScrollViewManager() {
    }

    @Override
    public String getName() {
        return "RCTNestedScrollView";
    }
}
