package com.cyratro.mall.frame.contract;

import io.reactivex.Flowable;

import com.cyratro.library.base.BaseModel;
import com.cyratro.library.base.BasePresenter;
import com.cyratro.library.base.BaseView;
import com.cyratro.mall.entity.ProductDetailData;
import com.cyratro.mall.net.ResponseData;

import java.util.List;

/**
 * Pairs the promotion view callbacks with the model calls behind them. Every model call returns
 * its reply wrapped in ResponseData.
 */
public interface PromotContract {
    interface View extends BaseView {
        void showError(int code, String msg);

        void showProductDetail(ProductDetailData data);

        void showMessage(final String res);

        void showToast(final String msg);

        void hideLoading();
    }

    interface Model extends BaseModel {
        Flowable<ResponseData<String>> applyPromot(final String customerId, final String cpid);

        Flowable<ResponseData<ProductDetailData>> queryPromotDetail(final String customerId, final String cpid, final String easId, final String from, final String sourceType);

        Flowable<ResponseData<String>> bindProducts(final String skuId, final List<String> cpids);

        Flowable<ResponseData<String>> cancelPromot(final String customerId, final String cpid);
    }

    /**
     * Detaching does nothing here, so a subclass that holds pending work must release it itself.
     */
    public abstract class Presenter extends BasePresenter<Model, View> {
        @Override
        public void onDetachView() {
        }

        public abstract void fetchPromotProduct(String userToken, String shopId, String upcode, String token, String locate);

        public abstract void fetchPromotCode(String userToken, List<String> upcodes);

        public abstract void fetchPromotStatus(String token, String acid);

        public abstract void fetchPromotInfo(String token, String acid);
    }
}
