/*
 * Click handler shared by many screens that picks its action from the index fixed at construction
 * and casts the two stored objects to whatever types that index expects. Cases 0 and 6 pick a date
 * in BookTimeActivity. Cases 1 to 4 forward to the diagnosis screen's adapters. Cases 5, 8, 9, 11
 * and 13 pass an item to an adapter's callback function, and the remaining cases reach city,
 * order, service-order and web-view handlers. A caller must pair each index with objects of the
 * matching types, or the casts in onClick throw ClassCastException when the view is clicked.
 */
package com.pelledor.smartbox.activity;

import android.app.Dialog;
import android.view.View;

import com.pelledor.smartbox.bean.CityItemBean;
import com.pelledor.smartbox.bean.ConsultationRecordBean;
import com.pelledor.smartbox.bean.ElderlyHospitalBean;
import com.pelledor.smartbox.bean.ElderlyOrderItem;
import com.pelledor.smartbox.bean.ElderlyServiceCategoryBean;
import com.pelledor.smartbox.bean.ElderlyServiceItemBean;

import java.util.Calendar;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * What first and second hold depends on index: usually first is the item and second the
     * adapter or activity, but case 4 and cases 0 and 6 use a different split.
     */
    public final Object first;
    public final int index;
    public final Object second;

    /**
     * The parameter order is (second, index, first), so the first argument is stored in the second
     * field.
     */
    public ActionClickListener(Object second, int index, Object first) {
        super();
        this.index = index;
        this.second = second;
        this.first = first;
    }

    /**
     * Shortcut for a date tab: it fixes index 6, so a click selects the given calendar in the
     * activity.
     */
    public ActionClickListener(BookTimeActivity activity, Calendar calendar) {
        super();
        this.index = 6;
        this.first = activity;
        this.second = calendar;
    }

    @Override
    public void onClick(View view) {
        // Any index outside 0 to 13 falls to the default branch.
        switch (this.index) {
            case 0:
                BookTimeActivity.CalendarDayItem item = (BookTimeActivity.CalendarDayItem) this.second;
                BookTimeActivity activity = (BookTimeActivity) this.first;
                // Clicks on a past day are ignored; only a day whose isPast() is false reaches
                // selectExactDate.
                if (!item.isPast()) {
                    activity.selectExactDate(item.getDate());
                    break;
                }
                break;
            case 1:
                FullProcessDiagnosisActivity.AllCategoryAdapter.ViewHolder.onItemClick((FullProcessDiagnosisActivity.AllCategoryAdapter) this.second, (ElderlyServiceCategoryBean) this.first, view);
                break;
            case 2:
                FullProcessDiagnosisActivity.CategoryTabAdapter.ViewHolder.onItemClick((FullProcessDiagnosisActivity.CategoryTabAdapter) this.second, (ElderlyServiceCategoryBean) this.first, view);
                break;
            case 3:
                FullProcessDiagnosisActivity.SecondCategoryAdapter.ViewHolder.onItemClick((FullProcessDiagnosisActivity.SecondCategoryAdapter) this.second, (ElderlyServiceCategoryBean) this.first, view);
                break;
            case 4:
                // Unlike cases 1 to 3, second holds the service item here and first holds the
                // adapter.
                FullProcessDiagnosisActivity.ServiceAdapter.ViewHolder.onReserveClick((ElderlyServiceItemBean) this.second, (FullProcessDiagnosisActivity.ServiceAdapter) this.first, view);
                break;
            case 5:
                NearbyAddressAdapter nearbyAddressAdapter = (NearbyAddressAdapter) this.second;
                NearbyAddress nearbyAddress = (NearbyAddress) this.first;
                int i = AddressViewHolder.DEFAULT_VIEW_TYPE;
                // The adapter's listener function receives the tapped address.
                nearbyAddressAdapter.listener.invoke(nearbyAddress);
                break;
            case 6:
                BookTimeActivity bookTimeActivity = (BookTimeActivity) this.first;
                Calendar calendar = (Calendar) this.second;
                int i2 = DateTabViewHolder.DEFAULT_VIEW_TYPE;
                bookTimeActivity.selectExactDate(calendar);
                break;
            case 7:
                // In this case first holds a String, which is passed on with the activity and the
                // view.
                CitySelectActivity.onCityButtonClick((CitySelectActivity) this.second, (String) this.first, view);
                break;
            case 8:
                CityItemAdapter cityItemAdapter = (CityItemAdapter) this.second;
                CityItemBean cityItemBean = (CityItemBean) this.first;
                int i3 = CityViewHolder.DEFAULT_VIEW_TYPE;
                cityItemAdapter.listener.invoke(cityItemBean);
                break;
            case 9:
                ConsultationRecordAdapter consultationRecordAdapter = (ConsultationRecordAdapter) this.second;
                ConsultationRecordBean consultationRecordBean = (ConsultationRecordBean) this.first;
                consultationRecordAdapter.onItemClick.invoke(consultationRecordBean);
                break;
            case 10:
                // Cases 10 and 12 pass the activity, the object stored in first and the view to
                // the screen's payment handler.
                OrderActivity.onPayDialogClick((OrderActivity) this.second, (com.google.android.material.bottomsheet.m_2) this.first, view);
                break;
            case 11:
                OrderListAdapter orderListAdapter = (OrderListAdapter) this.second;
                ElderlyOrderItem elderlyOrderItem = (ElderlyOrderItem) this.first;
                int i4 = ServicedOrderViewHolder.DEFAULT_VALUE;
                orderListAdapter.listener.invoke(elderlyOrderItem);
                break;
            case 12:
                ServiceHomeOrderActivity.onConfirmPayClick((ServiceHomeOrderActivity) this.second, (com.google.android.material.bottomsheet.m_2) this.first, view);
                break;
            case 13:
                HospitalAdapter hospitalAdapter = (HospitalAdapter) this.second;
                ElderlyHospitalBean elderlyHospitalBean = (ElderlyHospitalBean) this.first;
                int i5 = HospitalViewHolder.DEFAULT_VIEW_TYPE;
                hospitalAdapter.listener.invoke(elderlyHospitalBean);
                break;
            default:
                // Every unmatched index, negative ones included, lands here, with second cast to
                // the Dialog and first to the WebViewActivity.
                WebViewActivity.onRealNameCloseClick((Dialog) this.second, (WebViewActivity) this.first, view);
                break;
        }
    }
}
