package com.cyratro.mall.base;

import android.os.Bundle;

import com.cyratro.library.mvp.BaseModel;
import com.cyratro.library.mvp.BasePresenter;
import com.cyratro.library.mvp.BaseView;
import com.cyratro.library.util.TypeUtils;

/**
 * 基类BaseMvpActivity
 */
public abstract class BaseMvpActivity<P extends BasePresenter, M extends BaseModel> extends BaseActivity {

    public P presenter;

    public M model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        presenter = (P) TypeUtils.newInstance(this, 0);
        model = (M) TypeUtils.newInstance(this, 1);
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
