/*
 * Shows a list of images full screen. start() passes the list as an extra; onCreate reads it back
 * and builds a black root with a pager and a counter on top, and the adapter loads each page with
 * Glide. Page changes update the counter, and tapping any page finishes the activity.
 */
package com.cyratro.library.widget.preview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyratro.library.widget.ninegridview.NineImageData;

import java.util.ArrayList;

/**
 * Full-screen black pager of images with a "page/total" counter; a tap on an image closes it.
 */
public class ImagePreviewActivity extends AppCompatActivity {

    private static final String EXTRA_IMAGES = "extra_images";

    private ArrayList<NineImageData> images;
    private TextView counterView;

    public static void start(Activity activity, ArrayList<NineImageData> images) {
        Intent intent = new Intent(activity, ImagePreviewActivity.class);
        // The list travels as a Serializable extra, which NineImageData implements.
        intent.putExtra(EXTRA_IMAGES, images);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (getSupportActionBar() != null) getSupportActionBar().hide();
        // A missing extra becomes an empty list, so the adapter and the counter always have a list
        // to read.
        images = (ArrayList<NineImageData>) getIntent().getSerializableExtra(EXTRA_IMAGES);
        if (images == null) images = new ArrayList<>();

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        HackyViewPager pager = new HackyViewPager(this);
        // -1 is MATCH_PARENT for both sides. The counter added after the pager is drawn on top of
        // it.
        root.addView(pager, new FrameLayout.LayoutParams(-1, -1));
        counterView = new TextView(this);
        counterView.setTextColor(Color.WHITE);
        int margin = (int) (16 * getResources().getDisplayMetrics().density);
        // -2 is WRAP_CONTENT. The counter sits centered at the top, 16 dp down.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        params.topMargin = margin;
        root.addView(counterView, params);
        setContentView(root);

        pager.setAdapter(new PreviewAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showCounter(position);
            }
        });
        // onPageSelected does not fire for the first page, so that page is labelled here: with 5
        // images this shows 1/5.
        showCounter(0);
    }

    private void showCounter(int position) {
        // position counts from 0, so the label adds 1.
        counterView.setText((position + 1) + "/" + images.size());
    }

    private class PreviewAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Loading through the activity ties each request to its lifecycle. FIT_CENTER above
            // keeps the whole image in view.
            Glide.with(ImagePreviewActivity.this).load(images.get(position).getLocalImage()).into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // Each page fills the pager and is removed again in destroyItem.
            container.addView(imageView, new ViewGroup.LayoutParams(-1, -1));
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
