/*
 * Drives the registration step. Each public method subscribes to one model Flowable through
 * rxManager, wrapping an anonymous ResponseCallback in a ResponseSubscriber. Success goes to the
 * matching view method and failure goes to view.showError. The inherited model and view fields are
 * used directly, so both must be attached before any of these methods runs.
 */
package com.cyratro.mall.frame.presenter;

import com.cyratro.mall.entity.BusinessTypeData;
import com.cyratro.mall.entity.LoginData;
import com.cyratro.mall.entity.NewUserData;
import com.cyratro.mall.frame.contract.RegisterTwoContract;
import com.cyratro.mall.net.ResponseSubscriber;
import com.cyratro.mall.net.ResponseCallback;

import java.util.List;

public class RegisterTwoPresenter  extends RegisterTwoContract.Presenter {

    public void register(String token, String areacode, String birthdate, String businesspic, String businesstypeid, String idno, String idpic, String cardno) {
        rxManager.subscribe(model.register(token,areacode,birthdate,businesspic,businesstypeid,idno,idpic,cardno),new ResponseSubscriber(new ResponseCallback(){

            @Override
            public void onSuccess(int code, Object data) {
                // The callback delivers data as Object, so it is cast to LoginData here; a payload
                // of another type would throw ClassCastException.
                handleRegisterData(code, (LoginData) data);
            }

            public void handleRegisterData(int code, LoginData data){
                view.showRegisterResult(data);
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                // Failures pass the code and message straight to the view, with no handling at
                // this level.
                view.showError(code,errorMsg);
            }
        }));
    }

    /**
     * Requests the business type list; the argument goes to the model, which sends it as parentId.
     */
    public void loadBusinessTypes(String token){
        rxManager.subscribe(model.getBusinessTypes(token),new ResponseSubscriber(new ResponseCallback(){

            @Override
            public void onSuccess(int code, Object data) {
                // The cast to a generic List is unchecked, so element types are not verified until
                // the view reads them.
                handleBusinessTypes(code, (List<BusinessTypeData>) data);
            }

            public void handleBusinessTypes(int code, List<BusinessTypeData> data){
                view.showBusinessTypes(data);
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                view.showError(code,errorMsg);
            }
        }));

    }

    public void loadNewUser(String token){
        rxManager.subscribe(model.getNewUser(token),new ResponseSubscriber(new ResponseCallback(){

            @Override
            public void onSuccess(int code, Object data) {
                // Same pattern as register: the Object payload is cast to NewUserData before it
                // reaches the view.
                handleNewUserData(code, (NewUserData) data);
            }

            public void handleNewUserData(int code, NewUserData data){
                view.showNewUser(data);
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                view.showError(code,errorMsg);
            }
        }));
    }


}
