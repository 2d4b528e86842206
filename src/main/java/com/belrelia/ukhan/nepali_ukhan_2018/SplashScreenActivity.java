/*
 * Shows a full-screen splash and checks for a network connection, then after half a second opens
 * either the language chooser or the home screen. Without a connection it shows a dialog whose
 * only button closes the screen. With a connection, a delayed Runnable reads the stored "Lang"
 * preference: if no language is stored it opens LangActivity, otherwise it stores a title matching
 * the language under "Title" and then opens Home1Activity. IsSend links onDestroy to that
 * Runnable, so a destroyed splash starts nothing.
 */
package com.belrelia.ukhan.nepali_ukhan_2018;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

public class SplashScreenActivity extends AppCompatActivity {
    SharedPreferences sharedpreferences;
    String Lang = "";
    /**
     * Shared between onDestroy and the delayed Runnable: "0" lets the Runnable open the next
     * screen, and "1" stops it.
     */
    String IsSend = "0";
    public static final String MY_PREFS_NAME = "MyPrefsFile";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View decorView = getWindow().getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN;
        // Hides the status bar while the splash is shown.
        decorView.setSystemUiVisibility(uiOptions);
        setContentView(R.layout.activity_splash_screen);
        // An intent with EXIT set to true closes this screen at once, with no network check and no
        // navigation.
        if (getIntent().getBooleanExtra("EXIT", false)) {
            finish();
        } else {
            // Checked only once, when the screen is created.
            final Boolean checkInternet = isNetworkAvailable();

            if (checkInternet != true) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(SplashScreenActivity.this);
                alertDialogBuilder.setTitle("No Internet Connection");
                alertDialogBuilder.setIcon(R.drawable.alert);
                alertDialogBuilder.setMessage("You don't have internet connection");
                alertDialogBuilder.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
            } else if (checkInternet == true) {
                try {
                    // The Handler is created on the main thread, so the Runnable runs there 500 ms
                    // later, after onCreate has returned.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (IsSend.equals("0")) {
                                SharedPreferences prefsNew = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE);
                                // "0" is the default and means no language has been stored yet.
                                Lang = prefsNew.getString("Lang","0");
                                if (Lang.equals("0"))
                                {
                                    final Intent intent = new Intent(SplashScreenActivity.this, LangActivity.class);
                                    startActivity(intent);
                                }
                                else
                                {
                                    SharedPreferences.Editor editor = prefsNew.edit();
                                    // "Hin" and "Eng" each get their own title, and any other
                                    // stored value except "0" gets the third title.
                                    if (Lang.equals("Hin"))
                                    {
                                        editor.putString("Title","नेपाली कहावत");
                                    }
                                    else if (Lang.equals("Eng"))
                                    {
                                        editor.putString("Title","Nepali Ukhan");
                                    }
                                    else
                                    {
                                        editor.putString("Title","उखान टुक्का");
                                    }
                                    // commit writes synchronously, so the title is stored before
                                    // the next screen is started.
                                    editor.commit();
                                    final Intent intent = new Intent(SplashScreenActivity.this, Home1Activity.class);
                                    startActivity(intent);
                                }
                            }
                        }
                    }, 500);
                } catch (Exception e) {
                    // If scheduling the delayed start throws, this goes straight to the home
                    // screen with no language check.
                    Intent intent = new Intent(SplashScreenActivity.this, Home1Activity.class);
                    startActivity(intent);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A screen that is gone opens nothing when the delay above ends.
        IsSend = "1";
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A missing active network gives null, and a network that exists but is not connected also
        // counts as offline.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
