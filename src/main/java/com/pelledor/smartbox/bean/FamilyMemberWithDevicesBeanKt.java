package com.pelledor.smartbox.bean;

import b9.m_2;

import j8.o_2;

import java.util.Collection;
import java.util.List;

import z4.a_2;

public final class FamilyMemberWithDevicesBeanKt {
    // A device matches by its type, or, when it has no type, by a name containing the keyword.
    public static final boolean hasHealthDevice(List<FamilyMemberDeviceBean> list, int i, String nameKeyword) {
        a_2.s(nameKeyword, "nameKeyword");
        Iterable iterable = (Iterable) (list == null ? o_2.e : list);
        // An empty collection returns false without looping.
        if ((iterable instanceof Collection) && ((Collection) iterable).isEmpty()) {
            return false;
        }
        for (Object obj : iterable) {
            FamilyMemberDeviceBean familyMemberDeviceBean = (FamilyMemberDeviceBean) obj;
            Integer device_type = familyMemberDeviceBean.getDevice_type();
            // A device with a different non-null type never matches by name. The keyword is tried
            // only on untyped devices, with a null name checked as "".
            if (device_type == null || device_type.intValue() != i) {
                if (familyMemberDeviceBean.getDevice_type() != null) {
                    continue;
                }
                String device_name = familyMemberDeviceBean.getDevice_name();
                if (!m_2.Z0(device_name != null ? device_name : "", nameKeyword, true)) {
                    continue;
                }
            }
            return true;
        }
        return false;
    }
}
