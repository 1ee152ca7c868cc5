/*
 * Declares the profile page contract. The model fetches the version, business types, followed
 * products, new-user data, WeChat bind info, coupon total and invoice info, and updates the
 * business type, device token and WeChat binding. Each call returns a Flowable of ResponseData,
 * and the view has a callback for each kind of result plus showError with code before the message.
 * The abstract presenter declares one entry point per task, several with argument names that
 * differ from the model's.
 */
package com.cyratro.mall.frame.contract;

import io.reactivex.Flowable;

import com.cyratro.library.base.BaseModel;
import com.cyratro.library.base.BasePresenter;
import com.cyratro.library.base.BaseView;
import com.cyratro.mall.entity.BusinessTypeData;
import com.cyratro.mall.entity.FollowProductListData;
import com.cyratro.mall.entity.InvoiceInfoData;
import com.cyratro.mall.entity.NewUserData;
import com.cyratro.mall.entity.RegCheckData;
import com.cyratro.mall.entity.VersionData;
import com.cyratro.mall.net.ResponseData;

import java.util.List;
import java.util.Map;

/**
 * 我的页面契约类
 */

public interface MineContract {

    interface View extends BaseView {
        void showInvoiceInfo(InvoiceInfoData data);

        void showNewUser(NewUserData data);

        void showWechatBindInfo(RegCheckData data);

        void showVersion(VersionData data);

        void showBusinessTypes(List<BusinessTypeData> data);

        /**
         * The bind result uses RegCheckData, the same type as showWechatBindInfo.
         */
        void showWechatBound(RegCheckData data);

        void showWechatUnbound(String msg);

        /**
         * Receives a string, the payload type that fetchCouponTotal returns.
         */
        void showCouponTotal(String result);

        void showFollowProducts(List<FollowProductListData> data);

        /**
         * Takes no data, unlike the string payload that updateBusinessType returns.
         */
        void showBusinessTypeChanged();

        void showError(int code, String msg);
    }

    interface Model extends BaseModel {

        Flowable<ResponseData<VersionData>> fetchVersion();

        Flowable<ResponseData<List<BusinessTypeData>>> fetchBusinessTypes(String parentId);

        /**
         * Two strings in the order ssoId, result; the presenter's updateBusinessType names them
         * userId and businessTypeId.
         */
        Flowable<ResponseData<String>> updateBusinessType(String ssoId, String result);

        /**
         * Takes a Map of String to String, the type loadFollowedProducts also declares.
         */
        Flowable<ResponseData<List<FollowProductListData>>> fetchFollowProducts(Map<String, String> map);

        Flowable<ResponseData<NewUserData>> fetchNewUser(String userId);

        /**
         * Both this call and fetchWechatBindInfo return RegCheckData.
         */
        Flowable<ResponseData<RegCheckData>> bindWechat(String mobile, String code);

        Flowable<ResponseData<RegCheckData>> fetchWechatBindInfo(String ssoId);

        /**
         * Takes customerId and a token, the two strings that logoutPushToken declares.
         */
        Flowable<ResponseData<String>> updateDeviceToken(String customerId, String deviceToken);

        Flowable<ResponseData<String>> unbindWechat(String mobile);

        /**
         * Keyed by a url string, while loadCouponTotal takes a userId.
         */
        Flowable<ResponseData<String>> fetchCouponTotal(String url);

        Flowable<ResponseData<InvoiceInfoData>> fetchInvoiceInfo(String userId);
    }

    abstract class Presenter extends BasePresenter<Model, View> {

        @Override
        public void onStart() {
        }

        public abstract void loadBusinessTypes(String parentId);

        public abstract void updateBusinessType(String userId, String businessTypeId);

        public abstract void loadUserInfo(String userId);

        public abstract void loadWechatBindInfo(String userId);

        public abstract void bindWechat(String mobile, String code);

        public abstract void unbindWechat(String mobile);

        public abstract void checkAppVersion();

        public abstract void logoutPushToken(String userId, String fcmToken);

        public abstract void loadCouponTotal(String userId);

        public abstract void loadFollowedProducts(Map<String, String> header);

        public abstract void loadInvoiceInfo(String userId);
    }

}
