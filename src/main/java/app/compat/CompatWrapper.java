/*
 * Acts as a multi-role adapter: each constructor stores a kind code and a delegate object, and
 * each interface method casts the delegate to the type it needs. A method therefore works only on
 * an instance built by the matching constructor, and any other instance throws ClassCastException.
 * The roles cover font matching and typeface loading, forwarding for menu close, hover and click,
 * insets handling for a coordinator layout, content-info accessors, and profile-installer result
 * logging. Typeface loading copies font bytes to a temp file, loads it with
 * Typeface.createFromFile, then deletes the file. Several constructors pick an API-specific
 * builder or controller by SDK level.
 */
package app.compat;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.Signature;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.ContentInfo;
import android.view.GestureDetector;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsetsController;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.profileinstaller.ProfileInstallReceiver;

import app.address.AddressSelectCompanion;
import app.obsavel.FgsHandler;
import app.coordinator.ChildLayoutParams;
import app.coroutine.FileHelper;
import app.defaults.WriteType;
import app.dismiss.DismissHelper;
import app.fgs.FgsCheckCallback;
import app.fgs.WenZhenLogAdapter;
import app.fontres.FontFamilyEntry;
import app.fontres.FontFileEntry;
import app.graphics.TypefaceHelper;
import app.helper.HelperApi28;
import app.helper.HelperBase;
import app.input.InputContentApi25;
import app.listener.ValueChangeListener;
import app.menu.CascadingMenu;
import app.menu.ConsumeClickListener;
import app.menu.MenuCallback;
import app.menu.MenuEntry;
import app.menu.MenuHoverRunnable;
import app.menu.MenuInfo;
import app.menu.MenuModel;
import app.menu.MenuPresenterCallback;
import app.packages.ConferenceResultCallback;
import app.provider.AddLifeRemindActivityCompanion;
import app.provider.FontQuery;
import app.session.AppSession;
import app.task.MenuCallbackAdapter;
import app.text.TextViewHelper;
import app.view.ContentBuilderApi31;
import app.view.ContentBuilderLegacy;
import app.view.ContentInfoDelegate;
import app.view.InsetsBuilderImpl;
import app.view.InsetsBuilderImpl20;
import app.view.InsetsBuilderImpl29;
import app.view.InsetsBuilderImpl30;
import app.view.InsetsControllerImpl20;
import app.view.InsetsControllerImpl30;
import app.view.InsetsImpl;
import app.view.InsetsListener;
import app.view.LifeRemindActivityCompanion;
import app.view.ViewCompatHelper;
import app.widget.ActionMenuHelper;
import app.widget.ConferenceEventListener;
import app.widget.EditorActionListener;
import app.widget.MenuItemHoverListener;
import app.widget.ServiceHomeOrderCompanion;
import app.widget.ToolbarWrapper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

public class CompatWrapper implements WenZhenLogAdapter, MenuItemHoverListener, MenuPresenterCallback, MenuCallback, ConferenceEventListener, InsetsListener, ContentInfoDelegate, AddressSelectCompanion, ValueChangeListener {
    // Selects which role this wrapper plays and how the delegate is interpreted.
    public int kind;
    /**
     * Role object whose runtime type depends on the constructor used. Methods cast it without
     * checking, so calling a method that belongs to another role throws ClassCastException.
     */
    public final Object delegate;

    /**
     * Kind 12 stores the given UI helper as the delegate.
     */
    public CompatWrapper(com.pelledor.baselibrary.network.utils.CommonUiHelper commonUiHelper) {
        this.kind = 12;
        this.delegate = commonUiHelper;
    }

