/*
 * Defines the contract for a second registration step. The model returns Flowable streams of
 * wrapped responses for registering, listing business types and fetching a customer record. The
 * view receives each result, or an error code with its message. The abstract presenter binds these
 * types to BasePresenter and leaves onStart empty.
 */
package com.cyratro.mall.frame.contract;

import com.cyratro.library.base.BaseModel;
import com.cyratro.library.base.BasePresenter;
import com.cyratro.library.base.BaseView;
import com.cyratro.mall.entity.BusinessTypeData;
import com.cyratro.mall.entity.LoginData;
import com.cyratro.mall.entity.NewUserData;
import com.cyratro.mall.net.ResponseData;

import io.reactivex.Flowable;

import java.util.List;

public interface RegisterTwoContract {

     interface View extends BaseView {
         void showRegisterResult(LoginData registerData);

         void showBusinessTypes(List<BusinessTypeData> businessTypeData);

         void showNewUser(NewUserData newUserData);

         void showError(int errorCode, String errorMsg);

     }

     interface Model extends BaseModel {


         /**
          * All eight fields arrive as strings, and the implementation places each one under a JSON
          * key of the same name.
          */
         Flowable<ResponseData<LoginData>> register(String token,String areacode,String birthdate,String businesspic,String businesstypeid,String idno,String idpic,String cardno);

         Flowable<ResponseData<List<BusinessTypeData>>> getBusinessTypes(String token);

         Flowable<ResponseData<NewUserData>> getNewUser(String token);


     }

     abstract class Presenter extends BasePresenter<RegisterTwoContract.Model, RegisterTwoContract.View> {

         @Override
         public void onStart() {
         }

     }

}
