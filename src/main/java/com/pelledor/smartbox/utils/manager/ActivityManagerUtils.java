/*
 * Keeps a static stack of activities, newest last, that activities are pushed onto and popped
 * from, and offers lookups and bulk finishing on it. The pop methods only remove entries, the end
 * methods also call finish(), and finishAllActivityExceptOne only calls finish(). currentActivity
 * casts the top entry to BaseActivity and throws on an empty stack, so the methods that go through
 * it check for emptiness first. activityShot is a static screenshot helper that does not use the
 * stack.
 */
package com.pelledor.smartbox.utils.manager;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View;

import com.fy.baselibrary.utils.DpUtils;
import com.pelledor.smartbox.base.BaseActivity;

import java.util.Stack;

public class ActivityManagerUtils {
    /**
     * 管理Activity的栈结构
     */
    private static Stack<Activity> mStack = new Stack<>();
    /**
     * Created eagerly, so the null checks in getInstance find it already set.
     */
    private static ActivityManagerUtils mManager = new ActivityManagerUtils();

    public static ActivityManagerUtils getInstance() {
        if (mManager == null) {
            synchronized (ActivityManagerUtils.class) {
                if (mManager == null) {
                    mManager = new ActivityManagerUtils();
                }
            }
        }
        return mManager;
    }

    /**
     * 获取当前Activity（堆栈中最后一个压入的)
     */
    public BaseActivity currentActivity() {
        if (mStack.empty()) {
            // An empty stack throws instead of returning null; callers must check for emptiness
            // first.
            throw new RuntimeException();
        }
        // The cast fails if the newest entry is not a BaseActivity.
        return (BaseActivity) mStack.lastElement();
    }

    public Activity preActivity() {
        Activity activity = null;
        if (!mStack.empty()) {
            if (mStack.size() >= 2) {
                // Example: with [A, B, C] this returns B; with only [A] it returns A; with an
                // empty stack it returns null.
                activity = mStack.elementAt(mStack.size() - 2);
            } else {
                activity = mStack.lastElement();
            }
        }
        return activity;
    }

    /**
     * 添加Activity到堆栈
     */
    public void pushActivity(Activity activity) {
        if (mStack == null) {
            mStack = new Stack<Activity>();
        }
        mStack.add(activity);
    }

    /**
     * 移除Activity
     */
    public void popActivity(Activity activity) {
        if (activity != null) {
            mStack.remove(activity);
        }
    }

    /**
     * 结束指定的Activity
     */
    public void endActivity(Activity activity) {
        if (activity != null) {
            activity.finish();
            // finish() runs first, then the entry is removed; removal drops only the first equal
            // entry.
            mStack.remove(activity);
        }
    }

    /**
     * 结束指定的Activity
     */
    public void endActivity(Class<? extends Activity> cls) {
        // Scans from the oldest entry and stops at the first instance of cls, so only one activity
        // of that class is finished.
        for (int i = 0; i < mStack.size(); i++) {
            Activity activity = mStack.get(i);
            if (activity != null && activity.getClass().equals(cls)) {
                popActivity(activity);
                activity.finish();
                break;
            }
        }
    }

    /**
     * 从栈顶依次移除Activity，直到栈顶为指定的activity
     */
    public void popAllActivityExceptOne(Class<? extends Activity> cls) {
        // Entries are only removed, never finished. If cls is not on the stack, every entry is
        // removed.
        while (true) {
            if (mStack.empty()) {
                break;
            }
            BaseActivity activity = currentActivity();
            if (activity == null) {
                break;
            }
            if (activity.getClass().equals(cls)) {
                break;
            }
            // Each pass drops the newest entry, until an instance of cls is on top.
            popActivity(activity);
        }
    }

    /**
     * 删除所选中的Activity
     */
    public void popActivity(Class<? extends Activity> cls) {
        // Like endActivity(Class) but without finish(): only the oldest matching entry leaves the
        // stack.
        for (int i = 0; i < mStack.size(); i++) {
            Activity activity = mStack.get(i);
            if (activity != null && activity.getClass().equals(cls)) {
                popActivity(activity);
                break;
            }
        }
    }

    /**
     * 关闭除了指定的activity以外的全部activity
     */
    public void finishAllActivityExceptOne(String cls) {
        for (int i = 0; i < mStack.size(); i++) {
            Activity activity = mStack.get(i);
            // Compares simple class names, so cls is a short name such as "MainActivity"; every
            // activity with that simple name is kept. Finished entries stay on the stack.
            if (!activity.getClass().getSimpleName().equals(cls)) {
                activity.finish();

            }
        }
    }

    /**
     * 结束所有Activity
     */
    public void finishAllActivity() {
        while (!mStack.empty()) {
            BaseActivity activity = currentActivity();
            // endActivity removes the entry on each pass, so the stack shrinks until it is empty.
            endActivity(activity);
        }
    }

    /**
     * 截取Activity当前界面（不含状态栏）
     */
    public static Bitmap activityShot(Activity activity) {
        View view = activity.getWindow().getDecorView();
        // The drawing cache captures the decor view as rendered; it is released right after the
        // crop.
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        //获取状态栏高度
        Rect frame = new Rect();
        view.getWindowVisibleDisplayFrame(frame);
        // The top of the visible display frame is taken as the status bar height.
        int statusHeight = frame.top;
        int[] screenSize = DpUtils.getScreenSize(activity);
        //获取当前窗体界面
        Bitmap bmp = Bitmap.createBitmap(view.getDrawingCache(), 0, statusHeight, screenSize[0], screenSize[1] - statusHeight);
        view.destroyDrawingCache();
        view.setDrawingCacheEnabled(false);
        return bmp;
    }
}
