/*
 * Lists coupons in one of three modes, chosen by the extra_coupon_type intent extra. Mode 0 asks
 * the presenter for the user's coupons and mode 1 for expired ones; results return through
 * showCoupons or showExpiredCoupons. Mode 2 shows a list passed in the intent and returns the
 * tapped coupon as the activity result. In modes 0 and 1 a tap opens a search filtered by the
 * coupon's range type and ranges.
 */
package com.cyratro.mall.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyratro.library.util.JsonUtils;
import com.cyratro.library.widget.scrollview.ScrollRecyclerView;
import com.cyratro.mall.R;
import com.cyratro.mall.base.BaseRecyclerAdapter;
import com.cyratro.mall.base.BaseMvpActivity;
import com.cyratro.mall.entity.CouponData;
import com.cyratro.mall.frame.contract.CouponContract;
import com.cyratro.mall.frame.model.CouponModel;
import com.cyratro.mall.frame.presenter.CouponPresenter;
import com.cyratro.mall.ui.adapter.CouponAdapter;
import com.cyratro.mall.ui.dialog.AlertDialog;

import java.util.List;

public class CouponActivity extends BaseMvpActivity<CouponPresenter, CouponModel> implements CouponContract.View {
    @BindView(R.id.rv_coupon)
    ScrollRecyclerView rvCoupon;
    @BindView(R.id.ll_expire_coupon)
    LinearLayout llExpireCoupon;
    @BindView(R.id.tv_expire_coupon)
    TextView tvExpireCoupon;
    @BindView(R.id.tv_more_coupon)
    TextView tvMoreCoupon;

    private CouponAdapter adapter;
    /**
     * Read only in mode 2, where the caller passes the selectable coupons under
     * extra_order_coupon.
     */
    private List<CouponData> coupons;
    /**
     * Defaults to 0 when the extra is absent. Any value other than 0, 1 or 2 matches no branch, so
     * no title is set and no data request is made.
     */
    private int couponType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        showLoading(R.string.loading);
        Intent intent = getIntent();
        // Unchecked cast of the serializable extra. It is null when the extra is missing, and
        // loadData then shows the empty view.
        coupons = (List<CouponData>) intent.getSerializableExtra("extra_order_coupon");
        couponType = intent.getIntExtra("extra_coupon_type", 0);
        if (couponType == 0) {
            setRightIcon(R.mipmap.ic_note);
            setTitleText(getResources().getString(R.string.my_coupon));
            llExpireCoupon.setVisibility(View.VISIBLE);
        } else if (couponType == 1) {
            setTitleText(getResources().getString(R.string.used_coupon));
            // In the expired view the expiry hint text is hidden and the footer label is changed,
            // while the row itself stays visible.
            tvExpireCoupon.setVisibility(View.GONE);
            tvMoreCoupon.setText(R.string.old_coupon);
            llExpireCoupon.setVisibility(View.VISIBLE);
        } else if (couponType == 2) {
            setTitleText(getResources().getString(R.string.my_reduction));
            llExpireCoupon.setVisibility(View.GONE);
        }
        setBackIcon(R.mipmap.ic_back);
        adapter = new CouponAdapter(this, couponType);
        rvCoupon.setLayoutManager(new LinearLayoutManager(this));
        rvCoupon.setAdapter(adapter);
        adapter.setOnItemClickListener(itemClickListener);
    }

    @Override
    protected void loadData() {
        super.loadData();
        if (couponType == 0) {
            presenter.loadCoupons(getUserData().getId());
        } else if (couponType == 1) {
            presenter.loadExpiredCoupons(getUserData().getId());
        } else if (couponType == 2) {
            // Mode 2 needs no request, so the loading indicator is closed at once.
            dismissLoading();
            if (coupons != null && coupons.size() > 0) {
                adapter.setItems(coupons);
            } else {
                showEmptyView("您当前没有可用优惠券",R.mipmap.ic_empty_coupon,null);
            }
        }
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        // Shows a notice dialog built from HTML-formatted text; both confirm and cancel only
        // dismiss it.
        AlertDialog.create(this, 1).setAlertText(getResources().getString(R.string.iknow)).setTitleText(getResources().getString(R.string.notice_title))
                .setContentStyled(Html.fromHtml(getString(R.string.notice)), 3, 0).setAlertClickListener(new AlertDialog.AlertClickListener() {
            @Override
            public void onConfirmClick(AlertDialog dialog) {
                dialog.dismiss();
            }

            public void onCancel(AlertDialog dialog) {
                dialog.dismiss();
            }
        }).show();
    }

    @OnClick(R.id.ll_expire_coupon)
    public void onViewClicked() {
        // Opens a new instance of this activity in mode 1 to list expired coupons.
        Intent intent = new Intent(this, CouponActivity.class);
        intent.putExtra("extra_coupon_type", 1);
        startActivity(intent);
    }

    private BaseRecyclerAdapter.OnItemClickListener itemClickListener = new BaseRecyclerAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // In mode 2 the chosen coupon goes back to the caller as extra_order_coupon with
            // RESULT_OK, and this screen closes.
            if (couponType == 2) {
                Intent intent = new Intent();
                intent.putExtra("extra_order_coupon", adapter.getItem(position));
                setResult(RESULT_OK, intent);
                finish();
            } else {
                CouponData data = adapter.getItem(position);
                Intent intent = new Intent(CouponActivity.this, NewSearchActivity.class);
                intent.putExtra("extra_coupon_rangtype", data.getRangeType());
                // The ranges are passed as a JSON string, together with the range type.
                intent.putExtra("extra_coupon_rangs", JsonUtils.toJson(data.getRanges()));
                startActivity(intent);
            }
        }
    };

    @Override
    public void showCoupons(List<CouponData> data) {
        // showContent runs before the empty check here, whereas showExpiredCoupons calls it only
        // when there is data.
        showContent();
        if (data != null && data.size() > 0) {
            adapter.setItems(data);
        } else {
            showEmptyView("您当前没有可用优惠券",R.mipmap.ic_empty_coupon,null);
        }
        dismissLoading();
    }

    @Override
    public void showExpiredCoupons(List<CouponData> data) {
        if (data != null && data.size()>0){
            showContent();
            adapter.setItems(data);
        }else {
            showEmptyView("您近一个月没有失效的优惠券",R.mipmap.ic_empty_coupon,null);
        }
        dismissLoading();
    }

    @Override
    public void showError(int errorCode, String errorMsg) {
        // Passes the code and message to the base handleError, with 2 as its third argument.
        handleError(errorCode,errorMsg,2);
    }

}
