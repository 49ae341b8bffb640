// Stand-in for react-native-sound, an outside React Native library whose copy in the app is missing.
// Registered by AppReactPackage under the name that JS looks it up by; no JS engine runs here.
package com.minofen.reactnative.module.sound;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class ReactSoundModule extends ReactContextBaseJavaModule {

    public ReactSoundModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "RNSound";
    }
}
