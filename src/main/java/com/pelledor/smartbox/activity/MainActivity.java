/*
 * Hosts four tab fragments in a ViewPager2 that is driven only by a BottomNavigationView. The
 * constructor builds the fragment list and registers the notification-permission launcher.
 * initView then sets up the pager before the navigation listener. A menu selection moves the pager
 * to a fixed index, and the pager's page callback marks the matching menu item as checked, which
 * keeps the two in step. initData and every onResume start the Bluetooth sync background work.
 * initData also asks for notification permission on Android 13 and later, and onResume starts the
 * chat service once a non-blank EasemobId is stored.
 */
package com.pelledor.smartbox.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import chat.ChatServiceLauncher;
import com.ixririo.pray.baselibrary.base.mvvmbase.BaseKotlinFragment;
import com.pelledor.baselibrary.mvvmbase.BaseKotlinActivity;
import com.pelledor.baselibrary.mvvmbase.BaseViewModel;
import com.pelledor.smartbox.R;
import com.pelledor.smartbox.bluetooth.SmartBleSyncManager;
import com.pelledor.smartbox.databinding.ActivityMainBinding;
import com.pelledor.smartbox.fragment.AccompanyFragment;
import com.pelledor.smartbox.fragment.HealthFragment;
import com.pelledor.smartbox.fragment.LifeFragment;
import com.pelledor.smartbox.fragment.UserFragment;
import com.pelledor.smartbox.service.ChatService;
import com.pelledor.smartbox.vm.MainViewModel;
import com.fy.baselibrary.utils.KVUtil;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.List;

public final class MainActivity extends BaseKotlinActivity<MainViewModel, ActivityMainBinding> {
    public static final MainCompanion Companion = new MainCompanion();
    /**
     * The navigation listener selects pages 0 to 3 in the same order these fragments are created,
     * and initViewPager uses this list's size as the offscreen page limit.
     */
    public final List<BaseKotlinFragment<? extends BaseViewModel, ? extends ViewDataBinding>> fragments;
    private final ActivityResultLauncher<String> notificationPermissionLauncher;

