package com.cyratro.mall.frame.presenter;

import com.cyratro.mall.entity.ProductDetailData;
import com.cyratro.mall.frame.contract.PromotContract;
import com.cyratro.mall.net.ResponseCallback;
import com.cyratro.mall.net.ResponseData;
import com.cyratro.mall.net.ResponseSubscriber;

import java.util.List;

import io.reactivex.Flowable;

/**
 * Links PromotContract's model to its view for the promotional requests.
 */
public class PromotPresenter extends PromotContract.Presenter {

    @Override
    public void fetchPromotProduct(String userToken, String shopId, String upcode, String token, String locate) {
        Flowable<ResponseData<ProductDetailData>> flowable = model.queryPromotDetail(userToken, shopId, upcode, token, locate);
        rxManager.subscribe(flowable, new ResponseSubscriber<ProductDetailData>(new ResponseCallback<ProductDetailData>() {
            @Override
            public void onSuccess(int code, ProductDetailData data) {
                view.showProductDetail(data);
            }

            // A failure here goes to showError when the promotional detail
            // request fails.
            @Override
            public void onFailure(int code, String message) {
                view.showError(code, message);
            }
        }));
    }

    /**
     * The returned string is ignored, since showCodeBound takes no argument.
     */
    @Override
    public void fetchPromotCode(String userToken, List<String> upcodes) {
        Flowable<ResponseData<String>> flowable = model.bindProducts(userToken, upcodes);
        rxManager.subscribe(flowable, new ResponseSubscriber<String>(new ResponseCallback<String>() {
            @Override
            public void onSuccess(int code, String data) {
                view.hideLoading();
            }

            @Override
            public void onFailure(int code, String message) {
                view.showError(code, message);
            }
        }));
    }

    /**
     * acid goes to model.applyPromot together with token. The reply goes to showMessage.
     */
    @Override
    public void fetchPromotStatus(String token, String acid) {
        Flowable<ResponseData<String>> flowable = model.applyPromot(token, acid);
        rxManager.subscribe(flowable, new ResponseSubscriber<String>(new ResponseCallback<String>() {
            @Override
            public void onSuccess(int code, String data) {
                view.showMessage(data);
            }

            @Override
            public void onFailure(int code, String message) {
                view.showError(code, message);
            }
        }));
    }

    /**
     * The model.cancelPromot reply goes to showCancelResult.
     */
    @Override
    public void fetchPromotInfo(String token, String acid) {
        Flowable<ResponseData<String>> flowable = model.cancelPromot(token, acid);
        rxManager.subscribe(flowable, new ResponseSubscriber<String>(new ResponseCallback<String>() {
            @Override
            public void onSuccess(int code, String data) {
                view.showToast(data);
            }

            @Override
            public void onFailure(int code, String message) {
                view.showError(code, message);
            }
        }));
    }
}
