/*
 * Puts a drawable as the background of the ivHospital view on the service home order screen,
 * reaching the view binding through the activity's accessor.
 */
package com.pelledor.smartbox.activity;

import android.graphics.drawable.Drawable;

import v3.c_2;
import w3.d_2;

public final class HospitalImageTarget extends c_2 {
    public final ServiceHomeOrderActivity activity;

    public HospitalImageTarget(ServiceHomeOrderActivity serviceHomeOrderActivity) {
        this.activity = serviceHomeOrderActivity;
    }

    @Override
    public final void e(Object obj, d_2 extra) {
        // The second argument is ignored; only the drawable is applied.
        Drawable drawable = (Drawable) obj;
        ServiceHomeOrderActivity.access$getMBinding(this.activity).ivHospital.setBackground(drawable);
    }

    @Override
    public final void h(Drawable drawable) {
        // Writes to the same view as e, so whichever of the two runs last decides the background.
        ServiceHomeOrderActivity.access$getMBinding(this.activity).ivHospital.setBackground(drawable);
    }
}
