/*
 * Static helpers that set up a BindingAdapter for one row type each: they register the item class
 * with its layout, install a bind handler and attach click handlers to child view ids that forward
 * taps to the caller's callbacks. Each helper first checks whether the item class is an interface.
 * Interface classes go through addType; concrete classes go straight into the itemTypes map. The
 * smart-device helper also takes a bit mask that nulls or clears chosen arguments before anything
 * is registered, so the handlers built afterwards see the resolved values. The overview helper
 * installs only a bind handler and passes all four callbacks into it.
 */
package com.pelledor.smartbox.adapter;

import com.drake.brv.BindingAdapter;

import com.pelledor.smartbox.R;
import com.pelledor.smartbox.bean.CommonServiceItem;
import com.pelledor.smartbox.bean.HealthServiceItem;
import com.pelledor.smartbox.bean.SkillBean;
import com.pelledor.smartbox.bean.SmartDeviceOverviewItem;
import com.lanrovio.ycbtsdk.bean.ScanDeviceBean;

import kotlin.jvm.functions.Function1;

import java.lang.reflect.Modifier;

/**
 * Helpers that configure an BindingAdapter with one item class, its layout, a bind handler and
 * click handlers on child views.
 */
public abstract class CommonServiceAdapter {
    /**
     * Registers CommonServiceItem with item_user_service. Taps on item_user_container are
     * forwarded to onItemClick.
     */
    public static final void userServiceAdapter(BindingAdapter $this$userServiceAdapter, Function1 onItemClick) {
        // Both branches pair the class with the same layout wrapper; only the registration path
        // differs, addType for interfaces or a direct put into itemTypes keyed by the class.
        if (Modifier.isInterface(CommonServiceItem.class.getModifiers())) {
            $this$userServiceAdapter.addType(CommonServiceItem.class, new ServiceAddTypeLayout(R.layout.item_user_service));
        } else {
            $this$userServiceAdapter.itemTypes.put(CommonServiceItem.class, new ServiceItemTypeLayout(R.layout.item_user_service));
        }
        // onBind is assigned, not added to, so calling another helper on the same adapter replaces
        // this bind handler.
        $this$userServiceAdapter.onBind = new UserServiceAdapterOnBind(R.layout.item_user_service);
        $this$userServiceAdapter.addChildClick(new int[]{R.id.item_user_container}, new UserServiceAdapterOnClick(onItemClick));
    }

    /**
     * Same steps as userServiceAdapter, for HealthServiceItem with item_health_service; taps on
     * item_health_container reach onItemClick through the same UserServiceAdapterOnClick wrapper.
     */
    public static final void healthServiceAdapter(BindingAdapter $this$healthServiceAdapter, Function1 onItemClick) {
        if (Modifier.isInterface(HealthServiceItem.class.getModifiers())) {
            $this$healthServiceAdapter.addType(HealthServiceItem.class, new ServiceAddTypeLayout(R.layout.item_health_service));
        } else {
            $this$healthServiceAdapter.itemTypes.put(HealthServiceItem.class, new ServiceItemTypeLayout(R.layout.item_health_service));
        }
        $this$healthServiceAdapter.onBind = new HealthServiceAdapterOnBind(R.layout.item_health_service);
        $this$healthServiceAdapter.addChildClick(new int[]{R.id.item_health_container}, new UserServiceAdapterOnClick(onItemClick));
    }

    /**
     * Registers SkillBean with item_life_service; taps on item_life_container go through
     * LifeServiceAdapterOnClick to onSkillClick.
     */
    public static final void lifeServiceAdapter(BindingAdapter $this$lifeServiceAdapter, Function1 onSkillClick) {
        if (Modifier.isInterface(SkillBean.class.getModifiers())) {
            $this$lifeServiceAdapter.addType(SkillBean.class, new ServiceAddTypeLayout(R.layout.item_life_service));
        } else {
            $this$lifeServiceAdapter.itemTypes.put(SkillBean.class, new ServiceItemTypeLayout(R.layout.item_life_service));
        }
        $this$lifeServiceAdapter.onBind = new LifeServiceAdapterOnBind(R.layout.item_life_service);
        $this$lifeServiceAdapter.addChildClick(new int[]{R.id.item_life_container}, new LifeServiceAdapterOnClick(onSkillClick));
    }

