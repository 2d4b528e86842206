/*
 * Drives the splash screen and the language picker under Robolectric, using the helpers it
 * inherits from UkhanTest. Each test sets up an activity and advances the main looper by a fixed
 * time so that delayed work runs. It then checks which screen was started, what was stored in
 * preferences and the title of the home screen that opened. A Lang value written before setup
 * decides which path the splash takes.
 */
package com.belrelia.ukhan.nepali_ukhan_2018;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The splash screen and the language picker. */
public class StartTest extends UkhanTest {

    @Test
    public void withoutNetworkTheDialogsOkCloses() {
        // With no active network the splash shows its dialog instead of moving on.
        shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        SplashScreenActivity splash = Robolectric.setupActivity(SplashScreenActivity.class);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView title = dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle);
        assertEquals("No Internet Connection", title.getText().toString());
        // After the negative button, a full second of looper time passes and still no screen may
        // have started.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(1000);
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void withoutLangTheLanguagePickerOpens() {
        SplashScreenActivity splash = Robolectric.setupActivity(SplashScreenActivity.class);
        // Nothing starts during setup; the picker opens only after 500 ms of looper time.
        assertNull(shadowOf(splash).getNextStartedActivity());
        idle(500);
        started(splash, LangActivity.class);
    }

    @Test
    public void withLangItsTitleIsStoredAndTheHomeScreenOpens() {
        // Stored before setup so the splash finds a language already chosen.
        prefs().edit().putString("Lang", "Hin").commit();
        SplashScreenActivity splash = Robolectric.setupActivity(SplashScreenActivity.class);
        idle(500);
        // The splash derives Title from Lang, so Hin gives this title both in preferences and on
        // the home screen.
        assertEquals("नेपाली कहावत", prefs().getString("Title", ""));
        assertEquals("नेपाली कहावत", open(splash, Home1Activity.class).getTitle().toString());
    }

    @Test
    public void exitCloses() {
        // With EXIT set, the splash finishes during setup and starts nothing, even after a second.
        Intent exit = new Intent(context, SplashScreenActivity.class).putExtra("EXIT", true);
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, exit).setup().get();
        assertTrue(splash.isFinishing());
        idle(1000);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void eachLanguageStoresLangAndTitleAndOpensTheHomeScreen() {
        // Each row holds the Lang code that the matching button stores, then the home title; note
        // that btn_nep stores Guj.
        String[][] choices = {{"Eng", "Nepali Ukhan"}, {"Hin", "नेपाली कहावत"}, {"Guj", "उखान टुक्का"}};
        int[] buttons = {R.id.btn_eng, R.id.btn_hin, R.id.btn_nep};
        for (int i = 0; i < 3; i++) {
            // A new picker each pass; preferences are not cleared, so each pass overwrites the
            // previous Lang.
            LangActivity lang = Robolectric.setupActivity(LangActivity.class);
            lang.findViewById(buttons[i]).performClick();
            assertEquals(choices[i][0], prefs().getString("Lang", ""));
            assertEquals(choices[i][1], open(lang, Home1Activity.class).getTitle().toString());
        }
    }
}
