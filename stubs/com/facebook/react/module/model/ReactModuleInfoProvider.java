// Stand-in for React Native (com.facebook.react), whose served AAR (0.20.1) lacks the API these files call.
// Names a package's modules without making them.
package com.facebook.react.module.model;

import java.util.Map;

public interface ReactModuleInfoProvider {

    Map<String, Class<?>> getReactModuleInfos();
}
