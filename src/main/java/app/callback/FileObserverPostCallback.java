/*
 * Carries a boolean instead of a list: onPost forwards the stored flag with each posted
 * FileObserver to a FileObserverHelper method picked by mode.
 */
package app.callback;

import com.jieli.jl_filebrowse.interfaces.FileObserver;
import com.jieli.jl_filebrowse.tool.FileObserverHelper;
import com.jieli.jl_rcsp.tool.callback.BaseCallbackManager;

public final class FileObserverPostCallback implements BaseCallbackManager.CallbackImpl {
    public final int mode;
    public final boolean flag;
    public FileObserverPostCallback(boolean flag, int mode) {
        this.mode = mode;
        this.flag = flag;
    }

    @Override
    public void onPost(Object t) {
        boolean flag_ = this.flag;
        int mode_ = this.mode;
        FileObserver fileObserver = (FileObserver) t;
        // The mapping is the reverse of the list callback's: mode 0 goes to b, and any other mode
        // goes to a.
        switch (mode_) {
            case 0: FileObserverHelper.b(flag_, fileObserver); break;
            default: FileObserverHelper.a(flag_, fileObserver); break;
        }
    }
}
