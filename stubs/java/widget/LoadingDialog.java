// Stand-in for the loading dialog `widget.LoadingDialog` that the base activity/fragment show
// during requests (its library is not in the tree): a plain Dialog holding a spinner.
package widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

public class LoadingDialog extends Dialog {
    public LoadingDialog(Context context) {
        super(context);
        setContentView(new ProgressBar(context));
        setCanceledOnTouchOutside(false);
    }

    public void showDialog() {
        if (!isShowing()) {
            show();
        }
    }
}
