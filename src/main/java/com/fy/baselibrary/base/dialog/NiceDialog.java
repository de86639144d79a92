/*
 * Concrete CommonDialog with a static factory method; all of its behaviour comes from
 * CommonDialog.
 */
package com.fy.baselibrary.base.dialog;

/**
 * The plain dialog: NiceDialog.init().setLayoutId(..).setDialogConvertListener(..).show(fm).
 */
public class NiceDialog extends CommonDialog {

    public static NiceDialog init() {
        return new NiceDialog();
    }
}
