/*
 * Base for the app's Robolectric tests. Before each test it resets the DatabaseAccess singleton;
 * it also reads the app's preferences file. Its helpers advance the main looper, check which
 * screen an activity started, and then build that screen from the same intent, as the system
 * would. Activities are set up through Robolectric controllers, so create, start and resume have
 * run before a helper returns.
 */
package com.belrelia.ukhan.nepali_ukhan_2018;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;


import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** What the tests share: a new database for each test, and following the screens that open. */
@RunWith(RobolectricTestRunner.class)
public abstract class UkhanTest {
    final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void newDatabase() throws Exception {
        // Clearing the private static field named instance makes the next DatabaseAccess use build
        // a new one, so no state carries over from an earlier test; renaming that field breaks
        // every test.
        java.lang.reflect.Field instance = DatabaseAccess.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    SharedPreferences prefs() {
        return context.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
    }

    static void idle(long millis) {
        // Posts delayed by up to millis run here, so idle(500) runs everything due within 500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The intent that the activity started last, checked to open the given screen. */
    static Intent started(Activity from, Class<?> screen) {
        // getNextStartedActivity removes the intent it returns, so a second check of the same
        // start gets null and throws a NullPointerException on the next line.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Starts the screen that the activity opened, as the system would. */
    static <T extends Activity> T open(Activity from, Class<T> screen) {
        return Robolectric.buildActivity(screen, started(from, screen)).setup().get();
    }

    static Home2Activity home2(String catId) {
        // IsHindi is passed as the string "0", not as a boolean.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Home2Activity.class)
                .putExtra("CatId", catId).putExtra("CatName", "Category").putExtra("IsHindi", "0");
        return Robolectric.buildActivity(Home2Activity.class, intent).setup().get();
    }

    /** The intent that a chooser started by the activity offers. */
    static Intent chosen(Activity from) {
        Intent chooser = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The offered intent is the one wrapped in the chooser's EXTRA_INTENT, not the chooser
        // itself.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }
}
