package com.fy.baselibrary;

/**
 * The base library's R: its resources are linked into the app's package, so its ids are the
 * app's (com.pelledor.smartbox.R).
 */
public final class R {
    public static final class color {
        public static final int bg = com.pelledor.smartbox.R.color.bg;
        public static final int toast_bg = com.pelledor.smartbox.R.color.toast_bg;
        public static final int white = com.pelledor.smartbox.R.color.white;
    }

    public static final class style {
        public static final int error_tips_anim = com.pelledor.smartbox.R.style.error_tips_anim;
    }
}
