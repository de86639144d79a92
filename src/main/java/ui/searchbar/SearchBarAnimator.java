/*
 * Builds the animator sets that move a search view between an anchor bar and its full bounds:
 * backdrop and icon value animations, a bounds animation with corner updates, translations of
 * toolbar children, and a slide of the whole container. The flag z selects the longer timings, for
 * example 300 ms instead of 250 ms. It is also passed, with each interpolator, to
 * ReversibleInterpolator. Every offset is derived from the anchor bar's position and size relative
 * to the container, so anchorCard must be assigned and laid out first. View references are copied
 * once from the holder at construction.
 */
package ui.searchbar;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.o_2;

import anim.Interpolators;

import com.bumptech.glide.c_2;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.internal.ClippableRoundedCornerLayout;
import com.google.android.material.internal.TouchObserverFrameLayout;

import app.coroutine.util.AppStorage;

import evaluator.RectBoundsEvaluator;

import graphics.ArrowIconDrawable;

import java.util.WeakHashMap;

import listeners.ProgressUpdateListener;

import menu.MenuSwapListener;

import viewanim.ViewsUpdateListener;

import viewcompat.ViewCompatCache;
import viewcompat.ViewPropertySetter;

import viewutil.ProgressIconDrawable;
import viewutil.ReversibleInterpolator;
import viewutil.ToolbarUtils;

public final class SearchBarAnimator {
  /**
   * Supplies the views, the animateMenuItems and animateNavigationIcon flags, and the end bounds
   * of the bounds animation.
   */
  public final SearchViewHolder config;

  /**
   * The constructor does not set this; it must be assigned before createTransitionAnimator,
   * createFadeAnimator or any compute method runs, since all of them read its position or size.
   */
  public SearchAnchorBar anchorCard;

  public final View backdrop;

  public final ClippableRoundedCornerLayout container;

  public final FrameLayout leadingSlot;

  public final FrameLayout contentFrame;

  public final MaterialToolbar toolbar;

  public final Toolbar secondaryToolbar;

  public final TextView titleView;

  public final EditText searchInput;

  public final ImageButton navButton;

  public final View endIcon;

  public final TouchObserverFrameLayout touchLayer;

  public SearchBarAnimator(SearchViewHolder viewHolder) {
    config = viewHolder;
    backdrop = viewHolder.backdrop;
    container = viewHolder.container;
    leadingSlot = viewHolder.leadingSlot;
    contentFrame = viewHolder.contentFrame;
    toolbar = viewHolder.toolbar;
    secondaryToolbar = viewHolder.secondaryToolbar;
    titleView = viewHolder.titleView;
    searchInput = viewHolder.searchInput;
    navButton = viewHolder.navButton;
    endIcon = viewHolder.endIcon;
    touchLayer = viewHolder.touchLayer;
  }

  /**
   * The same alpha goes to the nav button, end icon and touch layer; the menu view gets it only
   * when menu animation is on and the toolbar has a menu view.
   */
  public static void applyAlpha(
      SearchBarAnimator animator, float f) {
    animator.navButton.setAlpha(f);
    animator.endIcon.setAlpha(f);
    animator.touchLayer.setAlpha(f);
    if (animator.config.animateMenuItems) {
      View menuView = ToolbarUtils.getActionMenuView(animator.toolbar);
      if (menuView != null) {
        menuView.setAlpha(f);
      }
    }
  }

  // Animates the navigation icon drawable's progress, or jumps it to the end when animation is off.
  public void addIconProgressAnimators(
      AnimatorSet animatorSet) {
    View iconView = ToolbarUtils.getNavigationButton(toolbar);
    // Without a navigation button there is neither an icon animator nor a progress change.
    if (iconView == null) {
      return;
    }
    Drawable drawable = c_2.i0(((ImageView) iconView).getDrawable());
    if (config.animateNavigationIcon) {
      // Both type checks run independently, so each matching drawable gets its own 0 to 1 progress
      // animator inside the given set.
      if (drawable instanceof ArrowIconDrawable) {
        ArrowIconDrawable searchArrowDrawable = (ArrowIconDrawable) drawable;
        ValueAnimator valueAnimatorOfFloat = ValueAnimator.ofFloat(0.0f, 1.0f);
        valueAnimatorOfFloat.addUpdateListener(
            new ProgressUpdateListener(
                searchArrowDrawable, 2));
        animatorSet.playTogether(valueAnimatorOfFloat);
      }
      if (drawable instanceof ProgressIconDrawable) {
        ProgressIconDrawable lottieDrawable = (ProgressIconDrawable) drawable;
        ValueAnimator valueAnimatorOfFloat =
            ValueAnimator.ofFloat(0.0f, 1.0f);
        valueAnimatorOfFloat.addUpdateListener(
            new ProgressUpdateListener(
                lottieDrawable, 1));
        animatorSet.playTogether(valueAnimatorOfFloat);
      }
      return;
    }
    // With icon animation off, progress jumps straight to 1 instead of being animated.
    if (drawable instanceof ArrowIconDrawable) {
      ((ArrowIconDrawable) drawable).setProgress(1.0f);
    }
    if (drawable instanceof ProgressIconDrawable) {
      ((ProgressIconDrawable) drawable).setProgress(1.0f);
    }
  }

