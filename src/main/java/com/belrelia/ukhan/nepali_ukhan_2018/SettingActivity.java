/*
 * Lets the user turn a daily reminder on or off with a checkbox and keeps the choice in shared
 * preferences under "Noti". On the first open, when no value is stored, it schedules the reminder
 * and records it as on; later opens only set the checkbox from the stored value. itemClicked
 * reacts to the checkbox: checking it schedules the alarm through Notification_Set, and unchecking
 * it cancels the alarm built from the same intent and request code. Each reminder is a broadcast
 * to NotificationSet delivered by AlarmManager.
 */
package com.belrelia.ukhan.nepali_ukhan_2018;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import java.util.Calendar;

public class SettingActivity extends AppCompatActivity {
   /**
    * Holds the last broadcast PendingIntent built here; each method rebuilds it before using it.
    */
   private PendingIntent pendingIntent;
    public static final String MY_PREFS_NAME = "MyPrefsFile";
    String IsNotificationSet="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        final CheckBox checkBox = findViewById(R.id.cb_setting);
        SharedPreferences prefsNew = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE);
        // "2" is the default when nothing is stored, "1" means on and "0" means off; any other
        // value leaves the checkbox as the layout defines it.
        IsNotificationSet=prefsNew.getString("Noti", "2");
       if(IsNotificationSet.equals("2"))
       {
           // On the first open the reminder is switched on without any user action, and "1" is
           // stored so this branch runs only once.
           Notification_Set();
           SharedPreferences.Editor editor = prefsNew.edit();
           editor.putString("Noti", "1");
           editor.commit();
       }
        else if(IsNotificationSet.equals("1"))
       {
           checkBox.setChecked(true);
       }
       else if(IsNotificationSet.equals("0"))
       {
            checkBox.setChecked(false);
       }
    }
    public void itemClicked(View v) {
        SharedPreferences prefsNew = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE);
        // The cast requires the clicked view to be a CheckBox.
        CheckBox checkBox = (CheckBox) v;
        if (checkBox.isChecked()) {
            Notification_Set();
            SharedPreferences.Editor editor = prefsNew.edit();
            editor.putString("Noti", "1");
            editor.commit();
            Toast.makeText(this, "Now You Get Nottification", Toast.LENGTH_LONG).show();
        }
        else
            {
            SharedPreferences.Editor editor = prefsNew.edit();
            editor.putString("Noti", "0");
            editor.commit();
            Intent myIntent = new Intent(SettingActivity.this, NotificationSet.class);
            // Built with the same target class and request code 0 as in Notification_Set, so it
            // matches the scheduled PendingIntent and the cancel below removes that alarm.
            pendingIntent = PendingIntent.getBroadcast(SettingActivity.this, 0, myIntent, 0);
            AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
            stopService(myIntent);
            alarmManager.cancel(pendingIntent);
                Toast.makeText(this, "Now You Not Get Nottification", Toast.LENGTH_LONG).show();
            }
    }
    /**
     * Schedules a broadcast to NotificationSet at the next 07:45 local time, repeating
     * every day (AlarmManager.INTERVAL_DAY). Milliseconds are left as read from the current time.
     */
    public void Notification_Set(){
        Intent myIntent = new Intent(SettingActivity.this, NotificationSet.class);
        pendingIntent = PendingIntent.getBroadcast(SettingActivity.this, 0, myIntent, 0);

        AlarmManager alarmManager = (AlarmManager)getSystemService(Context.ALARM_SERVICE);
        // daily notification at 07:45
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.HOUR_OF_DAY, 7);
        calendar.set(Calendar.MINUTE, 45);
        calendar.set(Calendar.SECOND, 0);
        // For example, opened at 09:00, today's 07:45 has already passed, so the first alarm moves
        // to 07:45 tomorrow; opened at 06:00, it fires today at 07:45.
        if (calendar.getTimeInMillis() < System.currentTimeMillis()) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }

        alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
        // Repeats every INTERVAL_DAY (24 hours) from that first time, using wall-clock time and
        // waking the device.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,calendar.getTimeInMillis(),AlarmManager.INTERVAL_DAY,pendingIntent);

    }
}
