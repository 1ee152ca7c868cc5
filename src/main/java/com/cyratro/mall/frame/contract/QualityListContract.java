/*
 * Empty contract: view and model declare nothing beyond their base types, and the presenter's
 * onDetachView does nothing.
 */
package com.cyratro.mall.frame.contract;

import com.cyratro.library.base.BaseModel;
import com.cyratro.library.base.BasePresenter;
import com.cyratro.library.base.BaseView;

public interface QualityListContract {
    interface View extends BaseView {
    }

    interface Model extends BaseModel {
    }

    public abstract class Presenter extends BasePresenter<Model, View> {
        @Override
        public void onDetachView() {
        }
    }
}
