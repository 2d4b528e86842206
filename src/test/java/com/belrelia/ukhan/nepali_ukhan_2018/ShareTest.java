/*
 * Robolectric tests of the two ways Home2Activity shares a proverb: as text through a chooser, and
 * through ImageTextActivity as a PNG of a photo with the text on it. entry reads the texts the
 * cover flow shows, so the expected values come from the screen rather than from the data.
 */
package com.belrelia.ukhan.nepali_ukhan_2018;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/** Sharing a proverb as text and on a photo. */
public class ShareTest extends UkhanTest {

    /**
     * Takes the cover flow's first child to be the row of entry TextViews, as ListsTest does.
     */
    static String entry(Home2Activity home2, int position) {
        ViewGroup row = (ViewGroup) ((ViewGroup) home2.findViewById(R.id.coverflow)).getChildAt(0);
        return ((TextView) row.getChildAt(position)).getText().toString();
    }

    @Test
    public void shareSendsTheEntryAtTheSettledPosition() {
        Home2Activity home2 = home2("2");
        home2.findViewById(R.id.btn_share).performClick();
        // Right after setup, the settled entry is the first one.
        assertEquals(entry(home2, 0), chosen(home2).getStringExtra(Intent.EXTRA_TEXT));
        ViewGroup coverFlow = home2.findViewById(R.id.coverflow);
        // Scrolls to the left edge of the second entry, then idles one second so the cover flow
        // settles there before the next share.
        coverFlow.scrollTo(((ViewGroup) coverFlow.getChildAt(0)).getChildAt(1).getLeft(), 0);
        idle(1000);
        home2.findViewById(R.id.btn_share).performClick();
        assertEquals(entry(home2, 1), chosen(home2).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void theEntrySharedOnAPhotoIsAPngAndBackReturnsToTheCategory() throws Exception {
        Home2Activity home2 = home2("2");
        home2.findViewById(R.id.tv_SharewithYourPhoto).performClick();
        // Tapping the photo share stores the current entry as Status before ImageTextActivity
        // opens.
        assertEquals(entry(home2, 0), prefs().getString("Status", ""));
        ImageTextActivity screen = open(home2, ImageTextActivity.class);
        assertEquals(entry(home2, 0), ((TextView) screen.findViewById(R.id.tv_status)).getText().toString());

        screen.findViewById(R.id.btn_pick_photo).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        // A 2 by 2 PNG written to the cache is returned as the picked photo through a file URI.
        File photo = new File(context.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(new int[]{Color.RED, Color.BLUE, Color.GREEN, Color.WHITE}, 2, 2, Bitmap.Config.ARGB_8888)
                    .compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // A decoded image gives iv_photo a drawable.
        assertNotNull(((ImageView) screen.findViewById(R.id.iv_photo)).getDrawable());

        screen.findViewById(R.id.btn_share_photo).performClick();
        Intent send = chosen(screen);
        assertEquals("image/png", send.getType());
        Uri shared = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared URI comes from the FileProvider as a content URI, not as a file path.
        assertEquals("content", shared.getScheme());
        byte[] head = new byte[8];
        try (InputStream in = context.getContentResolver().openInputStream(shared)) {
            assertEquals(8, in.read(head));
        }
        // The first eight bytes must be the PNG signature, which shows that the shared file really
        // is a PNG.
        assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, head);

        screen.onBackPressed();
        Intent back = started(screen, Home2Activity.class);
        // Back hands the same extras to Home2Activity, so the category it reopens is category 2.
        assertEquals("2", back.getStringExtra("CatId"));
        assertEquals("Category", back.getStringExtra("CatName"));
        assertEquals("0", back.getStringExtra("IsHindi"));
    }
}
