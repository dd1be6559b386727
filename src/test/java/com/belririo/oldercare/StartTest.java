/*
 * Resolves the launcher activity from the manifest and starts it under Robolectric while a
 * temporary SecurityManager turns System.exit into an ExitCalled exception. It then runs pending
 * main-looper work, lays out and draws the decor view to a PNG, and prints the visible texts.
 * Last, it asserts that the latest toast is one of the two refusal messages. The original
 * SecurityManager is restored in finally, before any drawing or assertion.
 */
package com.belririo.oldercare;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.security.Permission;

/**
 * The start (README): the backend stand-in runs, the manifest's launcher activity starts, the main
 * looper runs, and what shows is printed and drawn to target/start-screen.png. The root and
 * signature checks stay in force, so on this machine the start ends with their refusal.
 */
public class StartTest extends AppTest {

    /** Stops the process exit that the refusal asks for from ending the test run. */
    static class ExitCalled extends SecurityException {
        /**
         * Puts the exit status in the message, so the printed cause shows the code the app asked
         * for.
         */
        ExitCalled(int status) {
            super("System.exit(" + status + ")");
        }
    }

    @Test
    public void launcherStartsAndGenuinenessCheckRefusesThisBuild() throws Exception {
        SecurityManager before = System.getSecurityManager();
        // checkExit throws instead of letting the JVM exit. checkPermission is overridden empty,
        // so every other check passes and the test's own reflection, file and property access
        // keeps working while this manager is installed.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new ExitCalled(status);
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        Activity activity = null;
        try {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager()
                    .queryIntentActivities(main, 0).get(0);
            // Uses the first resolved launcher; with no launcher activity in the manifest, get(0)
            // throws IndexOutOfBoundsException.
            Class<? extends Activity> cls = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
            System.out.println("launcher: " + cls.getName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, main);
            // Taken before setup, so the activity is still reachable for the screenshot when the
            // exit request cuts setup short.
            activity = controller.get();
            try {
                controller.setup();
            } catch (Throwable t) {
                // The exit may arrive wrapped in other exceptions, so the whole cause chain is
                // checked; any other failure is rethrown.
                if (!causedBy(t, ExitCalled.class)) throw t;
                System.out.println("the app asked to exit: " + t);
            }
            // Runs what the start posted to the main looper, so delayed toasts and views are in
            // place before they are read.
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            System.setSecurityManager(before);
        }
        String toast = ShadowToast.getTextOfLatestToast();
        System.out.println("toast: " + toast);
        System.out.println("activity on top: " + activity.getClass().getName());
        {
            View root = activity.getWindow().getDecorView();
            int w = activity.getResources().getDisplayMetrics().widthPixels;
            int h = activity.getResources().getDisplayMetrics().heightPixels;
            // Measures and lays out at the display size, so the decor view has full-screen bounds
            // before it is printed and drawn.
            root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, w, h);
            printTexts(root);
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target/start-screen.png");
            png.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screen: " + png.getAbsolutePath());
        }
        assertTrue(String.valueOf(toast), "暂不支持root设备使用".equals(toast) || "请前往官方渠道下载正版".equals(toast));
    }

    private static boolean causedBy(Throwable t, Class<?> type) {
        // Walks the cause chain until a null cause ends it.
        for (; t != null; t = t.getCause()) {
            if (type.isInstance(t)) return true;
        }
        return false;
    }

    private static void printTexts(View view) {
        // A hidden or gone view stops the walk for its whole subtree, so only text a user could
        // see is printed.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
