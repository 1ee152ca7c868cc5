/*
 * Declares view, model and presenter roles that add no methods beyond their base types. The
 * abstract presenter gives onStart an empty body, so subclasses need supply nothing further.
 */
package com.cyratro.mall.frame.contract;

import com.cyratro.library.base.BaseModel;
import com.cyratro.library.base.BasePresenter;
import com.cyratro.library.base.BaseView;

public interface PaySuccessContract {

    interface View extends BaseView {

    }

    interface Model extends BaseModel {

    }

    abstract class Presenter extends BasePresenter<PaySuccessContract.Model, PaySuccessContract.View> {
        @Override
        public void onStart() {
        }
    }

}
