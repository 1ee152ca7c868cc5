package com.cyratro.mall.frame.contract;

import io.reactivex.Flowable;

import com.cyratro.library.base.BaseModel;
import com.cyratro.library.base.BasePresenter;
import com.cyratro.library.base.BaseView;
import com.cyratro.mall.entity.OrderActiveData;
import com.cyratro.mall.entity.OrderCouponData;
import com.cyratro.mall.entity.ShopCarData;
import com.cyratro.mall.net.ResponseData;

import java.util.List;

/**
 * Cart contract. Paging values are strings, and quantity is the only int argument.
 */
public interface ShopCarContract {
    interface View extends BaseView {
        void showError(int code, String msg);

        void showCart(ShopCarData data);

        void showMessage(String res);

        void showWarning(int code, String msg);

        void showFailure(int code, String msg);

        void hideLoading();

        void showActiveOrder(OrderActiveData data);
    }

    interface Model extends BaseModel {
        /**
         * Page number and page size travel as strings, not ints.
         */
        Flowable<ResponseData<ShopCarData>> fetchCart(final String customerId, final String pageNo, final String pageSize);

        Flowable<ResponseData<String>> addToCart(String customerId, String productUniqueId, final String titleParam, final String title, final int quantity);

        Flowable<ResponseData<String>> removeCartItem(String itemId);

        /**
         * Removes several items from one cart in a single call, unlike removeCartItem, which takes
         * one item id.
         */
        Flowable<ResponseData<String>> removeCartItems(final String cartId, final String[] itemIds);

        /**
         * Requests the active order of a cart for the chosen coupons.
         */
        Flowable<ResponseData<OrderActiveData>> fetchActiveOrder(final String cartId, final List<OrderCouponData> datas);
    }

    public abstract class Presenter extends BasePresenter<Model, View> {
        @Override
        public void onDetachView() {
        }

        public abstract void loadShopCar(String userId, String type, String from);

        public abstract void updateCartItem(int itemId, String cartId);

        public abstract void submitOrder(String userId, String consignee, String phone, String address, int total);

        public abstract void deleteCartItems(String userId, String[] cartItemIds);

        public abstract void loadOrderActive(String userId, List<OrderCouponData> couponDatas);
    }
}
