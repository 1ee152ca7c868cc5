/*
 * Creates a presenter and a model from the subclass's generic type arguments in onCreate and, when
 * the fragment also implements BaseView, attaches them to it. onDestroy detaches the presenter
 * before the base cleanup runs.
 */
package com.cyratro.mall.base;

import android.os.Bundle;

import com.cyratro.library.base.BaseModel;
import com.cyratro.library.base.BasePresenter;
import com.cyratro.library.base.BaseView;
import com.cyratro.library.util.GenericUtils;

public abstract class MvpFragment<P extends BasePresenter, M extends BaseModel> extends BaseFragment {

    public P presenter;
    public M model;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 按泛型参数的位置创建 presenter 与 model 实例
        presenter = GenericUtils.getInstance(this, 0);
        model = GenericUtils.getInstance(this, 1);
        // If the fragment is not a BaseView, the presenter is created but never attached.
        if (this instanceof BaseView) {
            presenter.attach(this, model);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        if (null != presenter) {
            // Detaching runs before super.onDestroy, so the presenter drops the view before the
            // base class dismisses its dialog.
            presenter.detach();
        }
        super.onDestroy();
    }
}
