/*
 * Loads product details and handles follow and unfollow for the product page. Each method sends
 * one model request through rxManager and passes the result to the view, and every failure goes to
 * showError. fetchProductDetail is the only method that changes data before showing it. It walks
 * the product units, fills in each unit's cart count and stock amount from the same response, and
 * then hands the changed object to showProductDetail.
 */
package com.cyratro.mall.frame.presenter;

import com.cyratro.mall.entity.ProductDetailData;
import com.cyratro.mall.entity.ProductUnitsData;
import com.cyratro.mall.frame.contract.ProductDetailContract;
import com.cyratro.mall.net.ResponseCallback;
import com.cyratro.mall.net.ResponseData;
import com.cyratro.mall.net.ResponseSubscriber;

import java.util.List;

import io.reactivex.Flowable;

public class ProductDetailPresenter extends ProductDetailContract.Presenter {

    @Override
    public void fetchProductDetail(String pathId, String productId, String deviceNo, String customerId, String contactId) {
        Flowable<ResponseData<ProductDetailData>> flowable = model.fetchProductDetail(pathId, productId, deviceNo, customerId, contactId);
        rxManager.subscribe(flowable, new ResponseSubscriber<ProductDetailData>(new ResponseCallback<ProductDetailData>() {
            @Override
            public void onSuccess(int code, ProductDetailData data) {
                List<ProductUnitsData> pdata = data.getProductUnits();
                // All units share one total stock amount, and each unit's own figure is worked out
                // from it in the loop below.
                int stock = data.getStock().getAmount();
                // Copy cart counts and derive per-unit stock from the total stock amount
                for (int i = 0; i < pdata.size(); i++) {
                    ProductUnitsData units = pdata.get(i);
                    ProductUnitsData.ProductCartData cartData = units.getProductCart();
                    if (cartData != null) {
                        // Units without a cart entry keep whatever cart count they already had,
                        // because setCartCount is only called when getProductCart is non-null.
                        units.setCartCount(cartData.getPcount());
                    }
                    // The total stock is divided by the unit's perunit value. For example, a total
                    // of 24 with perunit 6 gives that unit a stock amount of 4, while perunit 1
                    // gives 24.
                    units.setStockAmount(stock / units.getPerunit());
                 }
                // The view is updated only after every unit has been adjusted, so it never
                // receives partly filled units.
                view.showProductDetail(data);
            }

            @Override
            public void onFailure(int code, String message) {
                view.showError(code, message);
            }
        }));
    }

    /**
     * The model.followProducts reply is shown with showFollowed.
     */
    @Override
    public void followProducts(String userToken, List<String> upcodes) {
        Flowable<ResponseData<String>> flowable = model.followProducts(userToken, upcodes);
        rxManager.subscribe(flowable, new ResponseSubscriber<String>(new ResponseCallback<String>() {
            @Override
            public void onSuccess(int code, String data) {
                view.showFollowed(data);
            }

            @Override
            public void onFailure(int code, String message) {
                view.showError(code, message);
            }
        }));

    }

    /**
     * The model.unfollowProduct reply is shown with showUnfollowed.
     */
    @Override
    public void unfollowProduct(String token, String upcode) {
        Flowable<ResponseData<String>> flowable = model.unfollowProduct(token, upcode);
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
}
