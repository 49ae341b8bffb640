/*
 * Callback telling a listener whether voice output is now muted.
 */
package com.minofen.policy.product.component;

public interface VoiceListener {
    void onVoiceStateChanged(boolean isMuted);
}
