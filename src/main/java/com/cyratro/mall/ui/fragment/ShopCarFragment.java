/*
 * Drives the shopping cart screen: it asks the presenter for the cart, splits the result into
 * valid and invalid product units, and shows them in three nested lists together with any gift
 * products. Selection flags are kept on the unit objects themselves. The select-all box, the
 * totals, the checkout, follow and delete actions, and the activity/coupon lookup all read those
 * flags from validProducts. Adapter events come in through the event bus tags for check, count and
 * delete, and presenter results come back through the ShopCarContract.View callbacks. A per-unit
 * count map held in AppContext is kept roughly in step with the server and is cleared whenever the
 * cart is reloaded after a change. The shown delivery address comes from AppContext or the user's
 * default contact, and checkout needs it to be non-null.
 */
package com.cyratro.mall.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

import com.cyratro.library.util.PriceFormatter;
import com.cyratro.library.util.ToastUtils;
import com.cyratro.library.util.StatusBarUtils;
import com.cyratro.library.util.UserUtils;
import com.cyratro.library.widget.MaterialProgressBar;
import com.cyratro.library.widget.scrollview.ScrollListView;
import com.cyratro.mall.AppContext;
import com.cyratro.mall.R;
import com.cyratro.mall.base.MvpFragment;
import com.cyratro.mall.entity.CouponData;
import com.cyratro.mall.entity.NewAddressData;
import com.cyratro.mall.entity.OrderActiveData;
import com.cyratro.mall.entity.OrderCouponData;
import com.cyratro.mall.entity.ProductUnitsData;
import com.cyratro.mall.entity.ShopCarData;
import com.cyratro.mall.frame.contract.ShopCarContract;
import com.cyratro.mall.frame.model.ShopCarModel;
import com.cyratro.mall.frame.presenter.ShopCarPresenter;
import com.cyratro.mall.ui.activity.LoginActivity;
import com.cyratro.mall.ui.activity.MainActivity;
import com.cyratro.mall.ui.activity.ManageAddressActivity;
import com.cyratro.mall.ui.activity.OrderConfirmActivity;
import com.cyratro.mall.ui.activity.ProductDetailActivity;
import com.cyratro.mall.ui.adapter.ShopCarAdapter;
import com.cyratro.mall.ui.adapter.ShopCarGiftAdapter;
import com.cyratro.mall.ui.dialog.AlertDialog;
import com.cyratro.mall.ui.widget.LoadingLayout;
import com.baidu.mobstat.StatService;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class ShopCarFragment extends MvpFragment<ShopCarPresenter, ShopCarModel> implements ShopCarContract.View {
    @BindView(R.id.tv_active_content)
    TextView tvActiveContent;
    @BindView(R.id.ll_active_prompt)
    LinearLayout llActivePrompt;
    @BindView(R.id.ll_product_gift)
    LinearLayout llProductGift;
    @BindView(R.id.ll_product_invalid)
    LinearLayout llProductInvalid;
    @BindView(R.id.view_loading)
    LoadingLayout loadingLayout;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    @BindView(R.id.cbx_check_all)
    CheckBox cbxCheckAll;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.ll_right_edit)
    LinearLayout llRightEdit;
    @BindView(R.id.ll_product_valid)
    LinearLayout llProductValid;
    @BindView(R.id.btn_goto_balance)
    Button btnGotoBalance;
    @BindView(R.id.btn_mult_follow)
    TextView btnMultFollow;
    @BindView(R.id.btn_mult_delete)
    TextView btnMultDelete;
    @BindView(R.id.rl_toolbar)
    RelativeLayout rlToolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_no_address)
    TextView tvNoAddress;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_detail_address)
    TextView tvDetailAddress;
    @BindView(R.id.rl_has_address)
    RelativeLayout rlHasAddress;
    @BindView(R.id.rl_default_address)
    RelativeLayout rlDefaultAddress;
    @BindView(R.id.rl_bottom_edit)
    RelativeLayout rlBottomEdit;
    @BindView(R.id.tv_cart_totalprice)
    TextView tvCartTotalprice;
    @BindView(R.id.tv_cart_coupon)
    TextView tvCartCoupon;
    @BindView(R.id.tv_cart_realprice)
    TextView tvCartRealPrice;
    @BindView(R.id.rl_progressBar)
    RelativeLayout rlProgressBar;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.psb_add_cart)
    MaterialProgressBar psbAddCart;
    @BindView(R.id.ll_loading)
    LinearLayout llLoading;
    @BindView(R.id.tv_right_edit)
    TextView tvRightEdit;
    @BindView(R.id.scl_product)
    ScrollView sclProduct;
    @BindView(R.id.tv_gift_content)
    TextView tvGiftContent;
    @BindView(R.id.slv_product_gift)
    ScrollListView slvProductGift;
    @BindView(R.id.slv_product_valid)
    ScrollListView slvProductValid;
    @BindView(R.id.slv_product_invalid)
    ScrollListView slvProductInvalid;
    @BindView(R.id.ll_bottom_menu)
    LinearLayout llBottomMenu;
    @BindView(R.id.rl_bottom_normal)
    RelativeLayout rlBottomNormal;
    @BindView(R.id.left_layout)
    LinearLayout leftLayout;
    @BindView(R.id.iv_toolbar_left)
    ImageView ivToolbarLeft;
    /**
     * Holds the pending count-submit pipeline from onShopcarCount. disposableUnitId records which
     * unit that pipeline belongs to, so a later change to a different unit does not cancel it.
     */
    private Disposable disposable;
    private String disposableUnitId;

    /**
     * Set again on every loadCart: the logged-in user's id, or empty when logged out. The same
     * value is sent with updateCart, followProducts and loadOrderActive.
     */
    String customerId = "";
    String deviceId = "";
    ShopCarAdapter validAdapter;
    ShopCarAdapter invalidAdapter;
    ShopCarGiftAdapter giftAdapter;
    /**
     * Replaced on each successful showCart. validProducts becomes the server's list object itself
     * when one is present, otherwise a fresh empty list, so code that iterates it never meets null
     * after the first load.
     */
    ShopCarData shopCarData;
    List<ProductUnitsData> validProducts;
    List<ProductUnitsData> invalidProducts;
    SpannableString giftSpan = null;
    /**
     * Null while logged out. Checkout only opens the order confirmation when this is non-null and
     * otherwise routes to login.
     */
    NewAddressData selectedAddress;
    /**
     * Sum of finallyPrice times pcount over the selected valid units, written only by updateTotal
     * and read by updatePriceDisplay.
     */
    private double totalPrice = 0.0D;
    /**
     * After setEditMode runs, true means the edit bottom bar (follow/delete) is shown and false
     * means the normal bar (totals/checkout) is shown.
     */
    boolean editMode;
    /**
     * Product ids, not unit ids, that selectByIds matches against. Null makes showCart select
     * every valid unit, and an empty list leaves the flags as the server sent them.
     */
    private List<String> selectedIds;
    /**
     * Defaults to 2. Only the value 1 shows the back button, and onActionNegative branches on
     * whether the value is 2.
     */
    private int entryType = 2;


    @Override
    protected void initView(Bundle savedInstanceState, View view) {
        // Pads the toolbar by the status bar height so its content sits below the status bar, and
        // switches the status bar icons to dark mode.
        int height = StatusBarUtils.getStatusBarHeight(getActivity());
        StatusBarUtils.setViewPadding(rlToolbar, 0, height, 0, 0);
        StatusBarUtils.setDarkMode(getActivity(), true);
        tvTitle.setText(getString(R.string.shopcar));
        llRightEdit.setVisibility(View.VISIBLE);
        //显示编辑按钮
        tvRightEdit.setText(getString(R.string.edit_cart));

        // The valid and invalid lists share one adapter class and differ only by the boolean flag.
        // Making the lists non-focusable keeps them from taking focus inside the surrounding
        // ScrollView.
        validAdapter = new ShopCarAdapter(activity, true);
        slvProductValid.setAdapter(validAdapter);
        slvProductValid.setFocusable(false);

        invalidAdapter = new ShopCarAdapter(activity, false);
        slvProductInvalid.setAdapter(invalidAdapter);
        slvProductInvalid.setFocusable(false);

        giftAdapter = new ShopCarGiftAdapter(activity);
        slvProductGift.setAdapter(giftAdapter);
        slvProductGift.setFocusable(false);

        // Tapping a valid or invalid unit opens its product detail with both the product id and
        // the unit id. A result code of 120 from any screen makes onActivityResult clear the count
        // map and reload the cart.
        slvProductValid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ProductUnitsData unit = validAdapter.getItems().get(position);
                Intent intent = new Intent(activity, ProductDetailActivity.class);
                intent.putExtra("extra_product_id", unit.getProductId());
                intent.putExtra("extra_product_unit_id", unit.getId());
                startActivityForResult(intent, 120);
            }
        });
        slvProductInvalid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ProductUnitsData unit = invalidAdapter.getItems().get(position);
                Intent intent = new Intent(activity, ProductDetailActivity.class);
                intent.putExtra("extra_product_id", unit.getProductId());
                intent.putExtra("extra_product_unit_id", unit.getId());
                startActivityForResult(intent, 120);
            }
        });

        // Gift rows are CouponData rather than units, so the ids come from the coupon's productId
        // and productUnitId.
        slvProductGift.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CouponData cdata = giftAdapter.getItems().get(position);
                Intent intent = new Intent(activity, ProductDetailActivity.class);
                intent.putExtra("extra_product_id", cdata.getProductId());
                intent.putExtra("extra_product_unit_id", cdata.getProductUnitId());
                startActivityForResult(intent, 120);
            }
        });
    }

    @Override
    protected void initData() {
        loadCart();
        refreshAddress();
    }


    @Override
    protected void onUserVisible() {
        super.onUserVisible();
        StatusBarUtils.setDarkMode(getActivity(), true);
        editMode = true;
        setEditMode(editMode);
        reload();
    }

    /**
     * Hides the three sections with INVISIBLE rather than GONE while loading. showCart later
     * decides valid and invalid visibility, and the gift section is reopened only by
     * showActiveOrder.
     */
    private void reload() {
        llProductValid.setVisibility(View.INVISIBLE);
        llProductInvalid.setVisibility(View.INVISIBLE);
        llProductGift.setVisibility(View.INVISIBLE);
        frameLayout.setVisibility(View.VISIBLE);
        tvRightEdit.setVisibility(View.VISIBLE);
        showLoading(R.string.loading);
        loadCart();
        refreshAddress();
    }

    /**
     * A locally stored AppContext address wins over the account's default contact. Logging out
     * clears selectedAddress, which is what sends the checkout and address taps to the login
     * screen.
     */
    private void refreshAddress() {
        if (isLogin()) {
            tvNoAddress.setVisibility(View.GONE);
            rlHasAddress.setVisibility(View.VISIBLE);
            // This local variable shadows the field, so the field is assigned explicitly at the
            // end of each branch.
            NewAddressData selectedAddress = AppContext.getInstance().getAddress();
            if (selectedAddress != null) {
                tvUserName.setText(selectedAddress.getName());
                tvPhone.setText(selectedAddress.getMobile());
                tvDetailAddress.setText(activity.getResources().getString(R.string.receive_address,
                        selectedAddress.getProvince(),
                        selectedAddress.getCity(),
                        selectedAddress.getArea(), selectedAddress.getAddress()));
                this.selectedAddress = selectedAddress;
            } else {
                NewAddressData defaultAddress = getUserData().getDefaultCustomerContact();
                tvUserName.setText(defaultAddress.getName());
                tvPhone.setText(defaultAddress.getMobile());
                tvDetailAddress.setText(activity.getResources().getString(R.string.receive_address,
                        defaultAddress.getProvince(),
                        defaultAddress.getCity(),
                        defaultAddress.getArea(), defaultAddress.getAddress()));
                this.selectedAddress = defaultAddress;

            }
        } else {
            tvNoAddress.setVisibility(View.VISIBLE);
            rlHasAddress.setVisibility(View.GONE);
            selectedAddress = null;
        }
    }

    /**
     * customerId is recomputed on every call so that a login or logout made since the last load is
     * reflected in the request. The presenter answers through showCart, showWarning or
     * showFailure.
     */
    private void loadCart() {
        if (isLogin()) {
            customerId = getUserData().getId();
        } else {
            customerId = "";
        }
        deviceId = UserUtils.getDeviceId(activity);
        showLoading(R.string.loading);
        presenter.loadShopCar(getAreaPathId(), deviceId, customerId);
    }


    /**
     * One handler serves every bottom-bar, toolbar and header tap, branching on the view id.
     */
    @OnClick({R.id.btn_mult_follow, R.id.btn_mult_delete, R.id.rl_default_address, R.id.tv_gift_content, R.id.cbx_check_all, R.id.btn_goto_balance, R.id.ll_right_edit, R.id.btn_clear_invalid, R.id.left_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_clear_invalid:
                //清空失效产品
                llProductInvalid.setVisibility(View.GONE);
                // Joins every invalid unit's cart id with no selection filter. The section is
                // hidden before the request, and showItemsRemoved with code 116 reloads the cart
                // afterwards.
                String invalidIds = joinCartIds(invalidProducts, false);
                presenter.removeCartItems(116, invalidIds);
                break;
            case R.id.tv_gift_content:
                //跳转至赠品
                sclProduct.post(new Runnable() {
                    @Override
                    public void run() {
                        sclProduct.smoothScrollTo(0, slvProductValid.getBottom());
                    }
                });
                break;
            case R.id.cbx_check_all:
                //全选
                CheckBox checkBox = (CheckBox) view;
                boolean isCheck = checkBox.isChecked();
                selectAll(isCheck);
                break;
            case R.id.btn_goto_balance:
                //去结算
                List<ProductUnitsData> placeOrderProducts = filterSelected(validProducts);
                if (placeOrderProducts.size() == 0) {
                    ToastUtils.showToast(activity, getString(R.string.shopcar_null_warn));
                    return;
                }
                if (selectedAddress != null) {
                    Intent intent = new Intent(activity, OrderConfirmActivity.class);
                    intent.putExtra("extra_order_place", (Serializable) placeOrderProducts);
                    intent.putExtra("extra_choice_address", selectedAddress);
                    startActivityForResult(intent, 101);
                    return;
                }
                // Reached when nothing was selected as an address, which refreshAddress only
                // allows when logged out, so the user is sent to log in (request 103).
                startActivityForResult(new Intent(activity, LoginActivity.class), 103);
                break;
            case R.id.ll_right_edit:
                // Passing the current value makes setEditMode invert it, so each tap toggles
                // between the two bottom bars.
                setEditMode(editMode);
                break;
            case R.id.rl_default_address:
                if (isLogin()) {
                    // Opens the address manager in choosing mode. A chosen address comes back with
                    // result code 115 and is handled in onActivityResult.
                    Intent intent = new Intent(activity, ManageAddressActivity.class);
                    intent.putExtra("extra_choice_address", true);
                    startActivityForResult(intent, 110);
                    return;
                }
                startActivityForResult(new Intent(activity, LoginActivity.class), 103);
                break;
            case R.id.btn_mult_follow:
                //移入我的关注
                StatService.onEvent(activity, "follow_add", "购物车添加");
                if (isLogin()) {
                    //添加关注
                    List<String> ids = new ArrayList<>();
                    // Collects product ids, not unit ids. Two selected units of the same product
                    // therefore add the same id twice.
                    for (ProductUnitsData unitsData : filterSelected(validProducts)) {
                        ids.add(unitsData.getProductId());
                    }
                    if (ids.size() > 0) {
                        showLoading(R.string.processing);
                        presenter.followProducts(customerId, ids.toArray(new String[]{}));
                    } else {
                        ToastUtils.showToast(getActivity(), R.string.shopcar_follow_null_warn);
                    }
                } else {
                    startActivityForResult(new Intent(activity, LoginActivity.class), 103);
                }
                break;
            case R.id.left_layout:
                getActivity().finish();
                break;
            case R.id.btn_mult_delete:
                //删除
                final String cartIds = joinCartIds(validProducts, true);
                if (TextUtils.isEmpty(cartIds)) {
                    ToastUtils.showToast(getActivity(), R.string.shopcar_delete_null_warn);
                    return;
                } else {
                    AlertDialog.create(activity, 2)
                            .setTitleText("提示")
                            .setContentStyled("是否确认删除", Gravity.CENTER, 0)
                            .setButtonClickListener(new AlertDialog.ButtonClickListener() {
                                @Override
                                public void onPositiveClick(AlertDialog dialog) {
                                    showLoading(R.string.processing);
                                    // Before the request is sent, removes each selected unit from
                                    // the shared count map so that no count for a deleted unit is
                                    // left behind locally. Code 117 routes the success toast in
                                    // showItemsRemoved.
                                    Map<String, Integer> counts = AppContext.getInstance().getCartCounts();
                                    if (counts != null && validProducts != null) {
                                        for (ProductUnitsData unit : validProducts) {
                                            if (!unit.isSelected()) {
                                                continue;
                                            }
                                            if (counts.containsKey(unit.getId())) {
                                                counts.remove(unit.getId());
                                            }
                                        }
                                    }
                                    presenter.removeCartItems(117, cartIds);
                                    dialog.dismiss();
                                }

                                @Override
                                public void onNegativeClick(AlertDialog dialog) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                }

                break;
        }

    }

    /**
     * Builds a comma-separated list of ProductCart ids, adding the comma only after the first
     * entry. For example, units with cart ids a, b, c where b is unselected give "a,c" with the
     * filter and "a,b,c" without. An empty list gives an empty string, which the delete path
     * treats as nothing to delete.
     */
    private String joinCartIds(List<ProductUnitsData> orders, boolean isFilter) {
        StringBuffer buffer = new StringBuffer();
        for (ProductUnitsData unit : orders) {
            if (isFilter) {
                if (!unit.isSelected()) {
                    continue;
                }
                if (buffer.length() > 0) {
                    buffer.append(",");
                }
                buffer.append(unit.getProductCart().getId());
            } else {
                if (buffer.length() > 0) {
                    buffer.append(",");
                }
                buffer.append(unit.getProductCart().getId());
            }
        }
        return buffer.toString();
    }


    /**
     * Returns a new list of the selected units in their original order. Toggling flags later does
     * not change a list that was already returned.
     */
    private List<ProductUnitsData> filterSelected(List<ProductUnitsData> products) {
        List<ProductUnitsData> orders = new ArrayList<>();
        for (ProductUnitsData unit : products) {
            if (unit.isSelected()) {
                orders.add(unit);
            }
        }
        return orders;
    }

    /**
     * Stores the negation of the argument, so callers pass the current mode to toggle it. true
     * makes the edit bar visible with the finish label, and false restores the normal bar with the
     * edit label.
     */
    private void setEditMode(boolean value) {
        editMode = !value;
        if (editMode) {
            tvRightEdit.setText(getString(R.string.edit_finish));
            rlBottomEdit.setVisibility(View.VISIBLE);
            rlBottomNormal.setVisibility(View.GONE);
        } else {
            tvRightEdit.setText(getString(R.string.edit_cart));
            rlBottomEdit.setVisibility(View.GONE);
            rlBottomNormal.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Must be called before showCart runs to influence the initial selection.
     */
    public void setSelectedIds(List<String> ids) {
        selectedIds = ids;
    }

    /**
     * Touches leftLayout and ivToolbarLeft directly, so the bound views have to exist when this is
     * called.
     */
    public void setEntryType(int entryType) {
        this.entryType = entryType;
        if (this.entryType == 1) {
            leftLayout.setVisibility(View.VISIBLE);
            ivToolbarLeft.setImageResource(R.mipmap.ic_back_green);
        } else {
            leftLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Swaps the checkout button for a progress bar while a count change or deletion is pending.
     * showItemsRemoved, showCartUpdated and showWarning swap it back.
     */
    private void showBalanceLoading(boolean show) {
        if (show) {
            btnGotoBalance.setVisibility(View.GONE);
            rlProgressBar.setVisibility(View.VISIBLE);
        } else {
            btnGotoBalance.setVisibility(View.VISIBLE);
            rlProgressBar.setVisibility(View.GONE);
        }
    }


    /**
     * Totals are recomputed before the checkbox is set. Calling setChecked in code does not
     * produce a click, so onClick is not triggered again.
     */
    private void selectAll(boolean selected) {
        for (ProductUnitsData unitsData : validProducts) {
            unitsData.setSelected(selected);
        }
        updateTotal();
        cbxCheckAll.setChecked(selected);
        validAdapter.notifyDataSetChanged();
    }

    /**
     * Matches on productId, so every unit of a listed product is set, and units that do not match
     * keep their previous flag. Afterwards the select-all box is checked only if no valid unit is
     * left unselected.
     */
    private void selectByIds(boolean selected) {
        for (String id : selectedIds) {
            for (ProductUnitsData product : validProducts) {
                if (product.getProductId().equals(id)) {
                    product.setSelected(selected);
                }
            }
        }
        updateTotal();
        boolean hasUncheck = false;
        for (ProductUnitsData unit : validProducts) {
            if (!unit.isSelected()) {
                hasUncheck = true;
                break;
            }
        }
        if (!hasUncheck) {
            cbxCheckAll.setChecked(true);
        } else {
            cbxCheckAll.setChecked(false);
        }
        validAdapter.notifyDataSetChanged();
    }

    /**
     * The string payload is ignored. Each time a single unit's check changes, the select-all box
     * is synced to whether every valid unit is now selected, and the totals are recomputed.
     */
    @Subscriber(tag = "event_shopcar_check")
    public void onShopcarCheck(String type) {
        boolean hasUncheck = false;
        for (ProductUnitsData unit : validProducts) {
            if (!unit.isSelected()) {
                hasUncheck = true;
                cbxCheckAll.setChecked(false);
                break;
            }
        }
        updateTotal();
        if (!hasUncheck) {
            cbxCheckAll.setChecked(true);
        }
    }

    @Subscriber(tag = "event_shopcar_count")
    public void onShopcarCount(final ProductUnitsData unit) {
        showBalanceLoading(true);
        // The previous count subscription of the same unit is disposed before a new one starts, so
        // only the latest burst of changes for a unit can reach the presenter.
        if (disposable != null && !disposable.isDisposed() && unit.getId().equals(disposableUnitId)) {
            disposable.dispose();
        }
        disposableUnitId = unit.getId();
        //300毫秒内的数量变化只提交最后一次
        disposable = Flowable.create(new FlowableOnSubscribe<Integer>() {

            @Override
            public void subscribe(FlowableEmitter<Integer> e) throws Exception {
                // Emits exactly once and never completes. buffer then hands over a list containing
                // that value after the 300 ms window, take(1) ends the pipeline after that first
                // list, and delivery happens on the main thread.
                e.onNext(unit.getProductCart().getPcount());
            }
        }, io.reactivex.BackpressureStrategy.LATEST)
                .buffer(300, TimeUnit.MILLISECONDS)
                .take(1)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handleCounts((List<Integer>) o);
                    }

                    // Only the last value in the batch is submitted, and an empty batch submits
                    // nothing. The local count map is written only after updateCart has been
                    // called, so it reflects the value that was sent.
                    public void handleCounts(List<Integer> counts) throws Exception {
                        if (counts.size() == 0) {
                            return;
                        }
                        // Uses the last element, so if more than one value were ever buffered, the
                        // newest count wins.
                        int count = counts.get(counts.size() - 1);
                        Map<String, Integer> countMap = AppContext.getInstance().getCartCounts();
                        presenter.updateCart(customerId, deviceId, unit.getProductId(), unit.getId(), count);
                        countMap.put(unit.getId(), count);
                    }
                });
    }

    @Subscriber(tag = "event_shopcar_delete")
    public void onShopcarDelete(ProductUnitsData unit) {
        dismissLoading();
        showBalanceLoading(true);
        presenter.removeCartItems(117, unit.getProductCart().getId());
        //同步更新数量
        Map<String, Integer> counts = AppContext.getInstance().getCartCounts();
        if (counts != null && counts.containsKey(unit.getId())) {
            counts.remove(unit.getId());
        }
        validProducts.remove(unit);
    }


    private void updateTotal() {
        // Example: selected units priced 12.5 with count 2 and 3.0 with count 1 give a count of 3
        // and a total of 28.0. Unselected units add nothing.
        double total = 0.0D;
        int count = 0;
        for (ProductUnitsData unit : validProducts) {
            if (unit.isSelected()) {
                count = count + unit.getProductCart().getPcount();
                total = total + unit.getPrice().getFinallyPrice() * unit.getProductCart().getPcount();
            }
        }
        btnGotoBalance.setText(getString(R.string.to_balance_count, count));
        totalPrice = total;
        // The request list is non-empty exactly when at least one valid unit is selected.
        // Logged-in users then get the activity lookup, which ends in showActiveOrder. Everyone
        // else sees the plain total with no rebate.
        List<OrderCouponData> requests = buildCouponRequests(validProducts);
        if (requests.size() > 0) {
            if (isLogin()) {
                showLoading(R.string.loading);
                presenter.loadOrderActive(customerId, buildCouponRequests(validProducts));
            } else {
                updatePriceDisplay(null);
            }
        } else {
            llProductGift.setVisibility(View.GONE);
            llActivePrompt.setVisibility(View.GONE);
            updatePriceDisplay(null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 104) {
            //已经修改过地址
            loadCart();
            //用本地地址更新
            NewAddressData addressData = AppContext.getInstance().getAddress();
            if (addressData != null) {
                tvNoAddress.setVisibility(View.GONE);
                rlHasAddress.setVisibility(View.VISIBLE);
                tvUserName.setText(addressData.getName());
                tvPhone.setText(addressData.getMobile());
                tvDetailAddress.setText(activity.getResources().getString(R.string.receive_address, addressData.getProvince(), addressData.getCity(), addressData.getArea(), addressData.getAddress()));
                selectedAddress = addressData;
            }

        }
        if (resultCode == 115) {
            if (data != null) {
                // With data, the chosen address comes from the intent. Without data, the address
                // stored in AppContext is used instead.
                NewAddressData addressData = (NewAddressData) data.getSerializableExtra("extra_choice_address");
                tvNoAddress.setVisibility(View.GONE);
                rlHasAddress.setVisibility(View.VISIBLE);
                tvUserName.setText(addressData.getName());
                tvPhone.setText(addressData.getMobile());
                tvDetailAddress.setText(activity.getResources().getString(R.string.receive_address, addressData.getProvince(), addressData.getCity(), addressData.getArea(), addressData.getAddress()));
                // The area path is compared only when an address was already selected. A change of
                // area triggers the warning dialog and a cart reload before the field is
                // overwritten.
                if (selectedAddress != null) {
                    if (!selectedAddress.getAreapathid().equals(addressData.getAreapathid())) {
                        showAddressChangeDialog(addressData.getAreapathid());
                    }
                }
                selectedAddress = addressData;
            } else {
                NewAddressData addressData = AppContext.getInstance().getAddress();
                if (addressData != null) {
                    tvUserName.setText(addressData.getName());
                    tvPhone.setText(addressData.getMobile());
                    tvDetailAddress.setText(activity.getResources().getString(R.string.receive_address, addressData.getProvince(), addressData.getCity(), addressData.getArea(), addressData.getAddress()));
                    if (selectedAddress != null) {
                        if (!selectedAddress.getAreapathid().equals(addressData.getAreapathid())) {
                            showAddressChangeDialog(addressData.getAreapathid());
                        }
                    }
                    selectedAddress = addressData;
                }
            }
        } else if (resultCode == 120) {
            showLoading(R.string.loading);
            AppContext.getInstance().getCartCounts().clear();
            presenter.loadShopCar(getAreaPathId(), deviceId, customerId);
        }
        if (requestCode == 106) {
            // Same reset as onUserVisible: leaves edit mode and reloads every section.
            editMode = true;
            setEditMode(editMode);
            reload();
        }
    }

    /**
     * The dialog only informs the user. The mode reset and the cart reload run straight away
     * without waiting for the confirm tap, and the reload uses getAreaPathId().
     */
    private void showAddressChangeDialog(String areaId) {
        //选择地址已触发流程变动, 刷新购物车
        AlertDialog.create(activity, 1)
                .setTitleText("提示")
                .setContentStyled(getString(R.string.address_change_warn), Gravity.CENTER, 0)
                .setAlertText(getString(R.string.i_know))
                .setAlertClickListener(new AlertDialog.AlertClickListener() {
                    @Override
                    public void onConfirmClick(AlertDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .show();
        editMode = true;
        setEditMode(editMode);
        presenter.loadShopCar(getAreaPathId(), deviceId, customerId);
    }

    /**
     * Produces one request entry per selected unit, carrying the product and unit ids, the
     * per-piece finallyPrice and the cart count. An empty selection returns an empty list.
     */
    private List<OrderCouponData> buildCouponRequests(List<ProductUnitsData> units) {
        List<OrderCouponData> datas = new ArrayList<>();
        for (ProductUnitsData unit : units) {
            if (unit.isSelected()) {
                OrderCouponData couponData = new OrderCouponData();
                couponData.setProductId(unit.getProductId());
                couponData.setProductunitId(unit.getId());
                couponData.setPrice(unit.getPrice().getFinallyPrice());
                couponData.setCount(unit.getProductCart().getPcount());
                datas.add(couponData);
            }
        }
        return datas;
    }

    @Override
    public void showCart(ShopCarData cartData) {
        if (cartData != null) {
            this.shopCarData = cartData;
            validProducts = new ArrayList<>();
            invalidProducts = new ArrayList<>();
            if (shopCarData.getEffectProductUnits() != null) {
                validProducts = shopCarData.getEffectProductUnits();
            }
            if (shopCarData.getUneffectProductUnits() != null) {
                invalidProducts = shopCarData.getUneffectProductUnits();
            }

            if (validProducts.size() > 0 && selectedIds == null) {
                // selectAll and selectByIds run updateTotal and notify the adapter before the new
                // list is handed to it by setItems just below, which is followed by another
                // notify.
                selectAll(true);
            } else if (validProducts.size() > 0 && selectedIds != null && selectedIds.size() > 0) {
                //根据ID列表选择
                selectByIds(true);
            }
            if (invalidProducts.size() > 0) {
                llProductInvalid.setVisibility(View.VISIBLE);
            } else {
                llProductInvalid.setVisibility(View.GONE);
            }

            validAdapter.setItems(validProducts);
            invalidAdapter.setItems(invalidProducts);
            validAdapter.notifyDataSetChanged();
            invalidAdapter.notifyDataSetChanged();
            // The tab badge gets the sum of counts over all valid units, whether selected or not,
            // posted as a String under event_tab_count.
            int count = 0;
            for (ProductUnitsData unit : validProducts) {
                count = count + unit.getProductCart().getPcount();
            }
            EventBus.getDefault().post(count + "", "event_tab_count");

            // With both lists empty, the error view offers a way back to the homepage, and the
            // edit button, bottom bar and list container are all hidden.
            if (validAdapter.getItems().size() == 0 && invalidAdapter.getItems().size() == 0) {
                showErrorView(getString(R.string.shopcar_no_data), R.mipmap.ic_shopcart_null, getString(R.string.search_go_homepage), null);
                tvRightEdit.setVisibility(View.GONE);
                rlBottom.setVisibility(View.GONE);
                frameLayout.setVisibility(View.GONE);
            } else {
                frameLayout.setVisibility(View.VISIBLE);
                rlBottom.setVisibility(View.VISIBLE);
                showContent();
                tvRightEdit.setVisibility(View.VISIBLE);
                if (invalidProducts.size() > 0) {
                    llProductInvalid.setVisibility(View.VISIBLE);
                } else {
                    llProductInvalid.setVisibility(View.GONE);
                }
                if (validProducts.size() > 0) {
                    llProductValid.setVisibility(View.VISIBLE);
                } else {
                    llProductValid.setVisibility(View.GONE);
                }

            }
        }
        dismissLoading();
    }

    @Override
    public void showItemsRemoved(int requestCode, String message) {
        // Runs for both removal codes, so the checkout button returns whichever path sent the
        // request.
        showBalanceLoading(false);
        switch (requestCode) {
            // The codes match those passed to removeCartItems: 116 clears invalid items and 117
            // deletes. Each shows its success toast. The count map is then cleared and the cart
            // reloaded from the server.
            case 116:
                ToastUtils.showToast(activity, R.string.clear_invalid_success);
                break;
            case 117:
                ToastUtils.showToast(activity, R.string.delete_choose_success);
                break;
        }
        AppContext.getInstance().getCartCounts().clear();
        presenter.loadShopCar(getAreaPathId(), deviceId, customerId);
    }

    @Override
    public void showCartUpdated(String message) {
        showBalanceLoading(false);
        updateTotal();
        List<ProductUnitsData> units = validAdapter.getItems();
        int count = 0;
        for (int i = 0; i < units.size(); i++) {
            count = count + units.get(i).getProductCart().getPcount();
        }
        EventBus.getDefault().post(count + "", "event_tab_count");
    }

    @Override
    public void showFollowed() {
        dismissLoading();
        ToastUtils.showToast(activity, R.string.add_follow_suc);
    }

    @Override
    public void showWarning(int type, String errorNo) {
        showBalanceLoading(false);
        handleRequestError(type, errorNo, 2);
    }

    @Override
    protected void onRetry() {
        editMode = true;
        setEditMode(editMode);
        reload();
    }

    @Override
    protected void onActionNegative() {
        if (entryType == 2) {
            EventBus.getDefault().post(new String[]{"tab_home"}, "tab_main_change");
        } else {
            Intent intent = new Intent(activity, MainActivity.class);
            intent.putExtra("tab_main_change", new String[]{"tab_home"});
            startActivity(intent);
            activity.finish();
        }
    }

    @Override
    public void showFailure(int type, String errorNo) {
        handleRequestError(type, errorNo, 1);
    }

    @Override
    public void showActiveOrder(OrderActiveData data) {
        dismissLoading();
        if (data != null) {
            boolean hasGift = false;
            boolean hasActive = false;
            if (data.getActiveGift() != null && data.getActiveGift().size() > 0) {
                hasGift = true;
                llProductGift.setVisibility(View.VISIBLE);
                giftAdapter.setItems(data.getActiveGift());
                giftAdapter.notifyDataSetChanged();
                tvGiftContent.setVisibility(View.VISIBLE);
                StringBuffer giftBuffer = new StringBuffer();
                // Gift names are joined with the ideographic comma, with no separator before the
                // first name.
                for (CouponData cdata : data.getActiveGift()) {
                    if (giftBuffer.length() > 0) {
                        giftBuffer.append("、");
                    }
                    giftBuffer.append(cdata.getProductName());
                }
                tvGiftContent.setText(activity.getString(R.string.cart_gift_product, giftBuffer.toString()));
                String content = tvGiftContent.getText().toString();
                giftSpan = new SpannableString(content);
                // Both spans cover the characters from index 6 to the end of the formatted text,
                // so that text has to be at least 6 characters long for setSpan to accept the
                // range.
                giftSpan.setSpan(new UnderlineSpan(), 6, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                giftSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.dark_orange)), 6, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvGiftContent.setText(giftSpan);
            } else {
                tvGiftContent.setVisibility(View.GONE);
                llProductGift.setVisibility(View.GONE);
            }
            if (data.getActiveCoupon() != null && data.getActiveCoupon().size() > 0) {
                hasActive = true;
                tvActiveContent.setVisibility(View.VISIBLE);
                tvActiveContent.setText(buildActiveText(data.getActiveCoupon().get(0)));
            } else {
                tvActiveContent.setVisibility(View.GONE);
            }
            if (!hasGift && !hasActive) {
                llActivePrompt.setVisibility(View.GONE);
            } else {
                llActivePrompt.setVisibility(View.VISIBLE);
            }
            if (data.getActiveCoupon() != null && data.getActiveCoupon().size() > 0) {
                updatePriceDisplay(data.getActiveCoupon().get(0));
            } else {
                updatePriceDisplay(null);
            }
        } else {
            updatePriceDisplay(null);
            llActivePrompt.setVisibility(View.GONE);
            llProductGift.setVisibility(View.GONE);
        }
    }

    private void updatePriceDisplay(CouponData data) {
        // Example: with a total of 28.0, a rebate of 5.0 shows 23.0, while a rebate of 30.0 would
        // go negative and is shown as 0.0. With no coupon, the rebate shows as 0 and the full
        // total is shown.
        if (data != null) {
            double active = data.getRebate();
            tvCartCoupon.setText(getString(R.string.coupon_float_format, active));
            if (totalPrice - active >= 0) {
                tvCartRealPrice.setText(activity.getString(R.string.price_float_format, totalPrice - active));
            } else {
                tvCartRealPrice.setText(activity.getString(R.string.price_float_format, 0.0F));
            }
        } else {
            tvCartCoupon.setText(getString(R.string.coupon_float_format, 0.0F));
            tvCartRealPrice.setText(activity.getString(R.string.price_float_format, totalPrice));
        }
    }

    /**
     * Looks up the hit condition by its id in the coupon's condition map. With a null map, or a
     * type other than COUPON, REDUCE or DISCOUNT, the result is an empty string.
     */
    private String buildActiveText(CouponData data) {
        String activeStrig = "";
        Map<String, CouponData.GiveConditionData> targetConditionMap = data.getGiveCondition();
        if (targetConditionMap != null) {
            String targetKey = data.getHitGiveConditionId();
            CouponData.GiveConditionData condition = targetConditionMap.get(targetKey);
            switch (data.getType()) {
                case "COUPON":
                case "REDUCE":
                    String accumulative = "";
                    // Only an accumulative value of EACH adds the prefix. PRICE units format both
                    // values as prices, while COUNT units pass the target value unformatted with a
                    // unit word.
                    if ("EACH".equals(data.getAccumulative())) {
                        accumulative = "每";
                    }
                    if ("PRICE".equals(data.getUnit())) {
                        activeStrig = activity.getString(R.string.active_reduce_price, accumulative, PriceFormatter.format(condition.getTargetValue()), PriceFormatter.format(condition.getActionValue()));
                    } else if ("COUNT".equals(data.getUnit())) {
                        activeStrig = activity.getString(R.string.active_reduce_count, accumulative, condition.getTargetValue(), "个", PriceFormatter.format(condition.getActionValue()));
                    }
                    break;
                case "DISCOUNT":
                    //折
                    double discount = condition.getActionValue() / 10.0;
                    activeStrig = activity.getString(R.string.active_discount_count, PriceFormatter.format(condition.getTargetValue()), discount);
                    break;
            }

        }
        return activeStrig;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shopcar;
    }

    @Override
    protected int getToolbarLayoutId() {
        return R.layout.layout_shopcar_toolbar;
    }
}
