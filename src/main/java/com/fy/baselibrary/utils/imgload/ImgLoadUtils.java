/*
 * Loads an image from a URL string into an ImageView with Glide, either unchanged or cropped to a
 * circle. Both methods do nothing when the view is null. Glide.with ties each request to the given
 * context's lifecycle.
 */
package com.fy.baselibrary.utils.imgload;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Image loading with Glide: as it is, or cropped to a circle.
 */
public class ImgLoadUtils {

    public static void loadImage(Context context, String url, ImageView imageView) {
        if (imageView == null) return;
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadCircleImage(Context context, String url, ImageView imageView) {
        if (imageView == null) return;
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }
}
