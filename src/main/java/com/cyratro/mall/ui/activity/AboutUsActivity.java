/*
 * Shows a page titled 关于我们 with the green back icon and fills one text view with the app's version
 * name read at runtime.
 */
package com.cyratro.mall.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.cyratro.library.util.UserUtils;
import com.cyratro.mall.R;
import com.cyratro.mall.base.BaseActivity;

/**
 * About page: the app's logo, name and version.
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleText("关于我们");
        setBackIcon(R.mipmap.ic_back_green);
        TextView tvVersion = (TextView) findViewById(R.id.tv_version);
        // Adds a leading v, so a version name of 2.3.1 reads v2.3.1.
        tvVersion.setText("v" + UserUtils.getVersionName(this));
    }
}
