// Stand-in for DialogUtil's com.hss01248.dialog.ActivityStackManager (library not served by the
// registry): keeps the stack of created activities. Only the members the program calls.
package com.hss01248.dialog;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ActivityStackManager {
    private static final ActivityStackManager INSTANCE = new ActivityStackManager();
    private final List<WeakReference<Activity>> stack = new ArrayList<>();

    public static ActivityStackManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addActivity(Activity activity) {
        for (Iterator<WeakReference<Activity>> it = stack.iterator(); it.hasNext(); ) {
            Activity a = it.next().get();
            if (a == null || a.isDestroyed() || a == activity) {
                it.remove();
            }
        }
        stack.add(new WeakReference<>(activity));
    }
}
