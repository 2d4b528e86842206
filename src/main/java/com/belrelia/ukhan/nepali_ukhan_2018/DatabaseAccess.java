/*
 * Wraps one SQLite database behind a process-wide singleton. getInstance builds the helper once,
 * open must run before any query, and every method then uses that one connection. The Category and
 * Ukhan queries return cursors that the caller moves through and closes. The UserCount methods
 * come in triples of increment, check and reset: a caller bumps a count, tests it against its
 * threshold as 1 or 0, then resets it.
 */
package com.belrelia.ukhan.nepali_ukhan_2018;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;
import java.util.Scanner;

/**
 * The app's database: categories, proverbs (Ukhan) and the one-row UserCount table that counts
 * the opens of Home2Activity for the rating prompt and for the interstitial ad. It is made on first
 * use from assets/ukhan.sql.
 */
public class DatabaseAccess {
    private static DatabaseAccess instance;
    private final SQLiteOpenHelper openHelper;
    private SQLiteDatabase database;

    private DatabaseAccess(final Context context) {
        // Version 1 with an empty onUpgrade: onCreate runs only when the file does not exist yet,
        // so a changed ukhan.sql reaches only a fresh database.
        openHelper = new SQLiteOpenHelper(context, "ukhan.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                try (Scanner sql = new Scanner(context.getAssets().open("ukhan.sql"), "UTF-8")) {
                    // Splits statements at each semicolon and the whitespace after it, so the
                    // script must hold no semicolon inside a literal. A trailing semicolon yields
                    // no empty statement.
                    sql.useDelimiter(";\\s*");
                    while (sql.hasNext()) {
                        db.execSQL(sql.next());
                    }
                } catch (IOException e) {
                    // onCreate cannot throw IOException, so the error is wrapped unchecked; it
                    // propagates out of getWritableDatabase in open.
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static DatabaseAccess getInstance(Context context) {
        if (instance == null) {
            // The application context is kept, not the caller's, so the singleton never holds an
            // activity alive.
            instance = new DatabaseAccess(context.getApplicationContext());
        }
        return instance;
    }

    public void open() {
        // Creates the file on first use by running onCreate; a later call returns the connection
        // that is already open.
        database = openHelper.getWritableDatabase();
    }

    /** Columns: Id, Name, IsHindi, IsShow. */
    public Cursor getCategory(String isHindi) {
        return database.rawQuery("SELECT Id, Name, IsHindi, IsShow FROM Category WHERE IsHindi = ?", new String[]{isHindi});
    }

    /** Columns: Id, CatId, Name, Meaning. */
    public Cursor getSubCategory(int catId) {
        return database.rawQuery("SELECT Id, CatId, Name, Meaning FROM Ukhan WHERE CatId = ?", new String[]{String.valueOf(catId)});
    }

    /** The proverbs flagged new, with the columns of getSubCategory. */
    public Cursor getNewUkhan() {
        return database.rawQuery("SELECT Id, CatId, Name, Meaning FROM Ukhan WHERE IsNew = ?", new String[]{"1"});
    }

    public void CheckUserFeedBack() {
        // Five calls make CheckUserFeedBackPopUpshow return 1, until UpdateToCountZero or
        // UpdateToIsReviewDone runs.
        database.execSQL("UPDATE UserCount SET FeedBackCount = FeedBackCount + 1");
    }

    /** 1 once 5 opens are counted and no review is done, else 0. */
    public int CheckUserFeedBackPopUpshow() {
        // For example, FeedBackCount 5 with IsReviewDone 0 gives 1, while FeedBackCount 7 after
        // UpdateToIsReviewDone gives 0.
        return (int) DatabaseUtils.longForQuery(database,
                "SELECT COUNT(*) FROM UserCount WHERE FeedBackCount >= 5 AND IsReviewDone = 0", null);
    }

    public void UpdateToCountZero() {
        database.execSQL("UPDATE UserCount SET FeedBackCount = 0");
    }

    public void UpdateToIsReviewDone() {
        // No method here clears this flag, so once it is set the rating check stays 0 whatever the
        // count reaches.
        database.execSQL("UPDATE UserCount SET IsReviewDone = 1");
    }

    public void CheckUserAddShow() {
        database.execSQL("UPDATE UserCount SET AddCount = AddCount + 1");
    }

    /** 1 once 3 opens are counted, else 0. */
    public int CheckUserAddPopUpshow() {
        // After three CheckUserAddShow calls AddCount is 3 and this returns 1; it keeps returning
        // 1 until UpdateToCountZero_IsAdd runs.
        return (int) DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM UserCount WHERE AddCount >= 3", null);
    }

    public void UpdateToCountZero_IsAdd() {
        database.execSQL("UPDATE UserCount SET AddCount = 0");
    }
}
