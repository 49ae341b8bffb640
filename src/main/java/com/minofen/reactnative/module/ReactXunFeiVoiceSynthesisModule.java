/*
 * Bridges JavaScript to an iFlytek SpeechSynthesizer for text-to-speech. initialize registers the
 * module for host lifecycle events and creates the synthesizer. playVoice applies per-call
 * settings through setTtsParam and then starts speaking, while pauseVoice, resumeVoice and
 * stopVoice forward straight to the synthesizer. The synthesizer in mTts and the mPaused flag are
 * shared with the lifecycle callbacks: pausing the host pauses speech and blocks new playback
 * until resume, and destroying the host releases the synthesizer. Each method that begins with a
 * PatchProxy.proxy check returns at once, skipping its body, when that call reports isSupported.
 */
package com.minofen.reactnative.module;

import android.os.Bundle;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableNativeMap;
import com.facebook.react.module.annotations.ReactModule;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.base.utils.AppEnv;

import java.io.File;

import com.minofen.reactnative.module.SdkInitializer;
import com.minofen.reactnative.module.VoiceDefaults;

@ReactModule(name = "ZAIXunFeiVoiceSynthesisModule")
public class ReactXunFeiVoiceSynthesisModule  extends ReactBaseModule implements LifecycleEventListener{
    private static final String MODULE_NAME = "ZAIXunFeiVoiceSynthesisModule";

    /**
     * Handed to each PatchProxy.proxy call below, together with a per-method int.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Created in initialize and set to null in onHostDestroy. Every use checks for null, so calls
     * made before initialize or after destroy do nothing to speech but still resolve their
     * promises.
     */
    private SpeechSynthesizer mTts;

    /**
     * The status code passed to onInit is ignored, so the outcome of synthesizer initialization is
     * not acted on.
     */
    private InitListener mTtsInitListener = new InitListener() {
        @Override
        public void onInit(int i) {

        }
    };

    public ReactXunFeiVoiceSynthesisModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public void onCatalystInstanceDestroy() {
        if (PatchProxy.proxy(new Object[] {}, this, changeQuickRedirect, false, 14850, new Class[] {}, void.class).isSupported) {
            return;
        }

        super.onCatalystInstanceDestroy();
    }

    @Override
    public void initialize() {
        if (PatchProxy.proxy(new Object[] {}, this, changeQuickRedirect, false, 14851, new Class[] {}, void.class).isSupported) {
            return;
        }

        super.initialize();
        // Registering here is what makes onHostResume, onHostPause and onHostDestroy run for this
        // module.
        getReactApplicationContext().addLifecycleEventListener(this);
        SdkInitializer.initialize();
        mTts = SpeechSynthesizer.createSynthesizer(getReactApplicationContext(), mTtsInitListener);
    }

    @ReactMethod
    public void playVoice(ReadableMap args, final Promise promise) {
        if (PatchProxy.proxy(new Object[] {args, promise}, this, changeQuickRedirect, false, 14852,
                new Class[] {ReadableMap.class, Promise.class}, void.class).isSupported) {
            return;
        }

        // The promise resolves right away; speaking runs without reporting back
        if(promise != null) {
            promise.resolve(Arguments.createMap());
        }

        // While the host is paused, the request is dropped rather than queued, even though the
        // promise has already resolved.
        if(mPaused) {
            return;
        }

        if(args != null) {
            String content = args.getString("content");
            // Settings are applied before startSpeaking. If args has no "ttssetting" map, no
            // parameter is touched and the synthesizer keeps whatever an earlier call set.
            setTtsParam(args);
            if(mTts != null) {
                // Every listener callback is empty, so progress, completion and errors are not
                // passed back to JavaScript.
                mTts.startSpeaking(content, new SynthesizerListener() {
                    @Override
                    public void onSpeakBegin() {

                    }

                    @Override
                    public void onBufferProgress(int i, int i1, int i2, String s) {

                    }

                    @Override
                    public void onSpeakPaused() {

                    }

                    @Override
                    public void onSpeakResumed() {

                    }

                    @Override
                    public void onSpeakProgress(int i, int i1, int i2) {

                    }

                    @Override
                    public void onCompleted(SpeechError speechError) {

                    }

                    @Override
                    public void onEvent(int i, int i1, int i2, Bundle bundle) {

                    }
                });
            }
        }
    }

