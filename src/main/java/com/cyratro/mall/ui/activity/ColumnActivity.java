/*
 * Lists the products of one marketing column, with an optional banner image as the list header and
 * a floating cart button that shows a count badge. MarketData comes from the launching intent or
 * from saved state. initView sets up the list and the badge, then asks the presenter for the
 * column detail, which returns through showAdvertDetail. That callback also posts an event asking
 * for the cart count, and a count arriving as an event is shown by onTabShopCarCount. Item taps
 * open the product detail screen and the floating button opens the cart.
 */
package com.cyratro.mall.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyratro.library.util.ImageLoader;
import com.cyratro.library.util.StatusBarUtils;
import com.cyratro.library.widget.badgeview.BadgeView;
import com.cyratro.mall.R;
import com.cyratro.mall.base.BaseMvpActivity;
import com.cyratro.mall.base.BaseRecyclerAdapter;
import com.cyratro.mall.entity.AdvertDetailData;
import com.cyratro.mall.entity.InitInfoData;
import com.cyratro.mall.entity.MarketData;
import com.cyratro.mall.entity.ProductUnitsData;
import com.cyratro.mall.frame.contract.AdvertContract;
import com.cyratro.mall.frame.model.AdvertModel;
import com.cyratro.mall.frame.presenter.AdvertPresenter;
import com.cyratro.mall.ui.adapter.ColumnAdapter;
import com.cyratro.mall.util.ActivityStack;
import com.cyratro.mall.util.PrefsHelper;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class ColumnActivity extends BaseMvpActivity<AdvertPresenter, AdvertModel>
        implements AdvertContract.View {
    @BindView(R.id.rv_product_list)
    RecyclerView rvProductList;
    @BindView(R.id.ll_floatbutton)
    LinearLayout llFloatbutton;

    /**
     * Holds the product units shown; item clicks read back from it by position.
     */
    ColumnAdapter adapter;
    BadgeView cartBadge;
    //程序退到后台被回收后再进入前台时，需要恢复的数据
    MarketData marketData;
    /**
     * Last banner header built by showAdvertDetail.
     */
    View bannerView;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Same key as the intent extra, so initView reads either source with one key.
        outState.putSerializable("extra_market_data", marketData);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_column;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtils.setColor(this, getResources().getColor(R.color.white));
        setBackIcon(R.mipmap.ic_back_green);

        marketData = (MarketData) getIntent().getSerializableExtra("extra_market_data");
        //营销通知已读
        String messageId = getIntent().getStringExtra("extra_market_message_id");
        if (!TextUtils.isEmpty(messageId)) {
            presenter.markMessageRead(getUserData().getId(), messageId);
        }

        // Intent data wins; saved state fills in only when the intent has none.
        if (savedInstanceState != null && marketData == null) {
            marketData = (MarketData) savedInstanceState.getSerializable("extra_market_data");
        }

        adapter = new ColumnAdapter(this);
        rvProductList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvProductList.setItemAnimator(new DefaultItemAnimator());
        rvProductList.setAdapter(adapter);
        adapter.setListener(new ColumnAdapter.ColumnListener() {
        });
        adapter.setOnItemClickListener(itemClickListener);

        // The badge is anchored to the top-start corner of the floating button, drawn without
        // shadow; its number is set later by onTabShopCarCount.
        cartBadge = new BadgeView(this).bindTarget(llFloatbutton).setBadgeGravity(Gravity.START | Gravity.TOP)
                .setShowShadow(false).setBadgeBackgroundColor(getResources().getColor(R.color.light_red)).setGravityOffset(25f, 0f, true).setBadgePadding(4f, true);

        //界面填充数据
        showLoading(R.string.loading);
        // The title from marketData is provisional and is replaced by the name in the detail
        // response when that name is non-empty.
        if (marketData != null) {
            if (!TextUtils.isEmpty(marketData.getName())) {
                setTitleText(marketData.getName());
            }
            presenter.loadAdvertDetail(marketData.getId(),
                    getUserData().getId(), resolveBusinessType(), getUserData().getContactId());
        }
    }

    @Override
    protected void goBack() {
        if (ActivityStack.getInstance().findActivity(MainActivity.class) == null) {
            startActivity(new Intent(this, MainActivity.class));
        } else {
            // Result code 101 is returned when the main screen is already on the stack; otherwise
            // the main screen is started so the user lands there after this screen finishes.
            setResult(101, new Intent());
        }
        finish();
    }

    @Override
    public void showMessage(String message) {
    }

    /**
     * 解析商户营业状态
     * @return businessType
     */
    public String resolveBusinessType() {
        // Stays an empty string when a guest has no cached init info.
        String businessType = "";
        if (isLogin()) {
            businessType = getUserData().getBusinessType();
        } else {
            InitInfoData initInfoData = PrefsHelper.getObject("init_info", InitInfoData.class);
            if (initInfoData != null) {
                businessType = initInfoData.getBusinesstype();
            }
        }
        return businessType;
    }

    /**
     * The product and unit ids of the tapped item go to the detail screen, which is opened with
     * request code 101.
     */
    private BaseRecyclerAdapter.OnItemClickListener itemClickListener = new BaseRecyclerAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View itemView, int position) {
            Intent intent = new Intent(ColumnActivity.this, ProductDetailActivity.class);
            ProductUnitsData data = adapter.getItem(position);
            intent.putExtra("extra_product_id", data.getProductId());
            intent.putExtra("extra_product_unit_id", data.getId());
            startActivityForResult(intent, 101);
        }
    };

    /**
     * Builds a full-width banner whose height keeps a 2.45:1 ratio; for example, a 1080-pixel-wide
     * screen gives 1080 / 2.45 = 440.8, which is truncated to 440.
     */
    private View createBannerHeader(String url) {
        int phoneWidth = StatusBarUtils.getScreenWidth(this);
        // Inflated without a parent, so explicit layout params are set next to fix its size.
        View bannerView = LayoutInflater.from(this).inflate(R.layout.layout_special_header_view, null);
        bannerView.setLayoutParams(
                new ViewGroup.LayoutParams(phoneWidth, (int)((double) phoneWidth / 2.45d)));
        ImageView ivSpecial = (ImageView) bannerView.findViewById(R.id.iv_special);
        ImageLoader.loadImage(this, url, ivSpecial, R.mipmap.ic_banner_place);
        return bannerView;
    }

    @Subscriber(tag = "event_searchcart_count", mode = ThreadMode.MAIN)
    public void onTabShopCarCount(String count) {
        // count must be a decimal integer string, or Integer.valueOf throws NumberFormatException;
        // the subscription runs on the main thread because it updates a view.
        cartBadge.setBadgeNumber(Integer.valueOf(count).intValue());
    }

    @Override
    public void showError(int error, String errorDesc) {
        // The empty hint is shown before the error handling, so a failed load shows the hint
        // rather than a blank list.
        showEmptyView(getString(R.string.column_list_null), R.mipmap.ic_order_null, null);
        handleError(error, errorDesc, 2);
    }

    @Override
    public void showAdvertDetail(AdvertDetailData data) {
        dismissLoading();
        //更新购物车按钮角标数字
        EventBus.getDefault().post("", "event_get_cartcount");
        if (data != null) {
            if (!TextUtils.isEmpty(data.getName())) {
                setTitleText(data.getName());
            }
            // A missing product list, like a null response, shows the empty hint; an empty but
            // non-null list is still handed to the adapter.
            if (data.getProductunit() != null) {
                // The banner header is added only when a banner URL is present, and before the
                // items are set.
                if (!TextUtils.isEmpty(data.getBannerPic())) {
                    bannerView = createBannerHeader(data.getBannerPic());
                    adapter.addHeaderView(bannerView);
                }
                adapter.setItems(data.getProductunit());
            } else {
                showEmptyView(getString(R.string.column_list_null), R.mipmap.ic_order_null, null);
            }
        } else {
            showEmptyView(getString(R.string.column_list_null), R.mipmap.ic_order_null, null);
        }
    }

    @Override
    public void showMessageRead(String resultCode) {
    }

    @OnClick(R.id.ll_floatbutton)
    public void onClick() {
        Intent intent = new Intent(this, ShopCartActivity.class);
        startActivity(intent);
    }
}
