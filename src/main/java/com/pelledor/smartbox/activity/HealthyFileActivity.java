/*
 * Screen that only inflates activity_healthy_file with the base class's header enabled and without
 * full-screen mode; initData does nothing, and initView only checks that the binding exists.
 */
package com.pelledor.smartbox.activity;

import android.os.Bundle;

import com.pelledor.baselibrary.mvvmbase.BaseKotlinActivity;
import com.pelledor.smartbox.R;
import com.pelledor.smartbox.databinding.ActivityHealthyFileBinding;
import com.pelledor.smartbox.vm.HealthyFileViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class HealthyFileActivity extends BaseKotlinActivity<HealthyFileViewModel, ActivityHealthyFileBinding> {
    public static final HealthyFileCompanion Companion = new HealthyFileCompanion();

    @Override
    public void initData() {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ActivityHealthyFileBinding viewBinding = (ActivityHealthyFileBinding) getMBinding();
        // Throws a NullPointerException if the base class has not created the binding before
        // initView.
        Intrinsics.checkNotNull(viewBinding);
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public boolean isHeader() {
        // Unlike the other activities here, this screen asks the base class for its header.
        return true;
    }

    @Override
    public int layoutId() {
        return R.layout.activity_healthy_file;
    }
}
