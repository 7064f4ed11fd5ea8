package galvezo.alodtechde.ezone;

import com.firebase.client.Firebase;
import com.firebase.client.ValueEventListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The database listeners that one screen keeps, at most one under each key: listening under a key
 * again replaces the listener added there before, so they do not pile up; remove and removeAll
 * take them away when the screen stops or goes.
 */
public class DatabaseListeners {
    private final Map<Object, Firebase> refs = new HashMap<>();
    private final Map<Object, ValueEventListener> listeners = new HashMap<>();

    /** Listens at ref under key, in place of the listener added under key before. */
    public void listen(Object key, Firebase ref, ValueEventListener listener) {
        // Removing first keeps at most one listener per key; without it the earlier listener would
        // stay attached to its ref and keep firing.
        remove(key);
        refs.put(key, ref);
        listeners.put(key, ref.addValueEventListener(listener));
    }

    /** Removes the listener under key, if there is one. */
    public void remove(Object key) {
        ValueEventListener listener = listeners.remove(key);
        if (listener != null) {
            // refs and listeners always gain and lose keys together, so refs.remove finds a ref
            // whenever a listener was found.
            refs.remove(key).removeEventListener(listener);
        }
    }

    /** Removes every listener. */
    public void removeAll() {
        // Loops over a copy of the keys because remove changes the map.
        for (Object key : new ArrayList<>(listeners.keySet())) {
            remove(key);
        }
    }
}
