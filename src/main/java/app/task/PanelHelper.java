/*
 * Serves three unrelated roles through one class: closing and opening toolbar submenus on a
 * ToolbarPanel, applying window insets to a bottom sheet view, and running or posting recyclable
 * tasks through a main-looper Handler. The constructor used decides what target holds, and each
 * method casts target to the type it needs, so a method works only on an instance built by the
 * matching constructor. The dispatching flag changes meaning with the role: a re-entry guard while
 * closing menus, the keyboard-inset switch for the bottom sheet, and a marker that a recycle is in
 * progress.
 */
package app.task;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.coroutine.util.AppStorage;

import cache.RecyclableResource;
import cache.RecycleCallback;

import graphics.EdgeInsets;

import insets.InsetsListener;

import menu.MenuPopupHolder;
import menu.MenuPresenterCallback;
import menu.PanelMenu;

import viewcompat.InsetsImpl;
import viewcompat.InsetsSnapshot;

import widget.OverflowPresenter;

public final class PanelHelper implements MenuPresenterCallback, InsetsListener {

  /**
   * Holds a Handler, a ToolbarPanel or a BottomSheetBehavior, fixed by the constructor and never
   * replaced.
   */
  public final Object target;
  public boolean dispatching;

  /**
   * The handler is bound to the main looper, so tasks posted by runOrPost are handled on the main
   * thread.
   */
  public PanelHelper() {
    this.target = new Handler(Looper.getMainLooper(),
        new RecycleCallback(0));
  }

  public PanelHelper(ToolbarPanel panel) {
    this.target = panel;
  }

  public PanelHelper(BottomSheetBehavior behavior, boolean paddingBottomSystemWindowInsets) {
    this.target = behavior;
    this.dispatching = paddingBottomSystemWindowInsets;
  }

  @Override
  public final void onCloseMenu(PanelMenu menu, boolean allMenusAreClosing) {
    // A nested call made while this one is still running returns at once, so each outer call
    // reports the close to the window callback only once.
    if (dispatching) {
      return;
    }
    dispatching = true;
    ToolbarPanel panel = (ToolbarPanel) target;
    ActionMenuView actionMenuView = panel.toolbarWrapper.toolbar.e_3;
    if (actionMenuView != null) {
      OverflowPresenter actionPresenter = actionMenuView.x;
      if (actionPresenter != null) {
        actionPresenter.hideOverflowMenu();
        MenuPopupHolder popup = actionPresenter.overflowPopup;
        if (popup != null && popup.isShowing()) {
          popup.popup.dismiss();
        }
      }
    }
    // 108 is the support action bar panel feature id
    panel.windowCallback.onPanelClosed(108, menu);
    dispatching = false;
  }

  @Override
  public final InsetsSnapshot onApplyWindowInsets(View view, InsetsSnapshot windowInsets,
                         androidx.recyclerview.widget.r0_2 initialPadding) {
    InsetsImpl compat = windowInsets.impl;
    EdgeInsets systemBarInsets = compat.getInsets(7);
    EdgeInsets imeInsets = compat.getInsets(32);
    BottomSheetBehavior sheet = (BottomSheetBehavior) target;
    sheet.w = systemBarInsets.top;
    boolean isRtl = AppStorage.isLayoutRtl(view);
    int bottom = view.getPaddingBottom();
    int start = view.getPaddingLeft();
    int end = view.getPaddingRight();
    if (sheet.o) {
      // Bottom padding becomes initialPadding.d plus the system window bottom inset, e.g. 16 + 48
      // = 64, and that inset is also kept in sheet.v.
      sheet.v = windowInsets.systemWindowInsetBottom();
      bottom = initialPadding.d + sheet.v;
    }
    // In right-to-left layouts initialPadding.a and initialPadding.c swap roles, so each side's
    // padding is built from the other field plus that side's bar inset.
    if (sheet.p) {
      start = (isRtl ? initialPadding.c : initialPadding.a) +
          systemBarInsets.left;
    }
    if (sheet.q) {
      end = (isRtl ? initialPadding.a : initialPadding.c) +
          systemBarInsets.right;
    }
    boolean needsLayout = false;
    ViewGroup.MarginLayoutParams lp =
        (ViewGroup.MarginLayoutParams) view.getLayoutParams();
    // Margins are written only when they differ, and setLayoutParams runs only then, so an
    // unchanged insets pass requests no new layout.
    if (sheet.s && lp.leftMargin != systemBarInsets.left) {
      lp.leftMargin = systemBarInsets.left;
      needsLayout = true;
    }
    if (sheet.t && lp.rightMargin != systemBarInsets.right) {
      lp.rightMargin = systemBarInsets.right;
      needsLayout = true;
    }
    if (sheet.u && lp.topMargin != systemBarInsets.top) {
      lp.topMargin = systemBarInsets.top;
      needsLayout = true;
    }
    if (needsLayout) {
      view.setLayoutParams(lp);
    }
    view.setPadding(start, view.getPaddingTop(), end, bottom);
    // Here dispatching holds the constructor's paddingBottomSystemWindowInsets argument and this
    // method never changes it; when set, sheet.m is refreshed from imeInsets.bottom on every pass.
    boolean adjustingForIme = dispatching;
    if (adjustingForIme) {
      sheet.m = imeInsets.bottom;
    }
    // sheet.J() runs only when sheet.o or that constructor flag is set.
    if (sheet.o || adjustingForIme) {
      sheet.J();
    }
    return windowInsets;
  }

  public final synchronized void runOrPost(RecyclableResource task, boolean runNow) {
    // The task is recycled inline only when no recycle is under way and runNow is false; a recycle
    // requested from inside task.recycle() finds dispatching set and is posted as message 1 to the
    // handler instead of nesting, as is every call with runNow true.
    if (!dispatching && !runNow) {
      dispatching = true;
      task.recycle();
      dispatching = false;
    } else {
      Handler handler = (Handler) target;
      Message message = handler.obtainMessage(1, task);
      message.sendToTarget();
    }
  }

  /**
   * Reports the submenu as opened under the same panel id as onCloseMenu and always returns true.
   */
  @Override
  public final boolean onOpenSubMenu(PanelMenu subMenu) {
    ToolbarPanel panel = (ToolbarPanel) target;
    panel.windowCallback.onMenuOpened(108, subMenu);
    return true;
  }
}