    // Picks the candidate closest to the requested weight, preferring a matching italic flag.
    public static Object findBestMatch(Object[] candidates, int style, WriteType writeType) {
        // Bit 0 of style selects bold and bit 1 selects italic; for example, style 3 targets
        // weight 700 italic and style 0 targets 400 upright.
        int targetWeight = (style & 1) == 0 ? 400 : 700;
        boolean italic = (style & 2) != 0;
        Object best = null;
        int bestScore = Integer.MAX_VALUE;
        for (Object candidate : candidates) {
            // writeType.kind 0 means the array holds AddLifeRemindActivityCompanion entries, and
            // any other value means FontFileEntry; an element of the other type throws
            // ClassCastException.
            int type = writeType.kind;
            int weight;
            switch (type) {
                case 0:
                    weight = ((AddLifeRemindActivityCompanion) candidate).weight;
                    break;
                default:
                    weight = ((FontFileEntry) candidate).weight;
                    break;
            }
            boolean candidateItalic;
            switch (type) {
                case 0:
                    candidateItalic = ((AddLifeRemindActivityCompanion) candidate).italic;
                    break;
                default:
                    candidateItalic = ((FontFileEntry) candidate).italic;
                    break;
            }
            // Weight distance is doubled, so any weight difference (at least 2 points) outranks
            // the single point for an italic mismatch. Example: target 400 italic against a 500
            // upright font gives 100*2+1 = 201.
            int score = (Math.abs(weight - targetWeight) * 2) + (candidateItalic == italic ? 0 : 1);
            // The strict comparison keeps the earliest candidate on ties; an empty array returns
            // null.
            if (best == null || bestScore > score) {
                best = candidate;
                bestScore = score;
            }
        }
        return best;
    }

    /**
     * Needs a ConferenceResultCallback delegate. The request carries the provider's authority and
     * package plus every signature's bytes, wrapped as a one-element list of certificate lists.
     */
    public final FontQuery buildFontRequest(ProviderInfo providerInfo, PackageManager packageManager) throws PackageManager.NameNotFoundException {
        String authority = providerInfo.authority;
        String packageName = providerInfo.packageName;
        Signature[] signatures = ((ConferenceResultCallback) this.delegate).getSignatures(packageManager, packageName);
        ArrayList arrayList = new ArrayList();
        for (Signature signature : signatures) {
            arrayList.add(signature.toByteArray());
        }
        // The query string is fixed, so every request built here asks for that one font.
        return new FontQuery(authority, packageName, "emojicompat-emoji-font", Collections.singletonList(arrayList));
    }

    /**
     * Needs the HashMap delegate of kind 9, which maps an owner to a map of key to float array.
     * Returns the array's first value, or NaN when the owner or key is missing or the array is
     * null or empty.
     */
    public final float getFloatValue(String key, Object owner) {
        if (!((HashMap) this.delegate).containsKey(owner)) {
            return Float.NaN;
        }
        HashMap hashMap = (HashMap) ((HashMap) this.delegate).get(owner);
        if (hashMap != null && hashMap.containsKey(key)) {
            float[] values = (float[]) hashMap.get(key);
            if (values == null) {
                return Float.NaN;
            }
            if (values.length > 0) {
                return values[0];
            }
        }
        return Float.NaN;
    }

    @Override
    public final void dispatchMenuClosed(MenuModel menu, boolean closeAll) {
        // A closing submenu (a ConsumeClickListener) also closes its root menu, passing false,
        // before the outer callback is told.
        if (menu instanceof ConsumeClickListener) {
            menu.getRootMenu().close(false);
        }
        MenuPresenterCallback callback = ((ActionMenuHelper) this.delegate).callback;
        if (callback != null) {
            callback.dispatchMenuClosed(menu, closeAll);
        }
    }

    @Override
    public final ClipData getClipData() {
        return ((ContentInfo) this.delegate).getClip();
    }

    @Override
    public final boolean tryHideView(View view) {
        ((DismissHelper) this.delegate).getClass();
        // Dismisses only views that can be dismissed and whose state is not 2, and reports whether
        // it dismissed one.
        if (DismissHelper.canDismiss(view) && ((DismissHelper) this.delegate).getDismissState(view) != 2) {
            ((DismissHelper) this.delegate).dismiss(view);
            return true;
        }
        return false;
    }

    @Override
    public final void cancelMenuItemCallbacks(MenuModel menu, MenuItem menuItem) {
        Handler handler = ((CascadingMenu) this.delegate).handler;
        // Removes the pending hover runnable posted with this menu as its token by
        // scheduleMenuUpdate.
        handler.removeCallbacksAndMessages(menu);
    }

