/*
 * Robolectric tests over the data shipped in ukhan.sql. They cover Home1Activity's category grid,
 * a category's proverbs in Home2Activity and the new proverbs screen. They also cover the two
 * UserCount counters, both through the screens and directly through DatabaseAccess. The counter
 * tests rely on this order: each open of the proverbs bumps both counts, a grid tap checks the ad
 * count, and setting up Home1Activity checks the rating count.
 */
package com.belrelia.ukhan.nepali_ukhan_2018;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * The category grid, a category's proverbs, the interstitial, the rating prompt and the new
 * proverbs on the shipped data, and the rules of the two counters.
 */
public class ListsTest extends UkhanTest {

    /**
     * Throws ClassCastException if the view with that id is not a TextView.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Taps the grid's row at the position, as the grid would, with the view that its adapter makes. */
    static View tap(Home1Activity home1, int position) {
        AdapterView<?> grid = home1.findViewById(R.id.lv_home1);
        // A null convertView makes the adapter build a fresh row, and the click passes on that
        // same row so the caller can inspect it.
        View row = grid.getAdapter().getView(position, null, grid);
        grid.performItemClick(row, position, position);
        return row;
    }

    /** Opens a category's proverbs the given number of times, which both counters count. */
    static void openProverbs(int times) {
        for (int i = 0; i < times; i++) {
            home2("1");
        }
    }

    @Test
    public void theGridShowsTheCategoriesAndTheLockedOneIgnoresTaps() {
        Home1Activity home1 = Robolectric.setupActivity(Home1Activity.class);
        AdapterView<?> grid = home1.findViewById(R.id.lv_home1);
        // The shipped data yields four categories, and position 3 is the locked one.
        assertEquals(4, grid.getAdapter().getCount());
        View locked = tap(home1, 3);
        assertEquals(View.VISIBLE, locked.findViewById(R.id.iv_lock).getVisibility());
        // A tap on the locked category starts nothing.
        assertNull(shadowOf(home1).getNextStartedActivity());
        View first = tap(home1, 0);
        assertEquals(View.GONE, first.findViewById(R.id.iv_lock).getVisibility());
        Intent intent = started(home1, Home2Activity.class);
        assertEquals("1", intent.getStringExtra("CatId"));
        assertEquals("बुद्धि र ज्ञान", intent.getStringExtra("CatName"));
        // Every extra travels as a string, including the numeric id and the flag.
        assertEquals("0", intent.getStringExtra("IsHindi"));
    }

    @Test
    public void aCategoryShowsItsProverbsAndBackOpensTheGrid() {
        Home2Activity home2 = home2("1");
        // The cover flow's first child holds one TextView per proverb: three for category 1.
        ViewGroup row = (ViewGroup) ((ViewGroup) home2.findViewById(R.id.coverflow)).getChildAt(0);
        assertEquals(3, row.getChildCount());
        // Each entry is the proverb, the platform line separator, then " Meaning : " and the
        // meaning.
        assertEquals("नाच्न नजान्ने आँगन टेढो" + System.getProperty("line.separator")
                + " Meaning : Blaming others for a lack of skill.", ((TextView) row.getChildAt(0)).getText().toString());
        home2.onBackPressed();
        started(home2, Home1Activity.class);
    }

    @Test
    public void afterThreeOpensTheNextTapShowsTheInterstitialAndTheCountRestarts() {
        // Three opens reach the ad threshold of AddCount >= 3.
        openProverbs(3);
        Home1Activity home1 = Robolectric.setupActivity(Home1Activity.class);
        tap(home1, 1);
        // After the interstitial, the tap still opens the category that was tapped: position 1
        // gives CatId 2.
        assertEquals("2", started(home1, Home2Activity.class).getStringExtra("CatId"));
        // The tap reset AddCount, so the check is back to 0.
        assertEquals(0, DatabaseAccess.getInstance(context).CheckUserAddPopUpshow());
        openProverbs(3);
        tap(home1, 0); // the same grid again: its interstitial was loaded again after it closed
        assertEquals("1", started(home1, Home2Activity.class).getStringExtra("CatId"));
        assertEquals(0, DatabaseAccess.getInstance(context).CheckUserAddPopUpshow());
    }

