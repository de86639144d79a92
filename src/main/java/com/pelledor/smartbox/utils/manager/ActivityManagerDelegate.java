/*
 * Keeps a process-wide list of activities in one shared instance, and every method except exitApp
 * is synchronized on it. Entries are added and removed explicitly. The finish methods remove an
 * entry before calling finish(), and the bulk variants loop over a copy of the stack because each
 * finishActivity(Activity) call removes from it.
 */
package com.pelledor.smartbox.utils.manager;

import android.app.Activity;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Stack;

/**
 * The shared activity stack that ActivityManagerUtil forwards to: newest last; topActivity() is
 * the oldest entry, currentActivity() the newest that is not destroyed.
 */
public class ActivityManagerDelegate {
    private static final ActivityManagerDelegate INSTANCE = new ActivityManagerDelegate();
    private final Stack<Activity> stack = new Stack<>();

    public static ActivityManagerDelegate getInstance() {
        return INSTANCE;
    }

    public synchronized void addActivity(Activity activity) {
        // Null and repeated adds are ignored, so each activity is listed at most once.
        if (activity != null && !stack.contains(activity)) stack.add(activity);
    }

    public synchronized void removeActivity(Activity activity) {
        stack.remove(activity);
    }

    public synchronized Activity currentActivity() {
        // Walks from newest to oldest past destroyed entries: [A, B destroyed] gives A, and an
        // empty or all-destroyed stack gives null.
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (!stack.get(i).isDestroyed()) return stack.get(i);
        }
        return null;
    }

    public synchronized Activity topActivity() {
        return stack.isEmpty() ? null : stack.firstElement();
    }

    public synchronized void finishActivity() {
        if (!stack.isEmpty()) finishActivity(stack.lastElement());
    }

    public synchronized void finishActivity(Activity activity) {
        if (activity == null) return;
        stack.remove(activity);
        // Activities that are already finishing are only dropped from the list, not finished
        // again.
        if (!activity.isFinishing()) activity.finish();
    }

    public synchronized void finishActivity(@NonNull Class<?> cls) {
        for (Activity activity : new ArrayList<>(stack)) {
            if (activity.getClass().equals(cls)) finishActivity(activity);
        }
    }

    public synchronized void finishOtherActivity(Activity keep) {
        for (Activity activity : new ArrayList<>(stack)) {
            if (activity != keep) finishActivity(activity);
        }
    }

    public synchronized void finishOtherActivity(@NonNull Class<?> cls) {
        for (Activity activity : new ArrayList<>(stack)) {
            if (!activity.getClass().equals(cls)) finishActivity(activity);
        }
    }

    public synchronized void finishAllActivity() {
        for (Activity activity : new ArrayList<>(stack)) activity.finish();
        stack.clear();
    }

    /**
     * Not synchronized itself, because finishAllActivity takes the lock; the process is killed
     * right after the finish calls are issued.
     */
    public void exitApp() {
        finishAllActivity();
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
