/*
 * Gathers many unrelated callback interfaces into one class, where the integer variant set by a
 * constructor picks the role and target holds the object that role acts on. Each interface method
 * casts target to the type it expects, so a method must only be called on an instance built for
 * the matching role. The roles include forwarding MQTT send results to a ConferenceResultCallback,
 * applying window insets and relative padding, swipe-to-dismiss and side-sheet offsets, object
 * factories and reflective construction, and copying a stream into a file through a pooled buffer.
 */
package app.obsavel;

import navigation.BottomNavHolder;

import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.b2_2;
import androidx.recyclerview.widget.r0_2;

import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.pelledor.smartbox.activity.MainActivity;

import engine.CompositeLoader;
import engine.ImageProvider;
import engine.LoadJob;
import engine.LoaderOptions;
import engine.ResourceListener;

import mqtt.MqttException;
import mqtt.MqttToken;

import menu.MenuCallback;
import menu.ValueCallback;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Objects;

import widget.ServicedPeopleClickListener;

import loader.Cacheable;
import loader.FixedSizeAdapter;
import loader.Mapper;
import loader.RequestContext;
import loader.Sink;

import insets.LifeRemindActivityCompanion;
import insets.Tracker;

import accessibility.AddressSelectCompanion;

import progress.ProgressListener;

import swipe.Handle;
import swipe.NearbyAddress;

import options.MqttOptions;
import channel.ChannelHolder;
import format.Formatter;
import transform.Options;
import transform.Transformer;
import dispose.Disposable;

import pool.ArrayPool;
import cache.DigestContainer;
import cache.ResourceCache;
import content.ContentHandler;
import toolbar.InsetsView;
import reflection.ReflectionUtils;
import ble.BleRequest;
import refresh.RefreshListener;
import executor.TaskExecutor;
import pools.ObjectPool;
import handler.ConferenceResultCallback;

public final class MultiCallback implements MqttOptions, ChannelHolder, Formatter, Cacheable, Sink, Transformer, Tracker, AddressSelectCompanion, NearbyAddress, Disposable, Handle, ValueCallback, ProgressListener {
    // Which callback this instance acts as; chosen by the constructor.
    public int variant;
    /**
     * The object the chosen role works on; its runtime type depends on variant, and it may be a
     * SideSheetBehavior, a Field, a Constructor, an ArrayPool, another MultiCallback or null.
     */
    public Object target;

    public MultiCallback(SideSheetBehavior sideSheetBehavior) {
        variant = 26;
        this.target = sideSheetBehavior;
    }

    public MultiCallback(ConferenceResultCallback conferenceResultCallback) {
        variant = 0;
        this.target = conferenceResultCallback;
    }

    /**
     * Accepts only strings that start with "data:image" and whose header before the first comma
     * ends with ";base64". For example, "data:image/png;base64,<payload>" passes, and the payload
     * after the comma is Base64-decoded into an in-memory stream.
     */
    public static ByteArrayInputStream decodeDataUrl(String str) {
        if (!str.startsWith("data:image")) {
            throw new IllegalArgumentException("Not a valid image data URL.");
        }
        int indexOf = str.indexOf(44);
        if (indexOf == -1) {
            throw new IllegalArgumentException("Missing comma in data URL.");
        }
        if (!str.substring(0, indexOf).endsWith(";base64")) {
            throw new IllegalArgumentException("Not a base64 image data URL.");
        }
        return new ByteArrayInputStream(Base64.decode(str.substring(indexOf + 1), 0));
    }

    @Override
    public final void onSendFailure(MqttToken mqttToken, Exception exc) {
        com.bumptech.glide.c_2.b("ObsaVelImpl", "sendId2Data onFailure " + exc);
        Object obj = this.target;
        // Failures that are not MqttException, or an instance with no callback, are only logged;
        // otherwise the token's message id, the MQTT reason code and the message are forwarded.
        if (obj == null || !(exc instanceof MqttException)) {
            return;
        }
        ConferenceResultCallback callback = (ConferenceResultCallback) obj;
        MqttException mqttException = (MqttException) exc;
        int messageId = mqttToken.getMessageId();
        String message = mqttException.getMessage();
        callback.onSendFailed(messageId, mqttException.reasonCode, message);
    }

