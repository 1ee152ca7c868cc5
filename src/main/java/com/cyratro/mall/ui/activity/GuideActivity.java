/*
 * Shows a three-page swipeable intro with a page indicator, and at the same time asks the
 * presenter for a visit token and startup info, storing each result in preferences as it arrives.
 * initView builds the pager from a fixed array of three image resources, links the indicator to
 * the pager, then starts both presenter requests. The presenter reports back through
 * showVisitToken, showInitInfo or showError. Only the last page shows an enter button, which opens
 * MainActivity and finishes this screen.
 */
package com.cyratro.mall.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;

import com.cyratro.library.util.ToastUtils;
import com.cyratro.library.widget.CircleIndicator;
import com.cyratro.mall.R;
import com.cyratro.mall.util.PrefsHelper;
import com.cyratro.mall.base.BaseMvpActivity;
import com.cyratro.mall.entity.InitInfoData;
import com.cyratro.mall.frame.contract.GuideContract;
import com.cyratro.mall.frame.model.GuideModel;
import com.cyratro.mall.frame.presenter.GuidePresenter;

public class GuideActivity extends BaseMvpActivity<GuidePresenter, GuideModel> implements GuideContract.View {
    @BindView(R.id.vp_guide)
    ViewPager vpGuide;
    @BindView(R.id.ci_guide)
    CircleIndicator ciGuide;

    /**
     * Drawable resource ids, one per page; their count sets the number of pages through the
     * adapter's getCount.
     */
    int[] pageImages;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        toolbarDivider.setVisibility(View.GONE);
        pageImages = new int[]{R.mipmap.bg_guide_one, R.mipmap.bg_guide_two, R.mipmap.bg_guide_three};
        GuidePagerAdapter adapter = new GuidePagerAdapter(this, pageImages);
        vpGuide.setAdapter(adapter);
        // The adapter is set before the indicator is attached, so the indicator is linked to a
        // pager that already has its pages.
        ciGuide.setViewPager(vpGuide);
        // Both requests start without waiting for each other; their results arrive through
        // showVisitToken, showInitInfo or showError.
        presenter.loadVisitToken();
        presenter.loadInitInfo();
    }

    @Override
    public void showVisitToken(String data) {
        // Unlike showInitInfo, no null check is made before the token is stored.
        PrefsHelper.putString("visit_token", data);
    }

    @Override
    public void showInitInfo(InitInfoData data) {
        // A null result writes nothing, so whatever the "init_info" key already holds stays
        // unchanged.
        if (data != null) {
            PrefsHelper.putObject("init_info", data);
        }
    }

    @Override
    public void showError(int code, String msg) {
        // Both requests fail through this one method, so either failing shows the init-failure
        // toast even if the other succeeded.
        handleError(code, msg, 2);
        ToastUtils.showToast(this, getString(R.string.app_init_failure));
    }

    /**
     * 轮播图适配器
     */
    public class GuidePagerAdapter extends PagerAdapter {
        /**
         * One resource id per page; a null array gives zero pages instead of failing in getCount.
         */
        private int[] imageIds;
        private LayoutInflater inflater;

        public GuidePagerAdapter(Context context, int[] imgIds) {
            this.imageIds = imgIds;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The page is inflated without attaching it, then added to the container at the end,
            // so each add pairs with the removeView in destroyItem.
            View view = inflater.inflate(R.layout.item_guide, container, false);
            ImageView backgroundImageView = view.findViewById(R.id.iv_guide);
            Button enterButton = view.findViewById(R.id.btn_guide_enter);
            backgroundImageView.setImageResource(imageIds[position]);
            // The check is tied to the array having three entries: index 2 is the last page only
            // then. With four images the button would appear on the third page and not on the
            // fourth.
            if (position == 2) {
                enterButton.setVisibility(View.VISIBLE);
            } else {
                enterButton.setVisibility(View.GONE);
            }
            // Every page gets the listener, but it can only be tapped where the button is visible.
            enterButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(GuideActivity.this, MainActivity.class);
                    startActivity(intent);
                    // Finishing removes the guide from the back stack, so pressing back in
                    // MainActivity does not return here.
                    finish();
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return imageIds != null ? imageIds.length : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so an identity comparison
            // is enough.
            return view == object;
        }
    }
}
