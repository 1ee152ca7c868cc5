/*
 * Connects the shopping-cart view to its model: each method passes its arguments to one model call
 * and submits the request through rxManager with a ResponseSubscriber wrapping a ResponseCallback,
 * whose two methods forward the outcome to the view. No state is kept between calls, so each
 * result reaches the view only through those callbacks. Only loadShopCar reports failure through
 * showFailure; the other four methods use showWarning, so errors from loading the cart reach the
 * view by a different method than errors from actions on it.
 */
package com.cyratro.mall.frame.presenter;

import com.cyratro.mall.entity.OrderActiveData;
import com.cyratro.mall.entity.OrderCouponData;
import com.cyratro.mall.entity.ShopCarData;
import com.cyratro.mall.frame.contract.ShopCarContract;
import com.cyratro.mall.net.ResponseCallback;
import com.cyratro.mall.net.ResponseSubscriber;

import java.util.List;

/**
 * 购物车界面 Presenter
 */
public class ShopCarPresenter extends ShopCarContract.Presenter {

    /**
     * Fetches the cart for the given path id, device number and customer id, and passes the
     * ShopCarData to showCart as the callback receives it.
     */
    @Override
    public void loadShopCar(String pathId,String deviceNo,String customerId) {
        rxManager.subscribe(model.fetchCart(pathId,deviceNo,customerId),
                new ResponseSubscriber<>(new ResponseCallback<ShopCarData>() {

                    @Override
                    public void onSuccess(int status, ShopCarData data) {
                        view.showCart(data);
                    }

                    @Override
                    public void onFailure(int status, String msg) {
                        view.showFailure(status, msg);
                    }
                }));
    }

    /**
     * requestCode is final so the anonymous callback can capture it; it goes back to
     * showItemsRemoved with the success message, letting the view tell which removal request
     * finished. cartIds is forwarded to the model as a single string.
     */
    @Override
    public void removeCartItems(final int requestCode, String cartIds) {
        rxManager.subscribe(model.removeCartItem(cartIds),
                new ResponseSubscriber<>(new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(int status, String msg) {
                        view.showItemsRemoved(requestCode, msg);
                    }

                    @Override
                    public void onFailure(int status, String msg) {
                        view.showWarning(status, msg);
                    }
                }));
    }

    /**
     * Sends the consignee, phone, address and total for the user in one request; on success
     * showCartUpdated gets the server's string.
     */
    @Override
    public void updateCart(String userId,String consignee,String phone,String address, int total) {
        rxManager.subscribe(model.updateCart(userId,consignee,phone,address,total),
                new ResponseSubscriber<>(new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(int status, String data) {
                        view.showCartUpdated(data);
                    }

                    @Override
                    public void onFailure(int status, String msg) {
                        view.showWarning(status, msg);
                    }
                }));
    }

    @Override
    public void followProducts(String userId, String[] cartItemIds) {
        // Follows several products in one request. showFollowed takes no arguments, so the
        // success message and the ids are not passed back to the view.
        rxManager.subscribe(model.followProducts(userId, cartItemIds),
                new ResponseSubscriber<>(new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(int status, String msg) {
                        view.showFollowed();
                    }

                    @Override
                    public void onFailure(int status, String msg) {
                        view.showWarning(status, msg);
                    }
                }));
    }

    /**
     * Sends the coupon list with the user id and shows the returned OrderActiveData through
     * showActiveOrder.
     */
    @Override
    public void loadOrderActive(String userId,List<OrderCouponData> couponDatas) {
        rxManager.subscribe(model.fetchActiveOrder(userId, couponDatas),
                new ResponseSubscriber<>(new ResponseCallback<OrderActiveData>() {
                    @Override
                    public void onSuccess(int status, OrderActiveData data) {
                        view.showActiveOrder(data);
                    }

                    @Override
                    public void onFailure(int status, String msg) {
                        view.showWarning(status, msg);
                    }
                }));
    }
}
