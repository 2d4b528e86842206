/*
 * Shows the entries of one category as a cover flow and lets the user share the item that is
 * centred. onCreate reads the category from the Intent extras and fills Cursoul_datas through
 * settingData before the adapter is built from that list. The scroll listener keeps pos on the
 * centred item, and both share handlers look the item up by pos. The photo path saves the item
 * text under "Status" in preferences and forwards the category extras to ImageTextActivity.
 */
package com.belrelia.ukhan.nepali_ukhan_2018;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import it.moondroid.coverflow.components.ui.containers.FeatureCoverFlow;

import java.util.ArrayList;

public class Home2Activity extends AppCompatActivity{

   private FeatureCoverFlow coverFlow;
    private CoverFlowAdapter adapter;
    private Button btnFullscreenAd;
    InterstitialAd mInterstitialAd;
    private ArrayList<Cursoul_data> Cursoul_datas;
    private AdView mAdView;
    /**
     * Starts at 0, so before any scroll both share handlers act on the first entry.
     */
    int pos=0;
    String CatName="";
    int CatId=11;
    DatabaseAccess Database;
    String ISHindi="1";
    String Lang="Eng";
    String Share_str="";
    String Share_with_photo="";
    public static final String MY_PREFS_NAME = "MyPrefsFile";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Database=DatabaseAccess.getInstance(Home2Activity.this);
        Database.open();
        // Both checks run once each time this screen is created, before the extras are read.
        Database.CheckUserFeedBack();
        Database.CheckUserAddShow();

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // The "CatId" extra must be numeric text, e.g. "12", because a missing or non-numeric
        // value fails here.
        CatId = Integer.parseInt(bundle.getString("CatId"));
        CatName = bundle.getString("CatName");
        ISHindi = bundle .getString("IsHindi");
        setTitle(CatName);
        setContentView(R.layout.activity_home2);
        coverFlow = findViewById(R.id.coverflow);
        mAdView = findViewById(R.id.ad_home2);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        settingData();

        // settingData has to run first, because the adapter is built from the Cursoul_datas list
        // that it creates.
        adapter = new CoverFlowAdapter(this, Cursoul_datas);
        coverFlow.setAdapter(adapter);

        coverFlow.setOnScrollPositionListener(onScrollListener());


        SharedPreferences prefs = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE);
        Lang = prefs.getString("Lang", "Eng");
        TextView mtv_SharewithYourPhoto = findViewById(R.id.tv_SharewithYourPhoto);
        if (Lang.equals("Guj")) {
            Share_str="શેર";
            Share_with_photo="Share With Your Photo";
            mtv_SharewithYourPhoto.setText(Share_with_photo);
        } else if (Lang.equals("Hin")) {
            Share_str="शेयर";
            Share_with_photo="Share With Your Photo";
            mtv_SharewithYourPhoto.setText(Share_with_photo);
        }
        else {
            Share_str="Share";
            Share_with_photo="Share With Your Photo";
            mtv_SharewithYourPhoto.setText(Share_with_photo);
        }
    }
    public void btn_share_click(View v){
        String name = adapter.getItem(pos).getName();
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
        sharingIntent.putExtra(Intent.EXTRA_TEXT, name);
        startActivity(Intent.createChooser(sharingIntent, ""));
    }
    public void btn_share_on_photo(View v){
        String stat = adapter.getItem(pos).getName();
        SharedPreferences prefs = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("Status", stat);
        // commit() writes synchronously, so "Status" is already stored when ImageTextActivity
        // starts on the next line.
        editor.commit();
        Intent intent = new Intent(Home2Activity.this, ImageTextActivity.class);
        intent.putExtra("CatName", CatName);
        // CatId is turned back into a String to match the format this screen itself expects in its
        // "CatId" extra.
        intent.putExtra("CatId", Integer.toString(CatId));
        intent.putExtra("IsHindi", ISHindi);
        startActivity(intent);
    }
    private FeatureCoverFlow.OnScrollPositionListener onScrollListener() {
        return new FeatureCoverFlow.OnScrollPositionListener() {
            @Override
            public void onScrolledToPosition(int position) {
                pos=position;
            }

            @Override
            public void onScrolling() {
                Log.i("MainActivity", "scrolling");
            }
        };
    }
    private void settingData(){
        Cursoul_datas = new ArrayList<>();
        String data_val;
        Cursor cursor =Database.getSubCategory(CatId);
        if(cursor != null && cursor.getCount() != 0) {
            if(cursor.moveToFirst()) {
                do {
                    // Column 2 is the entry text, and a non-empty column 3 is appended as its
                    // meaning. For example, "A" and "B" become "A" + line separator + " Meaning :
                    // B", while a null or empty column 3 leaves just "A". Every entry gets id 0.
                    if(cursor.getString(3)!=null && !cursor.getString(3).isEmpty()) {
                        data_val=cursor.getString(2)+System.getProperty("line.separator")+" Meaning : "+cursor.getString(3);
                    }
                    else {
                        data_val=cursor.getString(2);
                    }
                    Cursoul_datas.add(new Cursoul_data(0,data_val ));
                } while (cursor.moveToNext());
            }
        }
        cursor.close();
    }
    @Override
    public void onBackPressed() {
        // Back starts a new Home1Activity without calling super or finish(); CLEAR_TOP closes
        // this screen and the Home1Activity beneath it, so the stack does not grow.
        Intent intent = new Intent(Home2Activity.this, Home1Activity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);


    }
}
