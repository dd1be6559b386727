/*
 * Inflates each file in src/main/res/layout into a detached FrameLayout of a themed
 * AppCompatActivity. A layout that names a missing view class or an unresolved attribute fails the
 * test with the layout's name.
 */
package com.belririo.oldercare;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;

/** Every layout of the app inflates with the app's theme, with the view classes it names. */
public class LayoutsTest extends AppTest {

    @Test
    public void everyLayoutInflates() {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // A relative path, so the test must run with the module directory as its working
        // directory; otherwise listFiles returns null and assertNotNull fails.
        File[] layouts = new File("src/main/res/layout").listFiles();
        assertNotNull(layouts);
        for (File file : layouts) {
            String name = file.getName().replace(".xml", "");
            int id = activity.getResources().getIdentifier(name, "layout", activity.getPackageName());
            try {
                LayoutInflater.from(activity).inflate(id, new FrameLayout(activity), false);
            } catch (RuntimeException e) {
                throw new AssertionError(name, e);
            }
        }
    }
}
