/*
 * Makes a button that fires its custom listener once on a short tap and repeatedly while held.
 * ACTION_DOWN schedules a repeat task on the main looper, and that task calls the listener every
 * half second as long as the view stays pressed, marking that a repeat fired. ACTION_UP or
 * ACTION_CANCEL cancels the task, and an up with no repeat fired counts as one ordinary click.
 */
package com.pelledor.smartbox.montior;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

@SuppressLint("ClickableViewAccessibility")
public class CustomButton extends AppCompatButton {
    private static final long FIRST_REPEAT_DELAY_MS = 500L; // 第一次触发延迟
    private static final long REPEAT_DELAY_MS = 500L; // 重复触发间隔
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable repeatRunnable = new Runnable() {
        @Override
        public void run() {
            // 只要仍处于按下状态，就重复调用 listener
            if (isPressed() && listener != null) {
                repeatFired = true;
                listener.onClickListener(CustomButton.this);
                handler.postDelayed(this, REPEAT_DELAY_MS);
            }
        }
    };
    /**
     * Wall-clock time of the last ACTION_DOWN.
     */
    private long downTime = 0;
    /**
     * Whether the repeat has fired since the last ACTION_DOWN, checked on ACTION_UP to tell a tap from a hold.
     */
    private boolean repeatFired = false;
    private OnClickCustomClickListener listener;

    public CustomButton(Context context) {
        super(context);
    }

    public CustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return super.onTouchEvent(event); // 禁用时只返回默认处理
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downTime = System.currentTimeMillis();
                repeatFired = false;
                // Clears any task left over from an earlier press so that two repeat chains do not
                // run at once.
                handler.removeCallbacks(repeatRunnable);
                handler.postDelayed(repeatRunnable, FIRST_REPEAT_DELAY_MS);
                setPressed(true);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handler.removeCallbacks(repeatRunnable);
                setPressed(false);
                // 抬起时，重复尚未触发才触发一次点击
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Example: a 200 ms tap fires once here, while a 1.2 s hold fires at 500 and
                    // 1000 ms from the repeat task and nothing on release.
                    if (!repeatFired){
                        if (listener != null) listener.onClickListener(this);
                    }
                }
                break;
            // Moves and other actions get the default handling, which can clear the pressed state
            // and so stop the repeat task at its next run.
            default:
                return super.onTouchEvent(event);
        }
        // Down, up and cancel are consumed without reaching super, so the standard View click path
        // is not run from them.
        return true;
    }

    /**
     * This overloads rather than overrides View.setOnClickListener; the listener set here is the
     * one that the tap and repeat calls go to.
     */
    public void setOnClickListener(OnClickCustomClickListener listener) {
        this.listener = listener;
    }

    public interface OnClickCustomClickListener {
        void onClickListener(View v);
    }
}
