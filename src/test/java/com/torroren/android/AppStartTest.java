/*
 * Starts the app the way a launcher does and checks where the splash screen sends it on a first
 * start. The test confirms that the application object is SgyApplication and resolves exactly one
 * launcher activity for the package. It starts that activity, then polls for the intent the splash
 * starts, and starts that intent in turn. Each screen's description is printed as it is reached.
 */
package com.torroren.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.torroren.android.app.SgyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * Starts the app as Android does: the manifest's Application, then its launcher activity, and
 * follows where the splash routes. The README's start command runs this class and prints each
 * screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherRoutesToGuideOnFirstStart() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof SgyApplication);
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        // Exactly one launcher must resolve, so that taking entry 0 names the activity the
        // manifest marks as the entry point rather than an arbitrary one.
        assertEquals(1, launchers.size());
        // Setting the package and class of the resolved activity makes the intent explicit, so it
        // names a single component.
        main.setClassName(launchers.get(0).activityInfo.packageName, launchers.get(0).activityInfo.name);

        Activity splash = Screens.start(main);
        print(splash);
        // A one-element array lets the lambda store the intent it found, because a lambda can only
        // capture effectively final locals.
        final Intent[] next = new Intent[1];
        // This polls Screens.nextStarted until it returns an intent and keeps that intent in
        // next[0].
        Screens.waitFor(() -> (next[0] = Screens.nextStarted()) != null, 5000);
        // The splash must finish itself after routing, or it would stay on the back stack behind
        // the guide.
        assertTrue(splash.isFinishing());
        Activity guide = Screens.start(next[0]);
        print(guide);
        assertEquals("GuidePageActivity", guide.getClass().getSimpleName());
    }

    private static void print(Activity activity) {
        List<String> lines = Screens.describe(activity);
        // A null description fails here, before the for-each loop below would throw on it.
        assertNotNull(lines);
        System.out.println("== " + activity.getClass().getName());
        for (String line : lines) {
            System.out.println("   " + line);
        }
    }
}