    @Override
    public final void onFgsError(int code, String message) {
        // The session owner is cast to FgsHandler. A fixed message with code 0 is reported, not
        // the incoming code and message.
        FgsHandler fgsHandler = (FgsHandler) ((AppSession) this.delegate).owner;
        if (fgsHandler != null) {
            FgsCheckCallback checkCallback = fgsHandler.checkCallback;
            if (checkCallback != null) {
                checkCallback.onFgsCheckError("send FGS_MSG_TYPE_DS_DOWNLOAD_REQ failed", 0);
            }
        }
    }

    @Override
    public void onIndexChanged(int index) {
    }

    @Override
    public final LifeRemindActivityCompanion onApplyWindowInsets(View view, LifeRemindActivityCompanion insets) {
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) this.delegate;
        // Runs only when the insets differ from the cached ones, so repeated identical dispatches
        // skip the relayout.
        if (!Objects.equals(coordinatorLayout.r, insets)) {
            coordinatorLayout.r = insets;
            boolean hasTopInset = insets.getTopInset() > 0;
            coordinatorLayout.s = hasTopInset;
            // The layout skips drawing only when there is no top inset and no background.
            coordinatorLayout.setWillNotDraw(!hasTopInset && coordinatorLayout.getBackground() == null);
            InsetsImpl impl = insets.impl;
            if (!impl.isConsumed()) {
                // Stops at the first child that fits system windows, has a behavior, and sees the
                // insets as consumed.
                int childCount = coordinatorLayout.getChildCount();
                for (int index = 0; index < childCount; index++) {
                    View childAt = coordinatorLayout.getChildAt(index);
                    WeakHashMap weakHashMap = ViewCompatHelper.viewMap;
                    if (childAt.getFitsSystemWindows()) {
                        if (((ChildLayoutParams) childAt.getLayoutParams()).behavior != null && impl.isConsumed()) {
                            break;
                        }
                    }
                }
            }
            coordinatorLayout.requestLayout();
        }
        return insets;
    }

    @Override
    public final boolean shouldSelectItem(MenuModel menu) {
        ActionMenuHelper helper = (ActionMenuHelper) this.delegate;
        MenuModel ownMenu = helper.menu;
        // Reselecting the helper's own menu returns false and leaves state alone. Otherwise the
        // menu must be a ConsumeClickListener, whose item id is recorded as the open submenu.
        if (menu == ownMenu) {
            return false;
        }
        helper.openSubMenuId = ((ConsumeClickListener) menu).menuItem.id;
        MenuPresenterCallback callback = helper.callback;
        return callback != null ? callback.shouldSelectItem(menu) : false;
    }

    @Override
    public final void onCleared() {
    }

    @Override
    public final void scheduleMenuUpdate(MenuModel menu, MenuEntry entry) {
        Handler handler = ((CascadingMenu) this.delegate).handler;
        // The null token clears every queued callback, so an earlier pending hover never fires
        // after a new one is scheduled.
        handler.removeCallbacksAndMessages(null);
        int size = ((CascadingMenu) this.delegate).showingMenus.size();
        int index = -1;
        int position = 0;
        // Linear search for the showing MenuInfo that owns this menu. If none is found, nothing is
        // posted.
        while (true) {
            if (position >= size) {
                break;
            }
            if (menu == ((MenuInfo) ((CascadingMenu) this.delegate).showingMenus.get(position)).menu) {
                index = position;
                break;
            }
            position++;
        }
        MenuInfo nextInfo = null;
        if (index == -1) {
            return;
        }
        // Passes the menu shown after this one, or null when this is the last one showing.
        int nextIndex = index + 1;
        if (nextIndex < ((CascadingMenu) this.delegate).showingMenus.size()) {
            nextInfo = (MenuInfo) ((CascadingMenu) this.delegate).showingMenus.get(nextIndex);
        }
        MenuHoverRunnable runnable = new MenuHoverRunnable(this, nextInfo, entry, menu);
        // Fires 200 ms from now in uptime. The menu is the token so the callbacks can be removed
        // per menu.
        long uptime = SystemClock.uptimeMillis() + 200L;
        ((CascadingMenu) this.delegate).handler.postAtTime(runnable, menu, uptime);
    }

    @Override
    public final void notifyMenuChanged(MenuModel menu) {
        // Forwards to the view's optional callback and does nothing when none is set.
        MenuCallback callback = ((ActionMenuView) this.delegate).z;
        if (callback != null) {
            callback.notifyMenuChanged(menu);
        }
    }

    @Override
    public final boolean onMenuItemClicked(MenuModel menu, MenuItem menuItem) {
        // Returns false when no E listener is set. Otherwise E must be a ToolbarWrapper, and the
        // result is true when the toolbar's K handler or, failing that, the M listener's window
        // callback consumes the item.
        EditorActionListener editorActionListener = ((ActionMenuView) this.delegate).E;
        boolean handled = false;
        if (editorActionListener != null) {
            ToolbarWrapper toolbarWrapper = (ToolbarWrapper) ((ActionMenuView) this.delegate).E;
            Toolbar toolbar = toolbarWrapper.toolbar;
            if (!toolbar.K.onMenuItemSelected(menuItem)) {
                ServiceHomeOrderCompanion listener = toolbar.M;
                if (listener == null || !((MenuCallbackAdapter) listener).actionBar.windowCallback.onMenuItemSelected(0, menuItem)) {
                    return handled;
                }
            }
            handled = true;
        }
        return handled;
    }

    @Override
    public final int getFlags2() {
        return ((ContentInfo) this.delegate).getFlags();
    }

    @Override
    public final void logDiagnosticCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public final ContentInfo getContentInfo() {
        return (ContentInfo) this.delegate;
    }

    /**
     * Codes 9 and any unlisted code map to an empty string. After logging, the code is stored as
     * the receiver's result code.
     */
    @Override
    public final void logInstallResult(int code, Object data) {
        String str;
        switch (code) {
            case 1:
                str = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                str = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                str = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                str = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                str = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                str = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                str = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                str = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                str = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                str = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            default:
                str = "";
                break;
        }
        // Only the three failure codes log at error level. For them, data is cast to Throwable, so
        // it must be a Throwable or null.
        if (code == 6 || code == 7 || code == 8) {
            Log.e("ProfileInstaller", str, (Throwable) data);
        } else {
            Log.d("ProfileInstaller", str);
        }
        ((ProfileInstallReceiver) this.delegate).setResultCode(code);
    }

    @Override
    public void onResultChanged(int result) {
    }

    @Override
    public final int getSource2() {
        return ((ContentInfo) this.delegate).getSource();
    }

    @Override
    public void onValueChanged(int index, float value) {
    }

    /**
     * Needs an InsetsBuilderImpl delegate, as built by kind 19 or the insets constructor.
     */
    public final LifeRemindActivityCompanion getWindowInsets() {
        return ((InsetsBuilderImpl) this.delegate).build();
    }

    @Override
    public final String toString() {
        // Only kind 15, a wrapped ContentInfo, gets a custom string; every other kind uses
        // Object.toString.
        switch (this.kind) {
            case 15:
                return "ContentInfoCompat{" + this.delegate + "}";
            default:
                return super.toString();
        }
    }

    /**
     * Needs the ConcurrentHashMap delegate of kind 13 and returns null when no entry matches. The
     * chosen file is loaded, cached under a key from resources, id, name and style, and its native
     * handle is then mapped to the family.
     */
    public Typeface createTypeface(Context context, FontFamilyEntry familyEntry, Resources resources, int style) {
        WriteType writeType = new WriteType(1);
        FontFileEntry fileEntry = (FontFileEntry) findBestMatch(familyEntry.entries, style, writeType);
        if (fileEntry == null) {
            return null;
        }
        int resourceId = fileEntry.resourceId;
        String fileName = fileEntry.fileName;
        Typeface typeface = TypefaceHelper.impl.createFromResources(context, resources, resourceId, fileName, style);
        if (typeface != null) {
            TypefaceHelper.cache.put(TypefaceHelper.createCacheKey(resources, resourceId, fileName, 0, style), typeface);
        }
        long nativeInstance = 0;
        if (typeface != null) {
            try {
                // Reads the private native_instance field by reflection. A missing or inaccessible
                // field is logged and leaves the handle at 0.
                Field declaredField = Typeface.class.getDeclaredField("native_instance");
                declaredField.setAccessible(true);
                nativeInstance = ((Number) declaredField.get(typeface)).longValue();
            } catch (NoSuchFieldException e) {
                Log.e("TypefaceCompatBaseImpl", "Could not retrieve font from family.", e);
            } catch (IllegalAccessException e) {
                Log.e("TypefaceCompatBaseImpl", "Could not retrieve font from family.", e);
            }
        }
        // A handle of zero means the lookup failed or was skipped, so zero is never stored as a
        // key.
        if (nativeInstance != 0) {
            ((ConcurrentHashMap) this.delegate).put(nativeInstance, familyEntry);
        }
        return typeface;
    }

    /**
     * Returns null for an empty array or when opening the stream throws IOException; the finally
     * block closes the stream in every case.
     */
    public Typeface createFromFonts(Context context, AddLifeRemindActivityCompanion[] fonts, int style) {
        InputStream inputStream = null;
        if (fonts.length < 1) {
            return null;
        }
        AddLifeRemindActivityCompanion selectBestFont = selectBestFont(style, fonts);
        try {
            inputStream = context.getContentResolver().openInputStream(selectBestFont.uri);
            return createFromStream(context, inputStream);
        } catch (IOException e) {
            return null;
        } finally {
            FileHelper.closeQuietly(inputStream);
        }
    }

    public Typeface createFromStream(Context context, InputStream inputStream) {
        Typeface createFromFile;
        // Font bytes go to a temp file because createFromFile reads from a path. The file is
        // deleted in finally, after the typeface has loaded, and a RuntimeException from loading
        // yields null.
        File tempFile = FileHelper.getTempFile(context);
        if (tempFile == null) {
            return null;
        }
        try {
            if (FileHelper.copyStreamToFile(tempFile, inputStream)) {
                createFromFile = Typeface.createFromFile(tempFile.getPath());
                return createFromFile;
            }
            return null;
        } catch (RuntimeException e) {
            return null;
        } finally {
            tempFile.delete();
        }
    }

    /**
     * Uses the same temp-file flow as createFromStream but copies bytes from the resource id.
     */
    public Typeface createFromResources(Context context, Resources resources, int resourceId, String path, int style) {
        Typeface createFromFile;
        File tempFile = FileHelper.getTempFile(context);
        if (tempFile == null) {
            return null;
        }
        try {
            if (FileHelper.copyResourceToFile(tempFile, resources, resourceId)) {
                createFromFile = Typeface.createFromFile(tempFile.getPath());
                return createFromFile;
            }
            return null;
        } catch (RuntimeException e) {
            return null;
        } finally {
            tempFile.delete();
        }
    }

    public AddLifeRemindActivityCompanion selectBestFont(int style, AddLifeRemindActivityCompanion[] fonts) {
        // WriteType 0 makes findBestMatch read weight and italic from
        // AddLifeRemindActivityCompanion fields.
        WriteType writeType = new WriteType(0);
        return (AddLifeRemindActivityCompanion) findBestMatch(fonts, style, writeType);
    }

    public CompatWrapper(Object obj, int kind) {
        this.kind = kind;
        this.delegate = obj;
    }

    public CompatWrapper() {
        this.kind = 8;
        // The third argument true makes the map access-ordered, so iteration runs from least to
        // most recently accessed entry.
        this.delegate = new LinkedHashMap(0, 0.75f, true);
    }

    public CompatWrapper(ViewUtils utils) {
        this.kind = 26;
        // Kind 26 starts with an empty atomic reference; the utils argument is not kept.
        this.delegate = new AtomicReference(null);
    }

    public CompatWrapper(ViewGroup viewGroup) {
        this.kind = 28;
        this.delegate = viewGroup.getOverlay();
    }

    /**
     * Kind 9 gets the HashMap that getFloatValue reads, 13 gets the ConcurrentHashMap that
     * createTypeface writes, and 19 gets an SDK-specific insets builder. Every other kind gets an
     * ArrayDeque.
     */
    public CompatWrapper(int kind) {
        this.kind = kind;
        if (kind != 9) {
            if (kind == 13) {
                this.delegate = new ConcurrentHashMap();
            } else if (kind != 19) {
                this.delegate = new ArrayDeque();

            } else {
                // API 30 and up, API 29, and older releases each get their own builder.
                int sdkInt = Build.VERSION.SDK_INT;
                if (sdkInt >= 30) {
                    this.delegate = new InsetsBuilderImpl30();

                } else if (sdkInt >= 29) {
                    this.delegate = new InsetsBuilderImpl29();

                } else {
                    this.delegate = new InsetsBuilderImpl20();

                }
            }
        } else {
            this.delegate = new HashMap();
        }
    }

    public CompatWrapper(int kind, View view) {
        this.kind = kind;
        // Kind 29 keeps the view's overlay. Every other kind builds an insets controller, API 30
        // or legacy.
        if (kind != 29) {
            if (Build.VERSION.SDK_INT >= 30) {
                InsetsControllerImpl30 controllerImpl = new InsetsControllerImpl30(view);
                controllerImpl.view = view;
                this.delegate = controllerImpl;
            } else {
                this.delegate = new InsetsControllerImpl20(view);
            }
        } else {
            this.delegate = view.getOverlay();
        }
    }

    public CompatWrapper(WindowInsetsController windowInsetsController) {
        this.kind = 18;
        // Built with no view; the existing platform controller is set directly.
        InsetsControllerImpl30 controllerImpl = new InsetsControllerImpl30(null);
        controllerImpl.controller = windowInsetsController;
        this.delegate = controllerImpl;
    }

    /**
     * The int argument is ignored.
     */
    public CompatWrapper(Context context, androidx.recyclerview.widget.y_2 listener, int k) {
        this(context, listener);
    }

    public CompatWrapper(Context context, androidx.recyclerview.widget.y_2 listener) {
        this.kind = 16;
        // With a null Handler, GestureDetector uses the calling thread's looper, so this must run
        // on a thread that has one.
        this.delegate = new GestureDetector(context, listener, (Handler) null);
    }

    public CompatWrapper(TextView textView) {
        this.kind = 25;
        // A null text view throws with a message before any delegate is set.
        if (textView != null) {
            this.delegate = new TextViewHelper(textView);
            return;
        }
        throw new NullPointerException("textView cannot be null");
    }

    public CompatWrapper(Object obj) {
        this.kind = 23;
        // The argument is ignored; SDK level 28 decides which helper is used.
        this.delegate = Build.VERSION.SDK_INT >= 28 ? new HelperApi28() : new HelperBase();
    }

    public CompatWrapper(Uri uri, ClipDescription clipDescription, Uri linkUri) {
        this.kind = 20;
        // API 25 and up wrap the values in the platform-backed input content type; older releases
        // hold them in an AppSession.
        if (Build.VERSION.SDK_INT >= 25) {
            this.delegate = new InputContentApi25(uri, clipDescription, linkUri);
        } else {
            this.delegate = new AppSession(uri, clipDescription, linkUri, 8);
        }
    }

    public CompatWrapper(ContentInfo contentInfo) {
        this.kind = 15;
        // getClass() forces a NullPointerException for a null contentInfo.
        contentInfo.getClass();
        this.delegate = (ContentInfo) contentInfo;
    }

    public CompatWrapper(ClipData clipData, int flag) {
        this.kind = 14;
        // Both builders start from the same clip and flag; SDK 31 decides which one is used.
        if (Build.VERSION.SDK_INT >= 31) {
            this.delegate = new ContentBuilderApi31(clipData, flag);
        } else {
            this.delegate = new ContentBuilderLegacy(clipData, flag);
        }
    }

    public CompatWrapper(LifeRemindActivityCompanion insets) {
        this.kind = 19;
        int sdkInt = Build.VERSION.SDK_INT;
        // Seeds a builder from existing insets, choosing the SDK variant the same way the kind-19
        // int constructor does.
        if (sdkInt >= 30) {
            this.delegate = new InsetsBuilderImpl30(insets);
        } else if (sdkInt >= 29) {
            this.delegate = new InsetsBuilderImpl29(insets);
        } else {
            this.delegate = new InsetsBuilderImpl20(insets);
        }
    }

}
