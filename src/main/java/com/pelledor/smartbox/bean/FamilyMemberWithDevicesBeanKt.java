/*
 * Decides whether a member's devices include a health device, matching by type code first and
 * falling back to a case-insensitive name keyword for untyped devices.
 */
package com.pelledor.smartbox.bean;

import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class FamilyMemberWithDevicesBeanKt {
    // A device matches by its type, or, when it has no type, by a name containing the keyword.
    public static final boolean hasHealthDevice(List<FamilyMemberDeviceBean> list, int i, String nameKeyword) {
        Intrinsics.checkNotNullParameter(nameKeyword, "nameKeyword");
        // A null list is treated as empty, so it returns false.
        Iterable iterable = (Iterable) (list == null ? CollectionsKt.emptyList() : list);
        if ((iterable instanceof Collection) && ((Collection) iterable).isEmpty()) {
            return false;
        }
        for (Object obj : iterable) {
            FamilyMemberDeviceBean familyMemberDeviceBean = (FamilyMemberDeviceBean) obj;
            Integer device_type = familyMemberDeviceBean.getDevice_type();
            // Example with i = 3: a device_type of 3 matches at once, and a device_type of 5 is
            // skipped even if its name matches.
            if (device_type == null || device_type.intValue() != i) {
                if (familyMemberDeviceBean.getDevice_type() != null) {
                    continue;
                }
                String device_name = familyMemberDeviceBean.getDevice_name();
                // Only untyped devices get here. A null name counts as "", and ignoreCase is true,
                // so the keyword "pressure" matches "Blood Pressure Monitor".
                if (!StringsKt.contains(device_name != null ? device_name : "", nameKeyword, true)) {
                    continue;
                }
            }
            return true;
        }
        return false;
    }
}
