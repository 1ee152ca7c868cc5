/*
 * Lets the user pick a product unit and a quantity, then sends the resulting cart amount to an
 * OnAddCartListener. onCreateView binds the views and reads the ProductData argument. The
 * product's units fill a tag layout, the first unit is selected, and bindUnit copies its price,
 * limits and stock into fields. A 12-key pad edits a string buffer whose value drives the
 * AnimShopButton count. The confirm button checks that count against stock and the unit's minimum
 * rule; if it corrects the count, the dialog stays open, otherwise it reports the amount and
 * dismisses.
 */
package com.cyratro.mall.ui.fragment;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyratro.library.util.ImageLoader;
import com.cyratro.library.util.PriceFormatter;
import com.cyratro.library.util.ToastUtils;
import com.cyratro.library.util.StatusBarUtils;
import com.cyratro.library.widget.CornerLabelView;
import com.cyratro.library.widget.TagFlowLayout;
import com.cyratro.mall.R;
import com.cyratro.mall.util.LogUtil;
import com.cyratro.mall.base.BaseRecyclerAdapter;
import com.cyratro.mall.entity.MarketActiveData;
import com.cyratro.mall.entity.ProductData;
import com.cyratro.mall.entity.ProductUnitsData;
import com.cyratro.mall.ui.adapter.InputNumberAdapter;
import com.cyratro.mall.ui.adapter.UnitTagAdapter;
import com.cyratro.mall.ui.widget.AnimShopButton;
import com.baidu.mobstat.StatService;

import java.util.Arrays;
import java.util.List;

/**
 * @desc 添加至购物车
 */
public class AddCartDialogFragment extends DialogFragment {

