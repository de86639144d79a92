/*
 * Forwards menu events from a toolbar menu to a ToolbarPanel's window callback, reporting the
 * panel as closed or opened by the toolbar's state.
 */
package app.task;

import android.view.MenuItem;
import android.view.Window;

import menu.MenuEventCallback;
import menu.PanelMenu;

import widget.ToolbarMenuCallback;

public final class MenuCallbackAdapter implements ToolbarMenuCallback, MenuEventCallback {
  public final ToolbarPanel panel;

  public MenuCallbackAdapter(ToolbarPanel panelFeature) {
    this.panel = panelFeature;
  }

  /**
   * When toolbar.p() is true the callback only hears that the panel closed; otherwise onMenuOpened
   * is sent only if onPreparePanel, called with feature 0 and no view, accepts the menu.
   */
  @Override
  public final void onMenuModeChange(PanelMenu menu) {
    ToolbarPanel panelFeature = this.panel;
    boolean showing = panelFeature.toolbarWrapper.toolbar.p();
    Window.Callback cb = panelFeature.windowCallback;
    // 108 is the support action bar panel feature id
    if (showing) {
      cb.onPanelClosed(108, menu);
    } else if (cb.onPreparePanel(0, null, menu)) {
      cb.onMenuOpened(108, menu);
    }
  }

  /**
   * Always returns false, so no item selection is consumed here.
   */
  @Override
  public final boolean onMenuItemSelected(PanelMenu menu, MenuItem item) {
    return false;
  }
}
