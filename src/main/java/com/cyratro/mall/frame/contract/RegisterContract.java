package com.cyratro.mall.frame.contract;

import c.a.f_2;

import com.cyratro.library.base.BaseModel;
import com.cyratro.library.base.BasePresenter;
import com.cyratro.library.base.BaseView;
import com.cyratro.mall.entity.AreaPathData;
import com.cyratro.mall.entity.DistinguishData;
import com.cyratro.mall.entity.LoginData;
import com.cyratro.mall.entity.NewUserData;
import com.cyratro.mall.entity.RegisterPostData;
import com.cyratro.mall.net.ResponseData;

import java.io.File;
import java.util.Map;

/**
 * Registration flow. The view has separate warning, failure and error callbacks, and each takes a
 * code and a message.
 */
public interface RegisterContract {
    interface View extends BaseView {
        void showError(int code, String msg);

        void showToast(String msg);

        void showMessage(String res);

        void showAreaPaths(AreaPathData data);

        void showUploadResult(Map<String, String> res);

        void showDistinguish(DistinguishData data);

        void showNewUser(NewUserData data);

        void showWarning(int code, String msg);

        void showFailure(int code, String msg);

        void showLoginResult(LoginData data);
    }

    interface Model extends BaseModel {
        f_2<ResponseData<AreaPathData>> fetchAreaPaths(String pathId);

        f_2<ResponseData<String>> sendSmsCode(String mobile, String type);

        f_2<ResponseData<String>> checkSmsCode(final String mobile, final String smsCode);

        /**
         * A registration answers with LoginData, the same type that showLoginResult takes.
         */
        f_2<ResponseData<LoginData>> submitRegister(final RegisterPostData data);

        /**
         * The upload reply is a string map, the same shape showUploadResult receives.
         */
        f_2<ResponseData<Map<String, String>>> uploadImage(final File file);

        f_2<ResponseData<DistinguishData>> fetchDistinguish(String customerId);

        f_2<ResponseData<DistinguishData>> submitDistinguish(String customerId, String accountId);

        f_2<ResponseData<NewUserData>> fetchNewUser(String customerId);
    }

    /**
     * Detaching does nothing; subclasses must release their own work.
     */
    public abstract class Presenter extends BasePresenter<Model, View> {
        @Override
        public void onDetachView() {
        }
    }
}