    @BindView(R.id.iv_product)
    ImageView ivProduct;
    @BindView(R.id.label_active)
    CornerLabelView labelActive;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_spec)
    TextView tvSpec;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_unit_prompt)
    TextView tvUnitPrompt;
    @BindView(R.id.layout_tag_unit)
    TagFlowLayout layoutTagUnit;
    @BindView(R.id.btn_shop_cart)
    AnimShopButton btnShopCart;
    @BindView(R.id.rv_input_number)
    RecyclerView rvInputNumber;
    List<String> numberKeys;
    InputNumberAdapter numberAdapter;
    GridLayoutManager gridLayoutManager;
    UnitTagAdapter unitAdapter;
    List<ProductUnitsData> productUnits;
    /**
     * Digits typed on the pad. bindUnit sets it to "0", changes made with the button's own
     * controls set it to "", and each pad key rewrites it.
     */
    String inputBuffer = "";
    private OnAddCartListener listener;
    /**
     * minimumType, minimum, unitId, productId, stock and cartCount describe the currently selected
     * unit, and bindUnit replaces them on every unit switch.
     */
    String minimumType;
    String productId;
    String unitId;
    int minimum;
    /**
     * Whole units in stock, set in bindUnit from the product's stock amount divided by the unit's
     * per-unit size.
     */
    int stock;
    /**
     * Amount of this unit already in the cart; it is added to the chosen count on confirm.
     */
    int cartCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 设置无标题和透明主题，还可以用STYLE_NO_FRAME
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.FragmentDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A transparent window background so that only the inflated layout is drawn.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x0));
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
        View view = inflater.inflate(R.layout.fragment_addcart_dialog,
                container, false);
        ButterKnife.bind(this, view);

        // ButterKnife binding has to come first, because initFromArguments writes into the bound
        // views.
        initFromArguments();
        return view;
    }


    @Override
    public void onStart() {
        super.onStart();
        // 设置宽高
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = StatusBarUtils.getScreenWidth((Context) getActivity());
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // Width is 75% of the screen width, so 1080 px gives 810, and the height follows the
            // content.
            dialog.getWindow().setLayout((int) (width * 0.75), height);
        }

    }

    private void initFromArguments() {
        // Expects the product under the argument key "extra_product_data".
        ProductData product = (ProductData) getArguments().getSerializable(
                "extra_product_data");

        initNumberPad();
        bindProduct(product);
    }

    // 数字键盘初始化
    private void initNumberPad() {
        // The keys fill a four-column grid row by row as 7 8 9 d / 4 5 6 c / 1 2 3 0, where "d"
        // deletes the last digit and "c" clears.
        String[] keys = new String[]{"7", "8", "9", "d", "4", "5", "6", "c", "1", "2", "3", "0"};
        numberKeys = Arrays.asList(keys);

        gridLayoutManager = new GridLayoutManager(getActivity(), 4);
        rvInputNumber.setLayoutManager(gridLayoutManager);
        numberAdapter = new InputNumberAdapter(getActivity());
        numberAdapter.setItems(numberKeys);
        rvInputNumber.setAdapter(numberAdapter);
        numberAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                String key = numberKeys.get(position);
                if (key.equals("d")) {
                    // 删除最后一位
                    if (inputBuffer.length() > 1) {
                        // "123" becomes "12", while a buffer of one digit or none becomes "0"
                        // rather than empty, so Integer.valueOf always receives a number.
                        inputBuffer = inputBuffer.substring(0, inputBuffer.length() - 1);
                    } else {
                        inputBuffer = "0";
                    }
                    btnShopCart.setCount(Integer.valueOf(inputBuffer));
                } else if (key.equals("c")) {//清零
                    inputBuffer = "0";
                    btnShopCart.setCount(0);
                } else if (Integer.parseInt(key) == 0 && key.length() == 0) {
                    btnShopCart.setCount(0);
                } else {
                    // A digit is appended, so "0" followed by "7" gives "07", which is read as 7.
                    // Going past four digits, for example "9999" then "1" giving 99991, resets the
                    // buffer to "9999", the same cap bindUnit gives the button, so the buffer
                    // never grows beyond five digits.
                    inputBuffer += key;
                    if (Integer.valueOf(inputBuffer) > 9999) {
                        ToastUtils.showToast(getActivity(), "最大输入数量为9999");
                        inputBuffer = "9999";
                    }
                    btnShopCart.setCount(Integer.valueOf(inputBuffer));
                }
            }
        });
    }

    private void bindProduct(final ProductData product) {
        tvTitle.setText(product.getName());
        ImageLoader.load(getActivity(), product.getMainImg(),
                ivProduct, R.mipmap.ic_product_place);

        unitAdapter = new UnitTagAdapter(getActivity());
        productUnits = product.getProductUnits();
        unitAdapter.setItems(productUnits);
        layoutTagUnit.setAdapter(unitAdapter);
        // 默认选中第一个规格
        if (productUnits != null && productUnits.size() > 0) {
            // Every unit is deselected before the first one is marked, so exactly one shows as
            // selected; the tap handler below repeats the same reset.
            for (ProductUnitsData unitsData : productUnits){
                unitsData.setSelected(false);
            }
            ProductUnitsData unitsData = productUnits.get(0);
            unitsData.setSelected(true);
            unitAdapter.notifyDataSetChanged();
            // bindUnit runs only when there is at least one unit; with none, the price, spec and
            // limit fields stay unset.
            bindUnit(product, unitsData);
        }

        layoutTagUnit.setOnItemClickListener(new TagFlowLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // 点击规格动态刷新
                for (ProductUnitsData unitsData : productUnits){
                    unitsData.setSelected(false);
                }
                ProductUnitsData unitsData = productUnits.get(position);
                unitsData.setSelected(true);
                unitAdapter.notifyDataSetChanged();
                bindUnit(product, unitsData);
                // 百度统计
                StatService.onEvent(getActivity(), "product_unit_switch", "购物车弹框切换");
            }
        });

        btnShopCart.setCountListener(new AnimShopButton.CountListener() {
            @Override
            public void onAddSuccess(int count) {
                // A change made with the button's own controls clears the buffer, so the next pad
                // digit starts a new number instead of extending the old one.
                inputBuffer = "";
            }

            @Override
            public void onDelSuccess(int count) {
                inputBuffer = "";
            }

            @Override
            public void onCountClick(int count) {

            }

            @Override
            public void onAddFailed(int count, AnimShopButton.CountListener.CartAction action) {
                LogUtil.log("sohot", "add Failed count:" + count);
            }

            @Override
            public void onDelFailed(int count, AnimShopButton.CountListener.CartAction action) {
                LogUtil.log("sohot", "del Failed count:" + count);
            }
        });
    }

    private void bindUnit(ProductData product, ProductUnitsData unitData) {
        // Resetting the buffer and the button to zero stops a quantity typed for one unit from
        // carrying over to another.
        inputBuffer = "0";
        tvPrice.setText(Html.fromHtml(getString(R.string.price_string_format,
                PriceFormatter.format(unitData.getPrice().getFinallyPrice()))));
        tvSpec.setText(unitData.getGuige());
        minimumType = unitData.getMinimumType();
        minimum = unitData.getMinimum();
        unitId = unitData.getId();
        cartCount = unitData.getCartCount();
        productId = unitData.getProductId();
        // This is integer division, so an amount of 25 with 6 per unit gives a stock of 4.
        stock = product.getStock().getAmount() / unitData.getPerunit();
        btnShopCart.setMaxCount(9999);
        btnShopCart.setCount(0);
        // A zero minimum means no limit whatever the type. NONE and unknown types also get mode 1
        // with a minimum count of 0. BEGIN keeps mode 1 with the minimum as the lowest count and
        // shows it in a prompt. STEP switches to mode 2 with the minimum passed as the minimum
        // count.
        if (unitData.getMinimum() == 0) {
            // 无限制
            btnShopCart.setCountMode(1);
            tvUnitPrompt.setVisibility(View.GONE);
            btnShopCart.setMinCount(0);
        } else if ("NONE".equals(unitData.getMinimumType())) {
            // 无限制
            btnShopCart.setCountMode(1);
            tvUnitPrompt.setVisibility(View.GONE);
            btnShopCart.setMinCount(0);
        } else if ("BEGIN".equals(unitData.getMinimumType())) {
            // 起订限制
            btnShopCart.setCountMode(1);
            tvUnitPrompt.setVisibility(View.VISIBLE);
            int min = unitData.getMinimum();
            tvUnitPrompt.setText(getActivity().getResources()
                    .getString(R.string.add_unit_prompt, min, unitData.getUnit()));
            btnShopCart.setMinCount(min);
        } else if ("STEP".equals(unitData.getMinimumType())) {
            // 倍数限制
            btnShopCart.setCountMode(2);
            tvUnitPrompt.setVisibility(View.VISIBLE);
            int min = unitData.getMinimum();
            tvUnitPrompt.setText(getActivity().getResources()
                    .getString(R.string.add_unit_prompt_times, min));
            btnShopCart.setMinCount(min);
        } else {
            // 当作无限制
            btnShopCart.setCountMode(1);
            tvUnitPrompt.setVisibility(View.GONE);
            btnShopCart.setMinCount(0);
        }

        List<MarketActiveData> marketActiveList = unitData.getMarketActive();
        // The corner label appears only when the unit has at least one market activity.
        if (marketActiveList != null && marketActiveList.size() > 0) {
            labelActive.setVisibility(View.VISIBLE);
            labelActive.setLabelText(getActivity().getString(R.string.label_active));
        }else{
            labelActive.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.btn_negative, R.id.btn_positive})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_negative:
                dismiss();
                break;
            case R.id.btn_positive:
                // lessMin marks a corrected count. A corrected count is shown on the button but
                // not submitted, so the user has to confirm again.
                boolean lessMin = false;
                int count = btnShopCart.getCount();
                if (count > stock) {
                    // 超过库存
                    ToastUtils.showToast(getActivity(), "超出库存");
                    // A count of 10 with stock 4 becomes 4; the minimum toasts below are then
                    // suppressed, so only one message is shown.
                    count = stock;
                    inputBuffer = String.valueOf(count);
                    lessMin = true;
                }

                if (minimum != 0) {
                    // BEGIN raises a nonzero count below the minimum to the minimum, so 3 with
                    // minimum 5 becomes 5; a count of 0 passes unchanged.
                    if ("BEGIN".equals(minimumType)) {
                        // 起订限制
                        if (count != 0 && count < minimum) {
                            if (!lessMin) {
                                ToastUtils.showToast(getActivity(), "该商品最小起订量为" + minimum);
                            }
                            count = minimum;
                            inputBuffer = String.valueOf(count);
                            lessMin = true;
                        }
                    } else if ("STEP".equals(minimumType)) {
                        // 倍数限制
                        if (count % minimum != 0) {
                            if (!lessMin) {
                                ToastUtils.showToast(getActivity(), "该规格需按" + minimum + "的倍数购买");
                            }
                            // STEP rounds down to a multiple, so 7 with minimum 3 becomes 6. A
                            // count below the step, such as 2, rounds to 0 and is then set to the
                            // step, 3.
                            count = count - (count % minimum);
                            if (count == 0) {
                                count = minimum;
                            }
                            inputBuffer = String.valueOf(count);
                            lessMin = true;
                        }
                    }
                }

                btnShopCart.setCount(count);

                // Only an uncorrected count reaches the listener, and the dialog closes even when
                // no listener is set.
                if (!lessMin) {
                    if (listener != null) {
                        // This reports the unit's new cart amount: what it had plus the button's count.
                        listener.onAddToCart(productId, unitId, cartCount + btnShopCart.getCount());
                    }
                    dismiss();

                }
                break;

            default:
                break;
        }

    }

    public void setOnAddCartListener(OnAddCartListener listener) {
        this.listener = listener;
    }

    public interface OnAddCartListener {
        void onAddToCart(String productId, String unitId, int count);
    }
}
