package com.pelledor.smartbox;

import android.app.Activity;
import android.content.Context;

import com.fy.baselibrary.utils.KVUtil;
import com.pelledor.baselibrary.base.BaseApplication;
import com.pelledor.smartbox.bluetooth.WatchBleManager;
import com.blankj.utilcode.util.Utils;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's Application. The key-value store opens first, since the stored privacy consent is read
 * from it; the third-party SDKs start only once that consent has been given (here on a later
 * launch, or from the privacy dialog on the first).
 */
public class BaseApp extends BaseApplication {
    public static BaseApp instance;
    private final List<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Utils.init(this);
        MMKV.initialize(this);
        if (KVUtil.getKVSaveBoolean("SHOW_PRIVACY")) {
            WatchBleManager.initThirdPartySdks(this);
        }
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    public static BaseApp getApplication() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }
}