    public MainActivity() {
        BaseKotlinFragment[] baseKotlinFragmentArr = {new AccompanyFragment(), new HealthFragment(), new LifeFragment(), new UserFragment()};
        this.fragments = (List) CollectionsKt.listOf(baseKotlinFragmentArr);
        // The Activity Result API requires registration before the activity reaches STARTED, which
        // is why this happens in the constructor. The callback ignores the granted result.
        ActivityResultLauncher<String> registerForActivityResult = registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> notificationPermissionLauncher$lambda$0(granted));
        Intrinsics.checkNotNullExpressionValue(registerForActivityResult, "registerForActivityResult(...)");
        this.notificationPermissionLauncher = registerForActivityResult;
    }

    private final void ensureChatServiceRunning() {
        // KVUtil.getString must not return null here, because checkNotNull would throw. A blank ID
        // skips starting the chat service.
        String easemobId = KVUtil.getString("EasemobId");
        Intrinsics.checkNotNull(easemobId);
        if (StringsKt.isBlank(easemobId)) {
            return;
        }
        boolean running = ChatService.running;
        Context applicationContext = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        ChatServiceLauncher.start(applicationContext);
    }

    private final void initBottomNav() {
        BottomNavigationView bottomNav;
        ActivityMainBinding mBinding = (ActivityMainBinding) getMBinding();
        if (mBinding == null || (bottomNav = mBinding.bottomNav) == null) {
            return;
        }
        bottomNav.setOnItemSelectedListener(item -> initBottomNav$lambda$2(this, item));
    }

    /**
     * Maps menu IDs to page indexes: accompany 0, health 1, life 2, user 3. Passing false jumps
     * without a scroll animation. Unknown IDs leave the pager where it is. Returning true every
     * time lets the tapped item show as selected.
     */
    private static final boolean initBottomNav$lambda$2(MainActivity mainActivity, MenuItem menuItem) {
        ViewPager2 viewPager12;
        ViewPager2 viewPager22;
        ViewPager2 viewPager23;
        ViewPager2 viewPager24;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        Intrinsics.checkNotNullParameter(menuItem, "item");
        int itemId = menuItem.getItemId();
        if (itemId != R.id.nav_accompany) {
            if (itemId != R.id.nav_health) {
                if (itemId == R.id.nav_life) {
                    ActivityMainBinding activityMainBinding = (ActivityMainBinding) mainActivity.getMBinding();
                    if (activityMainBinding != null && (viewPager24 = activityMainBinding.viewPager) != null) {
                        viewPager24.setCurrentItem(2, false);
                    }
                } else if (itemId == R.id.nav_user) {
                    ActivityMainBinding activityMainBinding2 = (ActivityMainBinding) mainActivity.getMBinding();
                    if (activityMainBinding2 != null && (viewPager23 = activityMainBinding2.viewPager) != null) {
                        viewPager23.setCurrentItem(3, false);
                    }
                }
            } else {
                ActivityMainBinding activityMainBinding3 = (ActivityMainBinding) mainActivity.getMBinding();
                if (activityMainBinding3 != null && (viewPager22 = activityMainBinding3.viewPager) != null) {
                    viewPager22.setCurrentItem(1, false);
                }
            }
        } else {
            ActivityMainBinding activityMainBinding4 = (ActivityMainBinding) mainActivity.getMBinding();
            if (activityMainBinding4 != null && (viewPager12 = activityMainBinding4.viewPager) != null) {
                viewPager12.setCurrentItem(0, false);
            }
        }
        return true;
    }

    private final void initViewPager() {
        ActivityMainBinding mBinding = (ActivityMainBinding) getMBinding();
        ViewPager2 viewPager2 = mBinding != null ? mBinding.viewPager : null;
        if (viewPager2 != null) {
            viewPager2.setAdapter(new MainPagerAdapter(this));
        }
        if (viewPager2 != null) {
            // With a limit of four, ViewPager2 keeps all four fragments created once loaded
            // instead of destroying distant pages.
            viewPager2.setOffscreenPageLimit(this.fragments.size());
        }
        if (viewPager2 != null) {
            // Swiping is disabled so that page changes come only from the bottom navigation.
            viewPager2.setUserInputEnabled(false);
        }
        if (viewPager2 != null) {
            ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int position) {
                    // Keeps the bottom navigation on the tab of the shown page.
                    ActivityMainBinding binding = (ActivityMainBinding) getMBinding();
                    // The size check stops a page index without a matching menu item from
                    // throwing. This callback also runs after the nav listener's own
                    // setCurrentItem and simply re-checks the same item.
                    if (binding != null && binding.bottomNav != null && position < binding.bottomNav.getMenu().size()) {
                        binding.bottomNav.getMenu().getItem(position).setChecked(true);
                    }
                }
            };
            // Registers the callback with the pager
            viewPager2.registerOnPageChangeCallback(pageChangeCallback);
        }
    }

    /**
     * Static forwarders to the lambda bodies, callable with an explicit activity or result.
     */
    public static boolean onNavItemSelected(MainActivity activity, MenuItem item) {
        return initBottomNav$lambda$2(activity, item);
    }

    public static void onNotificationPermissionResult(Boolean granted) {
        notificationPermissionLauncher$lambda$0(granted);
    }

    private static final void notificationPermissionLauncher$lambda$0(Boolean bool) {
    }

    private final void requestNotificationPermissionIfNeeded() {
        int checkSelfPermission;
        // Below API 33 notifications need no runtime permission. A check result of 0, which is
        // PackageManager.PERMISSION_GRANTED, also means there is nothing to ask for.
        if (Build.VERSION.SDK_INT < 33 || (checkSelfPermission = ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS")) == 0) {
            return;
        }
        this.notificationPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
    }

    @Override
    public void initData() {
        SmartBleSyncManager smartBleSyncManager = SmartBleSyncManager.INSTANCE;
        Context applicationContext = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        smartBleSyncManager.startBackgroundWork(applicationContext);
        // The permission request runs only here, once per activity creation, and not on every
        // resume.
        requestNotificationPermissionIfNeeded();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initViewPager();
        initBottomNav();
    }

    @Override
    public boolean isFullScreen() {
        // This screen reports full-screen mode, unlike the detail screens.
        return true;
    }

    @Override
    public boolean isHeader() {
        return false;
    }

    @Override
    public int layoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void onResume() {
        super.onResume();
        SmartBleSyncManager smartBleSyncManager = SmartBleSyncManager.INSTANCE;
        Context applicationContext = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        // Background work starts again on every resume as well as in initData, so returning to
        // this screen requests it once more.
        smartBleSyncManager.startBackgroundWork(applicationContext);
        // The stored ID is checked again on each resume, so an EasemobId saved after this screen
        // was created starts the chat service the next time the screen resumes.
        ensureChatServiceRunning();
    }
}
