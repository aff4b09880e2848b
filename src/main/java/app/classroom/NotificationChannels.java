/*
 * Wraps the NotificationChannel constructor, returning a channel with the given id, name and
 * importance without registering it anywhere.
 */
package app.classroom;

import android.app.NotificationChannel;

public abstract class NotificationChannels {
    public static NotificationChannel createChannel(String channelId, CharSequence name, int importance) {
        return new NotificationChannel(channelId, name, importance);
    }
}
