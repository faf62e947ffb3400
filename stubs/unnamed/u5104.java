/*
 * Stand-in for an obfuscated start-up hook whose code is not in this project. It does nothing.
 */
package unnamed;

import android.app.Activity;

public class u5104 {
    public static void 三(Activity activity) {
    }
}
