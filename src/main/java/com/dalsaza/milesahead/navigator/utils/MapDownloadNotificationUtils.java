/*
 * Builds PendingIntents that start MapsDownloadService with an "action" extra and, when given, a
 * "notificationId" extra; the three-argument form passes an id of 0, which adds no id.
 */
package com.dalsaza.milesahead.navigator.utils;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.dalsaza.milesahead.navigator.services.MapsDownloadService;

public class MapDownloadNotificationUtils {
    public static PendingIntent buildPendingIntent(
            Context context,
            String action,
            int requestCode
    ) {
        return buildPendingIntent(context, action, requestCode, 0);
    }

    public static PendingIntent buildPendingIntent(
            Context context,
            String action,
            int requestCode,
            int notificationID
    ) {
        Intent intent = new Intent(context, MapsDownloadService.class);
        intent.putExtra("action", action);

        // Zero stands for "no notification", so a notification id of 0 is never put into the
        // intent.
        if (notificationID != 0) {
            intent.putExtra("notificationId", notificationID);
        }

        // PendingIntents whose intents differ only in extras are matched as the same one, so
        // FLAG_UPDATE_CURRENT overwrites the older extras and only the request code keeps
        // different actions apart; FLAG_IMMUTABLE stops whoever holds the PendingIntent from
        // changing the intent.
        return PendingIntent.getService(
                context,
                requestCode,
                intent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT
        );
    }
}
