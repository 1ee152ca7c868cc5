/*
 * Lets the user pick one coupon (type 0) or rebate voucher (type 1) from a list the caller passes
 * in, and hands the choice back through setResult. initView reads the list, the caller's current
 * choice and the type from the intent, and builds the adapter. loadData then marks which entry is
 * selected and shows either the list or an empty view. Tapping a valid item returns that item.
 * Tapping the "unused" row returns a new, empty CouponData, so the caller applies no coupon.
 */
package com.cyratro.mall.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyratro.library.util.StatusBarUtils;
import com.cyratro.library.widget.scrollview.ScrollRecyclerView;
import com.cyratro.mall.R;
import com.cyratro.mall.base.BaseActivity;
import com.cyratro.mall.base.BaseRecyclerAdapter;
import com.cyratro.mall.entity.CouponData;
import com.cyratro.mall.ui.adapter.CouponActiveAdapter;

import java.util.List;

/**
 * @描述 优惠券、返利券
 */

public class CouponActiveActivity extends BaseActivity {


    @BindView(R.id.rv_active)
    ScrollRecyclerView rvActive;
    @BindView(R.id.cbx_unused_check)
    CheckBox cbxUnusedCheck;
    @BindView(R.id.tv_unused_active)
    TextView tvUnusedActive;
    private CouponActiveAdapter adapter;
    /**
     * Candidate list from the "extra_order_active" extra; it becomes the adapter's items, and
     * loadData rewrites each entry's selected flag.
     */
    private List<CouponData> selectedCoupons;
    /**
     * Coupon the caller has applied at the moment; loadData matches it to list entries by id.
     */
    private CouponData selectedCoupon;
    /**
     * 0 means coupons and 1 means rebates; any other value leaves the title and label unset and
     * shows no empty view.
     */
    private int activeType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon_active;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtils.setColor(this, getResources().getColor(R.color.white));
        Intent intent = getIntent();
        // Unchecked cast; the value is null when the extra is absent, and loadData checks for that
        // before using it.
        selectedCoupons = (List<CouponData>) intent.getSerializableExtra("extra_order_active");
        selectedCoupon = (CouponData) intent.getSerializableExtra("extra_order_coupon");
        activeType = intent.getIntExtra("extra_active_type", 0);
        if (activeType == 0) {
            setTitleText(getResources().getString(R.string.my_coupon));
            tvUnusedActive.setText(getString(R.string.unused_coupon));
        } else if (activeType == 1) {
            setTitleText(getResources().getString(R.string.my_rebate));
            tvUnusedActive.setText(getString(R.string.unused_rebate));
        }
        setBackIcon(R.mipmap.ic_back_green);
        adapter = new CouponActiveAdapter(this, activeType);
        rvActive.setLayoutManager(new LinearLayoutManager(this));
        rvActive.setAdapter(adapter);
        adapter.setOnItemClickListener(itemClickListener);
    }

    @Override
    protected void loadData() {
        super.loadData();
        if (selectedCoupons != null && selectedCoupons.size() > 0) {
            // The loop variable shadows the field, so the field is reached through this. Every
            // flag is cleared first, invalid entries are skipped, and only an entry whose id
            // equals the caller's choice is marked selected.
            for (CouponData selectedCoupon : selectedCoupons) {

                selectedCoupon.setSelected(false);
                if (selectedCoupon.isInvalid()) {
                    continue;
                }
                if (this.selectedCoupon != null && selectedCoupon.getId().equals(this.selectedCoupon.getId())) {
                    selectedCoupon.setSelected(true);
                }
            }
            // Ticks the "unused" checkbox when the current choice has a rebate of 0; this runs
            // only when the list is non-empty.
            if (this.selectedCoupon != null && this.selectedCoupon.getRebate() == 0) {
                cbxUnusedCheck.setChecked(true);
            }

            adapter.setItems(selectedCoupons);

        } else if (activeType == 0) {
            showEmptyView("您当前没有可用优惠券", R.mipmap.ic_empty_coupon, null);
        } else if (activeType == 1) {
            showEmptyView("您当前没有可用返利券", R.mipmap.ic_empty_coupon, null);
        }
    }


    @OnClick(R.id.ll_unused_coupon)
    public void onViewClicked() {
        Intent intent = new Intent();
        // A freshly constructed CouponData signals "use no coupon" to the caller.
        intent.putExtra("extra_order_active", new CouponData());
        // The result code is activeType rather than RESULT_OK, so the result carries whether a
        // coupon or a rebate was chosen.
        setResult(activeType, intent);
        finish();
    }

    private BaseRecyclerAdapter.OnItemClickListener itemClickListener = new BaseRecyclerAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            CouponData couponData = adapter.getItem(position);
            // Taps on invalid entries do nothing, and the screen stays open.
            if (!couponData.isInvalid()) {
                Intent intent = new Intent();
                // Marks the returned object as selected before it is put into the result intent.
                couponData.setSelected(true);
                intent.putExtra("extra_order_active", couponData);
                setResult(activeType, intent);
                finish();
            }
        }
    };
}