    @Override
    public final LifeRemindActivityCompanion applyRelativePadding(View view, LifeRemindActivityCompanion view0, r0_2 view1) {
        // The bottom inset is always added to d, but the horizontal insets are swapped for
        // right-to-left layouts. For example, with a left inset of 10, a right inset of 20, a=4
        // and c=6, LTR gives start 14 and end 26, while RTL gives start 24 and end 16.
        view1.d = view0.getBottomInset() + view1.d;
        boolean isRtl = view.getLayoutDirection() == 1;
        int leftInset = view0.getLeftInset();
        int rightInset = view0.getRightInset();
        view1.a = (isRtl ? rightInset : leftInset) + view1.a;
        view1.c = (isRtl ? leftInset : rightInset) + view1.c;
        view.setPaddingRelative(view1.a, view1.b, view1.c, view1.d);
        return view0;
    }

    @Override
    public final boolean swipeOutView(View view) {
        // The view is moved only when the behavior's s(view) check passes; otherwise false is
        // returned and the view is left untouched.
        if (((SwipeDismissBehavior) this.target).s(view)) {
            boolean isRtl = view.getLayoutDirection() == 1;
            int direction = ((SwipeDismissBehavior) this.target).d;
            // The view moves left by its full width when d is 0 in RTL or 1 in LTR, and right in
            // every other case. It is then made fully transparent.
            view.offsetLeftAndRight(((direction == 0 && isRtl) || (direction == 1 && !isRtl)) ? -view.getWidth() : view.getWidth());
            view.setAlpha(0.0f);
            ((SwipeDismissBehavior) this.target).getClass();
            return true;
        }
        return false;
    }

    @Override
    public final Object create() {
        // Variants 3 and 4 build loader objects from the fields of their holder target. Every
        // other variant yields a fresh SHA-256 digest wrapper.
        switch (this.variant) {
            case 3: {
                b2_2 holder = (b2_2) this.target;
                return new LoadJob((ImageProvider) holder.b, (ObjectPool) holder.c);
            }
            case 4: {
                ServicedPeopleClickListener holder = (ServicedPeopleClickListener) this.target;
                return new CompositeLoader((TaskExecutor) holder.firstExecutor, (TaskExecutor) holder.secondExecutor,
                        (TaskExecutor) holder.thirdExecutor, (TaskExecutor) holder.fourthExecutor,
                        (LoaderOptions) holder.listener, (ResourceListener) holder.resourceListener,
                        (ObjectPool) holder.pool);
            }
            default:
                try {
                    return new DigestContainer(MessageDigest.getInstance("SHA-256"));
                } catch (NoSuchAlgorithmException e) {
                    // SHA-256 is required on every Java platform, so this wrapping only turns the
                    // checked exception into an unchecked one.
                    throw new RuntimeException(e);
                }
        }
    }

