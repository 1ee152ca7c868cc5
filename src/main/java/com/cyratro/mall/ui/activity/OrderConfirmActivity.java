/*
 * Builds and submits an order from the product units passed in the launching intent, showing the
 * receiver address, goods, send time, discounts and the amount to pay. loadData turns each unit
 * into three parallel records: a display row, a submitted product row and a row for the discount
 * query. It sums the goods total and then asks the presenter for freight, applicable activities
 * and the local IP, which come back through the View callbacks. showFreight, applyCoupon and
 * applyRebate each recompute payableMoney from the shared fields goodsTotal, freight, couponRebate
 * and rebateAmount. Submitting needs freight to have arrived, and a successful submit opens the
 * payment screen and closes this one.
 */
package com.cyratro.mall.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyratro.library.util.PriceFormatter;
import com.cyratro.library.util.StatusBarUtils;
import com.cyratro.library.util.ToastUtils;
import com.cyratro.library.util.UserUtils;
import com.cyratro.library.widget.StrengEditText;
import com.cyratro.library.widget.scrollview.ScrollListView;
import com.cyratro.mall.R;
import com.cyratro.mall.util.PrefsHelper;
import com.cyratro.mall.base.BaseMvpActivity;
import com.cyratro.mall.entity.CouponData;
import com.cyratro.mall.entity.InitInfoData;
import com.cyratro.mall.entity.NewAddressData;
import com.cyratro.mall.entity.NewUserData;
import com.cyratro.mall.entity.OrderActiveData;
import com.cyratro.mall.entity.OrderCouponData;
import com.cyratro.mall.entity.OrderDetailData;
import com.cyratro.mall.entity.OrderPostData;
import com.cyratro.mall.entity.OrderProductData;
import com.cyratro.mall.entity.OrderResultData;
import com.cyratro.mall.entity.ProductUnitsData;
import com.cyratro.mall.frame.contract.OrderConfirmContract;
import com.cyratro.mall.frame.model.OrderConfirmModel;
import com.cyratro.mall.frame.presenter.OrderConfirmPresenter;
import com.cyratro.mall.ui.adapter.OrderProductAdapter;
import com.cyratro.mall.ui.fragment.SendTimeFragment;
import com.baidu.mobstat.StatService;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderConfirmActivity extends BaseMvpActivity<OrderConfirmPresenter, OrderConfirmModel>
        implements OrderConfirmContract.View {
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.slv_product_list)
    ScrollListView slvProductList;
    @BindView(R.id.tv_send_time_hint)
    TextView tvSendTimeHint;
    @BindView(R.id.ll_send_time)
    LinearLayout llSendTime;
    @BindView(R.id.tv_coupon_hint)
    TextView tvCouponHint;
    @BindView(R.id.ll_coupon_choice)
    LinearLayout llCouponChoice;
    @BindView(R.id.tv_coupon_money)
    TextView tvCouponMoney;
    @BindView(R.id.tv_rebate_hint)
    TextView tvRebateHint;
    @BindView(R.id.ll_rebate_choice)
    LinearLayout llRebateChoice;
    @BindView(R.id.tv_rebate_money)
    TextView tvRebateMoney;
    @BindView(R.id.edt_note)
    StrengEditText edtNote;
    @BindView(R.id.tv_freight)
    TextView tvFreight;
    @BindView(R.id.tv_discount)
    TextView tvDiscount;
    @BindView(R.id.linear_goods)
    LinearLayout linearGoods;
    @BindView(R.id.ll_freight)
    LinearLayout llFreight;
    @BindView(R.id.ll_discount)
    LinearLayout llDiscount;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_real_money)
    TextView tvRealMoney;
    @BindView(R.id.tv_real_bottom_money)
    TextView tvRealBottomMoney;
    @BindView(R.id.ll_prompt)
    LinearLayout llPrompt;
    @BindView(R.id.tv_prompt)
    TextView tvPrompt;
    @BindView(R.id.tv_note)
    TextView tvNote;

    private String onlyCode;
    /**
     * Set by showLocalIp when the presenter answers; buildOrderExtra sends whatever it holds at
     * submit time, so it is null if the answer has not come yet.
     */
    private String clientIp;

    /**
     * Kept as goodsTotal + freight - couponRebate - rebateAmount; for example 100 goods, 8
     * freight, 10 coupon and 5 rebate give 93. Until freight and discounts arrive it equals
     * goodsTotal.
     */
    double payableMoney;
    double goodsTotal;
    /**
     * Stays 0 until showFreight runs, so a coupon or rebate applied earlier computes the total
     * without freight and showFreight later adds it.
     */
    double freight;
    double couponRebate;
    double rebateAmount;
    /**
     * Total count per product id, shared by reference with the adapter.
     */
    private Map<String, Integer> productCounts;

    NewAddressData address;
    /**
     * The three lists get one entry per chosen unit in loadData; only orderDetails later grows,
     * with gift rows from showActiveOrder.
     */
    List<OrderDetailData> orderDetails;
    List<OrderProductData> orderProducts;
    List<OrderCouponData> orderCoupons;

    /**
     * Applied by applyCoupon; on submit it becomes a couponId or an activeId depending on its
     * type.
     */
    private CouponData selectedCoupon;
    private CouponData selectedRebate;
    /**
     * Empty means send now and is then left out of the order; otherwise it holds a date with "
     * 00:00:00" appended.
     */
    private String planSendTime;

    /**
     * Lists handed to the picker screen; they stay null until showActiveOrder runs.
     */
    List<CouponData> coupons;
    List<CouponData> rebates;
    OrderProductAdapter goodsAdapter;

    /**
     * Set only by showFreight; btn_confirm refuses to submit while it is false.
     */
    boolean freightLoaded;
    /**
     * Once set, showError ignores every later error for the life of this screen, so only the first
     * one is handled.
     */
    boolean errorShown;

    private boolean dataReady = false;

    /**
     * Sets only the status bar colour, title and back icon; the data work is done in loadData.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtils.setColor(this, getResources().getColor(R.color.white));
        setTitleText(getString(R.string.commit_order));
        setBackIcon(R.mipmap.ic_back_green);
    }

    /**
     * Fills the screen from the intent, builds the order rows and starts three presenter requests
     * whose answers arrive later through showFreight, showActiveOrder and showLocalIp.
     */
    @Override
    protected void loadData() {
        Intent intent = getIntent();
        address = (NewAddressData) intent.getSerializableExtra("extra_choice_address");
        // The header is filled only when an address was passed; otherwise the layout's own text
        // stays.
        if (address != null) {
            tvUsername.setText(address.getName());
            tvPhone.setText(address.getMobile());
            tvAddress.setText(getResources().getString(R.string.receive_address, address.getProvince(),
                    address.getCity(), address.getArea(), address.getAddress()));
        }

        // The server time value is used as a number of days added to today; for a value of 2 the
        // default send date is the day after tomorrow. A missing object or a value of 0 falls back
        // to sending now.
        InitInfoData initInfo = PrefsHelper.getObject("init_info", InitInfoData.class);
        if (initInfo != null && initInfo.getServerTime() != 0) {
            // 送货时间默认为 sameday + server_time
            Calendar curCal = Calendar.getInstance();
            curCal.add(Calendar.DATE, initInfo.getServerTime());
            // Formatted with the device's default time zone and locale.
            planSendTime = new SimpleDateFormat("yyyy-MM-dd").format(curCal.getTime());
            tvSendTimeHint.setText(planSendTime);
            // The label shows only the date, while the value that is submitted carries midnight as
            // its time.
            planSendTime += " 00:00:00";
        } else {
            tvSendTimeHint.setText(getString(R.string.now_send_goods));
            planSendTime = "";
        }

        // The loop below reads this list directly, so the caller must pass it.
        List<ProductUnitsData> choicedProducts = (List<ProductUnitsData>) intent.getSerializableExtra("extra_order_place");

        // This code goes with every submit from this screen. It stays the same across repeated
        // submits and is replaced only in showSubmitError.
        onlyCode = String.valueOf(UserUtils.generateOnlyCode());

        orderDetails = new ArrayList<>();
        orderProducts = new ArrayList<>();
        orderCoupons = new ArrayList<>();
        productCounts = new HashMap<>();

        // Local sum, copied into goodsTotal once every unit has been added.
        double totalPrice = 0.0;

        // Both labels show zero until the discount and freight responses replace them.
        tvDiscount.setText(getResources().getString(R.string.discount_price, 0.0));
        tvFreight.setText(getResources().getString(R.string.freight_price, 0.0));

        for (ProductUnitsData product : choicedProducts) {
            OrderDetailData orderDetail = new OrderDetailData();
            orderDetail.setProduct_id(product.getProductId());
            orderDetail.setProductUnitId(product.getId());
            orderDetail.setMainimg(product.getProduct().getMainImg());
            orderDetail.setGuige(product.getGuige());
            orderDetail.setProduct_name(product.getProduct().getName());
            orderDetail.setPrice(product.getPrice().getFinallyPrice());
            orderDetail.setPcount(product.getProductCart().getPcount());
            orderDetail.setRawFlg(product.getPrice().getRawFlg());
            orderDetail.setCustomFlg(product.getProduct().getCustomFlg());
            orderDetails.add(orderDetail);

            // Unit price times count, so 12.5 × 2 plus 3.0 × 1 gives 28.0.
            totalPrice += product.getPrice().getFinallyPrice() * product.getProductCart().getPcount();

            OrderProductData orderProduct = new OrderProductData();
            orderProduct.setPcount(product.getProductCart().getPcount());
            orderProduct.setProductId(product.getProductId());
            orderProduct.setProductUnitId(product.getId());
            // Recommend id and source page are copied only when non-empty, so empty strings leave
            // these fields unset in the submitted row.
            if (!TextUtils.isEmpty(product.getProductCart().getRecommendId()))
                orderProduct.setRecommendId(product.getProductCart().getRecommendId());
            if (!TextUtils.isEmpty(product.getProductCart().getFromPage()))
                orderProduct.setFromPage(product.getProductCart().getFromPage());
            orderProducts.add(orderProduct);

            // Carries unit price and count so the discount query can judge each unit.
            OrderCouponData orderCoupon = new OrderCouponData();
            orderCoupon.setProductId(product.getProductId());
            orderCoupon.setProductunitId(product.getId());
            orderCoupon.setCount(product.getProductCart().getPcount());
            orderCoupon.setPrice(product.getPrice().getFinallyPrice());
            orderCoupons.add(orderCoupon);

            // The count is keyed by product id, so units of the same product add to one count.
            // Gift rows added later in showActiveOrder add to this count.
            Integer prevCount = productCounts.get(product.getProductId());
            productCounts.put(product.getProductId(), (prevCount == null ? 0 : prevCount) + product.getProductCart().getPcount());
        }

        // The adapter gets the same map and list objects; showActiveOrder sets them again after
        // adding gift rows.
        goodsAdapter = new OrderProductAdapter(this);
        goodsAdapter.setProductCounts(productCounts);
        goodsAdapter.setItems(orderDetails);
        slvProductList.setAdapter(goodsAdapter);
        slvProductList.setOnItemClickListener(goodsItemClickListener);

        goodsTotal = totalPrice;
        payableMoney = goodsTotal;
        tvTotalPrice.setText(getString(R.string.price_float_format, payableMoney));
        tvRealMoney.setText(getResources().getString(R.string.price_float_format, payableMoney));
        tvRealBottomMoney.setText(getResources().getString(R.string.price_float_format, payableMoney));

        // 计算订单运费
        presenter.fetchFreight(getUserData().getId(), getAreaPathId(), payableMoney);

        // 计算订单可用的优惠
        presenter.fetchOrderActivities(getUserData().getId(), orderCoupons);

        // The IP is used only when the order extras are built on submit.
        presenter.fetchLocalIp();
    }

    /**
     * View type 0 is a product row and opens its detail page with the product and unit ids. Any
     * other row toggles the expanded state, but only when the adapter holds at least four rows, so
     * a three-row list ignores the tap.
     */
    private AdapterView.OnItemClickListener goodsItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            int type = goodsAdapter.getItemViewType(position);
            OrderDetailData data = goodsAdapter.getItem(position);
            if (type == 0) {
                Intent intent = new Intent(OrderConfirmActivity.this, ProductDetailActivity.class);
                intent.putExtra("extra_product_id", data.getProduct_id());
                intent.putExtra("extra_product_unit_id", data.getProductUnitId());
                startActivity(intent);
            } else {
                if (goodsAdapter.getCount() < 4)
                    return;

                goodsAdapter.toggleExpanded();
                goodsAdapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Both pickers use request code 101 and are told apart by extra_active_type 0 or 1;
     * onActivityResult expects the picker's result code to carry that same type.
     */
    @OnClick({R.id.ll_send_time, R.id.ll_coupon_choice, R.id.ll_rebate_choice, R.id.btn_confirm, 2131296983})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_send_time:
                // The dialog reports either a date or the localized now label; the now label
                // clears planSendTime, so no send time is submitted.
                SendTimeFragment fragment = new SendTimeFragment();
                fragment.setListener(new SendTimeFragment.DateChooseListener() {
                    @Override
                    public void onDateChosen(String date) {
                        tvSendTimeHint.setText(date);
                        if (date.equals(getString(R.string.now_send_goods))) {
                            planSendTime = "";
                        } else {
                            planSendTime = date + " 00:00:00";
                        }
                    }
                });
                fragment.show(getFragmentManager(), "sendtime_fragment");
                break;
            case R.id.ll_coupon_choice:
                Intent activeIntent = new Intent(this, CouponActiveActivity.class);
                // This may be null if the activity response has not arrived when the row is
                // tapped.
                activeIntent.putExtra("extra_order_active", (Serializable) coupons);
                activeIntent.putExtra("extra_order_coupon", selectedCoupon);
                activeIntent.putExtra("extra_active_type", 0);
                startActivityForResult(activeIntent, 101);
                break;
            case R.id.ll_rebate_choice:
                Intent rebateIntent = new Intent(this, CouponActiveActivity.class);
                rebateIntent.putExtra("extra_order_active", (Serializable) rebates);
                rebateIntent.putExtra("extra_order_coupon", selectedRebate);
                rebateIntent.putExtra("extra_active_type", 1);
                startActivityForResult(rebateIntent, 101);
                break;
            case R.id.btn_confirm:
                // Submitting needs a freight answer; otherwise the request for it is sent again.
                if (freightLoaded) {
                    NewUserData user = getUserData();
                    OrderPostData postData = new OrderPostData();
                    OrderPostData.SaOrderData saOrder = new OrderPostData.SaOrderData();
                    saOrder.setCustomerId(user.getId());
                    saOrder.setReceiveId(address.getId());
                    saOrder.setTradefrom("APP");
                    saOrder.setDeliveryType("DELIVERY");
                    if (!TextUtils.isEmpty(planSendTime))
                        saOrder.setPlanSendTime(planSendTime);
                    // A selection whose rebate is 0 counts as no discount and sends no id. A
                    // COUPON type goes into couponId, and any other type into activeId.
                    if (selectedCoupon != null && selectedCoupon.getRebate() != 0) {
                        if ("COUPON".equals(selectedCoupon.getType()))
                            saOrder.setCouponId(selectedCoupon.getId());
                        else
                            saOrder.setActiveId(selectedCoupon.getId());
                    }
                    // The rebate id is sent only for a non-zero rebate, the same rule used for the
                    // coupon.
                    if (selectedRebate != null && selectedRebate.getRebate() != 0)
                        saOrder.setRebateId(selectedRebate.getId());
                    saOrder.setRemark(edtNote.getText().toString());
                    saOrder.setDeviceNum(UserUtils.getDeviceId(this));

                    // Gift rows live only in orderDetails, so the product rows sent here hold only
                    // the units from the intent.
                    postData.setSaOrder(saOrder);
                    postData.setSaOrderPros(orderProducts);
                    postData.setSaOrderExtra(buildOrderExtra());
                    postData.setOnlyCode(onlyCode);

                    // Loading shows after the request is sent; showOrderResult dismisses it on
                    // success.
                    presenter.submitOrder(postData);
                    showLoading(R.string.committing);
                } else {
                    ToastUtils.show(this, R.string.freight_failure_repeat);
                    // 尝试重新获取
                    presenter.fetchFreight(getUserData().getId(), getAreaPathId(), goodsTotal);
                }
                break;
        }
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showLocalIp(String ip) {
        // Stored only for buildOrderExtra.
        this.clientIp = ip;
    }

    /**
     * Marks freight as loaded and recomputes the amount to pay with the current discounts, leaving
     * the discount label unchanged. With goods 50, coupon 5, rebate 0 and freight 6 the total
     * shows 51.
     */
    @Override
    public void showFreight(Double price) {
        freightLoaded = true;
        freight = price;
        tvFreight.setText(getResources().getString(R.string.freight_price, freight));
        payableMoney = goodsTotal - couponRebate - rebateAmount + freight;
        tvRealMoney.setText(getResources().getString(R.string.price_float_format, payableMoney));
        tvRealBottomMoney.setText(getResources().getString(R.string.price_float_format, payableMoney));
    }

    /**
     * Logs a success event, opens the payment screen with the order result, reports result code
     * 120 to the caller and closes this screen.
     */
    @Override
    public void showOrderResult(OrderResultData resultData) {
        StatService.onEvent(this, "order_place", "提交订单成功");

        Intent intent = new Intent(this, OrderPaymentActivity.class);
        intent.putExtra("extra_order_payment", resultData);
        startActivityForResult(intent, 101);

        dismissLoading();

        ToastUtils.show(OrderConfirmActivity.this, R.string.submit_order_success);
        setResult(120);
        finish();
    }

    /**
     * Splits the answer into usable coupons, gifts, rebates and unusable coupons. The first usable
     * coupon and the first usable rebate are selected and applied at once. Each gift becomes a
     * zero-price display row, and its count is added to the product counts.
     */
    @Override
    public void showActiveOrder(OrderActiveData orderActive) {
        if (orderActive != null) {
            List<CouponData> freeCoupons = orderActive.getActiveCoupon();
            List<CouponData> giftProducts = orderActive.getActiveGift();
            List<CouponData> rebateCoupons = orderActive.getActiveRebate();
            List<CouponData> invalidCoupons = orderActive.getInvalidActiveCoupon();

            // Marking these lets the picker show them apart from the usable ones they are appended
            // to.
            for (CouponData coupon : invalidCoupons) {
                coupon.setInvalid(true);
            }

            boolean usedFreeCoupon = false;
            boolean usedRebateactive = false;
            if (freeCoupons != null && freeCoupons.size() > 0) {
                usedFreeCoupon = true;
                coupons = freeCoupons;
                // addAll grows the server's own list, so coupons and freeCoupons are the same
                // object, with the invalid entries at the end.
                coupons.addAll(invalidCoupons);
                CouponData firstFree = freeCoupons.get(0);
                firstFree.setSelected(true);
                applyCoupon(firstFree);
            } else {
                // With no usable coupon, the picker gets only the invalid entries.
                coupons = invalidCoupons;
                tvCouponHint.setText(getResources().getString(R.string.coupon_invalid));
            }
            if (rebateCoupons != null && rebateCoupons.size() > 0) {
                usedRebateactive = true;
                rebates = rebateCoupons;
                CouponData firstRebate = rebateCoupons.get(0);
                firstRebate.setSelected(true);
                applyRebate(firstRebate);
            } else {
                tvRebateHint.setText(getResources().getString(R.string.coupon_invalid));
            }
            // When neither a coupon nor a rebate was applied, nothing else has set the discount
            // label, so it is reset to zero here.
            if (!usedFreeCoupon && !usedRebateactive) {
                tvDiscount.setText(getResources().getString(R.string.discount_price, 0f));
            }
            // Gift rows have price 0 and is_gift 1 and are added to the display list only, so they
            // never change goodsTotal or the submitted product rows.
            if (giftProducts != null && giftProducts.size() > 0) {
                for (CouponData giftProduct : giftProducts) {
                    OrderDetailData orderDetail = new OrderDetailData();
                    orderDetail.setProduct_id(giftProduct.getProductId());
                    orderDetail.setProductUnitId(giftProduct.getProductUnitId());
                    orderDetail.setMainimg(giftProduct.getGiftMainImg());
                    orderDetail.setGuige(giftProduct.getGuige());
                    orderDetail.setProduct_name(giftProduct.getProductName());
                    orderDetail.setPrice(0d);
                    orderDetail.setPcount(giftProduct.getGiftNum());
                    orderDetail.setIs_gift(1);
                    orderDetails.add(orderDetail);

                    // A gift adds to any count already held, so two bought units of a product plus
                    // one gift of it give 3.
                    if (productCounts.containsKey(giftProduct.getProductId())) {
                        Integer count = productCounts.get(giftProduct.getProductId());
                        productCounts.put(giftProduct.getProductId(), new Integer(giftProduct.getGiftNum() + count));
                    } else {
                        productCounts.put(giftProduct.getProductId(), new Integer(giftProduct.getGiftNum()));
                    }
                }
                // The same map and list are set again so the adapter redraws with the gift rows.
                goodsAdapter.setProductCounts(productCounts);
                goodsAdapter.setItems(orderDetails);
            }
        }
    }

    /**
     * Stores the choice and its amount and recomputes the total. A rebate of 0 shows the unused
     * hint; otherwise the hint shows the amount as HTML. For goods 80, freight 5, coupon 10 and
     * rebate 0 the total is 75.
     */
    private void applyCoupon(CouponData couponData) {
        selectedCoupon = couponData;
        couponRebate = couponData.getRebate();
        if (couponRebate == 0)
            tvCouponHint.setText(getString(R.string.unused_coupon));
        else
            tvCouponHint.setText(Html.fromHtml(getString(R.string.order_rebate, couponRebate)));
        // The formula matches showFreight and applyRebate. If one of them changes, the others
        // must change too, or the shown total will depend on which response came last.
        payableMoney = goodsTotal + freight - couponRebate - rebateAmount;
        // The discount label always shows coupon and rebate together.
        tvDiscount.setText(getResources().getString(R.string.discount_price, couponRebate + rebateAmount));
        tvRealMoney.setText(getResources().getString(R.string.price_float_format, payableMoney));
        tvRealBottomMoney.setText(getResources().getString(R.string.price_float_format, payableMoney));
    }

    /**
     * Does for the rebate what applyCoupon does for the coupon, with the same formula and labels.
     */
    private void applyRebate(CouponData rebateData) {
        selectedRebate = rebateData;
        rebateAmount = rebateData.getRebate();
        if (rebateAmount == 0)
            tvRebateHint.setText(getString(R.string.unused_rebate));
        else
            tvRebateHint.setText(Html.fromHtml(getString(R.string.order_rebate, rebateAmount)));
        payableMoney = goodsTotal + freight - couponRebate - rebateAmount;
        tvDiscount.setText(getResources().getString(R.string.discount_price, couponRebate + rebateAmount));
        tvRealMoney.setText(getResources().getString(R.string.price_float_format, payableMoney));
        tvRealBottomMoney.setText(getResources().getString(R.string.price_float_format, payableMoney));
    }

    /**
     * Only the first error is handed on; every later error is ignored because errorShown is never
     * cleared.
     */
    @Override
    public void showError(int errorCode, String errorMsg) {
        if (!errorShown) {
            errorShown = true;
            handleError(errorCode, errorMsg, 2);
        }
    }

    /**
     * Logs a failure event with the server message, handles the error and then draws a new code,
     * so the next submit goes out with a fresh code.
     */
    @Override
    public void showSubmitError(int errorCode, String errorMsg) {
        StatService.onEvent(this, "order_place", "提交订单失败：" + errorMsg);

        handleError(errorCode, errorMsg, 2);
        // 重新刷新 onlyCode
        onlyCode = String.valueOf(UserUtils.generateOnlyCode());
    }

    /**
     * Passes the error on directly, with no one-time guard.
     */
    @Override
    public void showPaymentError(int errorCode, String errorMsg) {
        handleError(errorCode, errorMsg, 2);
    }

    /**
     * The request code is not checked; result code 0 means a coupon choice and 1 a rebate choice,
     * matching the extra_active_type sent to the picker. A null selection in the returned data
     * leaves the current one in place.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (resultCode == 0) {
                CouponData activeData = (CouponData) data.getSerializableExtra("extra_order_active");
                if (activeData != null)
                    applyCoupon(activeData);
            } else if (resultCode == 1) {
                CouponData rebateData = (CouponData) data.getSerializableExtra("extra_order_active");
                if (rebateData != null)
                    applyRebate(rebateData);
            }
        }
    }

    /**
     * Collects device, app and network details for the order. Any exception returns the empty
     * object made first, so the submit still goes ahead with blank extras.
     */
    private OrderPostData.SaOrderExtra buildOrderExtra() {
        OrderPostData.SaOrderExtra saOrderExtra = new OrderPostData.SaOrderExtra();
        try {
            String phoneType = android.os.Build.BRAND + android.os.Build.MODEL;
            String phoneOSVersion = "Android " + android.os.Build.VERSION.RELEASE;
            String appVersionName = UserUtils.getVersionName(this);
            String networkStatus = UserUtils.getNetworkType(this);
            String deviceId = UserUtils.getDeviceId(this);
            WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            String wifiIp = UserUtils.getIpAddress();
            // The placeholder SSID becomes an empty string; any other SSID has its quote
            // characters removed, so a quoted Home becomes Home.
            String ssid = "<unknown ssid>".equals(wifiInfo.getSSID()) ? "" : PriceFormatter.removeChars(wifiInfo.getSSID(), "\"");
            saOrderExtra = new OrderPostData.SaOrderExtra(phoneType, phoneOSVersion, appVersionName, networkStatus,
                    deviceId, ssid, wifiIp, clientIp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return saOrderExtra;
    }

    /**
     * Layout used by the base activity for this screen.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_confirm;
    }
}
