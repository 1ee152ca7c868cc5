/*
 * Shows one order's details and offers the actions that fit its payment and delivery state.
 * initView reads the order id from the intent, or from saved state when the intent has none, and
 * loadData asks the presenter for the order. The presenter answers through the View callbacks:
 * showOrderDetail passes the order to fillOrderDetail, which stores it in orderDetail, picks the
 * status text, icon and buttons, starts a countdown for unpaid orders and fills the product list.
 * Click handlers read orderDetail, so they do nothing until the order has loaded. Pay, cart and
 * delete results are passed back to the caller through setResult.
 */
package com.cyratro.mall.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyratro.library.util.ToastUtils;
import com.cyratro.library.util.UserUtils;
import com.cyratro.library.widget.scrollview.ScrollListView;
import com.cyratro.mall.R;
import com.cyratro.mall.base.BaseMvpActivity;
import com.cyratro.mall.entity.InitInfoData;
import com.cyratro.mall.entity.NewOrderData;
import com.cyratro.mall.entity.NewOrderDetailData;
import com.cyratro.mall.entity.OrderBuyData;
import com.cyratro.mall.entity.OrderDetailData;
import com.cyratro.mall.entity.OrderResultData;
import com.cyratro.mall.frame.contract.OrderListContract;
import com.cyratro.mall.frame.model.OrderListModel;
import com.cyratro.mall.frame.presenter.OrderListPresenter;
import com.cyratro.mall.ui.adapter.OrderProductAdapter;
import com.cyratro.mall.ui.dialog.AlertDialog;
import com.cyratro.mall.ui.fragment.DeleteOrderDialogFragment;
import com.cyratro.mall.util.ActivityStack;
import com.cyratro.mall.util.PrefsHelper;
import com.baidu.mobstat.StatService;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * 订单详情界面
 */
