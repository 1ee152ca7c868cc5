/*
 * Shows the common-questions list. initView sets up a vertical RecyclerView with
 * NormalQuestionAdapter, fills it from help.json through AssetJsonLoader, and opens
 * NormalQuestionDetailActivity with the tapped item.
 */
package com.cyratro.mall.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.cyratro.mall.R;
import com.cyratro.mall.base.BaseActivity;
import com.cyratro.mall.base.BaseRecyclerAdapter;
import com.cyratro.mall.entity.NormalQuestionData;
import com.cyratro.mall.ui.adapter.NormalQuestionAdapter;
import com.cyratro.mall.util.AssetJsonLoader;

import java.io.Serializable;
import java.util.List;

public class NormalQuestionActivity extends BaseActivity {
    @BindView(R.id.rv_question)
    RecyclerView rvQuestion;
    NormalQuestionAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_normal_question;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleText("常见问题");
        setBackIcon(R.mipmap.ic_back_green);
        adapter = new NormalQuestionAdapter(this);
        rvQuestion.setLayoutManager(new LinearLayoutManager(this));
        rvQuestion.setAdapter(adapter);
        // The tapped item is passed as a Serializable extra under extra_normal_question_data, the
        // key NormalQuestionDetailActivity reads back, so both sides must change together. The
        // cast fails at runtime if the item is not Serializable.
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(NormalQuestionActivity.this, NormalQuestionDetailActivity.class);
                intent.putExtra("extra_normal_question_data", (Serializable) adapter.getItems().get(position));
                startActivity(intent);
            }
        });
        // These loaded items are the list the click handler indexes by position, so the position
        // must fall within it.
        List<NormalQuestionData> datas = AssetJsonLoader.loadQuestions("help.json", this);
        adapter.setItems(datas);
    }
}
