/*
 * Replacement for a Giftiz SDK helper that is not in this project: plays the system click sound.
 */
package com.purplebrain.giftiz.sdk.util;

import android.content.Context;
import android.media.AudioManager;

public class GDKSoundMgr {
    private static AudioManager audioManager;

    public static void init(Context context) {
        audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    public static void plip() {
        if (audioManager != null)
            audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK);
    }
}
