/*
 * Stand-in for Amazon Whispersync's game data (GameCircle is not rebuilt here): one developer
 * string per key.
 */
package com.amazon.ags.api.whispersync;

import com.amazon.ags.api.whispersync.model.SyncableDeveloperString;

import java.util.HashMap;
import java.util.Map;

public class GameDataMap {
    final Map<String, SyncableDeveloperString> developerStrings = new HashMap<String, SyncableDeveloperString>();

    public SyncableDeveloperString getDeveloperString(String key) {
        SyncableDeveloperString value = developerStrings.get(key);
        if (value == null) {
            value = new SyncableDeveloperString();
            developerStrings.put(key, value);
        }
        return value;
    }
}