  /**
   * All ten animators in animatorArr play together; with z, the main steps last 300 ms instead of
   * 250 ms.
   */
  public AnimatorSet createTransitionAnimator(boolean z) {
    AnimatorSet animatorSet = new AnimatorSet();
    Animator[] animatorArr = new Animator[10];
    Interpolator interpolator =
        z ? Interpolators.LINEAR : Interpolators.EASE;
    ValueAnimator valueAnimatorOfFloat = ValueAnimator.ofFloat(0.0f, 1.0f);
    valueAnimatorOfFloat.setDuration(z ? 300L : 250L);
    valueAnimatorOfFloat.setInterpolator(
        ReversibleInterpolator.of(z, interpolator));
    ValueAnimator valueAnimatorOfFloat2 = valueAnimatorOfFloat;
    valueAnimatorOfFloat.addUpdateListener(
        new ViewsUpdateListener(
            new ViewPropertySetter(5), new View[] {backdrop}));
    animatorArr[0] = valueAnimatorOfFloat2;
    // The bounds animator below starts at the anchor rect and ends at this rect, the holder's own
    // bounds.
    Rect fromBoundsRect =
        new Rect(
            config.getLeft(),
            config.getTop(),
            config.getRight(),
            config.getBottom());
    // Anchor bar bounds relative to the container
    int[] anchorLocation = new int[2];
    anchorCard.getLocationOnScreen(anchorLocation);
    int anchorX = anchorLocation[0];
    int anchorY = anchorLocation[1];
    int[] containerLocation = new int[2];
    container.getLocationOnScreen(containerLocation);
    int containerX = containerLocation[0];
    int containerY = containerLocation[1];
    // For example, anchor on screen at (40, 120), container at (0, 80) and anchor size 300x56 give
    // the rect (40, 40, 340, 96).
    int offsetLeft = anchorX - containerX;
    int offsetTop = anchorY - containerY;
    int offsetRight = anchorCard.getWidth() + offsetLeft;
    int offsetBottom = anchorCard.getHeight() + offsetTop;
    Rect toBoundsRect =
        new Rect(
            offsetLeft, offsetTop, offsetRight, offsetBottom);
    // This one Rect instance is handed to both the evaluator and the corner listener.
    Rect rect = new Rect(toBoundsRect);
    // The corner size is read once here, before the animation starts.
    float cornerSize = anchorCard.getCornerSize();
    ValueAnimator valueAnimatorOfObject =
        ValueAnimator.ofObject(new RectBoundsEvaluator(rect), toBoundsRect, fromBoundsRect);
    ValueAnimator boundsAnimator =
        valueAnimatorOfObject;
    valueAnimatorOfObject.addUpdateListener(
        new CornerUpdateListener(this, cornerSize, rect));
    valueAnimatorOfObject.setDuration(z ? 300L : 250L);
    valueAnimatorOfObject.setInterpolator(
        ReversibleInterpolator.of(z, Interpolators.EASE));
    animatorArr[1] = boundsAnimator;
    // Nav button step: with z it waits 250 ms and runs 50 ms, ending at the 300 ms mark; otherwise
    // it runs 42 ms with no delay.
    ValueAnimator valueAnimatorOfFloat3 = ValueAnimator.ofFloat(0.0f, 1.0f);
    valueAnimatorOfFloat3.setDuration(z ? 50L : 42L);
    valueAnimatorOfFloat3.setStartDelay(z ? 250L : 0L);
    valueAnimatorOfFloat3.setInterpolator(
        ReversibleInterpolator.of(z, Interpolators.LINEAR));
    ValueAnimator valueAnimatorOfFloat4 = valueAnimatorOfFloat3;
    valueAnimatorOfFloat3.addUpdateListener(
        new ViewsUpdateListener(
            new ViewPropertySetter(5), new View[] {navButton}));
    animatorArr[2] = valueAnimatorOfFloat4;
    AnimatorSet animatorSet2 = new AnimatorSet();
    Animator[] animatorArr2 = new Animator[3];
    // End icon and touch layer step: with z it waits 75 ms and runs 150 ms, ending at 225 ms;
    // otherwise it runs 83 ms with no delay.
    ValueAnimator valueAnimatorOfFloat5 = ValueAnimator.ofFloat(0.0f, 1.0f);
    valueAnimatorOfFloat5.setDuration(z ? 150L : 83L);
    valueAnimatorOfFloat5.setStartDelay(z ? 75L : 0L);
    valueAnimatorOfFloat5.setInterpolator(
        ReversibleInterpolator.of(z, Interpolators.LINEAR));
    ValueAnimator valueAnimatorOfFloat6 = valueAnimatorOfFloat5;
    valueAnimatorOfFloat5.addUpdateListener(
        new ViewsUpdateListener(
            new ViewPropertySetter(5), new View[] {endIcon, touchLayer}));
    animatorArr2[0] = valueAnimatorOfFloat6;
    // It starts at half of about 5% of the touch layer height; for example, a 400 px layer starts
    // near 10 px and moves to 0.
    ValueAnimator valueAnimatorOfFloat7 =
        ValueAnimator.ofFloat((touchLayer.getHeight() * 0.050000012f) / 2.0f, 0.0f);
    valueAnimatorOfFloat7.setDuration(z ? 300L : 250L);
    valueAnimatorOfFloat7.setInterpolator(
        ReversibleInterpolator.of(z, Interpolators.EASE));
    ValueAnimator valueAnimatorOfFloat8 = valueAnimatorOfFloat7;
    valueAnimatorOfFloat7.addUpdateListener(
        ViewsUpdateListener.translationY(endIcon));
    animatorArr2[1] = valueAnimatorOfFloat8;
    ValueAnimator valueAnimatorOfFloat9 =
        ValueAnimator.ofFloat(0.95f, 1.0f);
    valueAnimatorOfFloat9.setDuration(z ? 300L : 250L);
    valueAnimatorOfFloat9.setInterpolator(
        ReversibleInterpolator.of(z, Interpolators.EASE));
    ValueAnimator valueAnimatorOfFloat10 = valueAnimatorOfFloat9;
    valueAnimatorOfFloat9.addUpdateListener(
        new ViewsUpdateListener(
            new ViewPropertySetter(2), new View[] {touchLayer}));
    animatorArr2[2] = valueAnimatorOfFloat10;
    animatorSet2.playTogether(animatorArr2);
    animatorArr[3] = animatorSet2;
    AnimatorSet animatorSet3 = new AnimatorSet();
    MaterialToolbar toolbar2 = toolbar;
    View navigationButton = ToolbarUtils.getNavigationButton(toolbar2);
    // The nav button and menu move from anchor-relative horizontal and vertical offsets back to 0;
    // a view that is absent is simply left out.
    if (navigationButton != null) {
      ValueAnimator valueAnimatorOfFloat11 =
          ValueAnimator.ofFloat(computeStartTranslation(navigationButton), 0.0f);
      valueAnimatorOfFloat11.addUpdateListener(
          new ViewsUpdateListener(
              new ViewPropertySetter(3), new View[] {navigationButton}));
      ValueAnimator valueAnimatorOfFloat12 =
          ValueAnimator.ofFloat(computeVerticalOffset(), 0.0f);
      valueAnimatorOfFloat12.addUpdateListener(ViewsUpdateListener.translationY(navigationButton));
      animatorSet3.playTogether(valueAnimatorOfFloat11, valueAnimatorOfFloat12);
    }
    // Icon progress is added to this set before its duration and interpolator are set, so it also
    // takes 300 or 250 ms and the EASE curve.
    addIconProgressAnimators(animatorSet3);
    View actionMenuView = ToolbarUtils.getActionMenuView(toolbar2);
    if (actionMenuView != null) {
      ValueAnimator valueAnimatorOfFloat13 =
          ValueAnimator.ofFloat(computeEndTranslation(actionMenuView), 0.0f);
      valueAnimatorOfFloat13.addUpdateListener(
          new ViewsUpdateListener(
              new ViewPropertySetter(3), new View[] {actionMenuView}));
      ValueAnimator valueAnimatorOfFloat14 =
          ValueAnimator.ofFloat(computeVerticalOffset(), 0.0f);
      valueAnimatorOfFloat14.addUpdateListener(ViewsUpdateListener.translationY(actionMenuView));
      animatorSet3.playTogether(valueAnimatorOfFloat13, valueAnimatorOfFloat14);
    }
    animatorSet3.setDuration(z ? 300L : 250L);
    animatorSet3.setInterpolator(
        ReversibleInterpolator.of(z, Interpolators.EASE));
    animatorArr[4] = animatorSet3;
    // The leading slot and secondary toolbar move from the end offset, while the input and title
    // further down move from the start offset.
    animatorArr[5] = createFadeAnimator(leadingSlot, z, false);
    animatorArr[6] = createFadeAnimator(secondaryToolbar, z, false);
    ValueAnimator valueAnimatorOfFloat15 = ValueAnimator.ofFloat(0.0f, 1.0f);
    valueAnimatorOfFloat15.setDuration(z ? 300L : 250L);
    valueAnimatorOfFloat15.setInterpolator(
        ReversibleInterpolator.of(z, Interpolators.EASE));
    // Without animateMenuItems this animator still runs, but it has no listener attached.
    if (config.animateMenuItems) {
      valueAnimatorOfFloat15.addUpdateListener(
          new MenuSwapListener(
              ToolbarUtils.getActionMenuView(secondaryToolbar),
              ToolbarUtils.getActionMenuView(toolbar2)));
    }
    animatorArr[7] = valueAnimatorOfFloat15;
    animatorArr[8] = createFadeAnimator(searchInput, z, true);
    animatorArr[9] = createFadeAnimator(titleView, z, true);
    animatorSet.playTogether(animatorArr);
    animatorSet.addListener(new o_2(this, z));
    return animatorSet;
  }

