package com.telbenex.unityutil;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Test helper: what the Unity stand-in received, the main looper, and fresh singletons. */
public class Unity {
    public static List<String> messages() {
        return logs("Unity");
    }

    public static List<String> logs(String tag) {
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
            messages.add(item.msg);
        return messages;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drops each class's singleton, so a test starts from a new one. */
    public static void reset(Class<?>... classes) throws Exception {
        for (Class<?> c : classes) {
            Field field = c.getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
        }
    }
}
