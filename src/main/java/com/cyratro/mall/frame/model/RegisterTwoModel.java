package com.cyratro.mall.frame.model;

import com.cyratro.mall.entity.BusinessTypeData;
import com.cyratro.mall.entity.NewUserData;
import com.cyratro.mall.entity.RegisterData;
import com.cyratro.mall.frame.contract.RegisterTwoContract;
import com.cyratro.mall.net.ApiManager;
import com.cyratro.mall.net.ResponseData;

import d.e_2;

import java.util.List;

/**
 * Thin pass-through to the shared ApiManager. It adds no caching, validation or token handling.
 */
public class RegisterTwoModel implements RegisterTwoContract.Model{

    @Override
    public e_2<ResponseData<RegisterData>> register(String token, String areacode, String birthdate, String businesspic, String businesstypeid, String idno, String idpic, String cardno) {
        // Arguments are forwarded in the same order, which must match the api signature.
        return ApiManager.getInstance().api.register(token,areacode,birthdate,businesspic,businesstypeid,idno,idpic,cardno);
    }

    @Override
    public e_2<ResponseData<List<BusinessTypeData>>> getBusinessTypes(String token) {
        return ApiManager.getInstance().api.getBusinessTypes(token);
    }

    @Override
    public e_2<ResponseData<NewUserData>> getNewUser(String token) {
        return ApiManager.getInstance().api.getNewUser(token);
    }

}
