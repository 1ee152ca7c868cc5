package com.cyratro.mall.net;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import com.cyratro.mall.entity.AdvertData;
import com.cyratro.mall.entity.AdvertDetailData;
import com.cyratro.mall.entity.AdvertListData;
import com.cyratro.mall.entity.AdvertPopData;
import com.cyratro.mall.entity.AreaPathData;
import com.cyratro.mall.entity.BusinessTypeData;
import com.cyratro.mall.entity.ContractData;
import com.cyratro.mall.entity.CouponData;
import com.cyratro.mall.entity.CustomerAccountData;
import com.cyratro.mall.entity.DepotData;
import com.cyratro.mall.entity.DistinguishData;
import com.cyratro.mall.entity.FinanceData;
import com.cyratro.mall.entity.FollowProductListData;
import com.cyratro.mall.entity.InitInfoData;
import com.cyratro.mall.entity.InvoiceData;
import com.cyratro.mall.entity.InvoiceInfoData;
import com.cyratro.mall.entity.KeywordsData;
import com.cyratro.mall.entity.LocalIPData;
import com.cyratro.mall.entity.LoginData;
import com.cyratro.mall.entity.MessageListData;
import com.cyratro.mall.entity.MessagesData;
import com.cyratro.mall.entity.NewAddressData;
import com.cyratro.mall.entity.NewOrderData;
import com.cyratro.mall.entity.NewOrderDetailData;
import com.cyratro.mall.entity.NewUserData;
import com.cyratro.mall.entity.OrderActiveData;
import com.cyratro.mall.entity.OrderBuyData;
import com.cyratro.mall.entity.OrderPostData;
import com.cyratro.mall.entity.OrderResultData;
import com.cyratro.mall.entity.PayAccountData;
import com.cyratro.mall.entity.ProductData;
import com.cyratro.mall.entity.ProductDetailData;
import com.cyratro.mall.entity.ProductRecommendData;
import com.cyratro.mall.entity.QiniuTokenInfo;
import com.cyratro.mall.entity.RegCheckData;
import com.cyratro.mall.entity.RelationProductData;
import com.cyratro.mall.entity.ShopCarData;
import com.cyratro.mall.entity.TypeAddressData;
import com.cyratro.mall.entity.UnionData;
import com.cyratro.mall.entity.VersionData;
import com.cyratro.mall.entity.WalletData;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface MallApi {

    /**
     * 更新联系人信息
     *
     * @param id   联系人ID
     * @param body RequestBody
     * @return 消息
     */
    @PUT("https://api.mall.example/mall-oms/router/v5/customer/contact/{id}")
    Flowable<ResponseData<String>> updateContact(@Path("id") String id, @Body RequestBody body);

    /**
     * 匿名登录
     *
     * @return AccessToken
     */
    @GET("https://api.mall.example/mall-oms/router/v5/auth/anonymous")
    Flowable<ResponseData<String>> anonymousAuth();

    /**
     * 检查验证码
     *
     * @param mobile     手机号码
     * @param verifyCode 验证码
     * @return 消息
     */
    @GET("https://api.mall.example/mall-oms/router/v5/auth/checkVerifyCode")
    Flowable<ResponseData<String>> checkVerifyCode(@Query("mobile") String mobile, @Query("verifyCode") String verifyCode);

    /**
     * 根据手机号获取客户ID
     *
     * @param mobile 手机号码
     * @return CustomerAccountData
     */
    @GET("https://api.mall.example/mall-oms/router/v5/auth/account")
    Flowable<ResponseData<List<CustomerAccountData>>> getCustomerAccounts(@Query("mobile") String mobile);

    /**
     * 获取运费金额
     *
     * @param customerId customerId
     * @param pathId     pathId
     * @param amount     amount
     * @return Double
     */
    @GET("https://api.mall.example/mall-oms/router/v5/freight/amount")
    Flowable<ResponseData<Double>> getFreightAmount(@Query("customerid") String customerId, @Query("pathid") String pathId, @Query("amount") double amount);

    /**
     * 检查能否使用营销活动价
     *
     * @param body RequestBody
     * @return OrderActiveData
     */
    @PUT("https://api.mall.example/mall-oms/router/v5/market/canuse")
    Flowable<ResponseData<OrderActiveData>> checkCanUseMarket(@Body RequestBody body);

    /**
     * 查询订单
     *
     * @param customerId     customerId
     * @param productKeyword productKeyword
     * @param pageNo         pageNo
     * @param pathId         pathId
     * @return OrderBuyData
     */
    @GET("https://api.mall.example/mall-oms/router/v5/order/{customerId}/search")
    Flowable<ResponseData<List<OrderBuyData>>> searchOrders(@Path("customerId") String customerId, @Query("productKeyword") String productKeyword, @Query("pageNo") int pageNo, @Query("pathId") String pathId);

    /**
     * 获取购物车列表
     *
     * @param params params
     * @return ShopCarData
     */
    @GET("https://api.mall.example/mall-oms/router/v5/product/cart")
    Flowable<ResponseData<ShopCarData>> getCart(@QueryMap(encoded = true) Map<String, String> params);

    /**
     * 获取推荐产品
     *
     * @param params params
     * @return ProductData
     */
    @GET("https://api.mall.example/mall-oms/router/v5/product/businessType/recommend")
    Flowable<ResponseData<List<ProductData>>> getRecommendedProducts(@QueryMap(encoded = true) Map<String, Object> params);

    /**
     * 获取广告的产品
     *
     * @param marketid marketid
     * @param params   params
     * @return AdvertDetailData
     */
    @GET("https://api.mall.example/mall-oms/router/v5/market/{marketId}")
    Flowable<ResponseData<AdvertDetailData>> getAdvertDetail(@Path("marketId") String marketid, @QueryMap(encoded = true) Map<String, Object> params);

    /**
     * 获取相关产品
     *
     * @param params params
     * @return RelationProductData
     */
    @GET("https://api.mall.example/mall-oms/router/v5/productrelation")
    Flowable<ResponseData<RelationProductData>> getRelatedProducts(@QueryMap(encoded = true) Map<String, Object> params);

    /**
     * 获取我的优惠卷
     *
     * @param isValid    isValid(0：不可用，1：：可用,)
     * @param customerId customerId
     * @return CouponData
     */
    @GET("https://api.mall.example/mall-oms/router/v5/market/coupon/my/{isValid}")
    Flowable<ResponseData<List<CouponData>>> getMyCoupons(@Path("isValid") String isValid, @Query("customerId") String customerId);

    /**
     * 批量添加购物车
     *
     * @param body RequestBody
     * @return 信息
     */
    @PUT("https://api.mall.example/mall-oms/router/v5/product/cart/batch")
    Flowable<ResponseData<String>> updateCartBatch(@Body RequestBody body);

    /**
     * 发送订单EMAIL给客户
     *
     * @param customerId customerId
     * @param orderId    orderId
     * @param email      email
     * @return 消息
     */
    @GET("https://api.mall.example/mall-oms/router/v5/order/{customerId}/email")
    Flowable<ResponseData<String>> sendOrderEmail(@Path("customerId") String customerId, @Query("orderId") String orderId, @Query("email") String email);

    /**
     * 客户验证码登录
     *
     * @param loginName  登录名
     * @param verifyCode 验证码
     * @param ipAddress  当前IP地址
     * @param cartId     客户购物车ID
     * @return LoginData
     */
    @GET("https://api.mall.example/mall-oms/router/v5/auth/verifyCodeLogin")
    Flowable<ResponseData<LoginData>> verifyCodeLogin(@Query("loginName") String loginName, @Query("verifyCode") String verifyCode, @Query("ipAddress") String ipAddress, @Query("cartId") String cartId);

    /**
     * 获取订单
     *
     * @param customerId customerId
     * @param params     params
     * @return NewOrderData
     */
    @GET("https://api.mall.example/mall-oms/router/v5/order/{customerId}")
    Flowable<ResponseData<List<NewOrderData>>> getOrders(@Path("customerId") String customerId, @QueryMap(encoded = true) Map<String, String> params);

    /**
     * 获取所有产品列表
     *
     * @param params 请求参数
     * @return ProductData
     */
    @GET("https://api.mall.example/mall-oms/router/v5/product")
    Flowable<ResponseData<List<ProductData>>> getProducts(@QueryMap(encoded = true) Map<String, Object> params);

    /**
     * 获取热门产品
     *
     * @param params params
     * @return ProductData
     */
    @GET("https://api.mall.example/mall-oms/router/v5/product/popular")
    Flowable<ResponseData<List<ProductData>>> getPopularProducts(@QueryMap(encoded = true) Map<String, Object> params);

    /**
     * 删除购物车物品
     *
     * @param ids ids
     * @return 消息
     */
    @DELETE("https://api.mall.example/mall-oms/router/v5/product/cart")
    Flowable<ResponseData<String>> removeCartItems(@Query("ids[]") String ids);

    /**
     * 获取产品类别
     *
     * @param params params
     * @return BusinessTypeData
     */
    @GET("https://api.mall.example/mall-oms/router/v5/product/businessType")
    Flowable<ResponseData<List<BusinessTypeData>>> getBusinessTypes(@QueryMap(encoded = true) Map<String, Object> params);

    /**
     * 获取推荐标签
     *
     * @param params params
     * @return ProductRecommendData
     */
    @GET("https://api.mall.example/mall-oms/router/v5/product/businessType/recommend/tag")
    Flowable<ResponseData<ProductRecommendData>> getRecommendTags(@QueryMap(encoded = true) Map<String, Object> params);

    /**
     * 添加关注产品
     *
     * @param body RequestBody
     * @return 消息
     */
    @POST("https://api.mall.example/mall-oms/router/v5/product/follow")
    Flowable<ResponseData<String>> followProduct(@Body RequestBody body);

    /**
     * 批量添加关注产品
     *
     * @param body RequestBody
     * @return 消息
     */
    @POST("https://api.mall.example/mall-oms/router/v5/product/follow/batch")
    Flowable<ResponseData<String>> followProductsBatch(@Body RequestBody body);

    /**
     * 取消关注产品
     *
     * @param customerId customerId
     * @param productId  productId
     * @return 消息
     */
    @DELETE("https://api.mall.example/mall-oms/router/v5/product/follow")
    Flowable<ResponseData<String>> unfollowProduct(@Query("customerId") String customerId, @Query("productId") String productId);

    /**
     * 批量取消关注产品
     *
     * @param body RequestBody
     * @return 消息
     */
    @HTTP(method = "DELETE", path = "https://api.mall.example/mall-oms/router/v5/product/follow/batch", hasBody = true)
    Flowable<ResponseData<String>> unfollowProductsBatch(@Body RequestBody body);

    /**
     * 获取关注的产品列表
     *
     * @param params 请求参数
     * @return FollowProductListData
     */
    @GET("https://api.mall.example/mall-oms/router/v5/product/follow")
    Flowable<ResponseData<List<FollowProductListData>>> getFollowedProducts(@QueryMap(encoded = true) Map<String, String> params);

    /**
     * 获取产品详情
     *
     * @param params params
     * @return ProductDetailData
     */
    @GET("https://api.mall.example/mall-oms/router/v5/product/detail")
    Flowable<ResponseData<ProductDetailData>> getProductDetail(@QueryMap(encoded = true) Map<String, Object> params);

    /**
     * 关联微信登录
     *
     * @param mobile 手机号码
     * @param code   openid
     * @param type   微信类型(team:小程序，official:公众号)
     * @return RegCheckData
     */
    @GET("https://api.mall.example/mall-oms/router/v5/wx/binding")
    Flowable<ResponseData<RegCheckData>> bindWx(@Query("mobile") String mobile, @Query("code") String code, @Query("type") String type);

    /**
     * 客户登录
     *
     * @param loginName        登录名
     * @param password         登录密码
     * @param ipAddress        当前IP地址
     * @param cartId           客户购物车ID
     * @return LoginData
     */
    @GET("https://api.mall.example/mall-oms/router/v5/auth/appLogin")
    Flowable<ResponseData<LoginData>> appLogin(@Query("loginName") String loginName, @Query("password") String password, @Query("ipAddress") String ipAddress, @Query("cartId") String cartId);

    /**
     * 微信登录
     * @param loginName    登录名
     * @param password  密码
     * @param ipAddress  ip
     * @param cartId carid
     * @param officialOpenId  微信openid
     * @param accessToken accessToken
     * @return LoginData
     */
    @GET("https://api.mall.example/mall-oms/router/v5/wx/wxLogin")
    Flowable<ResponseData<LoginData>> wxLogin(@Query("loginName") String loginName, @Query("password") String password, @Query("ipAddress") String ipAddress, @Query("cartId") String cartId, @Query("officalOpenId") String officialOpenId, @Query("accessToken") String accessToken);

    /**
     * 获取验证码
     *
     * @param mobile     手机号码
     * @param verifyType verifyType
     * @return 信息
     */
    @GET("https://api.mall.example/mall-oms/router/v5/auth/getVerifyCode")
    Flowable<ResponseData<String>> getVerifyCode(@Query("loginName") String mobile, @Query("verifyType") String verifyType);

    /**
     * 获取初始化信息
     *
     * @return InitInfoData
     */
    @GET("https://api.mall.example/mall-oms/router/v5/auth/initInfo")
    Flowable<ResponseData<InitInfoData>> getInitInfo();

    /**
     * 重置密码
     *
     * @param body RequestBody
     * @return 信息
     */
    @PUT("https://api.mall.example/mall-oms/router/v5/auth/resetPwd")
    Flowable<ResponseData<String>> resetPassword(@Body RequestBody body);

    /**
     * 更新设备令牌
     *
     * @param body RequestBody
     */
    @PUT("https://api.mall.example/mall-oms/router/v5/auth/deviceToken")
    Flowable<ResponseData<String>> updateDeviceToken(@Body RequestBody body);

    /**
     * 上传日志
     *
     * @param body RequestBody
     */
    @POST("https://api.mall.example/mall-oms/router/v5/app/applog")
    Flowable<ResponseData<String>> postAppLog(@Body RequestBody body);

    /**
     * 判断微信号是否已注册或者已关联
     *
     * @param code            code
     * @return RegCheckData
     */
    @GET("https://api.mall.example/mall-oms/router/v5/wx/checkRegister")
    Flowable<ResponseData<RegCheckData>> checkWxRegister(@Query("code") String code);

    /**
     * 获取微信绑定信息
     *
     * @param customerId            customerId
     *
     * @return RegCheckData
     */
    @GET("https://api.mall.example/mall-oms/router/v5/wx/bindInfo")
    Flowable<ResponseData<RegCheckData>> getWxBindInfo(@Query("customerId") String customerId);

    /**
     * 获取注册验证码
     *
     * @param loginName  手机号码
     * @param verifyType verifyType
     * @return 信息
     */
    @GET("https://api.mall.example/mall-oms/router/v5/auth/getVerifyCodeRegister")
    Flowable<ResponseData<String>> getVerifyCodeRegister(@Query("loginName") String loginName, @Query("verifyType") String verifyType);

    /**
     * 获取客户信息
     *
     * @param customerId 客户ID
     * @return NewUserData
     */
    @GET("https://api.mall.example/mall-oms/router/v5/customer")
    Flowable<ResponseData<NewUserData>> getCustomer(@Query("customerId") String customerId);

    /**
     * 修改客户行业类型
     *
     * @param customerId 客户ID
     * @param body       RequestBody
     * @return 返回值
     */
    @PUT("https://api.mall.example/mall-oms/router/v5/customer/modifyBusinessType/{customerId}")
    Flowable<ResponseData<String>> modifyBusinessType(@Path("customerId") String customerId, @Body RequestBody body);

    /**
     * 获取出库地
     *
     * @param pathId pathId
     * @return 返回值
     */
    @GET("https://api.mall.example/mall-oms/router/v5/common/depot/match")
    Flowable<ResponseData<DepotData>> matchDepot(@Query("pathId") String pathId);

    /**
     * 获取所有广告
     *
     * @param businesstypeId businesstypeId
     * @param customerId     customerId
     * @return 返回值
     */
    @GET("https://api.mall.example/mall-oms/router/v5/market/marketAdvertisements/{businesstypeId}")
    Flowable<ResponseData<AdvertListData>> getMarketAdvertisements(@Path("businesstypeId") String businesstypeId, @Query("customerId") String customerId);

    /**
     * 获取所有产品类别的关键字
     *
     * @param businesstypeId businesstypeId
     * @return 返回值
     */
    @GET("https://api.mall.example/mall-oms/router/v5/product/productKeywords/{businesstypeId}")
    Flowable<ResponseData<List<AdvertData>>> getProductKeywords(@Path("businesstypeId") String businesstypeId);

    /**
     * 获取返点合同
     *
     * @param customerId customerId
     * @return ContractData
     */
    @GET("https://api.mall.example/mall-oms/router/v5/contract/rebate/{customerId}")
    Flowable<ResponseData<List<ContractData>>> getRebateContracts(@Path("customerId") String customerId);

    /**
     * 上传文件
     *
     * @param body body
     * @return 上传结果
     */
    @POST("https://api.mall.example/mall-oms/router/v5/common/upload")
    Flowable<ResponseData<Map<String, String>>> uploadFile(@Body MultipartBody body);

    /**
     * 地址获取行政区域ID
     *
     * @param adCode adCode
     * @return AreaPathData
     */
    @GET("https://api.mall.example/mall-oms/router/v5/common/adCode2pathId")
    Flowable<ResponseData<AreaPathData>> adCodeToPathId(@Query("adCode") String adCode);

    /**
     * 增加联系人
     *
     * @param body RequestBody
     * @return 信息
     */
    @POST("https://api.mall.example/mall-oms/router/v5/customer/contact")
    Flowable<ResponseData<String>> postContact(@Body RequestBody body);

    /**
     * 获取联系人列表
     *
     * @param customerId customerId
     * @return NewAddressData
     */
    @GET("https://api.mall.example/mall-oms/router/v5/customer/contact")
    Flowable<ResponseData<List<NewAddressData>>> getContacts(@Query("customerId") String customerId);

    /**
     * 删除联系人
     *
     * @param id 联系人ID
     * @return 信息
     */
    @DELETE("https://api.mall.example/mall-oms/router/v5/customer/contact/{id}")
    Flowable<ResponseData<String>> deleteContact(@Path("id") String id);

    /**
     * 增加订单
     *
     * @param body OrderPostData
     * @return OrderResultData
     */
    @POST("https://api.mall.example/mall-oms/router/v5/order")
    Flowable<ResponseData<OrderResultData>> postOrder(@Body OrderPostData body);

    /**
     * 获取订单详情
     *
     * @param customerId customerId
     * @param orderId    orderId
     * @return NewOrderDetailData
     */
    @GET("https://api.mall.example/mall-oms/router/v5/order/{customerId}/{orderId}")
    Flowable<ResponseData<NewOrderDetailData>> getOrderDetail(@Path("customerId") String customerId, @Path("orderId") String orderId);

    /**
     * 删除订单
     *
     * @param orderId 订单ID
     * @return 消息
     */
    @DELETE("https://api.mall.example/mall-oms/router/v5/order/{orderId}")
    Flowable<ResponseData<String>> deleteOrder(@Path("orderId") String orderId);

    /**
     * 完成订单
     *
     * @param orderId 订单ID
     * @return 消息
     */
    @PUT("https://api.mall.example/mall-oms/router/v5/order/{orderId}/complete")
    Flowable<ResponseData<String>> completeOrder(@Path("orderId") String orderId);

    /**
     * 微信注册
     *
     * @param body RequestBody
     * @return LoginData
     */
    @POST("https://api.mall.example/mall-oms/router/v5/wx/register")
    Flowable<ResponseData<LoginData>> registerWx(@Body RequestBody body);

    /**
     * 获取支付账户
     *
     * @return PayAccountData
     */
    @GET("https://api.mall.example/mall-oms/router/v5/app/payAccount")
    Flowable<ResponseData<List<PayAccountData>>> getPayAccounts();

    /**
     * 解绑微信
     *
     * @param mobile 手机号码
     * @param type   type
     * @return 消息
     */
    @DELETE("https://api.mall.example/mall-oms/router/v5/wx/unbinding")
    Flowable<ResponseData<String>> unbindWx(@Query("mobile") String mobile, @Query("type") String type);

    /**
     * 识别营业执照
     *
     * @param url url
     * @return DistinguishData
     */
    @GET("https://api.mall.example/mall-oms/router/v5/auth/ocr/license")
    Flowable<ResponseData<DistinguishData>> ocrLicense(@Query("url") String url);

    /**
     * 识别证件
     *
     * @param url  url
     * @param side side
     * @return DistinguishData
     */
    @GET("https://api.mall.example/mall-oms/router/v5/auth/ocr/card")
    Flowable<ResponseData<DistinguishData>> ocrCard(@Query("url") String url, @Query("side") String side);

    /**
     * 获取发票列表
     *
     * @param orderId 订单ID
     * @return InvoiceData
     */
    @GET("https://api.mall.example/mall-oms/router/v5/invoice")
    Flowable<ResponseData<List<InvoiceData>>> getInvoices(@Query("orderId") String orderId);

    /**
     * 获取客户发票明细
     *
     * @param id 发票ID
     * @return InvoiceData
     */
    @GET("https://api.mall.example/mall-oms/router/v5/invoice/detail/{id}")
    Flowable<ResponseData<InvoiceData>> getInvoiceDetail(@Path("id") String id);

    /**
     * 发送电子发票
     *
     * @param id ID
     * @return 消息
     */
    @POST("https://api.mall.example/mall-oms/router/v5/invoice/send/{id}")
    Flowable<ResponseData<String>> sendInvoice(@Path("id") String id);

    /**
     * 获取客户发票信息
     *
     * @param customerId customerId
     * @return InvoiceInfoData
     */
    @GET("https://api.mall.example/mall-oms/router/v5/invoice/info")
    Flowable<ResponseData<InvoiceInfoData>> getInvoiceInfo(@Query("customerId") String customerId);

    /**
     * 更新客户发票信息
     *
     * @param id   发票ID
     * @param body RequestBody
     * @return 消息
     */
    @PUT("https://api.mall.example/mall-oms/router/v5/invoice/info/{id}")
    Flowable<ResponseData<String>> updateInvoiceInfo(@Path("id") String id, @Body RequestBody body);

    /**
     * 更新客户发票信息（简版）
     *
     * @param id   发票ID
     * @param body RequestBody
     * @return 消息
     */
    @PUT("https://api.mall.example/mall-oms/router/v5/invoice/info/lite/{id}")
    Flowable<ResponseData<String>> updateInvoiceInfoLite(@Path("id") String id, @Body RequestBody body);

    /**
     * 获取七牛Token
     *
     * @return QiniuTokenInfo
     */
    @GET("upload/gettoken")
    Flowable<ResponseData<QiniuTokenInfo>> getQiniuToken();

    /**
     * 更新购物车物品数量
     *
     * @param body RequestBody
     * @return 消息
     */
    @PUT("https://api.mall.example/mall-oms/router/v5/product/cart")
    Flowable<ResponseData<String>> updateCart(@Body RequestBody body);

    /**
     * 获取消息首页消息
     *
     * @param customerId 客户ID
     * @return 返回值
     */
    @GET("https://api.mall.example/mall-oms/router/v5/message/{customerId}/index")
    Flowable<ResponseData<MessagesData>> getMessagesIndex(@Path("customerId") String customerId);

    /**
     * 获取活动消息列表
     *
     * @param customerId 客户ID
     * @param pageNo     页码
     * @return MessageListData
     */
    @GET("https://api.mall.example/mall-oms/router/v5/message/{customerId}/active")
    Flowable<ResponseData<List<MessageListData>>> getActiveMessages(@Path("customerId") String customerId, @Query("pageNo") int pageNo);

    /**
     * 获取通知列表
     *
     * @param customerId 客户ID
     * @param pageNo     页码
     * @return MessageListData
     */
    @GET("https://api.mall.example/mall-oms/router/v5/message/{customerId}/notice")
    Flowable<ResponseData<List<MessageListData>>> getNotices(@Path("customerId") String customerId, @Query("pageNo") int pageNo);

    /**
     * 获取其他信息列表
     *
     * @param customerId 客户ID
     * @param pageNo     页码
     * @return MessageListData
     */
    @GET("https://api.mall.example/mall-oms/router/v5/message/{customerId}/other")
    Flowable<ResponseData<List<MessageListData>>> getOtherMessages(@Path("customerId") String customerId, @Query("pageNo") int pageNo);

    /**
     * 消息已读
     *
     * @param customerId  客户ID
     * @param messageId 消息ID
     * @return 消息
     */
    @PUT("https://api.mall.example/mall-oms/router/v5/message/{customerId}/{messageId}")
    Flowable<ResponseData<String>> updateMessageStatus(@Path("customerId") String customerId, @Path("messageId") String messageId);

    /**
     * 消息全部已读
     *
     * @param customerId 客户ID
     * @return 消息
     */
    @PUT("https://api.mall.example/mall-oms/router/v5/message/{customerId}/all")
    Flowable<ResponseData<String>> markAllMessagesRead(@Path("customerId") String customerId);

    /**
     * 交易记录
     *
     * @param customerId 客户ID
     * @param pageIndex  页码
     * @return WalletData
     */
    @GET("user/transaction")
    Flowable<ResponseData<List<WalletData>>> getUserTransactions(@Query("customerId") String customerId, @Query("page") int pageIndex);


    /**
     * 修改客户的密码
     *
     * @param customerId 客户ID
     * @param body       RequestBody
     * @return 消息
     */
    @PUT("https://api.mall.example/mall-oms/router/v5/customer/password/reset/{customerId}")
    Flowable<ResponseData<String>> resetCustomerPassword(@Path("customerId") String customerId, @Body RequestBody body);

    /**
     * 微信支付接口, 获取Prepay_id
     *
     * @param body body
     * @return 消息
     */
    @POST("https://api.mall.example/mall-oms/router/v5/finance/pay/wx/prepay")
    Flowable<ResponseData<String>> prepayWx(@Body RequestBody body);

    /**
     * 支付结果查询
     *
     * @param orderId   订单ID
     * @param opAccount opAccount
     * @return FinanceData
     */
    @GET("https://api.mall.example/mall-oms/router/v5/finance/pay")
    Flowable<ResponseData<FinanceData>> getPayResult(@Query("orderId") String orderId, @Query("opAccount") String opAccount);

    /**
     * 支付结果
     *
     * @param orderSerialSid 订单流水号
     * @return 消息
     */
    @GET("https://api.mall.example/mall-oms/router/v5/finance/pay/app")
    Flowable<ResponseData<String>> getAppPayResult(@Query("orderSerialSid") String orderSerialSid);

    /**
     * 阿里支付接口, 获取Prepay_id
     *
     * @param body body
     * @return 消息
     */
    @POST("https://api.mall.example/mall-oms/router/v5/finance/pay/ali/prepay")
    Flowable<ResponseData<String>> prepayAli(@Body RequestBody body);

    /**
     * 获取当前IP
     *
     * @param type type
     * @return LocalIPData
     */
    @GET("http://base.mall.example/baseservice/web/tools/ip")
    Flowable<ResponseData<LocalIPData>> getLocalIp(@Query("results_type") String type);

    /**
     * 搜索关键字
     *
     * @param keyword 关键字
     * @return KeywordsData
     */
    @GET("https://api.mall.example/mall-oms/router/v5/product/keyword")
    Observable<KeywordsData> searchKeywords(@Query("keyword") String keyword);

    /**
     * 决定是否弹出广告
     *
     * @param id id
     * @return AdvertPopData
     */
    @GET("https://api.mall.example/mall-oms/router/v5/market/popup/customer/{id}")
    Flowable<ResponseData<AdvertPopData>> getPopupAdvert(@Path("id") String id);

    /**
     * 弹出广告记录日志
     *
     * @param body RequestBody
     * @return 消息
     */
    @POST("https://api.mall.example/mall-oms/router/v5/market/popup/log")
    Flowable<ResponseData<String>> postPopupLog(@Body RequestBody body);

    /**
     * 获取优惠劵的数量
     *
     * @param customerId customerId
     * @return 消息
     */
    @GET("https://api.mall.example/mall-oms/router/v5/market/coupon/my/total")
    Flowable<ResponseData<String>> getCouponTotal(@Query("customerId") String customerId);

    /**
     * 领取优惠券
     *
     * @param body RequestBody
     * @return 消息
     */
    @POST("https://api.mall.example/mall-oms/router/v5/market/coupon/receive")
    Flowable<ResponseData<String>> receiveCoupon(@Body RequestBody body);

    /**
     * 获取应用版本
     *
     * @param osType osType
     * @return VersionData
     */
    @GET("https://api.mall.example/mall-oms/router/v5/app/appversion")
    Flowable<ResponseData<VersionData>> getAppVersion(@Query("osType") String osType);

    /**
     * 发送微信消息
     *
     * @param openId openId
     * @param scene  scene
     * @return 消息
     */
    @GET("https://api.mall.example/mall-oms/router/v5/wx/app/sendmessage")
    Flowable<ResponseData<String>> sendWxMessage(@Query("openId") String openId, @Query("scene") int scene);

    /**
     * 获取区域
     *
     * @param params params
     * @return TypeAddressData
     */
    @GET("user/area/getareasbyctype")
    Flowable<ResponseData<List<TypeAddressData>>> getAreasByType(@QueryMap(encoded = true) Map<String, Object> params);

    /**
     * 统一下单
     *
     * @param customerId   用户ID
     * @param price 用户余额
     * @param orderPrice   应付总额
     * @param payType    支付方式:1=余额支付,2=银联支付
     * @param orderId    订单流水号
     * @return UnionData
     */
    @FormUrlEncoded
    @POST("unionpay/gyl/consume.php")
    Flowable<ResponseData<UnionData>> unionPayConsume(@Field("customer_id") String customerId, @Field("price") double price, @Field("order_price") double orderPrice, @Field("t") int payType, @Field("order_id") String orderId);
}
