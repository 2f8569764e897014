package foundation.notification;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** In-app notifications by key: listeners are added under a key and hear what is posted under it. */
public class NotificationCenter {

    public static final NotificationCenter defaultCenter = new NotificationCenter();

    private final HashMap<String, List<NotificationListener>> mListeners = new HashMap<>();

    public synchronized void addListener(String key, NotificationListener listener) {
        List<NotificationListener> listeners = mListeners.get(key);
        if (listeners == null) mListeners.put(key, listeners = new ArrayList<>());
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    /** Removes listener from key; call it when the listener's screen is destroyed. */
    public synchronized void removeListener(String key, NotificationListener listener) {
        List<NotificationListener> listeners = mListeners.get(key);
        if (listeners == null) return;
        listeners.remove(listener);
        if (listeners.isEmpty()) mListeners.remove(key);
    }

    /** Tells the listeners of key, in the order they were added; true if one handled it. */
    public boolean postNotification(String key) {
        List<NotificationListener> listeners;
        synchronized (this) {
            listeners = new ArrayList<>(mListeners.containsKey(key) ? mListeners.get(key) : new ArrayList<NotificationListener>());
        }
        boolean handled = false;
        for (NotificationListener listener : listeners) handled |= listener.onNotification(new NotificationListener.Notification(key));
        return handled;
    }
}
