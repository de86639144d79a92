package app.dialog;

/**
 * Told when the user answers the check-info dialog.
 */
public interface DialogListener {
}
