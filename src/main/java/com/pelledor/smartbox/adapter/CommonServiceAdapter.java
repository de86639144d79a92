package com.pelledor.smartbox.adapter;

import builder.AdapterBuilder;

import com.pelledor.smartbox.R;
import com.pelledor.smartbox.bean.CommonServiceItem;
import com.pelledor.smartbox.bean.HealthServiceItem;
import com.pelledor.smartbox.bean.SkillBean;
import com.pelledor.smartbox.bean.SmartDeviceOverviewItem;
import com.lanrovio.ycbtsdk.bean.ScanDeviceBean;

import functions.ClickCallback;

import java.lang.reflect.Modifier;

/**
 * Helpers that configure an AdapterBuilder with one item class, its layout, a bind handler and
 * click handlers on child views.
 */
public abstract class CommonServiceAdapter {
    /**
     * Registers CommonServiceItem with item_user_service. Taps on item_user_container are
     * forwarded to adapterFunction1.
     */
    public static final void userServiceAdapter(AdapterBuilder $this$userServiceAdapter, ClickCallback adapterFunction1) {
        // Interface item types are registered through addType. A concrete class is put straight
        // into itemTypes under its own class.
        if (Modifier.isInterface(CommonServiceItem.class.getModifiers())) {
            $this$userServiceAdapter.addType(CommonServiceItem.class, new UserServiceAdapterKt$userServiceAdapter$$inlined$addType$1(R.layout.item_user_service));
        } else {
            $this$userServiceAdapter.itemTypes.put(CommonServiceItem.class, new UserServiceAdapterKt$userServiceAdapter$$inlined$addType$2(R.layout.item_user_service));
        }
        // onBind is assigned rather than added to, so the last helper applied to a builder decides
        // the bind handler.
        $this$userServiceAdapter.onBind = new UserServiceAdapterKt$userServiceAdapter$1(R.layout.item_user_service);
        $this$userServiceAdapter.addChildClick(new int[]{R.id.item_user_container}, new UserServiceAdapterKt$userServiceAdapter$2(adapterFunction1));
    }

    /**
     * Same shape as userServiceAdapter, for HealthServiceItem with item_health_service and
     * item_health_container.
     */
    public static final void healthServiceAdapter(AdapterBuilder $this$healthServiceAdapter, ClickCallback adapterFunction1) {
        if (Modifier.isInterface(HealthServiceItem.class.getModifiers())) {
            $this$healthServiceAdapter.addType(HealthServiceItem.class, new HealthServiceAdapterKt$healthServiceAdapter$$inlined$addType$1(R.layout.item_health_service));
        } else {
            $this$healthServiceAdapter.itemTypes.put(HealthServiceItem.class, new HealthServiceAdapterKt$healthServiceAdapter$$inlined$addType$2(R.layout.item_health_service));
        }
        $this$healthServiceAdapter.onBind = new HealthServiceAdapterKt$healthServiceAdapter$1(R.layout.item_health_service);
        $this$healthServiceAdapter.addChildClick(new int[]{R.id.item_health_container}, new HealthServiceAdapterKt$healthServiceAdapter$2(adapterFunction1));
    }

    /**
     * Same shape for SkillBean, with item_life_service and item_life_container.
     */
    public static final void lifeServiceAdapter(AdapterBuilder $this$lifeServiceAdapter, ClickCallback adapterFunction1) {
        if (Modifier.isInterface(SkillBean.class.getModifiers())) {
            $this$lifeServiceAdapter.addType(SkillBean.class, new LifeServiceAdapterKt$lifeServiceAdapter$$inlined$addType$1(R.layout.item_life_service));
        } else {
            $this$lifeServiceAdapter.itemTypes.put(SkillBean.class, new LifeServiceAdapterKt$lifeServiceAdapter$$inlined$addType$2(R.layout.item_life_service));
        }
        $this$lifeServiceAdapter.onBind = new LifeServiceAdapterKt$lifeServiceAdapter$1(R.layout.item_life_service);
        $this$lifeServiceAdapter.addChildClick(new int[]{R.id.item_life_container}, new LifeServiceAdapterKt$lifeServiceAdapter$2(adapterFunction1));
    }

