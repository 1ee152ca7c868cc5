package com.cyratro.mall.frame.presenter;

import com.cyratro.mall.frame.contract.EditAddressContract;
import com.cyratro.mall.net.ResponseCallback;
import com.cyratro.mall.net.ResponseSubscriber;

/**
 * Address create, update and delete. Each action has its own success callback, and all share
 * showError.
 */
public class EditAddressPresenter extends EditAddressContract.Presenter {
    public void saveAddress(String token, String name, String mobile,
                            String region, String created, String regionId,
                            int isDefault, String address) {
        // isDefault is passed to the model as an int. Its allowed values are decided by the model
        // and the server.
        rxManager.subscribe(model.addAddress(token, name, mobile, region, created, regionId,
                isDefault, address), new ResponseSubscriber(new ResponseCallback<String>() {
            @Override
            public void onSuccess(int code, String result) {
                handleResult(code, result);
            }
            
            public void handleResult(int code, String result) {
                view.showAddSuccess(result);
            }
            
            @Override
            public void onFailure(int code, String message) {
                view.showError(code, message);
            }
        }));
    }
    
    public void updateAddress(String token, String id, String name, String mobile,
                              String region, String regionId, int isDefault, String address) {
        // Same shape as saveAddress, but it carries the address id and no created value.
        rxManager.subscribe(model.updateAddress(token, id, name, mobile, region, regionId,
                isDefault, address), new ResponseSubscriber(new ResponseCallback<String>() {
            @Override
            public void onSuccess(int code, String result) {
                handleResult(code, result);
            }
            
            public void handleResult(int code, String result) {
                view.showEditSuccess(result);
            }
            
            @Override
            public void onFailure(int code, String message) {
                view.showError(code, message);
            }
        }));
    }
    
    public void deleteAddress(String cId) {
        // The result from the model call is shown as a deletion on success.
        rxManager.subscribe(model.fetchAddress(cId), new ResponseSubscriber(new ResponseCallback<String>() {
            @Override
            public void onSuccess(int code, String result) {
                handleResult(code, result);
            }
            
            public void handleResult(int code, String result) {
                view.showDeleteSuccess(result);
            }
            
            @Override
            public void onFailure(int code, String message) {
                view.showError(code, message);
            }
        }));
    }
}
