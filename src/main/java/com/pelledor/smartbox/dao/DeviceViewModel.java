package com.pelledor.smartbox.dao;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.pelledor.smartbox.bean.JdTemp;

/**
 * Carries a renamed / changed JD device card (JdTemp: feedId + name) to the smart-home screen.
 */
public class DeviceViewModel extends ViewModel {
    private final MutableLiveData<JdTemp> jdDeviceModel = new MutableLiveData<>();

    public MutableLiveData<JdTemp> getJdDeviceModel() {
        return jdDeviceModel;
    }
}
