/*
 * Shows the pictures of one marketing activity and lets the user claim its coupon by tapping the
 * second picture. The MarketData comes from the launching intent or, after the process was
 * reclaimed, from saved state. initView then marks any linked notification as read and asks the
 * presenter for the activity detail, which comes back through showAdvertDetail. Claim results come
 * back through showMessage and failures through showError. goBack chooses between returning a
 * result and starting the main screen.
 */
package com.cyratro.mall.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyratro.library.util.ImageLoader;
import com.cyratro.library.util.StatusBarUtils;
import com.cyratro.library.util.ToastUtils;
import com.cyratro.library.widget.imageview.FitImageView;
import com.cyratro.mall.R;
import com.cyratro.mall.base.BaseMvpActivity;
import com.cyratro.mall.entity.AdvertDetailData;
import com.cyratro.mall.entity.InitInfoData;
import com.cyratro.mall.entity.MarketData;
import com.cyratro.mall.frame.contract.AdvertContract;
import com.cyratro.mall.frame.model.AdvertModel;
import com.cyratro.mall.frame.presenter.AdvertPresenter;
import com.cyratro.mall.util.ActivityStack;
import com.cyratro.mall.util.PrefsHelper;

import java.util.List;

/**
 * 优惠券详情页
 * 顶部标题为营销活动名称，最多显示三张图片
 */
public class AdvertImagesActivity extends BaseMvpActivity<AdvertPresenter, AdvertModel>
        implements AdvertContract.View {
    @BindView(R.id.iv_advert_one)
    FitImageView ivAdvertOne;
    @BindView(R.id.iv_advert_two)
    FitImageView ivAdvertTwo;
    @BindView(R.id.iv_advert_three)
    FitImageView ivAdvertThree;

    //程序退到后台被回收后再进入前台时，需要恢复的数据
    MarketData marketData;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saved under the same key as the intent extra, so initView can read it back with one key
        // when the intent no longer carries it.
        outState.putSerializable("extra_market_data", marketData);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_advert_images;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtils.setColor(this, getResources().getColor(R.color.white));
        setBackIcon(R.mipmap.ic_back_green);

        marketData = (MarketData) getIntent().getSerializableExtra("extra_market_data");
        //营销通知已读
        String messageId = getIntent().getStringExtra("extra_market_message_id");
        // Only a non-empty id triggers the read mark, and this happens whether or not marketData
        // is present.
        if (!TextUtils.isEmpty(messageId)) {
            presenter.markMessageRead(getUserData().getId(), messageId);
        }

        // The intent value wins; saved state is used only when the intent gave none.
        if (savedInstanceState != null && marketData == null) {
            marketData = (MarketData) savedInstanceState.getSerializable("extra_market_data");
        }
        if (marketData != null) {
            setTitleText(marketData.getName());
            // The request carries the activity id, user id, business type from resolveBusinessType
            // and contact id; the answer arrives in showAdvertDetail.
            presenter.loadAdvertDetail(marketData.getId(),
                    getUserData().getId(), resolveBusinessType(), getUserData().getContactId());
        }
    }

    @OnClick(R.id.iv_advert_two)
    public void onViewClicked() {
        if (marketData != null) {
            presenter.receiveCoupon(getUserData().getId(), marketData.getId());
        }
    }

    @Override
    protected void goBack() {
        // When the main screen is not on the activity stack it is started, so the user lands on it
        // after this screen finishes; otherwise result code 124 is returned to the caller.
        if (ActivityStack.getInstance().findActivity(MainActivity.class) == null) {
            startActivity(new Intent(this, MainActivity.class));
        } else {
            setResult(124, new Intent());
        }
        finish();
    }

    @Override
    public void showMessage(String message) {
        // The message argument is ignored; every call shows the fixed coupon-claimed text.
        ToastUtils.showToast(this, getString(R.string.coupon_get_success));
    }

    /**
     * 解析商户营业状态
     * @return businessType
     */
    public String resolveBusinessType() {
        // Stays an empty string when the user is not logged in and no init info is cached.
        String businessType = "";
        if (isLogin()) {
            businessType = getUserData().getBusinessType();
        } else {
            // Guests use the business type cached under init_info.
            InitInfoData initInfoData = PrefsHelper.getObject("init_info", InitInfoData.class);
            if (initInfoData != null) {
                businessType = initInfoData.getBusinesstype();
            }
        }
        return businessType;
    }

    @Override
    public void showError(int error, String errorDesc) {
        handleError(error, errorDesc, 2);
    }

    @Override
    public void showAdvertDetail(AdvertDetailData data) {
        if (data != null) {
            List<AdvertDetailData.DetailPicData> detailPicData = data.getDetailPic();
            if (detailPicData != null && detailPicData.size() > 0) {
                // The index picks the view: 0, 1 and 2 map to the three image views and later
                // entries are skipped, so a list of five pictures shows only the first three.
                for (int i = 0; i < detailPicData.size(); i++) {
                    AdvertDetailData.DetailPicData pic = detailPicData.get(i);
                    if (i == 0) {
                        ivAdvertOne.setVisibility(View.VISIBLE);
                        // Each view is made visible before its image loads, with the banner
                        // placeholder passed as the fallback image.
                        ImageLoader.loadImage(this, pic.getPicUrl(), ivAdvertOne,
                                R.mipmap.ic_banner_place);
                    } else if (i == 1) {
                        ivAdvertTwo.setVisibility(View.VISIBLE);
                        ImageLoader.loadImage(this, pic.getPicUrl(), ivAdvertTwo,
                                R.mipmap.ic_banner_place);
                    } else if (i == 2) {
                        ivAdvertThree.setVisibility(View.VISIBLE);
                        ImageLoader.loadImage(this, pic.getPicUrl(), ivAdvertThree,
                                R.mipmap.ic_banner_place);
                    }
                }
            }
        }
    }

    @Override
    public void showMessageRead(String resultCode) {
    }
}