    private void setTtsParam(ReadableMap args) {
        if (PatchProxy.proxy(new Object[] {args}, this, changeQuickRedirect, false, 14853,
                new Class[] {ReadableMap.class}, void.class).isSupported) {
            return;
        }

        if(args != null) {
            // The cast requires args to be a ReadableNativeMap; any other ReadableMap
            // implementation throws ClassCastException here.
            ReadableNativeMap settingParams = (ReadableNativeMap) args;
            if(settingParams.hasKey("ttssetting")) {
                ReadableNativeMap ttssetting = settingParams.getMap("ttssetting");
                if(ttssetting != null && mTts != null) {
                    // Clears the synthesizer's parameters before the keys below are set, so each
                    // key ends up with either the caller's value or its default.
                    mTts.setParameter("params", null);

                    // Each key falls back to a default when it is absent; for example, a missing
                    // enginetype gives "cloud".
                    if(ttssetting.hasKey("enginetype")) {
                        mTts.setParameter("engine_type", ttssetting.getString("enginetype"));
                    } else {
                        mTts.setParameter("engine_type", "cloud");
                    }

                    if(ttssetting.hasKey("voicename")) {
                        mTts.setParameter("voice_name", ttssetting.getString("voicename"));
                    } else {
                        mTts.setParameter("voice_name", VoiceDefaults.voiceName);
                    }

                    if(ttssetting.hasKey("voicespeed")) {
                        // Integers become strings by concatenation, so a voicespeed of 70 sends
                        // "70". When the key is absent, speed is "50", and pitch and volume use
                        // the same default below.
                        mTts.setParameter("speed", "" + ttssetting.getInt("voicespeed"));
                    } else {
                        mTts.setParameter("speed", "50");
                    }

                    if(ttssetting.hasKey("voicepitch")) {
                        mTts.setParameter("pitch", "" + ttssetting.getInt("voicepitch"));
                    } else {
                        mTts.setParameter("pitch", "50");
                    }

                    if(ttssetting.hasKey("voicevolume")) {
                        mTts.setParameter("volume", "" + ttssetting.getInt("voicevolume"));
                    } else {
                        mTts.setParameter("volume", "50");
                    }

                    // streamtype is read with getString, unlike the integer fields above, so the
                    // JavaScript value must be a string. The default is "3".
                    if(ttssetting.hasKey("streamtype")) {
                        mTts.setParameter("stream_type", ttssetting.getString("streamtype"));
                    } else {
                        mTts.setParameter("stream_type", "3");
                    }

                    // The boolean maps to "true" or "false" for request_audio_focus, and an absent
                    // key also gives "true".
                    if(ttssetting.hasKey("interruptmusic")) {
                        if(ttssetting.getBoolean("interruptmusic")) {
                            mTts.setParameter("request_audio_focus", "true");
                        } else {
                            mTts.setParameter("request_audio_focus", "false");
                        }
                    } else {
                        mTts.setParameter("request_audio_focus", "true");
                    }

                    if(ttssetting.hasKey("audio_format")) {
                        mTts.setParameter("audio_format", ttssetting.getString("audio_format"));
                    } else {
                        mTts.setParameter("audio_format", "wav");
                    }

                    // The output path is the same for every call. If getExternalCacheDir returns
                    // null, new File(null, child) yields the relative path "msc/tts.wav".
                    mTts.setParameter("tts_audio_path", new File(
                            AppEnv.context.getExternalCacheDir(), "msc/tts.wav").getAbsolutePath());
                }
            }
        }
    }

    @ReactMethod
    public void pauseVoice(ReadableMap args, Promise promise) {
        if (PatchProxy.proxy(new Object[] {args, promise}, this, changeQuickRedirect, false, 14854,
                new Class[] {ReadableMap.class, Promise.class}, void.class).isSupported) {
            return;
        }

        if(mTts != null) {
            mTts.pauseSpeaking();
        }

        if(promise != null) {
            promise.resolve(Arguments.createMap());
        }
    }

    @ReactMethod
    public void resumeVoice(ReadableMap args, Promise promise) {
        if (PatchProxy.proxy(new Object[] {args, promise}, this, changeQuickRedirect, false, 14855,
                new Class[] {ReadableMap.class, Promise.class}, void.class).isSupported) {
            return;
        }

        // Resolves whether or not anything was paused, and also when mTts is null.
        if(mTts != null) {
            mTts.resumeSpeaking();
        }

        if(promise != null) {
            promise.resolve(Arguments.createMap());
        }
    }

    @ReactMethod
    public void stopVoice(ReadableMap args, Promise promise) {
        if (PatchProxy.proxy(new Object[] {args, promise}, this, changeQuickRedirect, false, 14856,
                new Class[] {ReadableMap.class, Promise.class}, void.class).isSupported) {
            return;
        }

        // Stopping does not change mPaused, so a later playVoice still depends only on the host
        // lifecycle state.
        if(mTts != null) {
            mTts.stopSpeaking();
        }

        if(promise != null) {
            promise.resolve(Arguments.createMap());
        }
    }

    @Override
    public String getName() {
        // Must match the @ReactModule name, because JavaScript looks the module up by this string.
        return MODULE_NAME;
    }

    @Override
    public void onHostResume() {
        // Clearing the flag set in onHostPause lets playVoice accept text again. The resume that
        // follows also restarts speech that JavaScript paused with pauseVoice.
        mPaused = false;
        SpeechSynthesizer mTts = this.mTts;
        if(mTts != null) {
            mTts.resumeSpeaking();
        }
    }

    @Override
    public void onHostPause() {
        if (PatchProxy.proxy(new Object[] {}, this, changeQuickRedirect, false, 14857, new Class[] {}, void.class).isSupported) {
            return;
        }
        // The flag is set before pausing, so playVoice calls that arrive while the host is in the
        // background are dropped.
        mPaused = true;
        if(mTts != null) {
            mTts.pauseSpeaking();
        }
    }

    @Override
    public void onHostDestroy() {
        if (PatchProxy.proxy(new Object[] {}, this, changeQuickRedirect, false, 14858, new Class[] {}, void.class).isSupported) {
            return;
        }
        // Unregisters first, then stops and destroys the synthesizer. Setting mTts to null makes
        // every later call skip its synthesizer step.
        getReactApplicationContext().removeLifecycleEventListener(this);
        if(mTts != null) {
            mTts.stopSpeaking();
            mTts.destroy();
            mTts = null;
        }
    }

    /**
     * Written only by onHostPause and onHostResume and read by playVoice. It starts false, so
     * playback works before any lifecycle event arrives.
     */
    private boolean mPaused = false;
}
