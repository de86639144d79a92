/*
 * Identifies the device's vendor ROM by looking up known system property keys through
 * BuildProperties. getRomType checks groups of keys in a fixed order: EMUI, then MIUI, then Flyme.
 * It returns the code of the first group that matches and falls back to OTHER, also when reading
 * the properties throws IOException. isMIUI repeats the MIUI check on its own, and isFlyme uses
 * reflection on Build instead of properties.
 */
package com.fy.baselibrary.utils.os;

import android.os.Build;
import android.text.TextUtils;

import java.io.IOException;
import java.lang.reflect.Method;

public class OSUtils {
    // 小米
    public final static int MIUI = 1000;
    // 魅族
    public final static int FLYME = 1001;
    // 华为
    public final static int EMUI = 1002;

    /**
     * Returned by getRomType when no vendor keys match or the properties cannot be read.
     */
    public final static int OTHER = 1003;

    // 小米 Key
    public static final String KEY_MIUI_VERSION_CODE = "ro.miui.ui.version.code";
    public static final String KEY_MIUI_VERSION_NAME = "ro.miui.ui.version.name";
    public static final String KEY_MIUI_INTERNAL_STORAGE = "ro.miui.internal.storage";

    // 华为 Key
    public static final String KEY_EMUI_VERSION_CODE = "ro.build.version.emui";
    public static final String KEY_EMUI_API_LEVEL = "ro.build.hw_emui_api_level";
    public static final String KEY_EMUI_CONFIG_HW_SYS_VERSION = "ro.confg.hw_systemversion";

    // 魅族 Key
    public static final String KEY_FLYME_ID_FALG_KEY = "ro.build.display.id";
    public static final String KEY_FLYME_ID_FALG_VALUE_KEYWORD = "Flyme";
    public static final String KEY_FLYME_ICON_FALG = "persist.sys.use.flyme.icon";
    public static final String KEY_FLYME_SETUP_FALG = "ro.meizu.setupwizard.flyme";
    public static final String KEY_FLYME_PUBLISH_FALG = "ro.flyme.published";

    /**
     * Order matters: a device that exposes both EMUI and MIUI keys is reported as EMUI.
     */
    public static int getRomType() {
        try {
            BuildProperties props = BuildProperties.newInstance();
            // Any one of the three keys in a group is enough for a match.
            if (
                    props.containsKey(KEY_EMUI_VERSION_CODE)
                            || props.containsKey(KEY_EMUI_API_LEVEL)
                            || props.containsKey(KEY_EMUI_CONFIG_HW_SYS_VERSION)
                    ) {
                return EMUI;
            } else if (
                    props.containsKey(KEY_MIUI_VERSION_CODE)
                            || props.containsKey(KEY_MIUI_VERSION_NAME)
                            || props.containsKey(KEY_MIUI_INTERNAL_STORAGE)
                    ) {
                return MIUI;
            } else if (
                    props.containsKey(KEY_FLYME_ICON_FALG)
                            || props.containsKey(KEY_FLYME_SETUP_FALG)
                            || props.containsKey(KEY_FLYME_PUBLISH_FALG)
                    ) {
                return FLYME;
            } else if (props.containsKey(KEY_FLYME_ID_FALG_KEY)) {
                String val = props.getProperty(KEY_FLYME_ID_FALG_KEY);
                if (!TextUtils.isEmpty(val)) {
                    if (val.contains(KEY_FLYME_ID_FALG_VALUE_KEYWORD)) {
                        return FLYME;
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return OTHER;
    }

    /**
     * 是否为MIUI系统
     */
    public static boolean isMIUI() {
        try {
            final BuildProperties prop = BuildProperties.newInstance();
            // A key counts as present when getProperty with a null default returns something
            // non-null.
            return prop.getProperty(KEY_MIUI_VERSION_CODE, null) != null
                    || prop.getProperty(KEY_MIUI_VERSION_NAME, null) != null
                    || prop.getProperty(KEY_MIUI_INTERNAL_STORAGE, null) != null;
        } catch (final IOException e) {
            // A failure to read the properties is reported as not MIUI.
            return false;
        }
    }

    /**
     * 判断FLYME
     */
    public static boolean isFlyme() {
        try {
            // getMethod throws NoSuchMethodException when Build has no public hasSmartBar method,
            // which is caught below as false. When the method is found it is never null, so the
            // result is true.
            Method method = Build.class.getMethod("hasSmartBar");
            return method != null;
        } catch (Exception e) {
            return false;
        }
    }

}
