/*
 * Walks the app from the splash screen, through the language choice, to the first category,
 * printing each screen's title and visible texts to standard output. show recurses through the
 * view tree. For an adapter view it prints every row the adapter builds; a text view prints its
 * text with line breaks as " / "; any other group recurses into its children. A view that is not
 * visible is skipped along with everything under it.
 */
package com.belrelia.ukhan.nepali_ukhan_2018;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Starts the app in its host here, Robolectric (kept out of the normal test run; README: how to
 * start it). It launches SplashScreenActivity, lets its 500 ms pass, follows each screen that opens
 * and prints what it shows.
 */
public class Start extends UkhanTest {

    static void show(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName() + ": " + screen.getTitle());
        show(screen.findViewById(android.R.id.content));
    }

    static void show(View view) {
        // Invisible and gone views both stop the walk, together with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Tested before ViewGroup because an AdapterView is one. Its children hold only the rows
        // on screen, while its adapter gives every row.
        if (view instanceof AdapterView) {
            AdapterView<?> rows = (AdapterView<?>) view;
            for (int i = 0; i < rows.getAdapter().getCount(); i++) {
                show(rows.getAdapter().getView(i, null, rows));
            }
        } else if (view instanceof TextView) {
            System.out.println("   " + ((TextView) view).getText().toString().replace("\n", " / "));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                show(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    @Test
    public void start() {
        SplashScreenActivity splash = Robolectric.setupActivity(SplashScreenActivity.class);
        show(splash);
        idle(500);
        LangActivity lang = open(splash, LangActivity.class);
        show(lang);
        // The Nepali button, which stores Lang as "Guj".
        lang.findViewById(R.id.btn_nep).performClick();
        Home1Activity home1 = open(lang, Home1Activity.class);
        show(home1);
        ListsTest.tap(home1, 0);
        show(open(home1, Home2Activity.class));
    }
}
