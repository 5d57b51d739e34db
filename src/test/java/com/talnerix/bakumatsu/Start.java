/*
 * Starts the manifest's launcher activity, then runs the calls named in the "calls" property in
 * order. Each call is looked up by find(), printed as CALL, and invoked; the main looper is then
 * drained and each intent the app started is printed as STARTED. ShadowLog.stream goes to stdout
 * so that stub log lines fall between these markers. At the end the activity is paused, stopped
 * and destroyed.
 */
package com.talnerix.bakumatsu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app under Robolectric as Android does, then makes the calls named in the system
 * property "calls" (each "name" or "name:argument", space-separated) as the game's C++ would.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<?> controller = Robolectric.buildActivity(launcher, launch).setup();

        for (String call : System.getProperty("calls", "").trim().split("\\s+")) {
            // Splitting an empty or blank property still yields one empty token, which is skipped
            // here.
            if (call.isEmpty()) {
                continue;
            }
            String[] parts = call.split(":", 2);
            Method method = find(parts[0]);
            System.out.println("CALL " + call);
            // Instance methods run on whichever activity bakumatsu.getActivity() returns at that
            // moment.
            Object target = Modifier.isStatic(method.getModifiers()) ? null : bakumatsu.getActivity();
            if (method.getParameterTypes().length == 0) {
                method.invoke(target);
            } else {
                // A missing argument becomes ""; a parameter that is not a String makes invoke
                // throw IllegalArgumentException.
                method.invoke(target, parts.length > 1 ? parts[1] : "");
            }
            shadowOf(Looper.getMainLooper()).idle();
            for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
                System.out.println("STARTED " + started);
            }
        }
        controller.pause().stop().destroy();
    }

    /**
     * Searches NativeCodeAst before bakumatsu, including inherited public methods, and returns the
     * first method with this name and at most one parameter; getMethods has no fixed order, so
     * among overloads the choice is arbitrary.
     */
    private static Method find(String name) {
        for (Class<?> type : new Class<?>[] {NativeCodeAst.class, bakumatsu.class}) {
            for (Method method : type.getMethods()) {
                if (method.getName().equals(name) && method.getParameterTypes().length <= 1) {
                    return method;
                }
            }
        }
        throw new IllegalArgumentException("no call named " + name);
    }
}
