/*
 * Shows the products of an order as a vertical list with dividers. It reads the list from a
 * serializable launch extra and passes it to ProductListAdapter. initView sets the white status
 * bar, the title and a green back icon, and loadData builds the list.
 */
package com.cyratro.mall.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.cyratro.library.util.StatusBarUtils;
import android.support.v7.widget.DividerItemDecoration;
import com.cyratro.mall.R;
import com.cyratro.mall.base.BaseActivity;
import com.cyratro.mall.entity.OrderDetailData;
import com.cyratro.mall.ui.adapter.ProductListAdapter;

import java.util.List;

public class ProductListActivity extends BaseActivity {

    @BindView(R.id.rv_product_list)
    RecyclerView rvProductList;

    /**
     * Stays null until loadData creates it.
     */
    ProductListAdapter adapter = null;
    List<OrderDetailData> productList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtils.setColor(this, getResources().getColor(R.color.white));
        setTitleText(getResources().getString(R.string.title_pro_list));
        setBackIcon(R.mipmap.ic_back_green);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // getSerializableExtra returns Serializable, so the raw List cast is needed; the items are
        // expected to be OrderDetailData.
        productList = (List) getIntent().getSerializableExtra("extra_product_list");
        adapter = new ProductListAdapter(this);
        adapter.setItems(productList);

        rvProductList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // The divider uses the same vertical orientation as the layout manager, so lines fall
        // between rows.
        rvProductList.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));

        rvProductList.setItemAnimator(new DefaultItemAnimator());
        rvProductList.setAdapter(adapter);
    }
}
