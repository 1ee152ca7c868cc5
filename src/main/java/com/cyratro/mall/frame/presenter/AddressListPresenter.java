/*
 * Loads an address list through the model and hands it to the view. The request is subscribed
 * through the inherited rxManager, and the callback's onSuccess forwards to a local handleResult.
 */
package com.cyratro.mall.frame.presenter;

import com.cyratro.mall.entity.TypeAddressData;
import com.cyratro.mall.frame.contract.AddressListContract;
import com.cyratro.mall.net.ResponseCallback;
import com.cyratro.mall.net.ResponseSubscriber;

import java.util.List;

public class AddressListPresenter extends AddressListContract.Presenter {
    
    public void loadAddressList(String type, String areaName, String cid, String busiId) {
        rxManager.subscribe(model.fetchAddressList(type, areaName, cid, busiId), new ResponseSubscriber(new ResponseCallback<List<TypeAddressData>>() {
            @Override
            public void onSuccess(int code, List<TypeAddressData> result) {
                handleResult(code, result);
            }
            
            public void handleResult(int code, List<TypeAddressData> result) {
                view.showAddressList(result);
            }
            
            // On failure no view method runs: there is neither an error display nor a call to
            // showAddressList.
            @Override
            public void onFailure(int code, String message) {
            }
        }));
    }
    
}
