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

        void showRegCheck(RegCheckData data);

        void showVersion(VersionData data);

        void showBusinessTypes(List<BusinessTypeData> data);

        /**
         * The check-in result uses RegCheckData, the same type as showRegCheck.
         */
        void showCheckInResult(RegCheckData data);

        void showMessage(String msg);

        void showActionResult(String result);

        void showFollowProducts(List<FollowProductListData> data);

        /**
         * Takes no arguments and is separate from showFollowProducts.
         */
        void showNoFollowData();

        void showError(int code, String msg);
    }

    interface Model extends BaseModel {

        Flowable<ResponseData<VersionData>> fetchVersion();

        Flowable<ResponseData<List<BusinessTypeData>>> fetchBusinessTypes(String ssoId);

        Flowable<ResponseData<String>> updateUserInfo(String ssoId, String result);

        /**
         * The filter map has String values, unlike the Object-valued maps that ProductListContract
         * uses.
         */
        Flowable<ResponseData<List<FollowProductListData>>> fetchFollowProducts(Map<String, String> map);

        Flowable<ResponseData<NewUserData>> fetchNewUser(String userId);

        /**
         * Both this call and fetchCheckStatus return RegCheckData.
         */
        Flowable<ResponseData<RegCheckData>> fetchRegCheck(String url, String ssoId);

        Flowable<ResponseData<RegCheckData>> fetchCheckStatus(String ssoId);

        Flowable<ResponseData<String>> submitAvatar(String ssoId, String avatarPath);

        /**
         * This logout needs ssoId.
         */
        Flowable<ResponseData<String>> logout(String ssoId);

        Flowable<ResponseData<String>> cancelFollow(String url);

        Flowable<ResponseData<InvoiceInfoData>> fetchInvoiceInfo(String userId);
    }

    /**
     * onStart is empty.
     */
    abstract class Presenter extends BasePresenter<Model, View> {

        @Override
        public void onStart() {
        }

        public abstract void loadBusinessTypes(String userId);

        public abstract void updateProfile(String userId, String userName);

        public abstract void loadUserInfo(String userId);

        public abstract void loadUserCheck(String userId);

        public abstract void loadUserCheckDetail(String userId, String yearMonth);

        public abstract void loadUserText(String userId);

        public abstract void checkAppVersion();

        public abstract void logoutPushToken(String userId, String fcmToken);

        public abstract void loadLogoutText(String userId);

        public abstract void loadFollowedProducts(Map<String, String> header);

        public abstract void loadInvoiceInfo(String userId);
    }

}
