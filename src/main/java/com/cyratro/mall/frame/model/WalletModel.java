/*
 * Wraps two service calls, a page of the customer's transactions and the customer record, and
 * returns each Flowable from ApiClient unchanged without keeping local state.
 */
package com.cyratro.mall.frame.model;

import io.reactivex.Flowable;

import com.cyratro.mall.entity.NewUserData;
import com.cyratro.mall.entity.WalletData;
import com.cyratro.mall.frame.contract.WalletContract;
import com.cyratro.mall.net.ApiClient;
import com.cyratro.mall.net.ResponseData;

import java.util.List;

public class WalletModel implements WalletContract.Model {
    @Override
    public Flowable<ResponseData<List<WalletData>>> fetchWallets(String customerId, int page) {
        // The page is forwarded unchanged.
        return ApiClient.getInstance().apiService.getUserTransactions(customerId, page);
    }
    
    @Override
    public Flowable<ResponseData<NewUserData>> fetchNewUser(String customerId) {
        return ApiClient.getInstance().apiService.getCustomer(customerId);
    }
}
