/*
 * Bundles unrelated callbacks behind two untyped fields, target and delegate, whose meaning is set
 * by the constructor used. Each instance method casts them to the types it expects, so a method
 * only works on an instance built for its role. The roles include mapping permission names to
 * result streams, wrapping an EditText through an EditTextHelper, forwarding fetch results of the
 * active load, a bucketed registry of class pairs (mode 9), and per-key lock release with a reuse
 * pool (mode 6).
 */
package app.ui;

import operators.ConcatenatedStream;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import androidx.recyclerview.widget.r0_2;

import com.bumptech.glide.load.data.d_2;
import com.bumptech.glide.load.data.e_2;
import com.tbruyelle.rxpermissions2.RxPermissionsFragment;

import loading.CacheKey;
import loading.LoadOptions;
import loading.SourceKind;

import text.ConferenceResultCallback;

import engine.DiskCachePolicy;
import engine.FetchCallback;
import engine.FixedCachePolicy;
import engine.SourceFetcher;
import engine.SourceKey;

import cache.KeyLock;
import cache.LockPool;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import model.LoadEntry;

import insets.InsetsListener;
import insets.WindowInsetsState;

import resource.DrawableResource;

import json.JsonFailureException;

import callbacks.CompletionCallback;

import factory.InstanceFactory;

import events.EventCallback;

import functions.Mapper;

import views.PaddingInsetsListener;

import app.permission.LockHolder;
import app.permission.Permission;
import lazy.RxPermissionPresenter;

import reactive.EventStream;
import reactive.StreamDefaults;

import validation.Verify;

import subjects.EventSubject;

import edit.EditTextHelper;

import checks.ArgumentChecks;

import styles.Styleables;

import decoding.DecodeListener;

import registry.ClassPair;

/**
 * Generic holder class. Can be used in various ways.
 */
public final class GenericHolder implements EventCallback, d_2, CompletionCallback, InsetsListener, InstanceFactory, Mapper {

    public static GenericHolder INSTANCE;

    public GenericHolder(Object target, Object delegate) {
        this.target = target;
        this.delegate = delegate;
    }

    public GenericHolder() { }

    /**
     * A call on an instance built for another role fails at its cast or on a null field.
     */
    public Object target;
    public Object delegate;

    @Override
    public final void onComplete() {
        if (((String) target).equals("service/SendId2Provision")) {
        }
    }

    @Override
    public final void onEvent(int i, String str) {
        if (((String) target).equals("service/SendId2Provision")) {
        }
    }

    /**
     * Target is the field itself and delegate an EditTextHelper over it; getKeyListener,
     * loadFromAttributes and onCreateInputConnection rely on this shape.
     */
    public GenericHolder(EditText editText) {
        this.target = editText;
        this.delegate = new EditTextHelper(
                editText
        );
    }

    // Mode 6 prepares lock bookkeeping, mode 9 prepares bucketed class entries.
    public GenericHolder(int mode) {
        // Any mode other than 6 or 9 leaves both fields null.
        if (mode != 6) {
            if (mode != 9) {
                return;
            }
            // Mode 9: target keeps bucket names in registration order, and delegate maps each
            // bucket to its list of ClassPair entries.
            this.target = new ArrayList<>();
            this.delegate = new HashMap<>();
            return;
        }
        // Mode 6: target maps each key to its KeyLock, and delegate is the pool that release
        // refills.
        this.target = new HashMap<>();
        this.delegate = new LockPool(0);
    }

    /**
     * Takes delegate first, the reverse of the two-argument constructor; the int only selects this
     * overload.
     */
    public GenericHolder(Object delegate, Object target, int ignored) {
        this.delegate = delegate;
        this.target = target;
    }


    /**
     * Hands the two ints and options to a DecodeListener for ImageDecoder; any drawable that is
     * not an AnimatedImageDrawable ends in IOException rather than a resource.
     */
    public static DrawableResource decodeAnimatedImage(ImageDecoder.Source source, int i, int i2, LoadOptions options) throws IOException {
        Drawable decodeDrawable = ImageDecoder.decodeDrawable(source, new DecodeListener(i, i2, options));
        if (decodeDrawable instanceof AnimatedImageDrawable) {
            return new DrawableResource((AnimatedImageDrawable) decodeDrawable, 2);
        }
        throw new IOException("Received unexpected drawable type for animated image, failing: " + decodeDrawable);
    }


