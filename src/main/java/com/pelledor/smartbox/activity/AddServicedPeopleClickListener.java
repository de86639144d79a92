/*
 * Routes a click to one of four static handlers on AddServicedPeoPleActivity, chosen by the action
 * code fixed at construction, so one listener class can serve several buttons on that screen.
 */
package com.pelledor.smartbox.activity;

public final class AddServicedPeopleClickListener implements android.view.View.OnClickListener {

    public final int action;

    public final AddServicedPeoPleActivity activity;

    public AddServicedPeopleClickListener(AddServicedPeoPleActivity addServicedPeoPleActivity, int action) {
        this.action = action;
        this.activity = addServicedPeoPleActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(android.view.View view) {
        int action = this.action;
        AddServicedPeoPleActivity addServicedPeoPleActivity = this.activity;
        // Codes 0, 1 and 2 pick back, relation and save; any other value, negative ones included,
        // runs the delete handler rather than doing nothing.
        switch (action) {
            case 0:
                AddServicedPeoPleActivity.onBackClick(addServicedPeoPleActivity, view);
                return;
            case 1:
                AddServicedPeoPleActivity.onRelationClick(addServicedPeoPleActivity, view);
                return;
            case 2:
                AddServicedPeoPleActivity.onSaveClick(addServicedPeoPleActivity, view);
                return;
            default:
                AddServicedPeoPleActivity.onDeleteClick(addServicedPeoPleActivity, view);
                return;
        }
    }
}
