/*
 * Shows the stored Status text over a frame, lets the user fill the frame with a picked photo, and
 * shares a snapshot of the whole frame. The path runs from btn_pick_photo to onActivityResult,
 * which decodes the returned content into iv_photo. btn_share_photo then draws fl_photo into a
 * bitmap, writes it to the cache and hands it out through a FileProvider URI. The public View
 * methods are the buttons' click handlers.
 */
package com.belrelia.ukhan.nepali_ukhan_2018;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Puts the "Status" text that Home2Activity stored over a photo that the user picks, and shares
 * both as one PNG. Back returns to Home2Activity with the extras this screen was given.
 */
public class ImageTextActivity extends AppCompatActivity {
    /**
     * Request code that onActivityResult matches, so that the photo pick is told apart from other
     * results.
     */
    static final int PICK_PHOTO = 1;
    /**
     * Same file name as in LangActivity, so the screens share one preferences store.
     */
    public static final String MY_PREFS_NAME = "MyPrefsFile";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_text);
        TextView tv_status = findViewById(R.id.tv_status);
        // When no Status is stored the text is set empty, not null.
        tv_status.setText(getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE).getString("Status", ""));
    }

    public void btn_pick_photo(View v) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, PICK_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result with no data, leaves the current image as it is.
        if (requestCode == PICK_PHOTO && resultCode == RESULT_OK && data != null) {
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                ImageView iv_photo = findViewById(R.id.iv_photo);
                iv_photo.setImageBitmap(BitmapFactory.decodeStream(in));
            } catch (Exception e) {
                Toast.makeText(this, "Some thing wrong Try After some Time", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void btn_share_photo(View v) {
        View photo = findViewById(R.id.fl_photo);
        // The bitmap takes the frame's current laid-out size, so the photo and its text are
        // captured as they appear on screen; for example, a 720 by 720 frame gives a 720 by 720
        // PNG.
        Bitmap bitmap = Bitmap.createBitmap(photo.getWidth(), photo.getHeight(), Bitmap.Config.ARGB_8888);
        photo.draw(new Canvas(bitmap));
        // The name is fixed, so each share overwrites the previous file. getUriForFile accepts the
        // file only if this cache folder is among the paths that the provider exposes.
        File file = new File(getCacheDir(), "images/ukhan.png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The quality argument has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            Toast.makeText(this, "Some thing wrong Try After some Time", Toast.LENGTH_SHORT).show();
            return;
        }
        // The authority is built from the package name, so it follows the installed package id and
        // must match the provider's declared authority.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("image/png");
        sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
        // Without this read grant the receiving app cannot open the content URI.
        sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(sharingIntent, ""));
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(ImageTextActivity.this, Home2Activity.class);
        intent.putExtras(getIntent());
        // CLEAR_TOP finishes the screens above an existing Home2Activity in the task; without
        // SINGLE_TOP, that instance is also recreated with these extras.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
