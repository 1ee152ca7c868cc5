/*
 * The home screen uses these methods to load the new-user profile, cart, messages, version, visit
 * token, start-up info and advert popup. It also uses them to change or remove cart items and to
 * report the push token, popup actions and device details. Each method hands a model request to
 * rxManager.subscribe with a ResponseSubscriber around an anonymous ResponseCallback. On success,
 * onSuccess forwards the result to a helper that calls one view method; for the push token it only
 * writes a log line. Failure handling differs per call: some report through showError, and the
 * rest leave onFailure empty, so the view sees nothing.
 */
package com.cyratro.mall.frame.presenter;

import com.cyratro.mall.entity.AdvertPopData;
import com.cyratro.mall.entity.InitInfoData;
import com.cyratro.mall.entity.MessagesData;
import com.cyratro.mall.entity.NewUserData;
import com.cyratro.mall.entity.ShopCarData;
import com.cyratro.mall.entity.VersionData;
import com.cyratro.mall.frame.contract.MainContract;
import com.cyratro.mall.net.ResponseCallback;
import com.cyratro.mall.net.ResponseSubscriber;
import com.cyratro.mall.util.LogUtil;

/**
 * 首页模块逻辑
 */

public class MainPresenter extends MainContract.Presenter {

    @Override
    public void loadNewUserInfo(String userId) {
        // userId goes to the model unchanged. A failed load makes no view call at all.
        rxManager.subscribe(model.fetchNewUser(userId), new ResponseSubscriber(new ResponseCallback<NewUserData>() {
            @Override
            public void onSuccess(int requestCode, NewUserData response) {
                handleNewUser(requestCode, response);
            }

            public void handleNewUser(int requestCode, NewUserData user) {
                view.showNewUser(user);
            }

            @Override
            public void onFailure(int requestCode, String exceptionMsg) {

            }
        }));
    }

    @Override
    public void loadShopCart(String pathId, String deviceNo, String customerId, String contactId) {
        // The four ids are passed in the order pathId, deviceNo, customerId, contactId. This
        // differs from updateCart, which takes customerId before deviceNo.
        rxManager.subscribe(model.fetchShopCart(pathId,deviceNo,customerId,contactId), new ResponseSubscriber(new ResponseCallback<ShopCarData>() {
            @Override
            public void onSuccess(int requestCode, ShopCarData response) {
                handleShopCart(requestCode, response);
            }

            public void handleShopCart(int requestCode, ShopCarData shopCar) {
                // A failed cart load is dropped, so showShopCart is the only view call this method
                // can make.
                view.showShopCart(shopCar);
            }

            @Override
            public void onFailure(int requestCode, String exceptionMsg) {

            }
        }));
    }

    /**
     * requestCode stays on the client: it is not sent to the server and does not reach the view.
     */
    @Override
    public void removeCartItem(final int requestCode, String cartItemId) {
        // Only cartItemId reaches the model.
        rxManager.subscribe(model.removeCartItem(cartItemId), new ResponseSubscriber(new ResponseCallback<String>() {
            @Override
            public void onSuccess(int requestCode, String response) {
                handleText(requestCode, response);
            }

            public void handleText(int requestCode, String text) {
                view.showMessage(text);
            }

            @Override
            public void onFailure(int requestCode, String exceptionMsg) {
                // This requestCode is the callback's own parameter, which hides the method's
                // requestCode inside the anonymous class. showError therefore gets the code the
                // callback reports.
                view.showError(requestCode, exceptionMsg);
            }
        }));
    }

    /**
     * All seven values go to the model in this order. amount is the only int.
     */
    @Override
    public void updateCart(String customerId, String deviceNo, String productId, String productUnitId, int amount, String recommendId, String fromPage) {
        // The reply is shown through the same showMessage and showError pair that removeCartItem
        // uses.
        rxManager.subscribe(model.updateCart(customerId,deviceNo,productId,productUnitId,amount,recommendId,fromPage), new ResponseSubscriber(new ResponseCallback<String>() {
            @Override
            public void onSuccess(int requestCode, String response) {
                handleText(requestCode, response);
            }

            public void handleText(int requestCode, String text) {
                view.showMessage(text);
            }

            @Override
            public void onFailure(int requestCode, String exceptionMsg) {
                view.showError(requestCode, exceptionMsg);
            }
        }));
    }

    @Override
    public void submitPushToken(String customerId, String fcmToken) {
        // customerId and fcmToken go to updateDeviceToken in that order.
        rxManager.subscribe(model.updateDeviceToken(customerId,fcmToken), new ResponseSubscriber(new ResponseCallback<String>() {
            @Override
            public void onSuccess(int requestCode, String response) {
                handleText(requestCode, response);
            }

            public void handleText(int requestCode, String text) {
                // On success only a log line is written. The reply text is not used and the view
                // is not called, and a failure is dropped as well.
                LogUtil.log("sohot","提交推送Token成功");
            }

            @Override
            public void onFailure(int requestCode, String exceptionMsg) {

            }
        }));
    }

