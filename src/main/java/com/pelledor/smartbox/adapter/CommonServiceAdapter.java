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
     * forwarded to adapterFunction1.
     */
    public static final void userServiceAdapter(BindingAdapter $this$userServiceAdapter, Function1 adapterFunction1) {
        // Interface item types are registered through addType. A concrete class is put straight
        // into itemTypes under its own class.
        if (Modifier.isInterface(CommonServiceItem.class.getModifiers())) {
            $this$userServiceAdapter.addType(CommonServiceItem.class, new ServiceAddTypeLayout(R.layout.item_user_service));
        } else {
            $this$userServiceAdapter.itemTypes.put(CommonServiceItem.class, new ServiceItemTypeLayout(R.layout.item_user_service));
        }
        // onBind is assigned rather than added to, so the last helper applied to a builder decides
        // the bind handler.
        $this$userServiceAdapter.onBind = new UserServiceAdapterOnBind(R.layout.item_user_service);
        $this$userServiceAdapter.addChildClick(new int[]{R.id.item_user_container}, new UserServiceAdapterOnClick(adapterFunction1));
    }

    /**
     * Same shape as userServiceAdapter, for HealthServiceItem with item_health_service and
     * item_health_container.
     */
    public static final void healthServiceAdapter(BindingAdapter $this$healthServiceAdapter, Function1 adapterFunction1) {
        if (Modifier.isInterface(HealthServiceItem.class.getModifiers())) {
            $this$healthServiceAdapter.addType(HealthServiceItem.class, new ServiceAddTypeLayout(R.layout.item_health_service));
        } else {
            $this$healthServiceAdapter.itemTypes.put(HealthServiceItem.class, new ServiceItemTypeLayout(R.layout.item_health_service));
        }
        $this$healthServiceAdapter.onBind = new HealthServiceAdapterOnBind(R.layout.item_health_service);
        $this$healthServiceAdapter.addChildClick(new int[]{R.id.item_health_container}, new UserServiceAdapterOnClick(adapterFunction1));
    }

    /**
     * Same shape for SkillBean, with item_life_service and item_life_container.
     */
    public static final void lifeServiceAdapter(BindingAdapter $this$lifeServiceAdapter, Function1 adapterFunction1) {
        if (Modifier.isInterface(SkillBean.class.getModifiers())) {
            $this$lifeServiceAdapter.addType(SkillBean.class, new ServiceAddTypeLayout(R.layout.item_life_service));
        } else {
            $this$lifeServiceAdapter.itemTypes.put(SkillBean.class, new ServiceItemTypeLayout(R.layout.item_life_service));
        }
        $this$lifeServiceAdapter.onBind = new LifeServiceAdapterOnBind(R.layout.item_life_service);
        $this$lifeServiceAdapter.addChildClick(new int[]{R.id.item_life_container}, new LifeServiceAdapterOnClick(adapterFunction1));
    }

    // Bits of mask fall back to the defaults of the corresponding arguments
    public static void smartDeviceAdapter(BindingAdapter adapterBuilder, Function1 adapterFunction1, Function1 adapterFunction12, boolean z, String str, Function1 adapterFunction13, String str2, Function1 adapterFunction14, Function1 adapterFunction15, int i) {
        Function1 adapterFunction16 = (i & 1) != 0 ? null : adapterFunction1;
        Function1 adapterFunction17 = (i & 2) != 0 ? null : adapterFunction12;
        boolean showResult = (i & 4) != 0 ? false : z;
        String resultValue = (i & 8) != 0 ? null : str;
        Function1 adapterFunction18 = (i & 16) != 0 ? null : adapterFunction13;
        String deviceName = (i & 128) != 0 ? null : str2;
        Function1 adapterFunction19 = (i & 256) != 0 ? null : adapterFunction14;
        Function1 adapterFunction110 = (i & 512) != 0 ? null : adapterFunction15;
        if (Modifier.isInterface(ScanDeviceBean.class.getModifiers())) {
            adapterBuilder.addType(ScanDeviceBean.class, new SmartDeviceAddTypeLayout(R.layout.item_smart_device));
        } else {
            adapterBuilder.itemTypes.put(ScanDeviceBean.class, new SmartDeviceAddTypeLayout(R.layout.item_smart_device));
        }
        // The bind handler receives the resolved values, so bits set in i also change what each
        // row shows.
        adapterBuilder.onBind = new SmartDeviceBindAction(R.layout.item_smart_device, adapterFunction17, showResult, resultValue, adapterFunction18, null, deviceName);
        // Container and action taps both receive adapterFunction17 and adapterFunction16. The
        // action tap also gets adapterFunction110.
        adapterBuilder.addChildClick(new int[]{R.id.item_smart_device_container}, new SmartDeviceItemClickAction(adapterFunction17, adapterFunction16));
        adapterBuilder.addChildClick(new int[]{R.id.textDeviceAction}, new SmartDeviceActionClickAction(adapterFunction17, adapterFunction110, adapterFunction16));
        adapterBuilder.addChildClick(new int[]{R.id.textDeviceOta}, new SmartDeviceOtaClickAction(null));
        // Restart taps go to adapterFunction19, which is null when bit 256 is set.
        adapterBuilder.addChildClick(new int[]{R.id.textDeviceRestart}, new SmartDeviceRestartClickAction(adapterFunction19));
    }

    /**
     * Registers SmartDeviceOverviewItem. All four callbacks go to the bind handler, and no child
     * clicks are added here.
     */
    public static final void smartDeviceOverviewAdapter(BindingAdapter $this$smartDeviceOverviewAdapter, Function1 adapterFunction1, Function1 adapterFunction12, Function1 adapterFunction13, Function1 adapterFunction14) {
        if (Modifier.isInterface(SmartDeviceOverviewItem.class.getModifiers())) {
            $this$smartDeviceOverviewAdapter.addType(SmartDeviceOverviewItem.class, new SmartDeviceOverviewTypeLayout(R.layout.item_smart_device_overview));
        } else {
            $this$smartDeviceOverviewAdapter.itemTypes.put(SmartDeviceOverviewItem.class, new SmartDeviceOverviewTypeLayout(R.layout.item_smart_device_overview));
        }
        $this$smartDeviceOverviewAdapter.onBind = new SmartDeviceOverviewBindAction(adapterFunction1, adapterFunction12, adapterFunction13, adapterFunction14);
    }
}
