/*
 * Declares the registration screen's view, model and presenter, where every model call returns a
 * Flowable of ResponseData and the presenter's abstract methods are the entry points the screen
 * calls. The result types line up from model to view: area paths to showAreaPaths, uploads to
 * showUploadResult, both recognition calls to showDistinguish, and new-user data to showNewUser.
 */
package com.cyratro.mall.frame.contract;

import io.reactivex.Flowable;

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
 * Registration flow. The view has separate recognition-error, failure and upload-error
 * callbacks, and each takes a code and a message.
 */
public interface RegisterContract {
    interface View extends BaseView {
        void showUploadError(int code, String msg);

        void showVerifyCodeChecked(String msg);

        void showCodeSent(String res);

        void showAreaPaths(AreaPathData data);

        void showUploadResult(Map<String, String> res);

        void showDistinguish(DistinguishData data);

        void showNewUser(NewUserData data);

        void showRecognizeError(int code, String msg);

        void showFailure(int code, String msg);

        void showRegisterResult(LoginData data);
    }

    interface Model extends BaseModel {
        Flowable<ResponseData<AreaPathData>> fetchAreaPaths(String adCode);

        /**
         * The login and forgot-password models fix the code type to "sms" themselves, but this
         * call leaves the type to its caller.
         */
        Flowable<ResponseData<String>> sendSmsCode(String mobile, String type);

        Flowable<ResponseData<String>> checkSmsCode(final String mobile, final String smsCode);

        /**
         * A registration answers with LoginData, the same type that showRegisterResult takes.
         */
        Flowable<ResponseData<LoginData>> submitRegister(final RegisterPostData data);

        /**
         * The upload answers with a String-to-String map, the same type showUploadResult takes.
         */
        Flowable<ResponseData<Map<String, String>>> uploadImage(final File file);

        Flowable<ResponseData<DistinguishData>> recognizeLicense(String customerId);

        /**
         * Recognizing an ID card takes an extra id beside customerId, while the license call takes
         * only customerId; both answer with DistinguishData.
         */
        Flowable<ResponseData<DistinguishData>> recognizeIdCard(String customerId, String accountId);

        Flowable<ResponseData<NewUserData>> fetchNewUser(String customerId);
    }

    public abstract class Presenter extends BasePresenter<Model, View> {
        /**
         * onDetachView is empty here, so a presenter that has to release anything on detach must
         * override it.
         */
        @Override
        public void onDetachView() {
        }

        public abstract void register(RegisterPostData postData);

        public abstract void fetchNewUser(String userId);

        public abstract void requestVerifyCode(String telNo, String type);

        public abstract void checkVerifyCode(String telNo, String code);

        public abstract void uploadFile(File file);

        public abstract void recognizeIdCard(String url, String side);

        public abstract void recognizeLicense(String url);

        public abstract void fetchAreaPath(String adCode);
    }
}
