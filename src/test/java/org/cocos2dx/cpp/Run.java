/*
 * start drives AppActivity through its full start-up lifecycle with Robolectric and then idles the
 * main looper, so work posted during start-up has run. get and set reach private fields by
 * reflection.
 */
package org.cocos2dx.cpp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Field;
import java.util.List;
import java.util.stream.Collectors;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

/** Test helpers: start AppActivity as the host does, run the main looper, read the log and private fields. */
final class Run {
    static AppActivity start() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        idle();
        return activity;
    }

    /**
     * Runs only the tasks due now on the paused main looper; delayed tasks keep waiting.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static List<String> log(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /**
     * The cast is unchecked, so a wrong T fails with a ClassCastException where the caller assigns
     * the result.
     */
    @SuppressWarnings("unchecked")
    static <T> T get(Object owner, String name) throws Exception {
        return (T) field(owner, name).get(owner);
    }

    static void set(Object owner, String name, Object value) throws Exception {
        field(owner, name).set(owner, value);
    }

    /** A field of the owner's class, or a static one of AppActivity's where the owner is null. */
    private static Field field(Object owner, String name) throws Exception {
        // getDeclaredField searches only the class itself and not its superclasses, so inherited
        // fields cannot be reached, and an unknown name throws NoSuchFieldException.
        Field field = (owner == null ? AppActivity.class : owner.getClass()).getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
