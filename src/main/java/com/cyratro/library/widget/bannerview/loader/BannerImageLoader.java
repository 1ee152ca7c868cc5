package com.cyratro.library.widget.bannerview.loader;

import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads one banner image (URL, file path or any other Glide model) into its page, showing the
 * placeholder while it loads and when it fails.
 */
public class BannerImageLoader {

    private final int placeholder;

    public BannerImageLoader(@DrawableRes int placeholder) {
        this.placeholder = placeholder;
    }

    public void displayImage(Object image, ImageView imageView) {
        Glide.with(imageView.getContext()).load(image).placeholder(placeholder).error(placeholder)
                .into(imageView);
    }
}