    @Override
    public final Object apply(Object o) {
        // Expects target to be an array of permission names and delegate a LockHolder. Each
        // permission yields one stream: an immediate granted result if already held, an immediate
        // denied result if revoked by policy, otherwise a subject kept in the fragment's map. Only
        // newly created subjects are requested, together in one call with code 42. For ["A","B"]
        // with A held and B never asked, A's result is ready at once while B waits on its new
        // subject.
        LockHolder holder = (LockHolder) this.delegate;
        String[] permissions = (String[]) this.target;
        Object lockObject = LockHolder.lock;
        List observables = new ArrayList(permissions.length);
        List unrequested = new ArrayList();
        int length = permissions.length;
        int index = 0;
        RxPermissionPresenter presenter;
        // presenter is read at the top of every pass, including the one that breaks, so it is set
        // for the request step after the loop.
        while (true) {
            presenter = holder.helper;
            if (index >= length) {
                break;
            }
            String permission = permissions[index];
            Context activity = ((RxPermissionsFragment) presenter.get()).getActivity();
            if (activity == null) {
                throw new IllegalStateException("This fragment must be attached to an activity.");
            } else if (activity.checkSelfPermission(permission) == 0) {
                observables.add(EventStream.single(new Permission(permission, true, false)));
            } else {
                RxPermissionsFragment fragment = (RxPermissionsFragment) presenter.get();
                Context fragmentActivity = fragment.getActivity();
                if (fragmentActivity == null) {
                    throw new IllegalStateException("This fragment must be attached to an activity.");
                } else if (fragmentActivity.getPackageManager().isPermissionRevokedByPolicy(permission, fragment.getActivity().getPackageName())) {
                    observables.add(EventStream.single(new Permission(permission, false, false)));
                } else {
                    // An existing subject means this permission was already requested; reusing it
                    // avoids asking again and shares its answer.
                    EventSubject subject = (EventSubject) ((RxPermissionsFragment) presenter.get()).e.get(permission);
                    if (subject == null) {
                        unrequested.add(permission);
                        subject = new EventSubject();
                        ((RxPermissionsFragment) presenter.get()).e.put(permission, subject);
                    }
                    observables.add(subject);
                }
            }
            index++;
        }
        if (!unrequested.isEmpty()) {
            String[] requested = (String[]) unrequested.toArray(new String[unrequested.size()]);
            RxPermissionsFragment fragment = (RxPermissionsFragment) presenter.get();
            TextUtils.join(", ", requested);
            ((RxPermissionsFragment) presenter.get()).requestPermissions(requested, 42);
        }
        // The per-permission streams are combined in list order, which follows the input array,
        // with prefetch taken from the shared default buffer size.
        EventStream stream = EventStream.fromList(observables);
        int prefetch = StreamDefaults.bufferSize;
        if (stream == null) {
            throw new NullPointerException("sources is null");
        }
        Verify.positive(prefetch, "prefetch");
        return new ConcatenatedStream(stream, prefetch);
    }


    @Override
    public final Object throwException() {
        // Each call throws, with target as the message.
        throw new JsonFailureException((String) target);
    }


    /**
     * Number key listeners are returned unchanged; any other listener, including null, is wrapped
     * by the helper's implementation.
     */
    public final KeyListener getKeyListener(KeyListener keyListener) {
        if (!(keyListener instanceof NumberKeyListener)) {
            return ((ConferenceResultCallback) ((EditTextHelper) this.delegate).impl).wrapKeyListener(keyListener);
        }
        return keyListener;
    }


    /**
     * Reads the boolean at index 14 of Styleables.TEXT_ATTRS, defaulting to true when unset.
     * Recycling in finally releases the array even if reading throws, and setEnabled runs only
     * after that.
     */
    public final void loadFromAttributes(AttributeSet attributeSet, int i) {
        EditTextHelper helper = (EditTextHelper) this.delegate;
        EditText editText = (EditText) this.target;
        TypedArray obtainStyledAttributes = editText.getContext().obtainStyledAttributes(attributeSet, Styleables.TEXT_ATTRS, i, 0);
        boolean enabled;
        try {
            if (obtainStyledAttributes.hasValue(14)) {
                enabled = obtainStyledAttributes.getBoolean(14, true);
            } else {
                enabled = true;
            }
        } finally {
            obtainStyledAttributes.recycle();
        }
        ((ConferenceResultCallback) helper.impl).setEnabled(enabled);
    }


    public final InputConnection onCreateInputConnection(InputConnection inputConnection, EditorInfo editorInfo) {
        EditTextHelper helper = (EditTextHelper) this.delegate;
        // A null connection is passed back as null rather than wrapped.
        if (inputConnection == null) {
            return null;
        }
        return ((ConferenceResultCallback) helper.impl).wrapInputConnection(inputConnection, editorInfo);
    }

    /**
     * Forwards the failure with the fetcher's original key only while this entry is still the
     * fetcher's active load; results from a replaced entry are dropped.
     */
    @Override
    public final void c(Exception exception) {
        SourceFetcher fetcher = (SourceFetcher) this.delegate;
        LoadEntry loadEntry = (LoadEntry) this.target;
        LoadEntry active = fetcher.activeLoad;
        if (active != null && active == loadEntry) {
            FetchCallback callback = fetcher.callback;
            SourceKey originalKey = fetcher.originalKey;
            e_2 dataFetcher = loadEntry.fetcher;
            callback.onFetchFailed(originalKey, exception, dataFetcher, dataFetcher.e());
        }
    }

