/*
 * Stand-in for Amazon GameCircle's service states (GameCircle is not rebuilt here).
 */
package com.amazon.ags.api;

public enum AmazonGamesStatus {
    CANNOT_INITIALIZE
}
