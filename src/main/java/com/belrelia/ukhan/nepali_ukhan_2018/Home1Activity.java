/*
 * Shows the categories returned by DatabaseAccess in a grid and sends a tapped, unlocked category
 * on to Home2Activity, sometimes after an interstitial ad. onCreate must open Database before
 * ListData and the rating check, because both query it. A grid tap stores the row's id and name in
 * CatId and CatName. The ad path reads those fields later, from onAdClosed through
 * change_home1_to_home2. The drawer items route to language change (also behind an ad), new-ukhan,
 * share, rating and settings screens.
 */
package com.belrelia.ukhan.nepali_ukhan_2018;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

/**
 * Category screen. Drawer labels depend on the "Lang" preference. Two interstitial ads each
 * navigate away from their onAdClosed callback, or at once when they are not loaded.
 */
public class Home1Activity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Only ever holds "0" in this class. It is used as the filter for getCategory and is forwarded
     * unchanged as the "IsHindi" extra to Home2Activity.
     */
    String ISHindi="0";
    String Lang="Eng";
    DatabaseAccess Database;
    private Button btnFullscreenAd;
    InterstitialAd mInterstitialAd;
    private AdView mAdView;
    InterstitialAd ad_home1_to_home2;


    String Story="";
    String Share="";
    String ChangeLanguage="";
    String Review="";
    String GetNewStory="";
    String Tit="";
    String Setting="";
    /**
     * CatId and CatName are fields rather than locals because the ad path reads them only after
     * the interstitial closes, long after the click handler has returned.
     */
    String CatId="";
    String CatName="";
    /**
     * Home2Activity opens the same preferences file by the same name, so both screens see one
     * "Lang" value.
     */
    public static final String MY_PREFS_NAME = "MyPrefsFile";
    /**
     * Set by the first Back press and cleared 2000 ms later by a posted Runnable; a second press
     * while it is set leaves the app.
     */
    boolean doubleBackToExitPressedOnce = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        SharedPreferences prefs = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE);
        // "Eng" is only the default. Any stored value other than "Guj" or "Hin" falls into the
        // final else branch and gets the English labels.
        Lang = prefs.getString("Lang", "Eng");
        Tit = prefs.getString("Title", "उखान टुक्का");
        setTitle(Tit);
        setContentView(R.layout.activity_home1);
        mAdView = findViewById(R.id.adView_home1);
        AdRequest adRequest_banner = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest_banner);
        // Both interstitials use the same ad unit resource but are loaded and shown independently
        // of each other.
        ad_home1_to_home2 = new InterstitialAd(Home1Activity.this);
        ad_home1_to_home2.setAdUnitId(getString(R.string.interstitial));
        AdRequest adRequest_home1_to_home2 = new AdRequest.Builder().build();
        ad_home1_to_home2.loadAd(adRequest_home1_to_home2);

        // Closing this ad takes the ad path to Home2Activity, and loads the ad again for the next
        // time the counter asks for it.
        ad_home1_to_home2.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdClosed() {
                // Reloading before navigating means a later category tap can find a loaded ad
                // instead of falling back to the toast path.
                ad_home1_to_home2.loadAd(new AdRequest.Builder().build());
                change_home1_to_home2();
            }
        });
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        Menu menu=navigationView.getMenu();
        MenuItem tv_Story=menu.findItem(R.id.nav_story);
        MenuItem tv_ChangeLanguage=menu.findItem(R.id.nav_ChangeLanguage);
        MenuItem  tv_getNewStory=menu.findItem(R.id.nav_GetNewStory);
        MenuItem  tv_Share=menu.findItem(R.id.nav_share);
        MenuItem  tv_Review=menu.findItem(R.id.nav_FeedBack);
        MenuItem tv_Setting=menu.findItem(R.id.nav_Setting);


        // Each branch fills the label fields and then writes them to the six drawer items looked
        // up above; only the Story and navigation text differ between the English and "Guj"
        // branches.
        if(Lang.equals("Guj")) {
            Story="उखान टुक्का";
            Share="Share";
            ChangeLanguage="Change Language";
            Review="Review";
            GetNewStory="Get New Ukhan";
            Setting="Setting";
            tv_Story.setTitle(Story);
            tv_Share.setTitle(Share);
            tv_ChangeLanguage.setTitle(ChangeLanguage);
            tv_Review.setTitle(Review);
            tv_getNewStory.setTitle(GetNewStory);
            tv_Setting.setTitle(Setting);
        }
        else if (Lang.equals("Hin")){
            Story="नेपाली उखान टुक्का";
            Share="शेयर";
            ChangeLanguage="भाषा बदलो";
            Review="अभिप्राय";
            GetNewStory="नई कहावत प्राप्त करें";
            Setting="सेटिंग";
            tv_Story.setTitle(Story);
            tv_Share.setTitle(Share);
            tv_ChangeLanguage.setTitle(ChangeLanguage);
            tv_Review.setTitle(Review);
            tv_getNewStory.setTitle(GetNewStory);
            tv_Setting.setTitle(Setting);
        }
        else {
            Story="Ukhan Tukka";
            Share="Share";
            ChangeLanguage="Change Language";
            Review="Review";
            GetNewStory="Get New Ukhan";
            Setting="Setting";
            tv_Story.setTitle(Story);
            tv_Share.setTitle(Share);
            tv_ChangeLanguage.setTitle(ChangeLanguage);
            tv_Review.setTitle(Review);
            tv_getNewStory.setTitle(GetNewStory);
            tv_Setting.setTitle(Setting);
        }
        mInterstitialAd=new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial));
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);

        // Closing this ad takes the drawer's Change Language item to LangActivity, and loads the
        // ad again for the next choice.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }
            @Override
            public void onAdClosed() {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                Change_Activity();
            }
        });


        // The open connection is reused by ListData, the click handler and the dialog buttons, so
        // it has to be set up before any of them run.
        Database=DatabaseAccess.getInstance(Home1Activity.this);
        Database.open();

        ListData();

        // The rating dialog appears only when the check returns exactly 1; any other value skips
        // it. REMIND LATER calls UpdateToCountZero, while RATE US marks the review done and then
        // opens the store page.
        int isdone=Database.CheckUserFeedBackPopUpshow();
        if(isdone==1){
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Home1Activity.this);

            alertDialogBuilder.setTitle(getResources().getString(R.string.app_name));

            alertDialogBuilder
                    .setMessage("If you like " + getResources().getString(R.string.app_name) + " application then please rate it on the Google Play Store. We know your time is quite precious but just 10 seconds of it will be lot for us. Thanks for your Support!")
                    .setNegativeButton("REMIND LATER",new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,int id) {
                            Database.UpdateToCountZero();
                        }
                    })
                    .setPositiveButton("RATE US", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,int id) {
                            Database.UpdateToIsReviewDone();
                            String Pack_name = "market://details?id=" + getPackageName();
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Pack_name));
                            startActivity(intent);

                        }
                    });
            AlertDialog alertDialog = alertDialogBuilder.create();

            alertDialog.show();
        }
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        }
        // On the second press within the window, SplashScreenActivity is started with CLEAR_TOP
        // and an EXIT extra set to true. The drawer is closed first if it was open.
        if (doubleBackToExitPressedOnce) {
            Intent intent = new Intent(this, SplashScreenActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("EXIT", true);
            startActivity(intent);

        } else {
            this.doubleBackToExitPressedOnce = true;

            Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();

            // Example: presses at 0 ms and 1500 ms exit; presses at 0 ms and 2500 ms both show the
            // toast, because the flag was reset at 2000 ms.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 2000);
        }
    }

    private Menu menu;
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.home1, menu);
        return true;
    }

    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Story is the current screen, so this item does nothing beyond the drawer close below.
        if (id == R.id.nav_story) {

        } else if (id == R.id.nav_ChangeLanguage) {
            Change_Language();
        }
        else if (id == R.id.nav_GetNewStory) {
            get_Newstory();
        }

        else if (id == R.id.nav_share) {
            shareIt();
        } else if (id == R.id.nav_FeedBack) {
           RateApp();
        }
        else if (id == R.id.nav_Setting) {
            Intent intent = new Intent(Home1Activity.this, SettingActivity.class);
            startActivity(intent);
        }
        // Runs for every item, including unknown ids, so the drawer always closes after a choice.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
    /**
     * Builds one PgHome per cursor row from columns 0 (id), 1 (name) and 3 (IsShow), with IsNew
     * fixed at "0" and IsCat at "1". Any exception inside shows a toast and leaves the grid
     * without this adapter.
     */
    public void ListData(){
        try {
            ArrayList<PgHome> HomeList = new ArrayList<PgHome>();
            HomeList.clear();
            PgHome HomeListItem;
            GridView listView = findViewById(R.id.lv_home1);

            Cursor cursor = Database.getCategory(ISHindi);
            if (cursor != null && cursor.getCount() != 0) {
                if (cursor.moveToFirst()) {
                    do {
                        HomeListItem = new PgHome();
                        // Column 0 is read as text and parsed; for example "12" becomes 12, while
                        // a non-numeric value throws into the catch below.
                        HomeListItem.SetId(Integer.parseInt(cursor.getString(0)));
                        HomeListItem.SetName(cursor.getString(1));
                        HomeListItem.SetIsNew("0");
                        HomeListItem.SetIsCat("1");
                        HomeListItem.SetIsShow(cursor.getString(3));
                        HomeList.add(HomeListItem);

                    } while (cursor.moveToNext());
                }
            }
            cursor.close();
            PgHomeListAdapter arrayAdapter = new PgHomeListAdapter(Home1Activity.this,
                    HomeList);
            listView.setAdapter(arrayAdapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // The tapped row's values are read back from its views (etxt_Id, Name,
                    // etxt_Islock), not from HomeList, so they depend on PgHomeListAdapter filling
                    // those views.
                    TextView Id = view.findViewById(R.id.etxt_Id);
                    CatId = Id.getText().toString();

                    TextView Name = view.findViewById(R.id.Name);
                    CatName = Name.getText().toString();

                    TextView tv_IsLock = view.findViewById(R.id.etxt_Islock);
                    // A lock text of exactly "1" makes the tap do nothing; any other text,
                    // including empty, continues.
                    if(!tv_IsLock.getText().toString().equals("1")) {
                        int isdone = Database.CheckUserAddPopUpshow();
                        // A result of 1 takes the ad path; otherwise Home2Activity starts at once
                        // with the same three extras that change_home1_to_home2 sends.
                        if (isdone == 1) {
                            showInterstitial_home1_to_home2();
                        } else {
                            Intent intent = new Intent(Home1Activity.this, Home2Activity.class);
                            intent.putExtra("CatName", CatName);
                            intent.putExtra("CatId", CatId);
                            intent.putExtra("IsHindi", ISHindi);
                            startActivity(intent);
                        }
                }
                }

            });
        } catch (Exception ex) {
            Toast.makeText(Home1Activity.this, "Some thing wrong Try After some Time", Toast.LENGTH_SHORT).show();
        }
    }
    public void Change_Activity(){
        Intent intent = new Intent(Home1Activity.this, LangActivity.class);
        startActivity(intent);
    }
    public void Change_Language(){
            showInterstitial();
    }
    public void get_Newstory(){
        Intent intent = new Intent(Home1Activity.this, GetNewUkhanActivity.class);
        startActivity(intent);
    }
    public void RateApp(){
        String Pack_name = "market://details?id=" + getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Pack_name));
        startActivity(intent);
    }
    private void shareIt() {

        // The web store link is used as the shared text rather than the market: URI, and the
        // chooser is given an empty title.
        String Pack_name = "https://play.google.com/store/apps/details?id=" + getPackageName();

        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "I am using " + getResources().getString(R.string.app_name) + " & I love it!  Download Now ");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, Pack_name);
        startActivity(Intent.createChooser(sharingIntent, ""));
    }
    private void showInterstitial() {
        // If the ad has not loaded (offline it never does), LangActivity opens without it.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            // The toast is shown and LangActivity is started right after it, so the user is not
            // kept waiting for the ad.
            Toast.makeText(this, "wait a moment", Toast.LENGTH_SHORT).show();
            Change_Activity();
        }
    }

    private void showInterstitial_home1_to_home2() {
        if (ad_home1_to_home2.isLoaded()) {
            ad_home1_to_home2.show();
            // The ad counter is reset only when the ad is actually shown. When it isn't loaded,
            // nothing is reset and Home2Activity opens without it.
            Database.UpdateToCountZero_IsAdd();
        } else {
            Toast.makeText(this, "wait a moment", Toast.LENGTH_SHORT).show();
            change_home1_to_home2();
        }
    }

    /**
     * Sends CatId as a String; Home2Activity parses it back with Integer.parseInt, so it must hold
     * the numeric text taken from the row.
     */
    public void change_home1_to_home2(){
        Intent intent = new Intent(Home1Activity.this, Home2Activity.class);
        intent.putExtra("CatName", CatName);
        intent.putExtra("CatId", CatId);
        intent.putExtra("IsHindi", ISHindi);
        startActivity(intent);
    }
}
