/*
 * Full-screen, swipeable preview of a list of image strings, started through startPreview or
 * startPreviewAt. It shows a 1-based "current/total" counter, a close button and an optional
 * download button. The download button passes the current image string to a static listener set by
 * setDownloadListener. pageIndex tracks the visible page, and the current page is saved and
 * restored when the activity is recreated.
 */
package com.cyratro.mall.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyratro.library.widget.preview.HackyViewPager;
import com.cyratro.mall.R;
import com.cyratro.mall.ui.adapter.PhotoPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class DetailImagePreviewActivity extends AppCompatActivity {


    /**
     * Intent extra keys, written by startPreviewAt and read by initPager.
     */
    private static final String ARGS_LIST = "args_list";
    private static final String ARGS_POSITION = "args_position";
    private static final String ARGS_SHOW_DOWN = "args_show_down";

    protected TextView tvNum;
    protected HackyViewPager viewPager;

    protected int currentPosition;
    protected int totalCount;

    protected TextView tvDownload;
    protected ImageView ivClose;

    /**
     * Static, so one listener serves every instance and stays set until it is replaced; it must be
     * set before the download button is tapped.
     */
    private static DownloadListener downloadListener;
    List<String> imageList;

    /**
     * Set by initPager and by onPageSelected; the download button reads it to choose the image.
     */
    private int pageIndex = 0;//当前页

    protected ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int position) {
            // Page positions start at 0, so position 2 of 5 shows "3/5".
            tvNum.setText((position + 1) + "/" + totalCount);
            pageIndex = position;

        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores the visible page under "data"; initPager prefers this value over the intent
        // position when the activity is recreated.
        outState.putInt("data", viewPager.getCurrentItem());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detailpreview);
        initViews();
        initPager(savedInstanceState);
    }

    private void initViews() {
        setTitle("照片预览");
        tvNum = (TextView) findViewById(R.id.tv_num);
        tvDownload = (TextView) findViewById(R.id.tv_download);
        ivClose = (ImageView) findViewById(R.id.iv_close);
        viewPager = (HackyViewPager) findViewById(R.id.viewPager);

        tvDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, the tap is ignored.
                if (null != downloadListener) {
                    downloadListener.onDownload(imageList.get(pageIndex));
                }
            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    public static void startPreview(Context context, ArrayList<String> list) {
        // Opens at the first image with the download button hidden.
        startPreviewAt(context, 0, false, list);
    }

    public static void startPreviewAt(Context context, int position, boolean showDown, ArrayList<String> list) {
        Intent intent = new Intent(context, DetailImagePreviewActivity.class);
        // NEW_TASK lets a non-activity Context start the screen, and EXCLUDE_FROM_RECENTS keeps it
        // out of the recent-apps list.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        intent.putExtra(ARGS_LIST, list);
        intent.putExtra(ARGS_POSITION, position);
        intent.putExtra(ARGS_SHOW_DOWN, showDown);
        context.startActivity(intent);
    }

    private void initPager(Bundle savedInstanceState) {
        imageList = (List<String>) getIntent().getSerializableExtra(ARGS_LIST);
        // Without a list the method returns early, so the pager has no adapter and the counter
        // stays blank.
        if (null != imageList) {
            totalCount = imageList.size();
        } else {
            return;
        }
        // A saved position, for example after a rotation, wins over the requested start position.
        if (null != savedInstanceState) {  //屏幕旋转
            currentPosition = savedInstanceState.getInt("data");
        } else {
            currentPosition = getIntent().getIntExtra(ARGS_POSITION, 0);
        }
        pageIndex = currentPosition;
        final PhotoPagerAdapter adapter = new PhotoPagerAdapter(this, imageList);
        viewPager.setAdapter(adapter);
        // The page is set before the listener is added, so onPageSelected does not fire for the
        // first page; pageIndex and the counter are set directly instead.
        viewPager.setCurrentItem(currentPosition);
        viewPager.addOnPageChangeListener(pageChangeListener);
        boolean showDown = getIntent().getBooleanExtra(ARGS_SHOW_DOWN, false);
        if (showDown) {
            tvDownload.setVisibility(View.VISIBLE);
        } else {
            tvDownload.setVisibility(View.GONE);
        }
        tvNum.setText((currentPosition + 1) + "/" + totalCount);
    }


    public static void setDownloadListener(DownloadListener listener) {
        downloadListener = listener;
    }

    public interface DownloadListener {
        void onDownload(String url);
    }
}
