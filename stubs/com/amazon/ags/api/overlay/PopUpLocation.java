/*
 * Stand-in for Amazon GameCircle's pop-up positions (GameCircle is not rebuilt here).
 */
package com.amazon.ags.api.overlay;

public enum PopUpLocation {
    TOP_CENTER
}
