/*
 * Schedules a daily repeating alarm at 14:45 local time that broadcasts to
 * AlarmNotificationReceiver whenever this receiver gets a broadcast.
 */
package com.example.main.fibre;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.Calendar;

public class BootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("devuser","boot");
        // Set the alarm here.
        Calendar calendarAlarm = Calendar.getInstance();
        Calendar currentTime =Calendar.getInstance();
        // Moves the calendar to today at 14:45:00 in the default time zone; the milliseconds keep
        // the current time's value.
        calendarAlarm.set(Calendar.HOUR_OF_DAY,14);

        calendarAlarm.set(Calendar.MINUTE,45);
        calendarAlarm.set(Calendar.SECOND,0);
        long alarmStartTime = calendarAlarm.getTimeInMillis();
        long currentTimeInMillis = currentTime.getTimeInMillis();
        Intent intent1 = new Intent(context,AlarmNotificationReceiver.class);

        // Request code 0 with FLAG_UPDATE_CURRENT yields the same PendingIntent each time, so
        // setRepeating replaces any earlier alarm rather than adding a second one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context,0,intent1,PendingIntent.FLAG_UPDATE_CURRENT
                |PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager =  (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
      // Example: a broadcast at 09:00 schedules today at 14:45, while one at 16:00 finds 14:45
      // already past and moves the start to 14:45 tomorrow.
      if (alarmStartTime >= currentTimeInMillis) {
            // RTC uses wall-clock time and does not wake a sleeping device; an alarm that falls
            // due while the device sleeps is delivered when it next wakes, and then it repeats
            // every INTERVAL_DAY.
            alarmManager.setRepeating(AlarmManager.RTC, alarmStartTime,
                    AlarmManager.INTERVAL_DAY, pendingIntent);
        }
        else {
            calendarAlarm.add(Calendar.DATE, 1);

            alarmManager.setRepeating(AlarmManager.RTC, calendarAlarm.getTimeInMillis(),
                    AlarmManager.INTERVAL_DAY, pendingIntent);
        }



    }
}
