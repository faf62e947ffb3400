/*
 * Stand-in for the Giftiz SDK's web page activity (Giftiz's site is not rebuilt here): a plain
 * activity.
 */
package com.purplebrain.giftiz.sdk;

import android.app.Activity;

public class GiftizWebViewActivity extends Activity {
}