    @Override
    public void loadMessages(String userId) {
        // The message summary feeds showMessages and failures are dropped.
        // MessagePresenter.loadMessageIndex, by contrast, sends its failures to showError.
        rxManager.subscribe(model.fetchMessages(userId), new ResponseSubscriber(new ResponseCallback<MessagesData>() {
            @Override
            public void onSuccess(int requestCode, MessagesData response) {
                handleMessages(requestCode, response);
            }

            public void handleMessages(int requestCode, MessagesData messages) {
                view.showMessages(messages);
            }

            @Override
            public void onFailure(int requestCode, String exceptionMsg) {

            }
        }));
    }

    @Override
    public void checkVersion() {
        // This takes no input. A failed version check is ignored here, while
        // MinePresenter.checkAppVersion reports the failure of its fetchVersion call.
        rxManager.subscribe(model.fetchVersion(), new ResponseSubscriber(new ResponseCallback<VersionData>() {
            @Override
            public void onSuccess(int requestCode, VersionData response) {
                handleVersion(requestCode, response);
            }

            public void handleVersion(int requestCode, VersionData version) {
                view.showVersion(version);
            }

            @Override
            public void onFailure(int requestCode, String exceptionMsg) {

            }
        }));
    }

    @Override
    public void loadVisitToken() {
        // The token arrives as plain text and is passed to showVisitToken as it is.
        rxManager.subscribe(model.fetchVisitToken(), new ResponseSubscriber(new ResponseCallback<String>() {
            @Override
            public void onSuccess(int requestCode, String response) {
                handleText(requestCode, response);
            }

            public void handleText(int requestCode, String text) {
                view.showVisitToken(text);
            }

            @Override
            public void onFailure(int requestCode, String exceptionMsg) {
                view.showError(requestCode, exceptionMsg);
            }
        }));
    }

    /**
     * loadVisitToken, loadInitInfo, removeCartItem, updateCart and reportDeviceInfo report
     * failures, while the other calls here drop them.
     */
    @Override
    public void loadInitInfo() {
        rxManager.subscribe(model.fetchInitInfo(), new ResponseSubscriber(new ResponseCallback<InitInfoData>() {
            @Override
            public void onSuccess(int requestCode, InitInfoData response) {
                handleInitInfo(requestCode, response);
            }

            public void handleInitInfo(int requestCode, InitInfoData initInfoData) {
                // showInitInfo gets the whole InitInfoData object; no field is picked out here.
                view.showInitInfo(initInfoData);
            }

            @Override
            public void onFailure(int requestCode, String exceptionMsg) {
                view.showError(requestCode, exceptionMsg);
            }
        }));
    }

    @Override
    public void loadAdvertPopup(String userId) {
        // userId goes to fetchAdvertPopup unchanged. On failure the view is not called.
        rxManager.subscribe(model.fetchAdvertPopup(userId), new ResponseSubscriber(new ResponseCallback<AdvertPopData>() {
            @Override
            public void onSuccess(int requestCode, AdvertPopData response) {
                handleAdvertPopup(requestCode, response);
            }

            public void handleAdvertPopup(int requestCode, AdvertPopData advertPopup) {
                view.showAdvertPopup(advertPopup);
            }

            @Override
            public void onFailure(int requestCode, String exceptionMsg) {

            }
        }));
    }

    @Override
    public void logPopupAction(String customerId, String popupId, String action) {
        // customerId, popupId and action go to postPopupLog in that order, and the reply text
        // reaches showPopupLogged.
        rxManager.subscribe(model.postPopupLog(customerId,popupId,action), new ResponseSubscriber(new ResponseCallback<String>() {
            @Override
            public void onSuccess(int requestCode, String response) {
                handleText(requestCode, response);
            }

            public void handleText(int requestCode, String text) {
                view.showPopupLogged(text);
            }

            // A failed popup log is silent as well.
            @Override
            public void onFailure(int requestCode, String exceptionMsg) {

            }
        }));
    }

    /**
     * Success passes the server text to showDeviceInfoReported, and failure goes to showError.
     */
    @Override
    public void reportDeviceInfo(String customerId, String deviceNo, String phoneModel, String wifiName, String osVersion, String appVersion) {
        // The six device fields are passed to postAppLog in the given order. None of them is
        // checked or filled in here.
        rxManager.subscribe(model.postAppLog(customerId,deviceNo,phoneModel,wifiName,osVersion,appVersion), new ResponseSubscriber(new ResponseCallback<String>() {
            @Override
            public void onSuccess(int requestCode, String response) {
                handleText(requestCode, response);
            }

            public void handleText(int requestCode, String text) {
                view.showDeviceInfoReported(text);
            }

            @Override
            public void onFailure(int requestCode, String exceptionMsg) {
                view.showError(requestCode, exceptionMsg);
            }
        }));
    }
}
