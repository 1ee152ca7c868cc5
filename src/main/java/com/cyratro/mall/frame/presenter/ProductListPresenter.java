/*
 * Feeds the product list screens. Every method turns its arguments into one model request,
 * subscribes it through rxManager with a ResponseSubscriber, and passes the payload to a view
 * method, and all failures go to showError. Parameter maps are passed to the model unchanged. The
 * presenter keeps no state. position in fetchRelationProducts is the only caller-supplied value
 * carried through to the result, and showRelationProducts receives it alongside the reply.
 */
package com.cyratro.mall.frame.presenter;

import com.cyratro.mall.entity.AdvertData;
import com.cyratro.mall.entity.FollowProductListData;
import com.cyratro.mall.entity.ProductData;
import com.cyratro.mall.entity.ProductRecommendData;
import com.cyratro.mall.entity.RelationProductData;
import com.cyratro.mall.frame.contract.ProductListContract;
import com.cyratro.mall.net.ResponseCallback;
import com.cyratro.mall.net.ResponseData;
import com.cyratro.mall.net.ResponseSubscriber;

import java.util.List;
import java.util.Map;

import io.reactivex.Flowable;

public class ProductListPresenter extends ProductListContract.Presenter {

    /**
     * This shares showProducts with fetchRecommendedProducts, so the view cannot tell which request
     * produced a given list.
     */
    @Override
    public void fetchProductList(Map<String, Object> params) {
        // params is handed to model.fetchProducts as is, so the caller builds its keys and values.
        Flowable<ResponseData<List<ProductData>>> flowable = model.fetchProducts(params);
        rxManager.subscribe(flowable, new ResponseSubscriber<List<ProductData>>(new ResponseCallback<List<ProductData>>() {
            @Override
            public void onSuccess(int code, List<ProductData> data) {
                view.showProducts(data);
            }

            @Override
            public void onFailure(int code, String message) {
                view.showError(code, message);
            }
        }));
    }

    @Override
    public void fetchFollowList(Map<String, String> params) {
        // This map is Map<String, String>, unlike the Map<String, Object> used by the product
        // fetches. The follow list goes to showFollowProducts.
        Flowable<ResponseData<List<FollowProductListData>>> flowable = model.fetchFollowProducts(params);
        rxManager.subscribe(flowable, new ResponseSubscriber<List<FollowProductListData>>(new ResponseCallback<List<FollowProductListData>>() {
            @Override
            public void onSuccess(int code, List<FollowProductListData> data) {
                view.showFollowProducts(data);
            }

            @Override
            public void onFailure(int code, String message) {
                view.showError(code, message);
            }
        }));
    }

    /**
     * keywords is passed as the second argument of model.unfollowProduct. The returned string goes
     * to showMessage.
     */
    @Override
    public void unfollowProduct(String userToken, String keywords) {
        Flowable<ResponseData<String>> flowable = model.unfollowProduct(userToken, keywords);
        rxManager.subscribe(flowable, new ResponseSubscriber<String>(new ResponseCallback<String>() {
            @Override
            public void onSuccess(int code, String data) {
                // The single-product unfollow reply goes to showMessage, while unfollowProducts
                // below uses showUnfollowed, so the two outcomes reach different view methods.
                view.showMessage(data);
            }

            @Override
            public void onFailure(int code, String message) {
                view.showError(code, message);
            }
        }));
    }

    /**
     * The model.unfollowProducts reply is shown with showUnfollowed.
     */
    @Override
    public void unfollowProducts(String userToken, List<String> upcodes) {
        // The upcodes list is passed to model.unfollowProducts unchanged. An empty list is not
        // rejected here and is sent as is.
        Flowable<ResponseData<String>> flowable = model.unfollowProducts(userToken, upcodes);
        rxManager.subscribe(flowable, new ResponseSubscriber<String>(new ResponseCallback<String>() {
            @Override
            public void onSuccess(int code, String data) {
                view.showUnfollowed(data);
            }

            @Override
            public void onFailure(int code, String message) {
                view.showError(code, message);
            }
        }));
    }

    @Override
    public void fetchAdverts(String businessTypeId) {
        // businessTypeId is the only argument, and the advert list goes to showAdverts.
        Flowable<ResponseData<List<AdvertData>>> flowable = model.fetchAdverts(businessTypeId);
        rxManager.subscribe(flowable, new ResponseSubscriber<List<AdvertData>>(new ResponseCallback<List<AdvertData>>() {
            @Override
            public void onSuccess(int code, List<AdvertData> data) {
                view.showAdverts(data);
            }

            @Override
            public void onFailure(int code, String message) {
                view.showError(code, message);
            }
        }));
    }

    @Override
    public void fetchRelationProducts(String pathId, String productId, String contactId, String customerId, String fromPage, int position) {
        // fromPage is the last argument to model.fetchRelationProducts, and position is left out
        // of the request. For example, a call with position 3 ends in showRelationProducts(3,
        // data) once the reply arrives.
        Flowable<ResponseData<RelationProductData>> flowable = model.fetchRelationProducts(pathId, productId, contactId, customerId, fromPage);
        rxManager.subscribe(flowable, new ResponseSubscriber<RelationProductData>(new ResponseCallback<RelationProductData>() {
            // position is used inside this anonymous callback, so it must stay effectively final.
            // Reassigning it anywhere in the method would stop the code from compiling.
            @Override
            public void onSuccess(int code, RelationProductData data) {
                view.showRelationProducts(position, data);
            }

            @Override
            public void onFailure(int code, String message) {
                view.showError(code, message);
            }
        }));
    }

    /**
     * businessTypeId and customerId go to model.fetchRecommend as given.
     */
    @Override
    public void fetchRecommendation(String pathId, String businessTypeId, String customerId) {
        // pathId is passed first, and the ProductRecommendData result goes to showRecommend.
        Flowable<ResponseData<ProductRecommendData>> flowable = model.fetchRecommend(pathId, businessTypeId, customerId);
        rxManager.subscribe(flowable, new ResponseSubscriber<ProductRecommendData>(new ResponseCallback<ProductRecommendData>() {
            @Override
            public void onSuccess(int code, ProductRecommendData data) {
                view.showRecommend(data);
            }

            @Override
            public void onFailure(int code, String message) {
                view.showError(code, message);
            }
        }));
    }

    /**
     * This uses model.fetchRecommendedProducts but ends in the same showProducts call as
     * fetchProductList.
     */
    @Override
    public void fetchRecommendedProducts(Map<String, Object> params) {
        // params takes the same Map<String, Object> form as in fetchProductList.
        Flowable<ResponseData<List<ProductData>>> flowable = model.fetchRecommendedProducts(params);
        rxManager.subscribe(flowable, new ResponseSubscriber<List<ProductData>>(new ResponseCallback<List<ProductData>>() {
            @Override
            public void onSuccess(int code, List<ProductData> data) {
                view.showProducts(data);
            }

            @Override
            public void onFailure(int code, String message) {
                view.showError(code, message);
            }
        }));
    }
}
