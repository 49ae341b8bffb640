// Stand-in for React Native (com.facebook.react), whose served AAR (0.20.1) lacks the API these files call.
// A module's class with the provider that makes it when first asked for.
package com.facebook.react.bridge;

import javax.inject.Provider;

public class ModuleSpec {

    private final Class<?> type;
    private final Provider<?> provider;

    public ModuleSpec(Class<?> type, Provider<?> provider) {
        this.type = type;
        this.provider = provider;
    }

    public Class<?> getType() {
        return type;
    }

    public Provider<?> getProvider() {
        return provider;
    }
}