    // Bits of mask fall back to the defaults of the corresponding arguments
    public static void smartDeviceAdapter(BindingAdapter adapterBuilder, Function1 onItemClick, Function1 isConnecting, boolean showAction, String actionText, Function1 batteryTextProvider, String restartText, Function1 onRestartClick, Function1 onActionClick, int mask) {
        // Example: mask 18 (2 + 16) clears isConnecting and batteryTextProvider and keeps every
        // other argument as passed; bits 32 and 64 are not read here.
        onItemClick = (mask & 1) != 0 ? null : onItemClick;
        isConnecting = (mask & 2) != 0 ? null : isConnecting;
        showAction = (mask & 4) != 0 ? false : showAction;
        actionText = (mask & 8) != 0 ? null : actionText;
        batteryTextProvider = (mask & 16) != 0 ? null : batteryTextProvider;
        restartText = (mask & 128) != 0 ? null : restartText;
        onRestartClick = (mask & 256) != 0 ? null : onRestartClick;
        onActionClick = (mask & 512) != 0 ? null : onActionClick;
        if (Modifier.isInterface(ScanDeviceBean.class.getModifiers())) {
            adapterBuilder.addType(ScanDeviceBean.class, new SmartDeviceAddTypeLayout(R.layout.item_smart_device));
        } else {
            adapterBuilder.itemTypes.put(ScanDeviceBean.class, new SmartDeviceAddTypeLayout(R.layout.item_smart_device));
        }
        // The bind handler receives the resolved values, so bits set in mask also change what each
        // row shows.
        adapterBuilder.onBind = new SmartDeviceBindAction(R.layout.item_smart_device, isConnecting, showAction, actionText, batteryTextProvider, null, restartText);
        // Container and action taps both receive isConnecting and onItemClick. The
        // action tap also gets onActionClick.
        adapterBuilder.addChildClick(new int[]{R.id.item_smart_device_container}, new SmartDeviceItemClickAction(isConnecting, onItemClick));
        adapterBuilder.addChildClick(new int[]{R.id.textDeviceAction}, new SmartDeviceActionClickAction(isConnecting, onActionClick, onItemClick));
        adapterBuilder.addChildClick(new int[]{R.id.textDeviceOta}, new SmartDeviceOtaClickAction(null));
        // Restart taps go to onRestartClick, which is null when bit 256 is set.
        adapterBuilder.addChildClick(new int[]{R.id.textDeviceRestart}, new SmartDeviceRestartClickAction(onRestartClick));
    }

    /**
     * Registers SmartDeviceOverviewItem with item_smart_device_overview; unlike the other helpers
     * it attaches no child clicks here and hands onConnect, onHome, onUnbind and onRestart to the
     * bind handler instead.
     */
    public static final void smartDeviceOverviewAdapter(BindingAdapter $this$smartDeviceOverviewAdapter, Function1 onConnect, Function1 onHome, Function1 onUnbind, Function1 onRestart) {
        if (Modifier.isInterface(SmartDeviceOverviewItem.class.getModifiers())) {
            $this$smartDeviceOverviewAdapter.addType(SmartDeviceOverviewItem.class, new SmartDeviceOverviewTypeLayout(R.layout.item_smart_device_overview));
        } else {
            $this$smartDeviceOverviewAdapter.itemTypes.put(SmartDeviceOverviewItem.class, new SmartDeviceOverviewTypeLayout(R.layout.item_smart_device_overview));
        }
        $this$smartDeviceOverviewAdapter.onBind = new SmartDeviceOverviewBindAction(onConnect, onHome, onUnbind, onRestart);
    }
}
