/*
 * Builds the presenter and model through GenericUtils, with indices 0 and 1, before the base
 * onCreate runs, so both exist by the time initView and loadData are called. The presenter is
 * attached only when the activity is also a BaseView, and it is detached on destroy before the
 * base teardown.
 */
package com.cyratro.mall.base;

import android.os.Bundle;

import com.cyratro.library.base.BaseModel;
import com.cyratro.library.base.BasePresenter;
import com.cyratro.library.base.BaseView;
import com.cyratro.library.util.GenericUtils;

/**
 * 基类BaseMvpActivity
 */
public abstract class BaseMvpActivity<P extends BasePresenter, M extends BaseModel> extends BaseActivity {

    public P presenter;

    public M model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        presenter = (P) GenericUtils.getInstance(this, 0);
        model = (M) GenericUtils.getInstance(this, 1);
        if (this instanceof BaseView) {
            presenter.attach(this, model);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.detach();
        }
        super.onDestroy();
    }
}
