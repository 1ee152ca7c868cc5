/*
 * Turns the pages of a ViewPager on a timer. start() installs an adapter that builds one ImageView
 * per entry of images, and turnPage then reposts itself every INTERVAL ms while more than one
 * image exists. Touches, detaching and attaching stop or restart that repost chain through
 * startTurning, which keeps at most one turn pending. Loading and taps go to the loader and the
 * listener set beforehand.
 */
package com.cyratro.library.widget.bannerview;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.cyratro.library.widget.bannerview.loader.BannerImageLoader;
import com.cyratro.library.widget.bannerview.transformer.BannerTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * Image carousel: a ViewPager with one page per image that turns by itself every few seconds,
 * pausing while touched. Images are loaded by the {@link BannerImageLoader}; a tap on a page
 * reports its index.
 */
public class BannerView extends FrameLayout {

    /**
     * Milliseconds between turns, and also the wait before the first turn after start or after a
     * touch.
     */
    private static final long INTERVAL = 3000;

    private final ViewPager viewPager;
    private final List<Object> images = new ArrayList<>();
    private BannerImageLoader imageLoader;
    private OnBannerClickListener clickListener;

    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            int count = images.size();
            // With one image or none, the chain ends here and nothing is reposted.
            if (count > 1) {
                // Wraps after the last page: with 3 images the pages go 0, 1, 2, 0.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count);
                postDelayed(this, INTERVAL);
            }
        }
    };

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public BannerView setImages(List<?> list) {
        images.clear();
        // Copies the entries, and null leaves the list empty. The pager shows them once start()
        // installs its adapter.
        if (list != null) images.addAll(list);
        return this;
    }

    public BannerView setImageLoader(BannerImageLoader loader) {
        imageLoader = loader;
        return this;
    }

    public BannerView setTransformer(BannerTransformer transformer) {
        // false keeps the pager's normal child drawing order.
        viewPager.setPageTransformer(false, transformer);
        return this;
    }

    public void setOnBannerClickListener(OnBannerClickListener listener) {
        clickListener = listener;
    }

    /**
     * Shows the images set so far from the first one and starts turning the pages.
     */
    public void start() {
        // A new adapter sends the pager back to the first page.
        viewPager.setAdapter(new BannerAdapter());
        startTurning();
    }

    private void startTurning() {
        // Dropping any pending turn first keeps a single chain, however often this is called.
        removeCallbacks(turnPage);
        postDelayed(turnPage, INTERVAL);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // Handled at dispatch, so the timer sees the gesture even when the pager or a page
        // consumes it. The full wait starts again when the finger lifts.
        if (action == MotionEvent.ACTION_DOWN) {
            removeCallbacks(turnPage);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startTurning();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turnPage);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts only after start(), since that is when an adapter exists.
        if (viewPager.getAdapter() != null) startTurning();
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Without a loader the page stays blank.
            if (imageLoader != null) imageLoader.displayImage(images.get(position), imageView);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is this page's index, captured when the page was built.
                    if (clickListener != null) clickListener.onBannerClick(position);
                }
            });
            container.addView(imageView);
            // The view itself is the page key, which matches isViewFromObject.
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    public interface OnBannerClickListener {
        void onBannerClick(int position);
    }
}
