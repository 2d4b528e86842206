/*
 * Robolectric tests of Home1Activity's navigation drawer, its two-press exit, the notification
 * setting and the alarm that posts the notification. Each test sets up real activities and then
 * checks what they started, stored or scheduled, through the shadows of the activity, the alarm
 * and notification managers, and toasts. Where a preference matters, it is written before the
 * screen is set up, so that the new screen reads it.
 */
package com.belrelia.ukhan.nepali_ukhan_2018;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.Menu;
import android.widget.CheckBox;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/** The drawer, the exit, the setting and the daily notification. */
public class DrawerSettingTest extends UkhanTest {

    /**
     * ListsTest also reaches the drawer through this helper.
     */
    static Menu drawerMenu(Home1Activity home1) {
        return ((NavigationView) home1.findViewById(R.id.nav_view)).getMenu();
    }

    @Test
    public void theDrawersLabelsFollowLang() {
        // Each pair is a stored Lang and the title the story item must then show. Each pass builds
        // a fresh Home1Activity after writing Lang.
        String[][] labels = {{"Guj", "उखान टुक्का"}, {"Hin", "नेपाली उखान टुक्का"}, {"Eng", "Ukhan Tukka"}};
        for (String[] label : labels) {
            prefs().edit().putString("Lang", label[0]).commit();
            Menu menu = drawerMenu(Robolectric.setupActivity(Home1Activity.class));
            assertEquals(label[1], menu.findItem(R.id.nav_story).getTitle().toString());
        }
    }

    @Test
    public void eachDrawerItemOpensItsScreenOrIntent() {
        Home1Activity home1 = Robolectric.setupActivity(Home1Activity.class);
        Menu menu = drawerMenu(home1);
        for (int i = 0; i < 2; i++) {
            menu.performIdentifierAction(R.id.nav_ChangeLanguage, 0);
            started(home1, LangActivity.class);
            assertTrue(home1.mInterstitialAd.isLoaded()); // loaded again for the next choice
        }
        menu.performIdentifierAction(R.id.nav_GetNewStory, 0);
        started(home1, GetNewUkhanActivity.class);
        menu.performIdentifierAction(R.id.nav_share, 0);
        // The share item sends, as plain text, the store page link built from the package name.
        assertEquals("https://play.google.com/store/apps/details?id=" + context.getPackageName(),
                chosen(home1).getStringExtra(Intent.EXTRA_TEXT));
        menu.performIdentifierAction(R.id.nav_FeedBack, 0);
        assertEquals("market://details?id=" + context.getPackageName(),
                shadowOf(home1).getNextStartedActivity().getDataString());
        menu.performIdentifierAction(R.id.nav_Setting, 0);
        started(home1, SettingActivity.class);

        DrawerLayout drawer = home1.findViewById(R.id.drawer_layout);
        // false opens the drawer without animation, so the test starts from a fully open drawer.
        drawer.openDrawer(GravityCompat.START, false);
        menu.performIdentifierAction(R.id.nav_story, 0);
        // Lets the time of the closing animation pass before the drawer is checked.
        idle(1000);
        drawer.computeScroll(); // the drawing pass that moves the drawer, which Robolectric leaves out
        idle(0);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // The story item only closes the drawer and starts no screen.
        assertNull(shadowOf(home1).getNextStartedActivity());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        Home1Activity home1 = Robolectric.setupActivity(Home1Activity.class);
        // The first press only warns.
        home1.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        // Once 2000 ms have passed, the next press counts as a first press again and only warns.
        idle(2000);
        home1.onBackPressed();
        assertNull(shadowOf(home1).getNextStartedActivity());
        home1.onBackPressed();
        // The second press within two seconds exits through SplashScreenActivity, with EXIT true
        // and CLEAR_TOP as the only flag.
        Intent exit = started(home1, SplashScreenActivity.class);
        assertTrue(exit.getBooleanExtra("EXIT", false));
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, exit.getFlags());
    }

    /** Checks that the next alarm is the daily 07:45 one for NotificationSet. */
    static void assertDailyAlarm(ScheduledAlarm alarm) {
        // Only the hour and minute of the trigger are checked, not the day, so the alarm may fall
        // today or tomorrow.
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(7, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(45, at.get(Calendar.MINUTE));
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        assertEquals(NotificationSet.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void theSettingSchedulesCancelsAndSchedulesTheDailyAlarm() {
        AlarmManager alarms = context.getSystemService(AlarmManager.class);
        // Right after setup the alarm is already scheduled and Noti reads "1", so notifications
        // start out on.
        SettingActivity setting = Robolectric.setupActivity(SettingActivity.class);
        assertDailyAlarm(shadowOf(alarms).getNextScheduledAlarm());
        assertEquals("1", prefs().getString("Noti", ""));

        CheckBox box = setting.findViewById(R.id.cb_setting);
        // Unchecking stores "0", cancels the alarm and shows a toast; checking again stores "1"
        // and reschedules.
        box.performClick();
        assertEquals("0", prefs().getString("Noti", ""));
        assertNull(shadowOf(alarms).getNextScheduledAlarm());
        assertEquals("Now You Not Get Nottification", ShadowToast.getTextOfLatestToast());
        box.performClick();
        assertEquals("1", prefs().getString("Noti", ""));
        assertDailyAlarm(shadowOf(alarms).getNextScheduledAlarm());

        // A stored "0" must show as an unchecked box on the next setup.
        prefs().edit().putString("Noti", "0").commit();
        CheckBox stored = Robolectric.setupActivity(SettingActivity.class).findViewById(R.id.cb_setting);
        assertFalse(stored.isChecked());
    }

    @Test
    public void theAlarmPostsTheNotificationThatOpensTheSplashScreen() throws Exception {
        Robolectric.setupActivity(SettingActivity.class);
        // Fires the scheduled broadcast at once instead of waiting for its time, then idles so
        // that NotificationSet handles it.
        shadowOf(context.getSystemService(AlarmManager.class)).getNextScheduledAlarm().operation.send();
        idle(0);
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        // The title is the app_name string, so this expects that resource to read "Nepali Ukhan".
        assertEquals("Nepali Ukhan", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Read today's ukhan.", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(SplashScreenActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
