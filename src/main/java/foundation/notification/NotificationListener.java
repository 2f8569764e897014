package foundation.notification;

/** Receives the notifications posted under the keys it was added for in NotificationCenter. */
public interface NotificationListener {

    /** Returns true when the listener handled the notification. */
    boolean onNotification(Notification data);

    /** A posted notification, named by its key. */
    class Notification {
        public final String key;

        public Notification(String key) {
            this.key = key;
        }
    }
}
