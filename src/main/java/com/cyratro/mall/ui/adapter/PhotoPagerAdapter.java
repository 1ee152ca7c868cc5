/*
 * Pages through a list of image URLs in a ViewPager, building a zoomable image view for each page
 * as it is needed. instantiateItem adds the view to the container and returns it as the page key,
 * which isViewFromObject compares by identity. destroyItem removes it again. A tap on any image
 * finishes the hosting activity.
 */
package com.cyratro.mall.ui.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cyratro.library.util.ImageLoader;
import com.cyratro.library.widget.imageview.TouchImageView;
import com.cyratro.mall.R;

import java.util.List;

/**
 * Full-screen pages of image URLs. A tap on an image closes the preview.
 */
public class PhotoPagerAdapter extends PagerAdapter {
    private Activity activity;
    private List<String> urls;

    public PhotoPagerAdapter(Activity activity, List<String> urls) {
        this.activity = activity;
        this.urls = urls;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so instantiateItem is never asked for one.
        return urls != null ? urls.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A new view is built for each page and is not reused; destroyItem removes it from the
        // container.
        TouchImageView imageView = new TouchImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ImageLoader.load(activity, urls.get(position), imageView, R.mipmap.ic_detail_place);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the preview means finishing the activity passed to the constructor.
                activity.finish();
            }
        });
        container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
