/*
 * Wraps Glide requests that load a URL into an ImageView, optionally with a placeholder resource
 * or a RequestListener. The overloads without a context take it from the image view, and loadImage
 * only forwards to the placeholder form.
 */
package com.cyratro.library.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;

/**
 * 图片加载（Glide）
 */
public class ImageLoader {

    public static void load(Context context, String url, ImageView imageView) {
        // Glide.with(context) ties the request to that context's lifecycle.
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * The placeholder shows while loading and, as Glide has no error image here, on failure.
     */
    public static void load(Context context, String url, ImageView imageView, int placeholder) {
        Glide.with(context).load(url).placeholder(placeholder).into(imageView);
    }

    public static void load(String url, ImageView imageView, int placeholder) {
        load(imageView.getContext(), url, imageView, placeholder);
    }

    public static void load(Context context, String url, ImageView imageView,
                            RequestListener<String, GlideDrawable> listener) {
        // If the listener returns true from its callback, Glide does not set the result on the
        // view itself.
        Glide.with(context).load(url).listener(listener).into(imageView);
    }

    public static void loadImage(Context context, String url, ImageView imageView, int placeholder) {
        load(context, url, imageView, placeholder);
    }
}
