/*
 * Stand-in for Amazon's Whispersync client (GameCircle and its cloud are not rebuilt here):
 * synchronize uploads each local value as its cloud value and reports the upload.
 */
package com.amazon.ags.api.whispersync;

import com.amazon.ags.api.whispersync.model.SyncableDeveloperString;

public class WhispersyncClient {
    private final GameDataMap gameData = new GameDataMap();
    private WhispersyncEventListener listener;

    public GameDataMap getGameData() {
        return gameData;
    }

    public void setWhispersyncEventListener(WhispersyncEventListener listener) {
        this.listener = listener;
    }

    public void synchronize() {
        for (SyncableDeveloperString value : gameData.developerStrings.values())
            value.upload();
        if (listener != null)
            listener.onDataUploadedToCloud();
    }
}
