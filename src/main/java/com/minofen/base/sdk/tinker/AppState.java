package com.minofen.base.sdk.tinker;

// Tracks whether the app is in the background
public class AppState {

    private static boolean background = false;

    public static boolean isBackground() {
        return background;
    }
}
