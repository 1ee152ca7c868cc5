/*
 * Declares the guide page contract: the model fetches a visit token and init info, neither taking
 * arguments; the view receives each result or a coded error; and the abstract presenter binds the
 * two through BasePresenter, with an empty onStart.
 */
package com.cyratro.mall.frame.contract;

import io.reactivex.Flowable;

import com.cyratro.library.base.BaseModel;
import com.cyratro.library.base.BasePresenter;
import com.cyratro.library.base.BaseView;
import com.cyratro.mall.entity.InitInfoData;
import com.cyratro.mall.net.ResponseData;

/**
 * 引导页相关契约类
 */

public interface GuideContract {

    interface View extends BaseView {
        void showInitInfo(InitInfoData data);

        void showVisitToken(String info);

        /**
         * One error callback serves the whole view.
         */
        void showError(int code, String msg);
    }

    interface Model extends BaseModel {

        /**
         * Only the visit-token fetch returns a plain string, while fetchInitInfo returns the
         * InitInfoData that showInitInfo takes.
         */
        Flowable<ResponseData<String>> fetchVisitToken();

        Flowable<ResponseData<InitInfoData>> fetchInitInfo();
    }

    abstract class Presenter extends BasePresenter<Model, View> {

        @Override
        public void onStart() {

        }
    }

}
