/*
 * Lists the user's current coupons (type 0) or expired coupons (type 1), loaded through
 * CouponPresenter. initView shows a loading indicator, reads the type and sets the header.
 * loadData then asks the presenter for the list for the logged-in user's id. The presenter reports
 * back through showCoupons, showExpiredCoupons or showError, and the two show methods dismiss the
 * loading indicator. Tapping the expired row opens this same activity with type 1. Tapping a
 * non-rebate coupon opens a product search limited to that coupon's range.
 */
package com.cyratro.mall.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyratro.library.util.JsonUtils;
import com.cyratro.library.util.StatusBarUtils;
import com.cyratro.library.widget.scrollview.ScrollRecyclerView;
import com.cyratro.mall.R;
import com.cyratro.mall.base.BaseMvpActivity;
import com.cyratro.mall.base.BaseRecyclerAdapter;
import com.cyratro.mall.entity.CouponData;
import com.cyratro.mall.frame.contract.CouponContract;
import com.cyratro.mall.frame.model.CouponModel;
import com.cyratro.mall.frame.presenter.CouponPresenter;
import com.cyratro.mall.ui.adapter.CouponListAdapter;

import java.util.List;

/**
 * @描述 优惠券，返利券
 */

public class CouponListActivity extends BaseMvpActivity<CouponPresenter, CouponModel> implements CouponContract.View {


    @BindView(R.id.rv_coupon)
    ScrollRecyclerView rvCoupon;
    @BindView(R.id.tv_expire_coupon)
    TextView tvExpireCoupon;
    @BindView(R.id.tv_more_coupon)
    TextView tvMoreCoupon;
    @BindView(R.id.ll_expire_coupon)
    LinearLayout llExpireCoupon;
    private CouponListAdapter adapter;
    /**
     * 0 loads current coupons and 1 loads expired ones; taken from "extra_coupon_type", default 0.
     */
    private int couponType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtils.setColor(this, getResources().getColor(R.color.white));
        // Stays visible until showCoupons or showExpiredCoupons calls dismissLoading.
        showLoading(R.string.loading);
        couponType = this.getIntent().getIntExtra("extra_coupon_type", 0);
        if (couponType == 0) {
            setTitleText(getResources().getString(R.string.coupon_label));
            llExpireCoupon.setVisibility(View.VISIBLE);
        } else if (couponType == 1) {
            setTitleText(getResources().getString(R.string.used_coupon));
            // For type 1 the expired label is hidden and the row text is changed, but the row
            // stays visible and clickable.
            tvExpireCoupon.setVisibility(View.GONE);
            tvMoreCoupon.setText(R.string.old_coupon);
            llExpireCoupon.setVisibility(View.VISIBLE);
        }
        setBackIcon(R.mipmap.ic_back_green);
        adapter = new CouponListAdapter(this, couponType);
        rvCoupon.setLayoutManager(new LinearLayoutManager(this));
        rvCoupon.setAdapter(adapter);
        adapter.setOnItemClickListener(itemClickListener);
    }


    @Override
    protected void loadData() {
        super.loadData();
        // The type decides which presenter call runs, and that in turn decides which show callback
        // fills the list.
        if (couponType == 0) {
            presenter.loadCoupons(getUserData().getId());
        } else if (couponType == 1) {
            presenter.loadExpiredCoupons(getUserData().getId());
        }

    }

    @OnClick(R.id.ll_expire_coupon)
    public void onViewClicked() {
        Intent intent = new Intent(this, CouponListActivity.class);
        // Opens a new instance in type 1 on top of this one instead of reloading this screen.
        intent.putExtra("extra_coupon_type", 1);
        startActivity(intent);
    }


    @Override
    public void showCoupons(List<CouponData> list) {
        // Unlike showExpiredCoupons, showContent runs here even for an empty list, before the
        // empty view replaces it.
        showContent();
        if (list != null && list.size() > 0) {
            adapter.setItems(list);
        } else {
            showEmptyView("您当前没有可用优惠券", R.mipmap.ic_empty_coupon, null);
        }
        dismissLoading();
    }

    @Override
    public void showExpiredCoupons(List<CouponData> list) {
        if (list != null && list.size() > 0) {
            showContent();
            adapter.setItems(list);
        } else {
            // Empty or null results show a message about no expired coupons in the last month;
            // showContent is skipped in this case.
            showEmptyView("您近一个月没有失效的优惠券", R.mipmap.ic_empty_coupon, null);
        }
        dismissLoading();
    }

    @Override
    public void showError(int errorCode, String errorString) {
        handleError(errorCode, errorString, 2);
    }

    private BaseRecyclerAdapter.OnItemClickListener itemClickListener = new BaseRecyclerAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            CouponData couponData = adapter.getItem(position);
            // Rebate entries are not clickable; only other coupon types lead to the product list.
            if ("REBATE".equals(couponData.getType())) {
                return;
            }
            // 跳转到商品列表
            Intent intent = new Intent(CouponListActivity.this, NewSearchActivity.class);
            intent.putExtra("extra_coupon_rangtype", couponData.getRangeType());
            // The coupon's ranges are sent as a JSON string, together with the range type, for the
            // search screen to filter by.
            intent.putExtra("extra_coupon_rangs", JsonUtils.toJson(couponData.getRanges()));
            startActivity(intent);
        }
    };
}
