/*
 * Shows the logistics detail screen by setting up its RecyclerView as a vertical list with default
 * item animations when the view is built.
 */
package com.cyratro.mall.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.cyratro.mall.R;
import com.cyratro.mall.base.BaseActivity;

/**
 * 物流详情界面
 */
public class LogisticDetailActivity extends BaseActivity {

    // 物流详细信息列表控件
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_logistic_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Called once from initView after the views are bound.
        setupRecyclerView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 配置列表控件
     */
    private void setupRecyclerView() {
        mRecyclerView.setVisibility(View.VISIBLE);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }
}
