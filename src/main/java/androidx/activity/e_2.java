package androidx.activity;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

/**
 * Context-available callback that runs the setup step selected by {@link #a} on its activity.
 */
public final class e_2 implements b.b_2 {
    public final int a;
    public final ComponentActivity b;

    /**
     * kind 0 runs ComponentActivity setup. Any other value needs b to be a FragmentActivity.
     */
    public e_2(ComponentActivity componentActivity, int kind) {
        this.a = kind;
        this.b = componentActivity;
    }

    @Override
    public final void a(Context context) {
        switch (a) {
            case 0:
                ComponentActivity.b(b);
                break;
            default:
                FragmentActivity.d((FragmentActivity) b);
                break;
        }
    }
}
