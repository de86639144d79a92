/*
 * Compound view that inflates a section made of a title and four entries (consult, qa, lecture and
 * knowledge), each an icon plus a label, and caches those views in final fields. The constructor
 * attaches one MedicalHealthClickListener to each entry's icon and label, with variant 0 to 3
 * choosing the page code it opens, so clicks work as soon as the view is built. The getters expose
 * the cached views so callers can change icons or texts after construction.
 */
package com.pelledor.smartbox.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelledor.smartbox.R;
import kotlin.jvm.internal.Intrinsics;

public final class MedicalHealthView extends ConstraintLayout {
    public static final int FLAGS = 0;
    public final AppCompatTextView consultText;
    public final AppCompatTextView qaText;
    public final AppCompatTextView lectureText;
    public final AppCompatTextView knowledgeText;
    public final AppCompatImageView consultIcon;
    public final AppCompatImageView qaIcon;
    public final AppCompatImageView lectureIcon;
    public final AppCompatImageView knowledgeIcon;
    public final AppCompatTextView sectionTitle;

    public MedicalHealthView(Context context) {
        // Mask 6 has the 2 bit set, so the attribute set is null either way.
        this(context, null, 6, 0);
    }

    public MedicalHealthView(Context context, AttributeSet attributeSet) {
        // Mask 4 leaves the 2 bit clear, so the given attribute set is kept.
        this(context, attributeSet, 4, 0);
    }

    public MedicalHealthView(Context context, AttributeSet attributeSet, int defaultsMask, int marker) {
        // Bit 2 of the mask drops the attribute set; the style is always 0.
        this(context, (defaultsMask & 2) != 0 ? null : attributeSet, 0);
    }

    public MedicalHealthView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Intrinsics.checkNotNullParameter(context, "context");
        int layoutInt = R.layout.view_medical_health;
        // With this view as root, inflate attaches the layout and returns this view, so
        // inflate.findViewById searches the new children.
        View inflate = LayoutInflater.from(context).inflate(layoutInt, this);
        View findViewById = inflate.findViewById(R.id.tvSectionTitle);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.sectionTitle = (AppCompatTextView) findViewById;
        View findViewById2 = inflate.findViewById(R.id.ivConsultIcon);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.consultIcon = (AppCompatImageView) findViewById2;
        View findViewById3 = inflate.findViewById(R.id.ivQAIcon);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.qaIcon = (AppCompatImageView) findViewById3;
        View findViewById4 = inflate.findViewById(R.id.ivLectureIcon);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
        this.lectureIcon = (AppCompatImageView) findViewById4;
        View findViewById5 = inflate.findViewById(R.id.ivKnowledgeIcon);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(...)");
        this.knowledgeIcon = (AppCompatImageView) findViewById5;
        View findViewById6 = inflate.findViewById(R.id.tvConsult);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "findViewById(...)");
        this.consultText = (AppCompatTextView) findViewById6;
        View findViewById7 = inflate.findViewById(R.id.tvQA);
        Intrinsics.checkNotNullExpressionValue(findViewById7, "findViewById(...)");
        this.qaText = (AppCompatTextView) findViewById7;
        View findViewById8 = inflate.findViewById(R.id.tvLecture);
        Intrinsics.checkNotNullExpressionValue(findViewById8, "findViewById(...)");
        this.lectureText = (AppCompatTextView) findViewById8;
        View findViewById9 = inflate.findViewById(R.id.tvKnowledge);
        Intrinsics.checkNotNullExpressionValue(findViewById9, "findViewById(...)");
        this.knowledgeText = (AppCompatTextView) findViewById9;
        // The variant numbers matter: 0 consult, 1 qa, 2 lecture, 3 knowledge, which
        // MedicalHealthClickListener turns into codes 21 to 24.
        setOnClickListeners(new MedicalHealthClickListener(this, 0), this.consultIcon, this.consultText);
        setOnClickListeners(new MedicalHealthClickListener(this, 1), this.qaIcon, this.qaText);
        setOnClickListeners(new MedicalHealthClickListener(this, 2), this.lectureIcon, this.lectureText);
        setOnClickListeners(new MedicalHealthClickListener(this, 3), this.knowledgeIcon, this.knowledgeText);
    }

    /**
     * The getters return the instances held in the final fields; setting a new click listener on
     * one of them replaces the one attached in the constructor.
     */
    public final AppCompatImageView getIvConsultIcon() {
        return consultIcon;
    }

    public final AppCompatImageView getIvKnowledgeIcon() {
        return knowledgeIcon;
    }

    public final AppCompatImageView getIvLectureIcon() {
        return lectureIcon;
    }

    public final AppCompatImageView getIvQAIcon() {
        return qaIcon;
    }

    public final AppCompatTextView getTvConsult() {
        return consultText;
    }

    public final AppCompatTextView getTvKnowledge() {
        return knowledgeText;
    }

    public final AppCompatTextView getTvLecture() {
        return lectureText;
    }

    public final AppCompatTextView getTvQA() {
        return qaText;
    }

    public final AppCompatTextView getTvSectionTitle() {
        return sectionTitle;
    }

    // The icon and the label of an entry share one listener.
    private static void setOnClickListeners(View.OnClickListener listener, View... views) {
        // Every view gets the same listener instance; with no views the call does nothing.
        for (View view : views) {
            view.setOnClickListener(listener);
        }
    }
}
