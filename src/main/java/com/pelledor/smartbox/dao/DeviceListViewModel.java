package com.pelledor.smartbox.dao;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.pelledor.smartbox.bean.JdDeviceModel;

/**
 * Carries a freshly loaded JD device list to the smart-home screen.
 */
public class DeviceListViewModel extends ViewModel {
    private final MutableLiveData<JdDeviceModel> jdDeviceModel = new MutableLiveData<>();

    public MutableLiveData<JdDeviceModel> getJdDeviceModel() {
        return jdDeviceModel;
    }
}
