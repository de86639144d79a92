/*
 * Compound view that inflates a fixed layout of three article slots and caches each slot's
 * container, title, description, thumbnail or gallery views. The constructor only looks the views
 * up and makes the more label open InformationActivity, so callers fill the slots through the
 * static helpers. bindArticle fills one slot from an item bean, falling back from title to content
 * to placeholder text, passes the cover URL list to bindGallery and attaches an
 * ArticleClickListener that sends the bean to a callback. bindGallery cleans the URLs with
 * trimOrEmpty, drops blank ones and shows, loads with Glide or hides each image view by position.
 */
package com.pelledor.smartbox.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.text.StringsKt;

import com.bumptech.glide.Glide;
import com.pelledor.smartbox.activity.InformationActivity;
import com.pelledor.smartbox.R;
import com.pelledor.smartbox.bean.InformationItemBean;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class HealthyKnowledgeView extends ConstraintLayout {
    public static final int FLAGS = 0;
    public final AppCompatTextView article1Title;
    public final AppCompatTextView article1Desc;
    public final AppCompatImageView article1Thumb;
    public final AppCompatTextView article2Title;
    public final View article2GalleryLayout;
    /**
     * The three gallery image views in slot order, which bindGallery matches by index to the
     * cleaned URL list; these lookups are cast without a null check.
     */
    public final List article2GalleryImages;
    public final AppCompatTextView article3Title;
    public final AppCompatTextView article3Desc;
    public final AppCompatImageView article3Thumb;
    public final View article1Layout;
    public final View divider1;
    public final View article2Layout;
    public final View divider2;
    public final View article3Layout;

    public HealthyKnowledgeView(Context context) {
        // Mask 6 has the 2 bit set (6 & 2 is 2), so the attribute set is dropped either way.
        this(context, null, 6, 0);
    }

    public HealthyKnowledgeView(Context context, AttributeSet attributeSet) {
        // Mask 4 leaves the 2 bit clear (4 & 2 is 0), so the given attribute set is kept.
        this(context, attributeSet, 4, 0);
    }

    public HealthyKnowledgeView(Context context, AttributeSet attributeSet, int defaultsMask, int marker) {
        // Bit 2 of the mask drops the attribute set; the style is always 0.
        this(context, (defaultsMask & 2) != 0 ? null : attributeSet, 0);
    }

    public HealthyKnowledgeView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Intrinsics.checkNotNullParameter(context, "context");
        int layoutInt = R.layout.view_healthy_knowledge;
        // Inflating with this view as root attaches the layout's children directly, so the
        // findViewById calls below search them.
        LayoutInflater.from(context).inflate(layoutInt, this);
        View findViewById = findViewById(R.id.layoutArticle1);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.article1Layout = findViewById;
        View findViewById2 = findViewById(R.id.tvArticle1Title);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.article1Title = (AppCompatTextView) findViewById2;
        View findViewById3 = findViewById(R.id.tvArticle1Desc);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.article1Desc = (AppCompatTextView) findViewById3;
        View findViewById4 = findViewById(R.id.ivArticle1Thumb);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
        this.article1Thumb = (AppCompatImageView) findViewById4;
        View findViewById5 = findViewById(R.id.vDivider1);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(...)");
        this.divider1 = findViewById5;
        View findViewById6 = findViewById(R.id.layoutArticle2);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "findViewById(...)");
        this.article2Layout = findViewById6;
        View findViewById7 = findViewById(R.id.tvArticle2Title);
        Intrinsics.checkNotNullExpressionValue(findViewById7, "findViewById(...)");
        this.article2Title = (AppCompatTextView) findViewById7;
        View findViewById8 = findViewById(R.id.layoutArticle2Gallery);
        Intrinsics.checkNotNullExpressionValue(findViewById8, "findViewById(...)");
        this.article2GalleryLayout = findViewById8;
        this.article2GalleryImages = CollectionsKt.listOf(new AppCompatImageView[]{(AppCompatImageView) findViewById(R.id.ivArticle2Gallery1), (AppCompatImageView) findViewById(R.id.ivArticle2Gallery2), (AppCompatImageView) findViewById(R.id.ivArticle2Gallery3)});
        View findViewById9 = findViewById(R.id.vDivider2);
        Intrinsics.checkNotNullExpressionValue(findViewById9, "findViewById(...)");
        this.divider2 = findViewById9;
        View findViewById10 = findViewById(R.id.layoutArticle3);
        Intrinsics.checkNotNullExpressionValue(findViewById10, "findViewById(...)");
        this.article3Layout = findViewById10;
        View findViewById11 = findViewById(R.id.tvArticle3Title);
        Intrinsics.checkNotNullExpressionValue(findViewById11, "findViewById(...)");
        this.article3Title = (AppCompatTextView) findViewById11;
        View findViewById12 = findViewById(R.id.tvArticle3Desc);
        Intrinsics.checkNotNullExpressionValue(findViewById12, "findViewById(...)");
        this.article3Desc = (AppCompatTextView) findViewById12;
        View findViewById13 = findViewById(R.id.ivArticle3Thumb);
        Intrinsics.checkNotNullExpressionValue(findViewById13, "findViewById(...)");
        this.article3Thumb = (AppCompatImageView) findViewById13;
        AppCompatTextView appCompatTextView = (AppCompatTextView) findViewById(R.id.tvMore);
        // The activity is started from the context passed to the constructor, not from the clicked
        // view.
        appCompatTextView.setOnClickListener(v -> context.startActivity(new Intent(context, InformationActivity.class)));
    }

    /**
     * Fills one article slot: view is the clickable container, the two text views take title and
     * summary, and the image view shows the first usable cover URL. Example: title of spaces and
     * content "Hi" gives title "Hi" and summary "Hi"; if both are blank, the two placeholder
     * strings are shown.
     */
    public static void bindArticle(InformationItemBean informationItemBean, View view, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, AppCompatImageView appCompatImageView, Function1<? super InformationItemBean, kotlin.Unit> clickCallback) {
        String trimOrEmpty = trimOrEmpty(informationItemBean.getTitle());
        if (StringsKt.isBlank(trimOrEmpty)) {
            trimOrEmpty = trimOrEmpty(informationItemBean.getContent());
        }
        appCompatTextView.setText(StringsKt.isBlank(trimOrEmpty) ? "未命名资讯" : trimOrEmpty);
        String trimOrEmpty2 = trimOrEmpty(informationItemBean.getContent());
        appCompatTextView2.setText(StringsKt.isBlank(trimOrEmpty2) ? "暂无内容简介" : trimOrEmpty2);
        // Wrapping the single thumbnail in a list reuses bindGallery, so only the first non-blank
        // cover URL is shown and the thumbnail is hidden when none exists; the boolean result is
        // ignored here.
        bindGallery(CollectionsKt.listOf(appCompatImageView), informationItemBean.getCover_img_array());
        // Variant 1 makes the listener reject a null item; each click passes this same bean to the
        // callback.
        view.setOnClickListener(new ArticleClickListener(clickCallback, informationItemBean, 1));
    }

    // Returns true when at least one non-blank image URL was available.
    public static boolean bindGallery(List list, List list2) {
        List<String> list3;
        // A null list2 fails the instanceof test and becomes an empty list, so every image view
        // ends up hidden.
        if (list2 instanceof List) {
            list3 = list2;
        } else {
            list3 = Collections.emptyList();
        }
        // Each URL is trimmed, the literal null turns into empty text and backticks are removed;
        // collectionSizeOrDefault only pre-sizes the list.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list3, 10));
        for (String str : list3) {
            arrayList.add(trimOrEmpty(str).replace("`", ""));
        }
        // Blank URLs are dropped, so positions shift: with URLs [" ", "a", "b"] and three views,
        // view 0 gets a, view 1 gets b and view 2 is hidden.
        ArrayList arrayList2 = new ArrayList();
        for (Object obj : arrayList) {
            if (!StringsKt.isBlank((String) obj)) {
                arrayList2.add(obj);
            }
        }
        int i = 0;
        for (Object obj2 : list) {
            int i2 = i + 1;
            // Index overflow guard in the style of Kotlin's indexed loops; it fires only after
            // more than Integer.MAX_VALUE views.
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            AppCompatImageView appCompatImageView = (AppCompatImageView) obj2;
            String str2 = (String) CollectionsKt.getOrNull(arrayList2, i);
            appCompatImageView.setVisibility(str2 != null ? View.VISIBLE : View.GONE);
            if (str2 == null) {
                // Clearing the drawable keeps a hidden view from holding an image from an earlier
                // bind.
                appCompatImageView.setImageDrawable(null);
            } else {
                Glide.with(appCompatImageView).load(str2).into(appCompatImageView);
            }
            i = i2;
        }
        // URLs beyond the number of views count toward this result but are not shown.
        return !arrayList2.isEmpty();
    }

    // Trims the text; null and the literal "null" become an empty string.
    public static String trimOrEmpty(String str) {
        String obj = null;
        if (str != null) {
            // Only the exact lowercase text null counts as missing; " null " with spaces is not
            // equal, so it is trimmed and returned as "null".
            if (Intrinsics.areEqual(str, "null")) {
                str = null;
            }
            if (str != null) {
                obj = StringsKt.trim((CharSequence) str).toString();
            }
        }
        return obj == null ? "" : obj;
    }
}
