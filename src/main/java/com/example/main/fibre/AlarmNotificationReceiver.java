/*
 * Posts a daily tip notification each time the alarm broadcast arrives, rotating through three
 * messages with a counter stored in the "My Pref1" preferences. The counter goes 1 to 2 to 3 and
 * back to 1, and it also selects the key1 extra handed to MainActivity when the notification is
 * tapped. On API 26 and later a notification channel is created and the notification is posted
 * again tied to that channel.
 */
package com.example.main.fibre;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;

import androidx.core.app.NotificationCompat;

public class AlarmNotificationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

    SharedPreferences sharedPreferences = context.getSharedPreferences("My Pref1", context.MODE_PRIVATE);
    // Defaults to 1 when the key is absent, so the very first alarm shows the first tip and stores
    // 2.
    int counter = sharedPreferences.getInt("counter", 1);



        Intent intent1 = null;
        String notificationMessage = null;

        if (counter == 1) {
            intent1 = new Intent(context, MainActivity.class);
            intent1.putExtra("key1", 1);
            SharedPreferences.Editor editor =    sharedPreferences.edit();
            editor.putInt("counter",2);
            // commit() writes synchronously, so the next value is saved before the receiver
            // returns and the next broadcast sees it.
            editor.commit();
            notificationMessage = "Soluble fibre helps to control blood sugar level";

        } else if (counter == 2) {
            intent1 = new Intent(context, MainActivity.class);
            intent1.putExtra("key1", 2);
            SharedPreferences.Editor editor =    sharedPreferences.edit();
            editor.putInt("counter",3);
            editor.commit();
            notificationMessage = "Lima beans are an excellent source of molybdenum and very good source of dietary fibre";

        } else if (counter == 3) {
            intent1 = new Intent(context, MainActivity.class);
            intent1.putExtra("key1", 3);

            SharedPreferences.Editor editor =    sharedPreferences.edit();
            // The third tip resets the counter to 1, so the fourth alarm shows the first tip
            // again.
            editor.putInt("counter",1);
            editor.commit();
            notificationMessage = "Deficiency of Dietrary Fibre leads to Constipation";

        }

   // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its extras, so
   // tapping always delivers the key1 value from this broadcast.
   PendingIntent pendingIntent = PendingIntent.getActivity(context,0,intent1,
           PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.bell)
                .setContentTitle("Did You Know?")
                .setContentText(notificationMessage)
                .setAutoCancel(true)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(),R.drawable.logo))
                .setContentIntent(pendingIntent);
    NotificationManager notificationManager =  (NotificationManager) context.getSystemService (Context.NOTIFICATION_SERVICE);
        // Notification id 0 means each new tip replaces the previous one rather than stacking.
        notificationManager.notify(0,builder.build());


        // for Oreo
        if(android.os.Build.VERSION.SDK_INT >=26){

            // On API 26 and later a notification needs a channel; this one uses high importance,
            // red lights and a custom vibration pattern.
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID,"Dietary Fibre Food"
            ,NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            builder.setChannelId(NOTIFICATION_CHANNEL_ID);
            notificationManager.createNotificationChannel(notificationChannel);

        }
        // Posting again with the same id 0 replaces the earlier post, now carrying the channel id
        // on API 26 and later.
        notificationManager.notify(0,builder.build());


}
    /**
     * Channel id shared by the channel and the builder; both must match for the notification to
     * use that channel.
     */
    public static final String NOTIFICATION_CHANNEL_ID = "com.OneLife2Care.TopDietaryFibreFoodsGuide";

}
