package app.ui2;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.client.HttpClientHolder;
import app.functions.StreamHelpers;
import app.observers.ConsumerObserver;
import app.operators.ArraySource;
import app.operators.BufferHandler;
import app.operators.BufferSource;
import app.operators.EmptySource;
import app.permission.LockHolder;
import app.session.AppSession;
import app.stream.EventSource;
import app.stream.Source;
import app.ui.GenericHolder;
import com.jieli.jl_rcsp.tool.callback.i_2;
import com.pelledor.smartbox.R;
import com.pelledor.smartbox.activity.ActionCallback;
import com.pelledor.smartbox.bluetooth.RingResponseCallback;
import com.tbruyelle.rxpermissions2.RxPermissionsFragment;

/**
 * Wraps permission checks and requests for one FragmentActivity. The constructor fills the
 * check-info dialog text from string resources.
 */
public final class PermissionRequester {
    public final FragmentActivity activity;
    public final AppSession permissionHelper;

    public PermissionRequester(FragmentActivity activity) {
        this.activity = activity;
        this.permissionHelper = new AppSession((Activity)activity);
        ((CheckInfoDialogParams) permissionHelper.params).title = activity.getString(R.string.check_info_title);
        ((CheckInfoDialogParams) permissionHelper.params).message = activity.getString(R.string.check_info_message);
    }

    /**
     * Builds a fresh dialog on each call instead of reusing an instance helper, so no
     * PermissionRequester is needed.
     */
    public static void showCheckInfo(FragmentActivity activity) {
        AppSession permissionHelper = new AppSession((Activity)activity);
        ((CheckInfoDialogParams) permissionHelper.params).title = activity.getString(R.string.check_info_title);
        ((CheckInfoDialogParams) permissionHelper.params).message = activity.getString(R.string.check_info_message);

        permissionHelper.show();
    }


    /**
     * 判断是否缺少权限（缺少任何一个即返回true）
     */
    public boolean hasMissingPermission(String... permissions){
        // Storing the list on the shared helper overwrites whatever a previous call stored.
        AppSession helper = this.permissionHelper;
        helper.permissions = permissions;
        Context applicationContext = ((Activity) helper.activity).getApplicationContext();
        for (String permission : permissions) {
            // A result of -1 counts as missing, and the first one ends the scan. An empty list
            // returns false.
            if (com.bumptech.glide.d_2.d(applicationContext, permission) == -1) {
                return true;
            }
        }
        return false;
    }

    /**
     * 批量动态申请权限
     */
    public void requestPermissions(final ActionCallback cb, final boolean silenced, final String... permissions) {
        LockHolder lockHolder = new LockHolder();
        FragmentManager fragmentManager = this.activity.getSupportFragmentManager();
        lockHolder.helper = new AppSession(lockHolder, 22, fragmentManager);
        Object lock = LockHolder.lock;
        EventSource first = EventSource.of(lock);
        BufferHandler bufferHandler = new BufferHandler();
        // This check runs after the helper is created, so a null or empty list still builds the
        // helper before failing.
        if (permissions == null || permissions.length == 0) {
            throw new IllegalArgumentException("RxPermissions.request/requestEach requires at least one input permission");
        }

        // 只有所有权限都已有待处理的请求时才再触发一次，否则为空
        boolean allPending = true;
        // The second source emits only if every permission already has a pending entry in the
        // fragment. A single new permission leaves it empty.
        for (String permission : permissions) {
            if (!((RxPermissionsFragment) lockHolder.helper.getFragment()).e.containsKey(permission)) {
                allPending = false;
                break;
            }
        }
        EventSource second = allPending ? EventSource.of(lock) : EmptySource.INSTANCE;
        if (second == null) {
            throw new NullPointerException("source2 is null");
        }

        Source[] sources = {first, second};
        // The two sources are merged with at most 2 active at once. Each emission is then expanded
        // into per-permission results.
        EventSource merged = new ArraySource(sources, 0)
                .flatMap(StreamHelpers.identity, 2)
                .flatMap(new GenericHolder(lockHolder, permissions, 0), Integer.MAX_VALUE);
        int count = permissions.length;
        StreamHelpers.checkPositive(count, "count");
        StreamHelpers.checkPositive(count, "skip");
        // Count and skip are both permissions.length, so buffers never overlap. With 3
        // permissions, each buffer holds exactly 3 results, one per permission.
        EventSource combinedSource = new BufferSource(merged, count, count)
                .flatMap(new HttpClientHolder(bufferHandler, 2), Integer.MAX_VALUE);

        // Both the result path and the error path report to cb, each receiving the silenced flag.
        i_2 resultConsumer = new i_2(this, silenced, cb);
        RingResponseCallback errorConsumer = new RingResponseCallback(cb, silenced);
        combinedSource.subscribe(new ConsumerObserver(resultConsumer, errorConsumer));
    }
}