    /**
     * Uses the same active-load check. Non-null data may be deferred by storing it in pendingData
     * and calling reschedule instead of onFetchReady. Policy mode 1 never defers, mode 2 defers
     * anything not from the data disk cache or memory cache, and other modes defer only REMOTE
     * data. Under mode 2, REMOTE data is deferred while MEMORY_CACHE data is delivered at once;
     * null data skips the switch and is delivered.
     */
    @Override
    public final void d(Object data) {
        SourceFetcher fetcher = (SourceFetcher) this.delegate;
        LoadEntry loadEntry = (LoadEntry) this.target;
        LoadEntry active = fetcher.activeLoad;
        if (active != null && active == loadEntry) {
            DiskCachePolicy policy = fetcher.helper.cacheStrategy;
            if (data != null) {
                SourceKind sourceKind = loadEntry.fetcher.e();
                switch (((FixedCachePolicy) policy).mode) {
                    case 1:
                        break;
                    case 2:
                        if (sourceKind != SourceKind.DATA_DISK_CACHE && sourceKind != SourceKind.MEMORY_CACHE) {
                            fetcher.pendingData = data;
                            fetcher.callback.reschedule();
                            return;
                        }
                        break;
                    default:
                        if (sourceKind == SourceKind.REMOTE) {
                            fetcher.pendingData = data;
                            fetcher.callback.reschedule();
                            return;
                        }
                        break;
                }
            }
            FetchCallback callback = fetcher.callback;
            CacheKey sourceKey = loadEntry.sourceKey;
            e_2 dataFetcher = loadEntry.fetcher;
            callback.onFetchReady(sourceKey, data, dataFetcher, dataFetcher.e(), fetcher.originalKey);
        }
    }

    /**
     * Adds the bucket to the ordered name list once, then returns the stored list for it, creating
     * an empty one on first use. Because the stored list itself is returned, changes made to it
     * show up in findTargetClasses.
     */
    public final synchronized List entriesFor(String bucket) {
        if (!((List) target).contains(bucket)) {
            ((List) target).add(bucket);
        }
        List list = (List) ((Map) delegate).get(bucket);
        if (list == null) {
            list = new ArrayList<>();
            ((Map) delegate).put(bucket, list);
        }
        return list;
    }

    /**
     * Copies fields a to d of the stored delegate into a fresh object before calling the listener,
     * so changes the listener makes to its argument leave the stored values intact for later
     * calls.
     */
    @Override
    public final WindowInsetsState onApplyInsets(View view, WindowInsetsState insets) {
        PaddingInsetsListener listener = (PaddingInsetsListener) this.target;
        r0_2 initialPadding = (r0_2) this.delegate;
        r0_2 padding = new r0_2();
        padding.a = initialPadding.a;
        padding.b = initialPadding.b;
        padding.c = initialPadding.c;
        padding.d = initialPadding.d;
        return listener.applyInsets(view, insets, padding);
    }

    /**
     * Walks buckets in registration order and collects each entry's toClass when fromClass accepts
     * dataClass and toClass fits resultClass, skipping repeats. For an entry Object to String,
     * with dataClass Integer and resultClass CharSequence, String is added.
     */
    public final synchronized ArrayList findTargetClasses(Class dataClass, Class resultClass) {
        ArrayList list = new ArrayList<>();
        for (String bucket : (List<String>) target) {
            List entries = (List) ((Map) delegate).get(bucket);
            if (entries == null) {
                continue;
            }
            for (ClassPair entry : (List<ClassPair>) entries) {
                if (entry.fromClass.isAssignableFrom(dataClass) && resultClass.isAssignableFrom(entry.toClass) && !list.contains(entry.toClass)) {
                    list.add(entry.toClass);
                }
            }
        }
        return list;
    }

    /**
     * Decrements the key's holder count under this object's monitor. At zero the entry leaves the
     * map and its KeyLock goes back to the pool. The underlying lock is unlocked last, outside the
     * monitor. A count of 2 drops to 1 and stays mapped; a count of 1 is removed and pooled.
     */
    public final void release(String safeKey) {
        KeyLock keyLock;
        synchronized (this) {
            Object o = ((Map) target).get(safeKey);
            ArgumentChecks.checkNotNull(o);
            keyLock = (KeyLock) o;
            int holders = keyLock.interestedThreads;
            // Releasing more times than acquired throws here, before the count can go below zero.
            if (holders < 1) {
                throw new IllegalStateException("Cannot release a lock that is not held, safeKey: " + safeKey
                        + ", interestedThreads: " + keyLock.interestedThreads);
            }
            if ((keyLock.interestedThreads = holders - 1) == 0) {
                KeyLock removed = (KeyLock) ((Map) target).remove(safeKey);
                // Checks that the entry removed from the map is the same lock whose count reached
                // zero.
                if (!removed.equals(keyLock)) {
                    throw new IllegalStateException("Removed the wrong lock, expected to remove: " + keyLock
                            + ", but actually removed: " + removed + ", safeKey: " + safeKey);
                }
                LockPool pool = (LockPool) delegate;
                // Keep at most ten released locks for reuse.
                synchronized (pool.locks) {
                    if (pool.locks.size() < 10) {
                        pool.locks.offer(removed);
                    }
                }
            }
        }
        keyLock.lock.unlock();
    }
}
