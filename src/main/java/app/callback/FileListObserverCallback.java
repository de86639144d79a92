/*
 * Adapts a stored list and mode to BaseCallbackManager's onPost callback, forwarding the list and
 * each posted FileObserver to one of two FileObserverHelper methods.
 */
package app.callback;

import com.jieli.jl_filebrowse.interfaces.FileObserver;
import com.jieli.jl_filebrowse.tool.FileObserverHelper;
import com.jieli.jl_rcsp.tool.callback.BaseCallbackManager;

import java.util.List;

public final class FileListObserverCallback implements BaseCallbackManager.CallbackImpl {
    public final int mode;
    public final List files;
    public FileListObserverCallback(int mode, List files) {
        this.mode = mode;
        this.files = files;
    }

    @Override
    public void onPost(Object t) {
        List files_ = this.files;
        int mode_ = this.mode;
        // The cast throws ClassCastException if the posted object is not a FileObserver.
        FileObserver fileObserver = (FileObserver) t;
        // Mode 0 selects FileObserverHelper.a; every other mode value, negative ones included,
        // falls to b.
        switch (mode_) {
            case 0: FileObserverHelper.a(files_, fileObserver); break;
            default: FileObserverHelper.b(files_, fileObserver); break;
        }
    }
}
