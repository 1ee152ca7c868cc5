/*
 * Runs registration-related requests against the inherited model: registration, new-user lookup,
 * sending and checking SMS codes, image upload, ID card and license recognition, and area path
 * lookup. Each method builds one Flowable, subscribes it through rxManager with a
 * ResponseSubscriber, and passes the payload to a view method. The response code is dropped on
 * success. The presenter holds no state between calls, so each call stands alone and the caller
 * sets their order.
 */
package com.cyratro.mall.frame.presenter;

import com.cyratro.mall.entity.AreaPathData;
import com.cyratro.mall.entity.DistinguishData;
import com.cyratro.mall.entity.LoginData;
import com.cyratro.mall.entity.NewUserData;
import com.cyratro.mall.entity.RegisterPostData;
import com.cyratro.mall.frame.contract.RegisterContract;
import com.cyratro.mall.net.ResponseCallback;
import com.cyratro.mall.net.ResponseData;
import com.cyratro.mall.net.ResponseSubscriber;

import java.io.File;
import java.util.Map;

import io.reactivex.Flowable;

/**
 * Links RegisterContract's model to its view. Most failures go to showFailure, but the upload and
 * recognition requests differ.
 */
public class RegisterPresenter extends RegisterContract.Presenter {

    /**
     * Registration returns LoginData, which is shown through showRegisterResult.
     */
    @Override
    public void register(RegisterPostData postData) {
        // postData goes to model.submitRegister unchanged.
        Flowable<ResponseData<LoginData>> flowable = model.submitRegister(postData);
        rxManager.subscribe(flowable, new ResponseSubscriber<LoginData>(new ResponseCallback<LoginData>() {
            @Override
            public void onSuccess(int code, LoginData data) {
                view.showRegisterResult(data);
            }

            @Override
            public void onFailure(int code, String message) {
                // The response code is passed to showFailure along with the message, so the view
                // receives the server's code as well as its text.
                view.showFailure(code, message);
            }
        }));
    }

    @Override
    public void fetchNewUser(String userId) {
        // userId is the only argument, and the NewUserData payload goes to showNewUser.
        Flowable<ResponseData<NewUserData>> flowable = model.fetchNewUser(userId);
        rxManager.subscribe(flowable, new ResponseSubscriber<NewUserData>(new ResponseCallback<NewUserData>() {
            @Override
            public void onSuccess(int code, NewUserData data) {
                view.showNewUser(data);
            }

            @Override
            public void onFailure(int code, String message) {
                view.showFailure(code, message);
            }
        }));
    }

    /**
     * telNo and type go to model.sendSmsCode. The reply text goes to showCodeSent.
     */
    @Override
    public void requestVerifyCode(String telNo, String type) {
        Flowable<ResponseData<String>> flowable = model.sendSmsCode(telNo, type);
        rxManager.subscribe(flowable, new ResponseSubscriber<String>(new ResponseCallback<String>() {
            @Override
            public void onSuccess(int code, String data) {
                view.showCodeSent(data);
            }

            @Override
            public void onFailure(int code, String message) {
                view.showFailure(code, message);
            }
        }));
    }

    @Override
    public void checkVerifyCode(String telNo, String code) {
        Flowable<ResponseData<String>> flowable = model.checkSmsCode(telNo, code);
        rxManager.subscribe(flowable, new ResponseSubscriber<String>(new ResponseCallback<String>() {
            // Inside this callback the int parameter named code hides the method's String code
            // argument, so the verification code itself cannot be reached here. onSuccess only
            // passes data to showVerifyCodeChecked.
            @Override
            public void onSuccess(int code, String data) {
                view.showVerifyCodeChecked(data);
            }

            @Override
            public void onFailure(int code, String message) {
                // Code-check failures go to showFailure, the same method that registration
                // failures use.
                view.showFailure(code, message);
            }
        }));
    }

    /**
     * Failures here go to showUploadError, not showFailure.
     */
    @Override
    public void uploadFile(File file) {
        // The file is passed to model.uploadImage as given. The result arrives as a
        // String-to-String map and goes to showUploadResult unchanged.
        Flowable<ResponseData<Map<String, String>>> flowable = model.uploadImage(file);
        rxManager.subscribe(flowable, new ResponseSubscriber<Map<String, String>>(new ResponseCallback<Map<String, String>>() {
            @Override
            public void onSuccess(int code, Map<String, String> data) {
                view.showUploadResult(data);
            }

            @Override
            public void onFailure(int code, String message) {
                view.showUploadError(code, message);
            }
        }));
    }

    /**
     * This and recognizeLicense both end in showDistinguish or showRecognizeError, so the view
     * cannot tell which request answered.
     */
    @Override
    public void recognizeIdCard(String url, String side) {
        // url and side go to model.recognizeIdCard unchanged, and side is not checked here.
        Flowable<ResponseData<DistinguishData>> flowable = model.recognizeIdCard(url, side);
        rxManager.subscribe(flowable, new ResponseSubscriber<DistinguishData>(new ResponseCallback<DistinguishData>() {
            @Override
            public void onSuccess(int code, DistinguishData data) {
                view.showDistinguish(data);
            }

            @Override
            public void onFailure(int code, String message) {
                view.showRecognizeError(code, message);
            }
        }));
    }

    @Override
    public void recognizeLicense(String url) {
        // Only url is sent, with no side argument, unlike recognizeIdCard.
        Flowable<ResponseData<DistinguishData>> flowable = model.recognizeLicense(url);
        rxManager.subscribe(flowable, new ResponseSubscriber<DistinguishData>(new ResponseCallback<DistinguishData>() {
            @Override
            public void onSuccess(int code, DistinguishData data) {
                view.showDistinguish(data);
            }

            @Override
            public void onFailure(int code, String message) {
                view.showRecognizeError(code, message);
            }
        }));
    }

    /**
     * adCode goes to model.fetchAreaPaths as given. The resulting AreaPathData is shown through
     * showAreaPaths.
     */
    @Override
    public void fetchAreaPath(String adCode) {
        Flowable<ResponseData<AreaPathData>> flowable = model.fetchAreaPaths(adCode);
        rxManager.subscribe(flowable, new ResponseSubscriber<AreaPathData>(new ResponseCallback<AreaPathData>() {
            @Override
            public void onSuccess(int code, AreaPathData data) {
                view.showAreaPaths(data);
            }

            @Override
            public void onFailure(int code, String message) {
                view.showFailure(code, message);
            }
        }));
    }
}
