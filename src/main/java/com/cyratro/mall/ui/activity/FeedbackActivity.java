/*
 * Shows a feedback screen with a type choice and a text field from activity_feedback. initView
 * sets a white status bar, the feedback title and a green back icon, and hides the toolbar's
 * right-hand area.
 */
package com.cyratro.mall.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.cyratro.library.util.StatusBarUtils;
import com.cyratro.library.widget.NestRadioGroup;
import com.cyratro.mall.R;
import com.cyratro.mall.base.BaseActivity;

public class FeedbackActivity extends BaseActivity {
    @BindView(R.id.rg_type)
    NestRadioGroup rgType;
    @BindView(R.id.edt_feedback)
    EditText edtFeedback;

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtils.setColor(this, getResources().getColor(R.color.white));
        setTitleText(getResources().getString(R.string.feedback));
        setBackIcon(R.mipmap.ic_back_green);
        rightLayout.setVisibility(View.GONE);
        // The listener reacts only to the rb_app and rb_service ids; any other checked id falls
        // through the switch.
        rgType.setOnCheckedChangeListener(new NestRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(NestRadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_app:
                        break;


                    case R.id.rb_service:
                        break;
                }
            }
        });


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }
}
