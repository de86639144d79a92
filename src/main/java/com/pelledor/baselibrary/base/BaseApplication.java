/*
 * Application that stores itself in the static instance during onCreate, so instance is null until
 * then. It configures AutoSize with system font scale applied, logging on, and dp, sp and
 * millimetre subunits supported.
 */
package com.pelledor.baselibrary.base;

import android.app.Application;

import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.unit.Subunits;

public class BaseApplication extends Application {
    public static BaseApplication instance;
    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AutoSizeConfig.getInstance()
                .setExcludeFontScale(false)
                .setLog(true)
                .getUnitsManager()
                .setSupportDP(true)
                .setSupportSP(true)
                .setSupportSubunits(Subunits.MM);
    }
}
