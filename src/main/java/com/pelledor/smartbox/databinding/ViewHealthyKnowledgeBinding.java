/*
 * Exposes the views of the view_healthy_knowledge layout as public final fields, and offers static
 * factories that either inflate that layout or attach to a view already inflated from it. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with R.layout.view_healthy_knowledge.
 * Both bind overloads end in ViewDataBinding.bind with that same layout id and cast the result to
 * this type. The class is abstract, so a subclass must supply the views through the constructor.
 */
package com.pelledor.smartbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.pelledor.smartbox.R;

public abstract class ViewHealthyKnowledgeBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivArticle1Thumb;

  @NonNull
  public final AppCompatImageView ivArticle2Gallery1;

  @NonNull
  public final AppCompatImageView ivArticle2Gallery2;

  @NonNull
  public final AppCompatImageView ivArticle2Gallery3;

  @NonNull
  public final AppCompatImageView ivArticle3Thumb;

  @NonNull
  public final ConstraintLayout layoutArticle1;

  @NonNull
  public final LinearLayout layoutArticle2;

  @NonNull
  public final LinearLayout layoutArticle2Gallery;

  @NonNull
  public final ConstraintLayout layoutArticle3;

  @NonNull
  public final AppCompatTextView tvArticle1Desc;

  @NonNull
  public final AppCompatTextView tvArticle1Title;

  @NonNull
  public final AppCompatTextView tvArticle2Title;

  @NonNull
  public final AppCompatTextView tvArticle3Desc;

  @NonNull
  public final AppCompatTextView tvArticle3Title;

  @NonNull
  public final AppCompatTextView tvHeaderTitle;

  @NonNull
  public final AppCompatTextView tvMore;

  @NonNull
  public final View vDivider1;

  @NonNull
  public final View vDivider2;

  /**
   * Hands the binding component, root view and count of observed local fields to ViewDataBinding,
   * then stores each view argument in the field of the same name. Arguments must arrive in exactly
   * this order, because many share a type and a swap would still compile but wire the wrong view.
   */
  public ViewHealthyKnowledgeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivArticle1Thumb, AppCompatImageView ivArticle2Gallery1,
      AppCompatImageView ivArticle2Gallery2, AppCompatImageView ivArticle2Gallery3,
      AppCompatImageView ivArticle3Thumb, ConstraintLayout layoutArticle1,
      LinearLayout layoutArticle2, LinearLayout layoutArticle2Gallery,
      ConstraintLayout layoutArticle3, AppCompatTextView tvArticle1Desc,
      AppCompatTextView tvArticle1Title, AppCompatTextView tvArticle2Title,
      AppCompatTextView tvArticle3Desc, AppCompatTextView tvArticle3Title,
      AppCompatTextView tvHeaderTitle, AppCompatTextView tvMore, View vDivider1, View vDivider2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivArticle1Thumb = ivArticle1Thumb;
    this.ivArticle2Gallery1 = ivArticle2Gallery1;
    this.ivArticle2Gallery2 = ivArticle2Gallery2;
    this.ivArticle2Gallery3 = ivArticle2Gallery3;
    this.ivArticle3Thumb = ivArticle3Thumb;
    this.layoutArticle1 = layoutArticle1;
    this.layoutArticle2 = layoutArticle2;
    this.layoutArticle2Gallery = layoutArticle2Gallery;
    this.layoutArticle3 = layoutArticle3;
    this.tvArticle1Desc = tvArticle1Desc;
    this.tvArticle1Title = tvArticle1Title;
    this.tvArticle2Title = tvArticle2Title;
    this.tvArticle3Desc = tvArticle3Desc;
    this.tvArticle3Title = tvArticle3Title;
    this.tvHeaderTitle = tvHeaderTitle;
    this.tvMore = tvMore;
    this.vDivider1 = vDivider1;
    this.vDivider2 = vDivider2;
  }

  /**
   * Forwards to the four-argument overload with a null component; the layout goes into root and is
   * attached only when attachToRoot is true.
   */
  @NonNull
  public static ViewHealthyKnowledgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static ViewHealthyKnowledgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewHealthyKnowledgeBinding>inflateInternal(inflater, R.layout.view_healthy_knowledge, root, attachToRoot, component);
  }

  /**
   * This two-argument call resolves to the (inflater, component) overload, the only one taking two
   * arguments, so the layout inflates with no parent, unattached, and with a null component.
   */
  @NonNull
  public static ViewHealthyKnowledgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static ViewHealthyKnowledgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewHealthyKnowledgeBinding>inflateInternal(inflater, R.layout.view_healthy_knowledge, null, false, component);
  }

  /**
   * Forwards with a null component; the view is expected to be the root of a
   * view_healthy_knowledge layout, since the lookup below is keyed by that layout id.
   */
  public static ViewHealthyKnowledgeBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static ViewHealthyKnowledgeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewHealthyKnowledgeBinding)bind(component, view, R.layout.view_healthy_knowledge);
  }
}
