/*
 * Reads the new proverbs once in onCreate into two parallel lists: PgHome rows for
 * PgHomeListAdapter and their meanings. A tap then looks up both lists by the same position. The
 * database must be opened before the query. The lists are final so that the click listener can
 * read them.
 */
package com.belrelia.ukhan.nepali_ukhan_2018;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * Lists the proverbs that the database flags new. A tap shows the whole proverb and its meaning.
 */
public class GetNewUkhanActivity extends AppCompatActivity {
    DatabaseAccess Database;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_new_ukhan);
        Database = DatabaseAccess.getInstance(GetNewUkhanActivity.this);
        Database.open();

        final ArrayList<PgHome> UkhanList = new ArrayList<PgHome>();
        final ArrayList<String> Meanings = new ArrayList<String>();
        // Column indexes follow the select in getNewUkhan: 0 is Id, 2 is Name and 3 is Meaning.
        // CatId at 1 is not read.
        Cursor cursor = Database.getNewUkhan();
        while (cursor.moveToNext()) {
            PgHome UkhanItem = new PgHome();
            UkhanItem.SetId(cursor.getInt(0));
            UkhanItem.SetName(cursor.getString(2));
            // The flags are fixed because every row here is a new proverb and not a category.
            UkhanItem.SetIsNew("1");
            UkhanItem.SetIsCat("0");
            UkhanItem.SetIsShow("0");
            UkhanList.add(UkhanItem);
            Meanings.add(cursor.getString(3));
        }
        cursor.close();

        ListView listView = findViewById(R.id.lv_newukhan);
        listView.setAdapter(new PgHomeListAdapter(GetNewUkhanActivity.this, UkhanList));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes both lists alike, because each cursor row added exactly one
                // element to each list, in the same order.
                new AlertDialog.Builder(GetNewUkhanActivity.this)
                        .setTitle(UkhanList.get(position).GetName())
                        .setMessage("Meaning : " + Meanings.get(position))
                        .setPositiveButton("Ok", null)
                        .show();
            }
        });
    }
}
