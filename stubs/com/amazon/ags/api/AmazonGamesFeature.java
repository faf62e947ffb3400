/*
 * Stand-in for Amazon GameCircle's features (GameCircle is not rebuilt here).
 */
package com.amazon.ags.api;

public enum AmazonGamesFeature {
    Achievements, Leaderboards, Whispersync
}
