/*
 * Declares the main page contract: app version checks, cart reads and updates, device token and
 * app log reporting, popup adverts and their logging, messages, init info and a visit token. The
 * model returns each result as a Flowable of ResponseData, and several view callbacks take a model
 * payload type directly, for example fetchShopCart's ShopCarData for showShopCart. The abstract
 * presenter adds one entry point per task, some with the same argument list as a model call.
 */
package com.cyratro.mall.frame.contract;

import io.reactivex.Flowable;

import com.cyratro.library.base.BaseModel;
import com.cyratro.library.base.BasePresenter;
import com.cyratro.library.base.BaseView;
import com.cyratro.mall.entity.AdvertPopData;
import com.cyratro.mall.entity.InitInfoData;
import com.cyratro.mall.entity.MessagesData;
import com.cyratro.mall.entity.NewUserData;
import com.cyratro.mall.entity.ShopCarData;
import com.cyratro.mall.entity.VersionData;
import com.cyratro.mall.net.ResponseData;

/**
 * 主页契约类
 */

public interface MainContract {

    interface View extends BaseView {
        void showVersion(VersionData data);

        void showShopCart(ShopCarData data);

        void showMessage(String msg);

        void showAdvertPopup(AdvertPopData data);

        void showInitInfo(InitInfoData data);

        void showMessages(MessagesData data);

        void showNewUser(NewUserData data);

        void showPopupLogged(String result);

        /**
         * A separate error callback from showError; both pass code before the message.
         */
        void showUpdateError(int code, String msg);

        void showDeviceInfoReported(String token);

        void showVisitToken(String info);

        void showError(int code, String msg);
    }

    interface Model extends BaseModel {

        Flowable<ResponseData<VersionData>> fetchVersion();

        Flowable<ResponseData<NewUserData>> fetchNewUser(String userId);

        Flowable<ResponseData<String>> updateDeviceToken(String customerId, String deviceToken);

        /**
         * Three strings in the order customerId, popupId, action, the same order that
         * logPopupAction declares.
         */
        Flowable<ResponseData<String>> postPopupLog(String customerId, String popupId, String action);

        /**
         * Four strings in the order pathId, deviceNo, customerId, contactId.
         */
        Flowable<ResponseData<ShopCarData>> fetchShopCart(String pathId, String deviceNo, String customerId, String contactId);

        /**
         * Six strings in the order customerId, deviceNo, phoneModel, wifiName, osVersion,
         * appVersion; reportDeviceInfo declares the same list.
         */
        Flowable<ResponseData<String>> postAppLog(String customerId, String deviceNo, String phoneModel, String wifiName, String osVersion, String appVersion);

        /**
         * amount is the only int among the seven arguments, and the rest are strings.
         */
        Flowable<ResponseData<String>> updateCart(String customerId, String deviceNo, String productId, String productUnitId, int amount, String recommendId, String fromPage);

        Flowable<ResponseData<String>> fetchVisitToken();

        Flowable<ResponseData<String>> removeCartItem(String cartItemId);

        Flowable<ResponseData<InitInfoData>> fetchInitInfo();

        Flowable<ResponseData<MessagesData>> fetchMessages(String url);

        Flowable<ResponseData<AdvertPopData>> fetchAdvertPopup(String customerId);

    }

    abstract class Presenter extends BasePresenter<Model, View> {

        @Override
        public void onStart() {

        }

        public abstract void loadNewUserInfo(String userId);

        public abstract void loadShopCart(String pathId, String deviceNo, String customerId, String contactId);

        /**
         * Adds an int requestCode that removeCartItem on the model does not take.
         */
        public abstract void removeCartItem(int requestCode, String cartItemId);

        public abstract void updateCart(String customerId, String deviceNo, String productId, String productUnitId, int amount, String recommendId, String fromPage);

        /**
         * Takes customerId and a token, the same two strings that updateDeviceToken on the model
         * takes.
         */
        public abstract void submitPushToken(String customerId, String fcmToken);

        /**
         * Takes a userId, while model fetchMessages takes a url string.
         */
        public abstract void loadMessages(String userId);

        public abstract void checkVersion();

        public abstract void loadVisitToken();

        public abstract void loadInitInfo();

        public abstract void loadAdvertPopup(String userId);

        public abstract void logPopupAction(String customerId, String popupId, String action);

        public abstract void reportDeviceInfo(String customerId, String deviceNo, String phoneModel, String wifiName, String osVersion, String appVersion);
    }

}