    @Override
    public final Object constructInstance() {
        try {
            return ((Constructor) this.target).newInstance();
        } catch (InstantiationException e) {
            throw new RuntimeException("Failed to invoke constructor '"
                    + ReflectionUtils.describeConstructor((Constructor) this.target) + "' with no args", e);
        } catch (InvocationTargetException e) {
            // The constructor's own thrown exception (getCause) is reported rather than the
            // reflective wrapper, so callers see the real failure.
            throw new RuntimeException("Failed to invoke constructor '"
                    + ReflectionUtils.describeConstructor((Constructor) this.target) + "' with no args", e.getCause());
        } catch (IllegalAccessException e) {
            BleRequest filter = ReflectionUtils.filter;
            throw new RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.10.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e);
        }
    }

    public final int computeInnerOffset() {
        // Clamped at zero. For example, m=24, l=8 and n=4 give 12, while l+n greater than m gives
        // 0 instead of a negative offset.
        return Math.max(0, getSheetMargin() - ((SideSheetBehavior) this.target).l - ((SideSheetBehavior) this.target).n);
    }

    public final int getSheetMargin() {
        return ((SideSheetBehavior) this.target).m;
    }

    @Override
    public final void onMenuClosed(MenuCallback menuCallback) {
    }

    @Override
    public final boolean onMenuItemClicked(MenuCallback menuCallback, MenuItem menuItem) {
        ((BottomNavHolder) this.target).getClass();
        // Returns false when no listener is attached; otherwise it returns the negation of what
        // MainActivity.onBottomNavItemSelected reports.
        boolean handled = false;
        if (((BottomNavHolder) this.target).listener != null) {
            handled = true ^ MainActivity.onBottomNavItemSelected((MainActivity) ((RefreshListener) ((BottomNavHolder) this.target).listener).target, menuItem);
        }
        return handled;
    }

    @Override
    public final boolean writeStreamToFile(Object obj, File file, Options options) {
        InputStream inputStream = (InputStream) obj;
        // A 64 KB buffer is borrowed from the pool, and the finally block always returns it to the
        // pool, even when opening, reading or writing fails.
        byte[] byteArray = (byte[]) ((ArrayPool) this.target).get(65536, byte[].class);
        OutputStream fileOutputStream = null;
        boolean written = false;
        try {
            fileOutputStream = new FileOutputStream(file);
            while (true) {
                int read = inputStream.read(byteArray);
                if (read == -1) {
                    break;
                }
                fileOutputStream.write(byteArray, 0, read);
            }
            fileOutputStream.close();
            // Set only after the whole stream is copied and the file is closed, so any IOException
            // leaves the result false and is logged only when the StreamEncoder tag allows debug
            // level (3).
            written = true;
        } catch (IOException e) {
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
            }
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException ignored) {
                }
            }
            ((ArrayPool) this.target).put(byteArray);
        }
        return written;
    }

    @Override
    public final String toString() {
        // Only the Field-backed role (variant 28) describes itself by its field; every other role
        // uses the default Object text.
        switch (variant) {
            case 28:
                return ((Field) this.target).toString();
            default:
                return super.toString();
        }
    }

    public MultiCallback(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    /**
     * Variant 11 owns a ResourceCache that receives this instance, so the cache and its creator
     * refer to each other.
     */
    public MultiCallback() {
        variant = 11;
        target = new ResourceCache(this);
    }

    public MultiCallback(Field field) {
        variant = 28;
        Objects.requireNonNull(field);
        this.target = field;
    }

    /**
     * Variant 13 wraps a new variant-11 cache holder, variant 20 leaves target null, and every
     * other value gets a variant-9 MultiCallback whose target points back to this instance.
     */
    public MultiCallback(int variant) {
        this.variant = variant;
        if (variant != 13) {
            if (variant != 20) {
                target = new MultiCallback(this, 9);
                return;
            }
            return;
        }
        target = new MultiCallback();
    }

    public MultiCallback(MaterialButtonToggleGroup group) {
        this(group, 17);
    }

    public MultiCallback(SwipeDismissBehavior swipeDismissBehavior) {
        variant = 27;
        swipeDismissBehavior.getClass();
        // Both values are clamped into the range 0 to 1, so here they stay 0.1 and 0.6. Setting d
        // to 0 fixes the direction that swipeOutView later reads.
        swipeDismissBehavior.f = Math.min(Math.max(0.0f, 0.1f), 1.0f);
        swipeDismissBehavior.g = Math.min(Math.max(0.0f, 0.6f), 1.0f);
        swipeDismissBehavior.d = 0;
        this.target = swipeDismissBehavior;
    }

    @Override
    public final Mapper createLayoutHelper(RequestContext layoutContext) {
        // Both branches pass target cast to MultiCallback, so this role needs a MultiCallback
        // target, such as the int constructor gives for values other than 13 and 20.
        switch (variant) {
            case 10:
                return new FixedSizeAdapter((MultiCallback) this.target, 1);
            default:
                return new ContentHandler((MultiCallback) this.target);
        }
    }

    @Override
    public final LifeRemindActivityCompanion onApplyWindowInsets(View view, LifeRemindActivityCompanion view0) {
        InsetsView view1 = (InsetsView) this.target;
        LifeRemindActivityCompanion view2 = null;
        view1.getClass();
        // Insets are stored only when the view fits system windows; otherwise null is stored,
        // which clears any earlier insets.
        if (view1.getFitsSystemWindows()) {
            view2 = view0;
        }
        if (!Objects.equals(view1.insets, view2)) {
            view1.insets = view2;
            // Drawing is enabled only when a status-bar drawable exists and the top inset is
            // positive; the insets themselves are returned unconsumed to the caller.
            view1.setWillNotDraw(!(view1.statusBar != null && view1.getTopInset() > 0));
            view1.requestLayout();
        }
        return view0;
    }

    @Override
    public final void onSendSuccess(MqttToken mqttToken) {
        com.bumptech.glide.c_2.b("ObsaVelImpl", "sendId2Data success ==> " + mqttToken.getMessageId());
        Object obj = this.target;
        if (obj == null) {
            return;
        }
        // Success is always logged with the message id, and callbacks of variant 2 get one extra
        // log line; nothing is forwarded to the callback.
        switch (((ConferenceResultCallback) obj).variant) {
            case 2:
                com.bumptech.glide.c_2.b("DefaultDataHandler", "send CCM success in id2.");
                break;
            default:
                break;
        }
    }
}
