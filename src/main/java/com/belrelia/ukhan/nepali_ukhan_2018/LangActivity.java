/*
 * One click handler serves all the language buttons. It picks Lang and Title by the id of the
 * clicked view, stores both in the shared preferences file and starts Home1Activity, whose drawer
 * labels follow the stored Lang.
 */
package com.belrelia.ukhan.nepali_ukhan_2018;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * Language picker. Stores "Lang" ("Eng", "Hin", or "Guj" for the Nepali labels) and the "Title"
 * that SplashScreenActivity gives that language, then opens the home screen.
 */
public class LangActivity extends AppCompatActivity {
    public static final String MY_PREFS_NAME = "MyPrefsFile";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lang);
    }

    public void btn_lang_click(View v) {
        // Any button other than btn_hin and btn_nep falls through to English.
        String Lang = "Eng";
        String Title = "Nepali Ukhan";
        if (v.getId() == R.id.btn_hin) {
            Lang = "Hin";
            Title = "नेपाली कहावत";
        } else if (v.getId() == R.id.btn_nep) {
            Lang = "Guj";
            Title = "उखान टुक्का";
        }
        SharedPreferences.Editor editor = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE).edit();
        editor.putString("Lang", Lang);
        editor.putString("Title", Title);
        // commit writes synchronously, so both values are stored before Home1Activity starts and
        // reads them.
        editor.commit();
        Intent intent = new Intent(LangActivity.this, Home1Activity.class);
        startActivity(intent);
    }
}
