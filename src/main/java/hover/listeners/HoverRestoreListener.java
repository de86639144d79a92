/*
 * One-shot global-layout listener for three hover layout managers. layoutType picks the cast of
 * the stored x0_2: 0 grid, 1 linear, any other value staggered grid. Each manager's pending pair
 * of fields is passed to its f1 and then cleared.
 */
package hover.listeners;

import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.x0_2;

import com.drake.brv.layoutmanager.HoverGridLayoutManager;
import com.drake.brv.layoutmanager.HoverLinearLayoutManager;
import com.drake.brv.layoutmanager.HoverStaggeredGridLayoutManager;

// Applies a pending scroll position once the first layout pass has finished.
public final class HoverRestoreListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final x0_2 layoutManager;
    public final ViewTreeObserver treeObserver;
    public final int layoutType;
    public HoverRestoreListener(x0_2 layoutManager, ViewTreeObserver treeObserver, int layoutType) {
        this.layoutManager = layoutManager;
        this.treeObserver = treeObserver;
        this.layoutType = layoutType;
    }
    @Override
    public final void onGlobalLayout() {
        // Every branch unregisters the listener first, so it runs for a single layout pass even
        // when nothing is pending.
        switch(layoutType) {
            case 0:
                treeObserver.removeOnGlobalLayoutListener(this);
                HoverGridLayoutManager hgm = (HoverGridLayoutManager)layoutManager;
                // When R is not -1, f1 receives R and S. The pair is then reset to -1 and
                // Integer.MIN_VALUE, so a later pass would not repeat the call.
                if (hgm.R != -1) {
                    hgm.f1(hgm.R, hgm.S);
                    hgm.R = -1;
                    hgm.S = Integer.MIN_VALUE;
                }
                break;
            case 1:
                treeObserver.removeOnGlobalLayoutListener(this);
                HoverLinearLayoutManager hlm = (HoverLinearLayoutManager)layoutManager;
                // Same pattern using J and K on the linear manager.
                if (hlm.J != -1) {
                    hlm.f1(hlm.J, hlm.K);
                    hlm.J = -1;
                    hlm.K = Integer.MIN_VALUE;
                }
                break;
            default:
                // The cast is unchecked, so any layoutType other than 0 or 1 must come with a
                // HoverStaggeredGridLayoutManager.
                treeObserver.removeOnGlobalLayoutListener(this);
                HoverStaggeredGridLayoutManager hsgm = (HoverStaggeredGridLayoutManager)layoutManager;
                if (hsgm.Q != -1) {
                    hsgm.f1(hsgm.Q, hsgm.R);
                    hsgm.Q = -1;
                    hsgm.R = Integer.MIN_VALUE;
                }
                break;
        }
    }
}
