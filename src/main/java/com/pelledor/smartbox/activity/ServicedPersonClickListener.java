/*
 * Forwards a tap on a serviced person row to one of the adapter's two callbacks, passing the
 * person bound when the listener was created.
 */
package com.pelledor.smartbox.activity;

import android.view.View;

import com.pelledor.smartbox.bean.ServicedPersonBean;

public final class ServicedPersonClickListener implements View.OnClickListener {
    public final int kind;
    public final ServicedPersonAdapter owner;
    public final ServicedPersonBean person;

    public ServicedPersonClickListener(ServicedPersonAdapter owner, ServicedPersonBean person, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.person = person;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 is the row's normal click; any other kind goes to the delete callback.
        switch (this.kind) {
            case 0:
                this.owner.clickListener.invoke(this.person);
                return;
            default:
                this.owner.deleteListener.invoke(this.person);
        }
    }
}
