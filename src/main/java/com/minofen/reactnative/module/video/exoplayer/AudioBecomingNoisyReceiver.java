/*
 * Passes the system's audio-becoming-noisy broadcast, sent for example when headphones are
 * unplugged, to one listener between register and unregister. register installs the listener and
 * registers on the application context, while unregister swaps back to a no-op listener first, so
 * a broadcast arriving late does nothing.
 */
package com.minofen.reactnative.module.video.exoplayer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

public class AudioBecomingNoisyReceiver extends BroadcastReceiver {

	private final Context appContext;
	private BecomingNoisyListener listener;

	public AudioBecomingNoisyReceiver(Context context) {
		// Starting with NO_OP lets onReceive call the listener without a null check, even before
		// register.
		this.listener = BecomingNoisyListener.NO_OP;
		appContext = context.getApplicationContext();
	}

	public void unregister() {
		listener = BecomingNoisyListener.NO_OP;
		try {
			appContext.unregisterReceiver(this);
		} catch (Exception ignored) {
			// the receiver may not have been registered
		}
	}

	public void register(BecomingNoisyListener listener) {
		this.listener = listener;
		IntentFilter audioAbandonFilter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
		appContext.registerReceiver(AudioBecomingNoisyReceiver.this, audioAbandonFilter);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
			listener.onAudioBecomingNoisy();
		}
	}
}