  public int computeEndTranslation(
      View view) {
    ViewGroup.MarginLayoutParams params =
        (ViewGroup.MarginLayoutParams) view.getLayoutParams();
    // In LTR the result is anchor right minus holder width plus the end margin; for example 340 -
    // 360 + 16 = -4. In RTL it is anchor left minus the end margin.
    return AppStorage.isRtl(anchorCard)
        ? anchorCard.getLeft() - params.getMarginEnd()
        : (anchorCard.getRight() - config.getWidth()) + params.getMarginEnd();
  }

  // Horizontal start offset of the view, mirrored for right-to-left layouts.
  public int computeStartTranslation(
      View view) {
    int marginStart = ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).getMarginStart();
    SearchAnchorBar anchorBar =
        anchorCard;
    WeakHashMap viewMap =
        ViewCompatCache.viewMap;
    int paddingStart = anchorBar.getPaddingStart();
    // LTR example: anchor left 40, margin start 16 and padding start 8 give 40 - 16 + 8 = 32. RTL
    // starts from anchor width minus anchor right instead.
    return AppStorage.isRtl(anchorCard)
        ? (anchorCard.getWidth() - anchorCard.getRight()) + marginStart - paddingStart
        : (anchorCard.getLeft() - marginStart) + paddingStart;
  }

  // Distance between the vertical centres of the anchor bar and the content frame.
  public int computeVerticalOffset() {
    View view = contentFrame;
    // Each centre uses integer halving; for example, anchor 40..96 has centre 68 and content 0..56
    // has centre 28, giving an offset of 40.
    int contentCenter = (view.getTop() + view.getBottom()) / 2;
    return ((anchorCard.getTop() + anchorCard.getBottom()) / 2) - contentCenter;
  }

  /**
   * translationY runs from the container's height to 0, with icon progress in the same set. The
   * duration and interpolator are set after all children are added, so they cover both.
   */
  public AnimatorSet createContainerAnimator(boolean z) {
    AnimatorSet animatorSet = new AnimatorSet();
    Animator[] animatorArr = new Animator[1];
    ValueAnimator valueAnimatorOfFloat =
        ValueAnimator.ofFloat(container.getHeight(), 0.0f);
    valueAnimatorOfFloat.addUpdateListener(ViewsUpdateListener.translationY(container));
    animatorArr[0] = valueAnimatorOfFloat;
    animatorSet.playTogether(animatorArr);
    addIconProgressAnimators(animatorSet);
    animatorSet.setInterpolator(
        ReversibleInterpolator.of(z, Interpolators.EASE));
    animatorSet.setDuration(z ? 350L : 300L);
    return animatorSet;
  }

  /**
   * Only translation is animated here, with no alpha change. z2 picks the start offset and
   * otherwise the end offset for the horizontal move, and both axes reach 0 together.
   */
  public AnimatorSet createFadeAnimator(View view, boolean z, boolean z2) {
    float startTranslation = z2 ? computeStartTranslation(view) : computeEndTranslation(view);
    ValueAnimator valueAnimatorOfFloat = ValueAnimator.ofFloat(startTranslation, 0.0f);
    ValueAnimator valueAnimator = valueAnimatorOfFloat;
    valueAnimatorOfFloat.addUpdateListener(
        new ViewsUpdateListener(
            new ViewPropertySetter(3), new View[] {view}));
    ValueAnimator valueAnimatorOfFloat2 =
        ValueAnimator.ofFloat(computeVerticalOffset(), 0.0f);
    ValueAnimator valueAnimator2 = valueAnimatorOfFloat2;
    valueAnimatorOfFloat2.addUpdateListener(ViewsUpdateListener.translationY(view));
    AnimatorSet animatorSet = new AnimatorSet();
    animatorSet.playTogether(valueAnimator, valueAnimator2);
    animatorSet.setDuration(z ? 300L : 250L);
    animatorSet.setInterpolator(
        ReversibleInterpolator.of(z, Interpolators.EASE));
    return animatorSet;
  }
}
