package compat;

import android.os.IBinder;

/**
 * Something that hands out a binder.
 */
public interface BinderHolder {
    IBinder getBinder();
}
