/*
 * Static helpers that forward to Notification.Builder's addPerson and setCategory and return the
 * builder so calls can be chained.
 */
package unnamed;

import android.app.Notification;

public abstract class NotificationBuilders {

    public static Notification.Builder addPerson(Notification.Builder builder, String uri) {
        return builder.addPerson(uri);
    }

    public static Notification.Builder setCategory(Notification.Builder builder, String category) {
        return builder.setCategory(category);
    }
}