    // Bits of mask fall back to the defaults of the corresponding arguments
    public static void smartDeviceAdapter(AdapterBuilder adapterBuilder, ClickCallback adapterFunction1, ClickCallback adapterFunction12, boolean z, String str, ClickCallback adapterFunction13, String str2, ClickCallback adapterFunction14, ClickCallback adapterFunction15, int i) {
        ClickCallback adapterFunction16 = (i & 1) != 0 ? null : adapterFunction1;
        ClickCallback adapterFunction17 = (i & 2) != 0 ? null : adapterFunction12;
        boolean showResult = (i & 4) != 0 ? false : z;
        String resultValue = (i & 8) != 0 ? null : str;
        ClickCallback adapterFunction18 = (i & 16) != 0 ? null : adapterFunction13;
        String deviceName = (i & 128) != 0 ? null : str2;
        ClickCallback adapterFunction19 = (i & 256) != 0 ? null : adapterFunction14;
        ClickCallback adapterFunction110 = (i & 512) != 0 ? null : adapterFunction15;
        if (Modifier.isInterface(ScanDeviceBean.class.getModifiers())) {
            adapterBuilder.addType(ScanDeviceBean.class, new SmartDeviceAdapterKt$smartDeviceAdapter$$inlined$addType$1(R.layout.item_smart_device));
        } else {
            adapterBuilder.itemTypes.put(ScanDeviceBean.class, new SmartDeviceAdapterKt$smartDeviceAdapter$$inlined$addType$2(R.layout.item_smart_device));
        }
        // The bind handler receives the resolved values, so bits set in i also change what each
        // row shows.
        adapterBuilder.onBind = new SmartDeviceAdapterKt$smartDeviceAdapter$1(R.layout.item_smart_device, adapterFunction17, showResult, resultValue, adapterFunction18, null, deviceName);
        // Container and action taps both receive adapterFunction17 and adapterFunction16. The
        // action tap also gets adapterFunction110.
        adapterBuilder.addChildClick(new int[]{R.id.item_smart_device_container}, new SmartDeviceAdapterKt$smartDeviceAdapter$2(adapterFunction17, adapterFunction16));
        adapterBuilder.addChildClick(new int[]{R.id.textDeviceAction}, new SmartDeviceAdapterKt$smartDeviceAdapter$3(adapterFunction17, adapterFunction110, adapterFunction16));
        adapterBuilder.addChildClick(new int[]{R.id.textDeviceOta}, new SmartDeviceAdapterKt$smartDeviceAdapter$4(null));
        // Restart taps go to adapterFunction19, which is null when bit 256 is set.
        adapterBuilder.addChildClick(new int[]{R.id.textDeviceRestart}, new SmartDeviceAdapterKt$smartDeviceAdapter$5(adapterFunction19));
    }

    /**
     * Registers SmartDeviceOverviewItem. All four callbacks go to the bind handler, and no child
     * clicks are added here.
     */
    public static final void smartDeviceOverviewAdapter(AdapterBuilder $this$smartDeviceOverviewAdapter, ClickCallback adapterFunction1, ClickCallback adapterFunction12, ClickCallback adapterFunction13, ClickCallback adapterFunction14) {
        if (Modifier.isInterface(SmartDeviceOverviewItem.class.getModifiers())) {
            $this$smartDeviceOverviewAdapter.addType(SmartDeviceOverviewItem.class, new SmartDeviceOverviewAdapterKt$smartDeviceOverviewAdapter$$inlined$addType$1(R.layout.item_smart_device_overview));
        } else {
            $this$smartDeviceOverviewAdapter.itemTypes.put(SmartDeviceOverviewItem.class, new SmartDeviceOverviewAdapterKt$smartDeviceOverviewAdapter$$inlined$addType$2(R.layout.item_smart_device_overview));
        }
        $this$smartDeviceOverviewAdapter.onBind = new SmartDeviceOverviewAdapterKt$smartDeviceOverviewAdapter$1(adapterFunction1, adapterFunction12, adapterFunction13, adapterFunction14);
    }
}