public class OrderDetailActivity extends BaseMvpActivity<OrderListPresenter, OrderListModel> implements
        OrderListContract.View {

    @BindView(R.id.btn_order_again)
    Button btnOrderAgain;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.slv_product_list)
    ScrollListView slvProductList;
    @BindView(R.id.btn_order_confirm)
    Button btnOrderConfirm;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_order_state_explain)
    TextView tvOrderStateExplain;
    @BindView(R.id.tv_order_id)
    TextView tvOrderId;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_order_send_time)
    TextView tvOrderSendTime;
    @BindView(R.id.tv_note)
    TextView tvNote;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_real_money)
    TextView tvRealMoney;
    @BindView(R.id.tv_order_statue)
    TextView tvOrderStatue;
    @BindView(R.id.iv_order_state)
    ImageView ivOrderState;
    @BindView(R.id.btn_to_pay)
    Button btnToPay;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_custom_service)
    ImageView imgCustomService;
    @BindView(R.id.btn_del_order)
    Button btnDelOrder;
    @BindView(R.id.btn_confirm_order)
    Button btnConfirmOrder;
    @BindView(R.id.tv_rebate)
    TextView tvRebate;
    @BindView(R.id.tv_freight)
    TextView tvFreight;
    @BindView(R.id.btn_order_invoice)
    Button btnOrderInvoice;
    @BindView(R.id.btn_order_quality)
    Button btnOrderQuality;
    @BindView(R.id.ll_modify_price)
    LinearLayout llModifyPrice;
    @BindView(R.id.tv_modify_price)
    TextView tvModifyPrice;
    @BindView(R.id.ll_freight)
    LinearLayout llFreight;

    /**
     * Created only for unpaid orders with time left to pay; onDestroy cancels it so ticks stop
     * once the screen is gone.
     */
    CountDownTimer countDownTimer;
    /**
     * Rebuilt on every fillOrderDetail call; the item click listener reads item types and counts
     * from it.
     */
    OrderProductAdapter productAdapter;
    List<OrderDetailData> productList;
    /**
     * Null until fillOrderDetail runs; every action except quality, customer service and back
     * returns early while it is null.
     */
    NewOrderDetailData orderDetail;
    /**
     * 订单ID
     */
    String orderId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    /**
     * Hides the base toolbar because the layout has its own title and back image.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        toolbarDivider.setVisibility(View.GONE);
        toolbar.setVisibility(View.GONE);
        tvTitle.setText(getString(R.string.order_title));
        Intent intent = getIntent();
        // The intent extra wins; the saved-state value is used only when the intent gave no id,
        // which is the key onSaveInstanceState writes.
        orderId = intent.getStringExtra("extra_order_id");
        String marketMessageId = intent.getStringExtra("extra_market_message_id");
        if (savedInstanceState != null && null == orderId) {
            orderId = savedInstanceState.getString("extra_order_id");
        }
        // Called after reading the extras and before any data loads; it only changes window flags.
        setTransparentStatusBar(this);
        // The message is marked read only when a market message id was passed.
        if (!TextUtils.isEmpty(marketMessageId)) {
            presenter.markMessageRead(getUserData().getId(), marketMessageId);
        }
    }
    /**
     * The loading indicator is dismissed in showOrderDetail; showError hands the failure to
     * handleError.
     */
    @Override
    protected void loadData() {
        super.loadData();
        showLoading(R.string.loading);
        presenter.fetchOrderDetail(getUserData().getId(), orderId);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Keeps the id under the same key as the intent extra so initView can restore it with one
        // lookup.
        outState.putString("extra_order_id", orderId);
        super.onSaveInstanceState(outState);
    }

    /**
     * 在视图中显示详情数据
     *
     * @param orderDetail 订单详情实体
     */
    private void fillOrderDetail(NewOrderDetailData orderDetail) {
        // A null order leaves the screen as it was; showOrderDetail already handles null before
        // calling here.
        if (null == orderDetail) {
            return;
        }
        // Stored before any view work so the click handlers can use the order as soon as the views
        // show it.
        this.orderDetail = orderDetail;
        // The payment time limit comes from cached init info; when the cache is missing the limit
        // stays 0 and no countdown runs.
        InitInfoData initInfoData = PrefsHelper.getObject("init_info", InitInfoData.class);
        String createTime = orderDetail.getCreateTime();
        //显示按钮
        if (orderDetail.getDisinfectionPageFlg() == 1) {
            btnOrderQuality.setVisibility(View.VISIBLE);
        }
        // A pay flag of 0 means unpaid and leads to the countdown or closed states; any other
        // value is handled by the status string in the else branch.
        if (orderDetail.getPayFlg() == 0) {
            tvOrderStatue.setText(getString(R.string.wait_payment));
            //未支付时，计算支付时间
            long delOrderSecond = 0;
            if (initInfoData != null) {
                delOrderSecond = initInfoData.getDelOrderSecond();
            }
            // A limit of 0 skips the countdown, and the order is shown as waiting for payment with
            // a fixed label.
            if (delOrderSecond != 0) {
                // The parsed creation time is divided by 1000 so it can be compared with
                // currentTimeSeconds.
                long startTime = UserUtils.parseTime(createTime) / 1000;
                long limitTime = delOrderSecond;
                long longTime = UserUtils.currentTimeSeconds();

                // Remaining time is the limit minus the seconds since creation, then turned into
                // milliseconds. For a 1800 second limit and an order created 600 seconds ago: 1800
                // - 600 = 1200 seconds, so 1,200,000 ms.
                limitTime = (limitTime - (longTime - startTime));
                limitTime *= 1000;
                // The countdown runs only while time is left and the order is not flagged deleted;
                // otherwise it goes to the closed branch.
                if (limitTime > 0 && orderDetail.getDeleteFlg() == 0) {
                    ivOrderState.setImageResource(R.mipmap.bg_order_wait);
                    btnDelOrder.setVisibility(View.VISIBLE);
                    btnToPay.setVisibility(View.VISIBLE);
                    btnConfirmOrder.setVisibility(View.VISIBLE);
                    // The remaining milliseconds are formatted as a time of day in GMT, so
                    // 1,200,000 ms shows as 00小时20分. The hour field wraps after 24 hours, so only
                    // shorter limits display correctly.
                    final SimpleDateFormat sdf = new SimpleDateFormat("HH小时mm分");
                    sdf.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
                    //开始倒计时
                    countDownTimer = new CountDownTimer(limitTime, 60 * 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // Ticks arrive once a minute, so the minutes shown change in
                            // one-minute steps.
                            String showTime = sdf.format(millisUntilFinished);
                            if (null != tvOrderStateExplain) {
                                tvOrderStateExplain.setText(getString(R.string.order_countdown_close, showTime));
                            }
                        }
                        @Override
                        public void onFinish() {
                            // When time runs out, the closed state is applied on screen as in the
                            // already-expired branch, but the product list is not hidden.
                            btnToPay.setVisibility(View.GONE);
                            btnConfirmOrder.setVisibility(View.VISIBLE);
                            btnOrderAgain.setVisibility(View.VISIBLE);
                            tvOrderStatue.setText(getString(R.string.order_closed));
                            ivOrderState.setImageResource(R.mipmap.bg_order_invalid);
                            tvOrderStateExplain.setText(getString(R.string.label_order_close));
                        }
                    }.start();
                } else {
                    // Expired or deleted unpaid orders lose the pay button but can still be
                    // confirmed or bought again.
                    btnToPay.setVisibility(View.GONE);
                    btnConfirmOrder.setVisibility(View.VISIBLE);
                    btnOrderAgain.setVisibility(View.VISIBLE);
                    tvOrderStatue.setText(getString(R.string.order_closed));
                    ivOrderState.setImageResource(R.mipmap.bg_order_invalid);
                    tvOrderStateExplain.setText(getString(R.string.label_order_close));
                    // The product list is hidden only in this closed case, when the order has no
                    // product lines.
                    if (orderDetail.getOrderSaPros() == null || orderDetail.getOrderSaPros().size() == 0) {
                        slvProductList.setVisibility(View.GONE);
                    }
                }
            } else {
                // With no time limit configured, the unpaid order keeps its pay, delete and
                // confirm buttons and never closes here.
                ivOrderState.setImageResource(R.mipmap.bg_order_wait);
                btnDelOrder.setVisibility(View.VISIBLE);
                btnToPay.setVisibility(View.VISIBLE);
                btnConfirmOrder.setVisibility(View.VISIBLE);
                tvOrderStateExplain.setText(getString(R.string.label_wait_pay));
            }
        } else {
            // Paid orders always get the complete icon; only the status string decides the text
            // and buttons.
            ivOrderState.setImageResource(R.mipmap.bg_order_complete);
            // SEND adds the receipt confirmation button, COMPLETE adds buy again, and any other
            // status is shown as waiting for delivery.
            if (orderDetail.getStatus().equals("SEND")) {
                tvOrderStatue.setText(getString(R.string.order_delivering));
                tvOrderStateExplain.setText(getString(R.string.label_deliver));
                btnConfirmOrder.setVisibility(View.VISIBLE);
                btnOrderInvoice.setVisibility(View.VISIBLE);
                btnOrderConfirm.setVisibility(View.VISIBLE);
            } else if (orderDetail.getStatus().equals("COMPLETE")) {
                tvOrderStatue.setText(getString(R.string.order_finish));
                tvOrderStateExplain.setText(getString(R.string.label_complete));
                btnConfirmOrder.setVisibility(View.VISIBLE);
                btnOrderInvoice.setVisibility(View.VISIBLE);
                btnOrderAgain.setVisibility(View.VISIBLE);
            } else {
                tvOrderStatue.setText(getString(R.string.order_wait_deliver));
                btnConfirmOrder.setVisibility(View.VISIBLE);
                tvOrderStateExplain.setText(getString(R.string.label_deliver_wait));
            }

        }
        tvUsername.setText(orderDetail.getDelivery().getName());
        tvPhone.setText(orderDetail.getDelivery().getMobile());
        tvAddress.setText(getString(R.string.order_new_address,orderDetail.getDelivery().getAddress()));
        // A new adapter and list are made on each call, so a reload replaces the rows rather than
        // adding to them.
        productAdapter = new OrderProductAdapter(this);
        productList = new ArrayList<>();
        List<NewOrderDetailData.OrderSaProsBean> orderSaProsBeanLists = orderDetail.getOrderSaPros();
        // With no product lines the adapter is still attached, but it is never given items or
        // counts.
        if (orderSaProsBeanLists != null && orderSaProsBeanLists.size() > 0) {
            //商品数量设置
            Map<String, Integer> productCounts = new HashMap<>();
            for (NewOrderDetailData.OrderSaProsBean sa : orderSaProsBeanLists) {
                //动态创建商品的数据
                OrderDetailData productData = new OrderDetailData();
                productData.setProduct_id(sa.getProductId());
                productData.setProductUnitId(sa.getProductUnitId());
                productData.setMainimg(sa.getProductUnit().getProduct().getMainImg());
                productData.setGuige(sa.getProductUnit().getGuige());
                productData.setProduct_name(sa.getProductUnit().getProduct().getName());
                productData.setPrice(sa.getPrice());
                productData.setPcount(sa.getPcount());
                productData.setRawFlg(sa.getProductUnit().getPrice().getRawFlg());
                productData.setCustomFlg(sa.getProductUnit().getProduct().getCustomFlg());
                productData.setIs_gift(sa.getGiftFlg());
                productList.add(productData);
                // Quantities are summed per product id across lines. Two lines for the same
                // product with counts 2 and 3 give 5 in the map.
                if (productCounts.containsKey(sa.getProductId())) {
                    Integer count = productCounts.get(sa.getProductId());
                    productCounts.put(sa.getProductId(), sa.getPcount() + count);
                } else {
                    productCounts.put(sa.getProductId(), sa.getPcount());
                }
            }
            // Counts are set before the items so the adapter has them when it builds rows from
            // setItems.
            productAdapter.setProductCounts(productCounts);
            productAdapter.setItems(productList);
        }
        slvProductList.setAdapter(productAdapter);
        slvProductList.setOnItemClickListener(productItemClickListener);
        tvTotalPrice.setText(getResources().getString(R.string.price_float_format, orderDetail.getPrice()));
        tvRealMoney.setText(getResources().getString(R.string.price_float_format, orderDetail.getTotalprice()));
        // Discount and rebate are shown as one combined amount, for example 5.0 + 2.5 = 7.5.
        double disCountP = orderDetail.getDiscountPrice() + orderDetail.getRebatePrice();
        tvRebate.setText(getResources().getString(R.string.discount_price, disCountP));
        tvFreight.setText(getResources().getString(R.string.freight_price, orderDetail.getFreight()));
        // The adjusted price row appears only when the value is nonzero; otherwise it keeps its
        // layout visibility.
        if(orderDetail.getApPrice() != 0) {
            llModifyPrice.setVisibility(View.VISIBLE);
            tvModifyPrice.setText(String.valueOf(orderDetail.getApPrice()));
        }
        tvOrderId.setText(orderDetail.getOrderId());
        // Only the three known payment codes get a label; any other code leaves the field empty.
        String paymentType = "";
        if (orderDetail.getPaymentType().equals("CASH")) {
            paymentType = "在线支付";
        } else if (orderDetail.getPaymentType().equals("CREDIT")) {
            paymentType = "账期";
        } else if (orderDetail.getPaymentType().equals("DAOFU")) {
            paymentType = "货到付款";
        }
        tvPayType.setText(paymentType);
        tvOrderTime.setText(orderDetail.getCreateTime());
        // The actual send time is shown when present, otherwise the planned send time.
        tvOrderSendTime.setText(!TextUtils.isEmpty(orderDetail.getSendTime()) ? orderDetail.getSendTime() : orderDetail.getPlanSendTime());
        // An empty remark is replaced by a fixed placeholder.
        tvNote.setText(!TextUtils.isEmpty(orderDetail.getRemark()) ? orderDetail.getRemark() : "无");
    }

    /**
     * Each case that reads order fields checks orderDetail first, so taps before the order loads
     * do nothing.
     */
    @OnClick({R.id.btn_order_confirm, R.id.img_custom_service, R.id.btn_to_pay, R.id.btn_del_order,
            R.id.btn_confirm_order, R.id.btn_order_again, R.id.btn_order_invoice, R.id.img_back,
            R.id.btn_order_quality})
    public void onClick(View view) {
        NewOrderDetailData.InvoiceBean invoiceBean;
        Intent intent;
        switch (view.getId()) {
            case R.id.btn_order_confirm:
                if (orderDetail == null) {
                    return;
                }
                // The outcome arrives in showReceiveSuccess or showReceiveError.
                presenter.completeOrder(orderDetail.getOrderId());
                break;
            case R.id.img_custom_service:
                showCustomServiceDialog();
                break;
            case R.id.btn_to_pay:
                if (orderDetail == null) {
                    return;
                }
                // Only the fields the payment screen needs are copied from the order into the
                // payment object.
                OrderResultData orderResultData = new OrderResultData();
                orderResultData.setId(orderDetail.getId());
                orderResultData.setOrderId(orderDetail.getOrderId());
                orderResultData.setTotalprice(orderDetail.getTotalprice());
                orderResultData.setCreateTime(orderDetail.getCreateTime());
                StatService.onEvent(this, "order_payment", "订单详情点击");
                intent = new Intent(this, OrderPaymentActivity.class);
                intent.putExtra("extra_order_payment", orderResultData);
                // Started for a result; onActivityResult closes this screen when the payment
                // screen returns result code 120.
                startActivityForResult(intent, 101);
                break;
            case R.id.btn_del_order:
                if (orderDetail == null) {
                    return;
                }
                // The dialog's listener runs later, so it reads orderDetail at confirm time rather
                // than at tap time.
                DeleteOrderDialogFragment dialogFragment = new DeleteOrderDialogFragment();
                dialogFragment.setDeleteConfirmListener(new DeleteOrderDialogFragment.DeleteConfirmListener() {
                    @Override
                    public void onConfirm(boolean isConfirm) {
                        // The delete request is sent whether or not the dialog was confirmed.
                        presenter.deleteOrder(orderDetail.getOrderId());
                        // On confirm, every product line is also sent to the cart in one batch,
                        // and showAddToCartSuccess then opens the cart.
                        if (isConfirm) {
                            showLoading(R.string.processing);
                            List<Map<String, Object>> orderSaProsList = new ArrayList<Map<String, Object>>();
                            // Each line becomes a map with product id, unit id and count, the same
                            // form the buy-again case builds.
                            for (NewOrderDetailData.OrderSaProsBean sa : orderDetail.getOrderSaPros()) {
                                Map<String, Object> map = new HashMap<String, Object>();
                                map.put("productId", sa.getProductId());
                                map.put("productUnitId", sa.getProductUnitId());
                                map.put("pcount", sa.getPcount());
                                orderSaProsList.add(map);
                            }
                            presenter.addToCartBatch(getUserData().getId(), UserUtils.getDeviceId(OrderDetailActivity.this), orderSaProsList);
                            StatService.onEvent(OrderDetailActivity.this, "order_buy", "待支付加入");
                        }
                    }
                });
                dialogFragment.show(getFragmentManager(), "dialog_fragment_tag");
                break;
            case R.id.btn_confirm_order:
                if (orderDetail == null) {
                    return;
                }
                // Confirming needs at least one product line; an empty list shows a message
                // instead.
                if (orderDetail.getOrderSaPros() == null || orderDetail.getOrderSaPros().size() <= 0) {
                    ToastUtils.show(this, R.string.order_invalid_confirm);
                    return;
                }
                // Only the order id is passed; the next screen works from that id.
                intent = new Intent(this, ConfirmOrderActivity.class);
                intent.putExtra("extra_order_id", orderDetail.getOrderId());
                startActivity(intent);
                break;
            case R.id.btn_order_again:
                if (orderDetail == null) {
                    return;
                }
                List<Map<String, Object>> orderSaProsList = new ArrayList<>();
                // The check comes before showLoading so an empty order never leaves the indicator
                // on screen.
                if (orderDetail.getOrderSaPros() == null || orderDetail.getOrderSaPros().size() <= 0) {
                    ToastUtils.show(this, R.string.order_invalid_repeat);
                    return;
                }
                showLoading(R.string.processing);
                for (NewOrderDetailData.OrderSaProsBean sa : orderDetail.getOrderSaPros()) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("productId", sa.getProductId());
                    map.put("productUnitId", sa.getProductUnitId());
                    map.put("pcount", sa.getPcount());
                    orderSaProsList.add(map);
                }
                // The result arrives in showAddToCartSuccess or showAddToCartError, and both
                // dismiss the loading indicator.
                presenter.addToCartBatch(getUserData().getId(), UserUtils.getDeviceId(this), orderSaProsList);
                StatService.onEvent(OrderDetailActivity.this, "order_buy", "已完成加入");
                break;
            case R.id.btn_order_invoice:
                if (orderDetail == null) {
                    return;
                }
                // Goes straight to the invoice detail only when the order has an invoice and both
                // its invoice total and done total equal 1; every other case opens the invoice
                // list for the order.
                invoiceBean = orderDetail.getInvoice();
                intent = new Intent();
                if (invoiceBean == null || invoiceBean.getInvoiceDoneTotal() != 1 || invoiceBean.getInvoiceTotal() != 1) {
                    intent.setClass(this, InvoiceListActivity.class);
                    intent.putExtra("extra_order_id", orderDetail.getOrderId());
                } else {
                    intent.setClass(this, InvoiceDetailActivity.class);
                    intent.putExtra("extra_invoice_id", invoiceBean.getId());
                }
                startActivity(intent);
                break;
            // Shown only when the order's disinfection page flag is 1; the page list is passed to
            // the next screen as one Serializable extra.
            case R.id.btn_order_quality:
                intent = new Intent();
                intent.setClass(this, QualityListActivity.class);
                intent.putExtra("extra_quality_list", (Serializable) orderDetail.getDisinfectionPageList());
                startActivity(intent);
                break;
            case R.id.img_back:
                goBack();
                break;
            default:
                break;
        }
    }

    /**
     * The positive button closes the dialog and asks for CALL_PHONE with flag 101; the call itself
     * is started in onPermissionGranted.
     */
    private void showCustomServiceDialog() {
        StatService.onEvent(this, "custom_service", "订单详情联系客服");
        AlertDialog.create(this, 2).setTitleText(getResources().getString(R.string.call_phone))
                .setNegativeStyled(getResources().getString(R.string.cancel), R.color.medium_gray)
                .setContentStyled(Html.fromHtml(getString(R.string.sure_phone)),
                        Gravity.CENTER, Gravity.NO_GRAVITY).setButtonClickListener(new AlertDialog.ButtonClickListener() {
            @Override
            public void onPositiveClick(AlertDialog alertDialog) {
                alertDialog.dismiss();
                requestPermission(101, new String[]{Manifest.permission.CALL_PHONE});
            }

            @Override
            public void onNegativeClick(AlertDialog alertDialog) {
                alertDialog.dismiss();
            }
        }).show();
    }

    /**
     * When ActivityStack has no MainActivity, one is started so the app still has a screen under
     * it; otherwise result code 124 is set for the caller. Both paths then finish.
     */
    @Override
    protected void goBack() {
        if (ActivityStack.getInstance().findActivity(MainActivity.class) == null) {
            startActivity(new Intent(this, MainActivity.class));
        } else {
            setResult(124, new Intent());
        }
        finish();
    }

    /**
     * Any request whose result code is 120 passes that code on to this screen's caller and closes
     * this screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 120) {
            setResult(120);
            finish();
        }
    }

    /**
     * Type 0 rows open the product screen. Other row types toggle the adapter's expanded state,
     * but only when the adapter holds at least 4 rows.
     */
    private AdapterView.OnItemClickListener productItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The type is read from the adapter at click time, so it follows the current expanded
            // state.
            int type = productAdapter.getItemViewType(position);
            OrderDetailData orderDetailData = productAdapter.getItem(position);
            if(type == 0) {
                Intent intent = new Intent(OrderDetailActivity.this, ProductDetailActivity.class);
                intent.putExtra("extra_product_id", orderDetailData.getProduct_id());
                intent.putExtra("extra_product_unit_id", orderDetailData.getProductUnitId());
                startActivity(intent);
            }else{
                if(productAdapter.getCount() < 4) {
                    return;
                }
                productAdapter.toggleExpanded();
                productAdapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * 显示订单详情
     *
     * @param order 订单对象
     */
    @Override
    public void showOrderDetail(NewOrderDetailData order) {
        // Loading is dismissed first; a null order shows a message and closes the screen instead
        // of leaving it empty.
        dismissLoading();
        if (null != order) {
            fillOrderDetail(order);
        } else {
            ToastUtils.show(this, "该订单不存在");
            finish();
        }
    }

    @Override
    public void showOrders(List<NewOrderData> orders) {

    }

    @Override
    public void showBuyOrders(List<OrderBuyData> orders) {

    }

    /**
     * Reached only after an add-to-cart call, and both callers check orderDetail first, so the
     * loop has an order to read.
     */
    @Override
    public void showAddToCartSuccess(String msg) {
        // Result code 120 is set before the cart screen opens, so the caller sees it once this
        // screen finishes.
        setResult(120);
        dismissLoading();
        ToastUtils.show(this, "加入购物车成功");
        List<String> productIds = new ArrayList<>();
        // The ids of every product line are passed to the cart screen, one per line, so repeated
        // products appear more than once.
        for (NewOrderDetailData.OrderSaProsBean sa : orderDetail.getOrderSaPros()) {
            productIds.add(sa.getProductId());
        }
        Intent intent = new Intent(this, ShopCartActivity.class);
        intent.putExtra("extra_delete_order_data", (Serializable) productIds);
        startActivity(intent);
        finish();
    }

    /**
     * The screen stays open after receipt confirmation; only the result code is set.
     */
    @Override
    public void showReceiveSuccess(String msg) {
        ToastUtils.show(this, "确认收货成功");
        setResult(120);
    }

    /**
     * A successful delete returns result code 120 and closes the screen.
     */
    @Override
    public void showDeleteSuccess(String msg) {
        ToastUtils.show(this, "订单删除成功");
        setResult(120);
        finish();
    }

    @Override
    public void showMessageRead(String msg) {

    }

    /**
     * Errors without their own callback go to the base handler with mode 2.
     */
    @Override
    public void showError(int code, String error) {
        handleError(code, error, 2);
    }

    /**
     * Only the loading indicator is cleared; no message is shown.
     */
    @Override
    public void showCancelError(int code, String error) {
        dismissLoading();
    }

    @Override
    public void showDeleteError(int code, String error) {

    }

    @Override
    public void showReceiveError(int code, String error) {

    }

    /**
     * The server's error text is shown as it was received.
     */
    @Override
    public void showAddToCartError(int code, String error) {
        dismissLoading();
        ToastUtils.show(this, error);
    }

    /**
     * Starts ACTION_CALL straight away, without any further dialog.
     */
    @Override
    public void onPermissionGranted(int flag) throws SecurityException {
        startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:4000000000")));
    }

    /**
     * The timer is cancelled after super.onDestroy so that no further onTick or onFinish runs
     * against this screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != countDownTimer) {
            countDownTimer.cancel();
        }
    }


    /**
     * 设置透明状态栏函数<br/>
     * 透明状态栏使用步骤：添加系统属性，改变属性，系统调整
     *
     * @param activity
     */
    private void setTransparentStatusBar(Activity activity) {

        // Below API 19 the window is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {// Android 4.4以上版本
            Window window = activity.getWindow();
            // API 21 and up lays content under a transparent status bar; API 19 and 20 only have
            // the translucent-status window flag.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Android 5.0以上版本
                View decorView = window.getDecorView();
                //设置状态栏允许使用颜色显示
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                window.addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                //设置状态栏使用透明颜色
                WindowManager.LayoutParams winParams = window.getAttributes();
                // The flag is added to the existing window flags with OR, and the attributes are
                // written back so the change takes effect.
                final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                winParams.flags = winParams.flags | bits;
                window.setAttributes(winParams);//修改透明状态栏改变后的属性生效
            }
        }
    }

}
