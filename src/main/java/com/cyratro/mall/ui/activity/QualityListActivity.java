/*
 * Shows the list of qualification entries passed in "extra_quality_list" in a vertical
 * RecyclerView with dividers. Tapping an entry arrives as the "event_view_quality" event-bus event
 * and opens an image preview of that entry's URL. Going back sets result code 119 and finishes.
 */
package com.cyratro.mall.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.cyratro.library.util.StatusBarUtils;
import android.support.v7.widget.DividerItemDecoration;
import com.cyratro.mall.R;
import com.cyratro.mall.base.BaseMvpActivity;
import com.cyratro.mall.entity.QualityListData;
import com.cyratro.mall.frame.contract.QualityListContract;
import com.cyratro.mall.frame.model.QualityListModel;
import com.cyratro.mall.frame.presenter.QualityListPresenter;
import com.cyratro.mall.ui.adapter.QualityListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * 资质授权列表
 */
public class QualityListActivity extends BaseMvpActivity<QualityListPresenter, QualityListModel> implements QualityListContract.View {
    @BindView(R.id.rv_quality_list)
    RecyclerView rvQualityList;
    private QualityListAdapter adapter;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_quality_list;
    }

    /**
     * The Serializable extra is cast to a list of QualityListData unchecked; a missing extra
     * yields null, which is handed to the adapter as is.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtils.setColor(this, getResources().getColor(R.color.white));
        setTitleText(getResources().getString(R.string.view_quality));
        setBackIcon(R.mipmap.ic_back_green);
        rvQualityList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new QualityListAdapter(this);
        rvQualityList.setAdapter(adapter);
        rvQualityList.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        List<QualityListData> data = (List<QualityListData>) getIntent()
                .getSerializableExtra("extra_quality_list");
        adapter.setItems(data);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Result code 119 tells the caller this list was closed through back.
     */
    @Override
    protected void goBack() {
        //返回数据
        super.goBack();
        setResult(119);
        finish();
    }

    /**
     * The preview takes a list of URLs, so the single entry's URL is wrapped in a one-element
     * list.
     */
    @Subscriber(tag = "event_view_quality")
    public void onViewQuality(QualityListData data){
        ArrayList<String> quality=new ArrayList<>();
        quality.add(data.getUrl());
        DetailImagePreviewActivity.startPreview(this,quality);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


    }
}
