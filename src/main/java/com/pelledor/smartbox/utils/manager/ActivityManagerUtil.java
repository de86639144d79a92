/*
 * Holds one process-wide tracker for activities, with calls to add, remove, look up and finish
 * them and to exit the app. Each call checks isBridge: when it is set, the call goes to
 * ActivityManagerDelegate; otherwise it works on a local Stack with the newest activity last.
 * getInstance builds the only instance with isBridge true, so calls made through it go to the
 * delegate.
 */
package com.pelledor.smartbox.utils.manager;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.fy.baselibrary.utils.L;

import java.util.Stack;

public class ActivityManagerUtil {
    /**
     * volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    private volatile static ActivityManagerUtil sInstance;
    private Stack<Activity> mActivityStack;
    private ActivityManagerDelegate mDelegate;
    /**
     * Fixed in the constructor; decides for the instance's whole life whether calls go to the
     * delegate or to the local stack.
     */
    private boolean isBridge = false;

    /**
     * Takes the delegate singleton once, so every forwarded call reaches the same
     * ActivityManagerDelegate.
     */
    private ActivityManagerUtil(boolean isBridge) {
        this.isBridge = isBridge;
        mDelegate = ActivityManagerDelegate.getInstance();
    }

    public static ActivityManagerUtil getInstance() {
        // The unsynchronized check skips the lock after the first call; the second check inside
        // the lock stops two threads from both creating an instance.
        if (sInstance == null) {
            synchronized (ActivityManagerUtil.class) {
                if (sInstance == null) {
                    sInstance = new ActivityManagerUtil(true);
                }
            }
        }
        return sInstance;
    }

    /**
     * 添加Activity到堆栈
     */
    public void addActivity(Activity activity) {
        if (isBridge) {
            mDelegate.addActivity(activity);
        } else {
            if (mActivityStack == null) {
                mActivityStack = new Stack<Activity>();
            }
            mActivityStack.add(activity);
        }
    }

    /**
     * 移除Activity
     */
    public void removeActivity(Activity activity) {
        if (isBridge) {
            mDelegate.removeActivity(activity);
        } else {
            if (mActivityStack == null) {
                mActivityStack = new Stack<Activity>();
            }
            mActivityStack.remove(activity);
        }
    }

    /**
     * 获取当前Activity（堆栈中最后一个压入的)
     */
    public Activity currentActivity() {
        if (isBridge) {
            return mDelegate.currentActivity();
        } else {
            if (mActivityStack == null || mActivityStack.isEmpty()) {
                return null;
            }

            // A destroyed newest entry falls back to the oldest entry through topActivity.
            if (mActivityStack.lastElement().isDestroyed()) {
                return topActivity();
            } else {
                return mActivityStack.lastElement();
            }
        }
    }

    public Activity topActivity() {
        if (isBridge) {
            return mDelegate.topActivity();
        } else {
            if (mActivityStack == null || mActivityStack.isEmpty()) {
                return null;
            }
            // In the local stack, "top" is the first-pushed (oldest) activity, the opposite end
            // from currentActivity.
            return mActivityStack.firstElement();
        }
    }

    public void finishOtherActivity(Activity activity) {
        if (isBridge) {
            mDelegate.finishOtherActivity(activity);
        } else {
            if (mActivityStack != null) {
                for (Activity item : mActivityStack) {
                    if (item == null || item == activity) continue;
                    finishActivity(item);
                }
            }
        }
    }

    public void finishOtherActivity(@NonNull Class<?> cls) {
        if (isBridge) {
            mDelegate.finishOtherActivity(cls);
        } else {
            if (mActivityStack != null) {
                for (Activity activity : mActivityStack) {
                    if (!activity.getClass().equals(cls)) {
                        finishActivity(activity);
                    }
                }
            }
        }
    }

    /**
     * 结束当前Activity
     */
    public void finishActivity() {
        if (isBridge) {
            mDelegate.finishActivity();
        } else {
            if (mActivityStack != null && !mActivityStack.isEmpty()) {
                Activity activity = mActivityStack.lastElement();
                finishActivity(activity);
            }
        }
    }

    /**
     * 结束指定的Activity
     */
    public void finishActivity(Activity activity) {
        if (isBridge) {
            mDelegate.finishActivity(activity);
        } else {
            if (activity != null) {
                if (mActivityStack != null && mActivityStack.contains(activity)) {
                    mActivityStack.remove(activity);
                }
                activity.finish();
            }
        }
    }

    /**
     * 关闭指定类名的Activity
     */
    public void finishActivity(Class<?> cls) {
        if (isBridge) {
            mDelegate.finishActivity(cls);
        } else {
            if (mActivityStack != null) {
                for (Activity activity : mActivityStack) {
                    if (activity.getClass().equals(cls)) {
                        finishActivity(activity);
                    }
                }
            }
        }
    }

    /**
     * 结束所有Activity
     */
    public void finishAllActivity() {
        if (isBridge) {
            mDelegate.finishAllActivity();
        } else {
            if (mActivityStack != null) {
                // finish() is called on each entry first and clear() runs afterwards, so the stack
                // is not changed while the loop indexes it.
                int length = mActivityStack.size();
                for (int i = 0; i < length; i++) {
                    if (null != mActivityStack.get(i)) {
                        mActivityStack.get(i).finish();
                    }
                }
                mActivityStack.clear();
            }
        }
    }

    /**
     * 退出应用程序
     */
    public void exitApp() {
        if (isBridge) {
            mDelegate.exitApp();
        } else {
            try {
                finishAllActivity();
                System.exit(0);
                android.os.Process.killProcess(android.os.Process.myPid());
            } catch (Exception e) {
                // Failures during the exit sequence are only logged.
                L.e("Exit exception", String.valueOf(e));
            }
        }
    }
}