    @Test
    public void offlineNoInterstitialLoadsAndTheTapOpensTheProverbs() {
        // With no active network no ad loads, yet the grid tap and the drawer still start their
        // screens.
        shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        openProverbs(3);
        Home1Activity home1 = Robolectric.setupActivity(Home1Activity.class);
        tap(home1, 1);
        assertEquals("2", started(home1, Home2Activity.class).getStringExtra("CatId"));
        DrawerSettingTest.drawerMenu(home1).performIdentifierAction(R.id.nav_ChangeLanguage, 0);
        started(home1, LangActivity.class);
    }

    @Test
    public void afterFiveOpensTheRatingDialogRemindsLaterOrSendsToTheStore() {
        // One round per button, each with five fresh opens. The second round must show the dialog
        // again, which proves that the negative button does not end prompting for good.
        int[] buttons = {DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE};
        for (int button : buttons) {
            openProverbs(5);
            Home1Activity home1 = Robolectric.setupActivity(Home1Activity.class);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
            idle(0);
            // Either button leaves the rating check at 0.
            assertEquals(0, DatabaseAccess.getInstance(context).CheckUserFeedBackPopUpshow());
            if (button == DialogInterface.BUTTON_POSITIVE) {
                Intent store = shadowOf(home1).getNextStartedActivity();
                assertEquals("market://details?id=" + context.getPackageName(), store.getDataString());
            }
        }
    }

    @Test
    public void theCountersFollowTheirThresholdsAndAReviewIsDoneForGood() {
        DatabaseAccess db = DatabaseAccess.getInstance(context);
        db.open();
        // Two of the three needed calls still give 0; the third brings AddCount to 3 and gives 1.
        for (int i = 0; i < 2; i++) {
            db.CheckUserAddShow();
        }
        assertEquals(0, db.CheckUserAddPopUpshow());
        db.CheckUserAddShow();
        assertEquals(1, db.CheckUserAddPopUpshow());
        // Four bumps stay below 5. The fifth gives 1, and UpdateToCountZero brings the check back
        // to 0.
        for (int i = 0; i < 4; i++) {
            db.CheckUserFeedBack();
        }
        assertEquals(0, db.CheckUserFeedBackPopUpshow());
        db.CheckUserFeedBack();
        assertEquals(1, db.CheckUserFeedBackPopUpshow());
        db.UpdateToCountZero();
        assertEquals(0, db.CheckUserFeedBackPopUpshow());
        for (int i = 0; i < 5; i++) {
            db.CheckUserFeedBack();
        }
        // With the review done, even a count of 6 gives 0.
        db.UpdateToIsReviewDone();
        db.CheckUserFeedBack();
        assertEquals(0, db.CheckUserFeedBackPopUpshow());
    }

    @Test
    public void newProverbsShowTheBadgeACutNameAndOnTapTheWholeProverb() {
        GetNewUkhanActivity screen = Robolectric.setupActivity(GetNewUkhanActivity.class);
        AdapterView<?> list = screen.findViewById(R.id.lv_newukhan);
        // The shipped data flags three proverbs as new.
        assertEquals(3, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        // The list row cuts a long name to its first 15 UTF-16 chars plus an ellipsis, while the
        // dialog shows it whole.
        assertEquals("हुने बिरुवाको चिल्लो पात".substring(0, 15) + "…", text(row, R.id.Name));
        assertEquals("NEW", text(row, R.id.tv_isNew));
        list.performItemClick(row, 0, 0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The title view id comes from appcompat, because the dialog is the support AlertDialog.
        assertEquals("हुने बिरुवाको चिल्लो पात", text(dialog.getWindow().getDecorView(), android.support.v7.appcompat.R.id.alertTitle));
        assertEquals("Meaning : Talent shows early.", text(dialog.getWindow().getDecorView(), android.R.id.message));
    }
}
