/*
 * Shows the signed-in customer's account page: balance, name, business type, coupon count,
 * followed products, order shortcuts and a grid of service entries. initView and onUserVisible ask
 * the presenter for user info, coupon total, followed products and invoice info. The presenter
 * answers through the show* callbacks, which fill the views and cache invoiceInfo for the invoice
 * screen. Screens opened with request code 119 or 122 trigger the same reload in onActivityResult,
 * and event-bus messages refresh the user data or the message badge. menuAdapter must exist before
 * initMenuItems runs, because that method fills it and its invoice request later updates it.
 */
package com.cyratro.mall.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyratro.library.util.ImageLoader;
import com.cyratro.library.util.StatusBarUtils;
import com.cyratro.library.util.ToastUtils;
import com.cyratro.library.widget.badgeview.BadgeView;
import com.cyratro.library.widget.scrollview.ScrollGridView;
import com.cyratro.mall.R;
import com.cyratro.mall.base.MvpFragment;
import com.cyratro.mall.entity.BusinessTypeData;
import com.cyratro.mall.entity.FollowProductData;
import com.cyratro.mall.entity.FollowProductListData;
import com.cyratro.mall.entity.InvoiceInfoData;
import com.cyratro.mall.entity.NewUserData;
import com.cyratro.mall.entity.OftenServiceData;
import com.cyratro.mall.entity.RegCheckData;
import com.cyratro.mall.entity.VersionData;
import com.cyratro.mall.frame.contract.MineContract;
import com.cyratro.mall.frame.model.MineModel;
import com.cyratro.mall.frame.presenter.MinePresenter;
import com.cyratro.mall.net.ResponseSubscriber;
import com.cyratro.mall.ui.activity.ComplaintWebViewActivity;
import com.cyratro.mall.ui.activity.ContractActivity;
import com.cyratro.mall.ui.activity.CouponListActivity;
import com.cyratro.mall.ui.activity.FollowActivity;
import com.cyratro.mall.ui.activity.InvoiceHelperActivity;
import com.cyratro.mall.ui.activity.MainActivity;
import com.cyratro.mall.ui.activity.ManageAddressActivity;
import com.cyratro.mall.ui.activity.MessageCenterActivity;
import com.cyratro.mall.ui.activity.NormalQuestionActivity;
import com.cyratro.mall.ui.activity.OrderListActivity;
import com.cyratro.mall.ui.activity.SettingActivity;
import com.cyratro.mall.ui.activity.WalletActivity;
import com.cyratro.mall.ui.adapter.OftenServiceAdapter;
import com.cyratro.mall.ui.dialog.AlertDialog;
import com.cyratro.mall.util.PrefsHelper;
import com.baidu.mobstat.StatService;
import com.m7.imkfsdk.QimoKefuManager;
import com.taobao.sophix.SophixManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.Subscriber;

/**
 * 我的
 */
public class MineFragment extends MvpFragment<MinePresenter, MineModel> implements MineContract.View {

    /**
     * Required by MineContract.View. This screen shows nothing for business types, WeChat binding
     * or versions, so these callbacks are left empty, as are the business-type-changed and unbound
     * callbacks further down.
     */
    @Override
    public void showBusinessTypes(List<BusinessTypeData> businessTypes) {

    }

    @Override
    public void showWechatBound(RegCheckData result) {

    }

    @Override
    public void showWechatBindInfo(RegCheckData data) {

    }

    @Override
    public void showVersion(VersionData versions) {

    }


    @BindView(R.id.ll_nopay)
    LinearLayout llNopay;
    @BindView(R.id.ll_nosend)
    LinearLayout llNosend;
    @BindView(R.id.ll_sending)
    LinearLayout llSending;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_business_type)
    TextView tvBusinessType;
    @BindView(R.id.ll_finish)
    LinearLayout llFinish;
    @BindView(R.id.iv_business_type)
    ImageView ivBusinessType;
    @BindView(R.id.rl_toolbar)
    RelativeLayout rlToolbar;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_coupon_count)
    TextView tvCouponCount;
    @BindView(R.id.sgv)
    ScrollGridView sgv;
    /**
     * Created in initView before initMenuItems fills it; showInvoiceInfo later pushes the invoice
     * status into it.
     */
    OftenServiceAdapter menuAdapter;
    @BindView(R.id.ll_follow_images)
    LinearLayout llFollowImages;
    @BindView(R.id.ll_my_follow)
    LinearLayout llMyFollow;
    @BindView(R.id.line_follow)
    View lineFollow;
    @BindView(R.id.hs_follow)
    HorizontalScrollView hsFollow;
    @BindView(R.id.iv_message)
    ImageView ivMessage;
    /**
     * Created in initView. Its number is set there from MainActivity.hasUnreadMessage and
     * afterwards by changeMessage.
     */
    private BadgeView badgeView;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    /**
     * Wires the whole screen. It starts the presenter loads, binds the order tiles, builds the
     * badge, then creates and fills the service grid.
     */
    @Override
    protected void initView(Bundle savedInstanceState, View view) {
        // Pads the toolbar by the status bar height so its content sits below the status bar.
        int top = StatusBarUtils.getStatusBarHeight((Context) getActivity());
        rlToolbar.setPadding(0, top, 0, 0);
        StatusBarUtils.setDarkMode(getActivity(), false);
        // This spinner is closed by dismissLoading in showNewUser or in showError, whichever
        // callback comes first.
        showLoading(R.string.loading);
        presenter.loadUserInfo(getUserData().getId());
        presenter.loadCouponTotal(getUserData().getId());
        // Despite its name, this call loads the followed products; see the method below.
        loadUserInfo();
        // Each of the four order-status tiles opens OrderListActivity with its own "state" extra
        // and request code 122, so returning from it reloads the page in onActivityResult.
        llNopay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), OrderListActivity.class);
                intent.putExtra("state", "no_pay");
                startActivityForResult(intent, 122);
            }
        });

        llNosend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), OrderListActivity.class);
                intent.putExtra("state", "stockup");
                startActivityForResult(intent, 122);
            }
        });

        llSending.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), OrderListActivity.class);
                intent.putExtra("state", "send");
                startActivityForResult(intent, 122);
            }
        });

        llFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), OrderListActivity.class);
                intent.putExtra("state", "complete");
                startActivityForResult(intent, 122);
            }
        });
        // Asks the Sophix SDK to check for and load a new patch; onUserVisible repeats this each
        // time the page is shown again.
        SophixManager.getInstance().queryAndLoadNewPatch();
        badgeView = new BadgeView(activity).bindTarget(ivMessage).setBadgeGravity(Gravity.END | Gravity.TOP).setShowShadow(false).setExactMode(false)
                .setBadgeBackgroundColor(getResources().getColor(R.color.price_red)).setGravityOffset(8f, 0f, true).setBadgePadding(4f, true);
        // A badge number of -1 is used when there is an unread message and 0 otherwise, the same
        // rule changeMessage applies to later events.
        if (MainActivity.hasUnreadMessage) {
            badgeView.setBadgeNumber((-1));
        } else {
            badgeView.setBadgeNumber(0);
        }

        menuAdapter = new OftenServiceAdapter(activity);
        sgv.setAdapter(menuAdapter);
        // Keeps the embedded grid from taking focus.
        sgv.setFocusable(false);
        initMenuItems();
        // Positions follow the order of the seven items in initMenuItems, from address management
        // at 0 to common questions at 6. Reordering that list requires the same change to these
        // cases.
        sgv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                switch (position) {
                    case 0:
                        startActivity(new Intent(activity, ManageAddressActivity.class));
                        break;
                    case 1:
                        startActivity(new Intent(activity, ContractActivity.class));
                        break;
                    case 2:
                        // Passes the cached invoiceInfo, which stays null until showInvoiceInfo
                        // has received data. Request code 119 makes onActivityResult run the full
                        // reload on return.
                        Intent intent = new Intent(activity, InvoiceHelperActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("invoice_info", invoiceInfo);
                        intent.putExtras(bundle);
                        startActivityForResult(intent, 119);
                        break;
                    case 3:
                        startActivity(new Intent(getContext(), ComplaintWebViewActivity.class));
                        break;
                    case 4:
                        StatService.onEvent(activity, "custom_service", "我的电话客服");
                        // The positive button does not dial directly. It requests CALL_PHONE with
                        // code 101, and onPermissionGranted places the call once the permission is
                        // granted.
                        AlertDialog.create(getActivity(), 2).setPositiveText(getResources().getString(R.string.call_phone)).setNegativeStyled(getResources().getString(R.string.cancel), R.color.medium_gray).setContentStyled(Html.fromHtml(getString(R.string.sure_phone)), Gravity.CENTER, 0)
                                .setButtonClickListener(new AlertDialog.ButtonClickListener() {
                                    @Override
                                    public void onPositiveClick(AlertDialog alertDialog) {
                                        alertDialog.dismiss();
                                        checkPermissions(101, new String[]{Manifest.permission.CALL_PHONE});
                                    }

                                    @Override
                                    public void onNegativeClick(AlertDialog alertDialog) {
                                        alertDialog.dismiss();
                                    }
                                }).show();
                        break;
                    case 5:
                        // Opens the Qimo customer-service chat and logs the same kind of
                        // statistics event as the phone entry.
                        QimoKefuManager.getInstance().startQimoKefuActivity(activity);
                        StatService.onEvent(activity, "custom_service", "我的在线客服");
                        break;
                    case 6:
                        startActivity(new Intent(getContext(), NormalQuestionActivity.class));
                        break;
                }
            }
        });
    }

    /**
     * Builds the seven grid entries in the fixed order the item click switch relies on. It then
     * requests invoice info, whose result sets the adapter status.
     */
    private void initMenuItems() {
        List<OftenServiceData> mList = new ArrayList<>();
        OftenServiceData data1 = new OftenServiceData();
        data1.setName("地址管理");
        data1.setImage(R.mipmap.ic_address_manager);
        mList.add(data1);
        OftenServiceData data2 = new OftenServiceData();
        data2.setName("合同履约");
        data2.setImage(R.mipmap.ic_contract);
        mList.add(data2);
        OftenServiceData data3 = new OftenServiceData();
        data3.setName("发票助手");
        data3.setImage(R.mipmap.ic_invoice_help);
        mList.add(data3);
        OftenServiceData data5 = new OftenServiceData();
        data5.setName("质量追溯");
        data5.setImage(R.mipmap.ic_complaint);
        mList.add(data5);
        OftenServiceData data6 = new OftenServiceData();
        data6.setName("电话客服");
        data6.setImage(R.mipmap.ic_phone_service);
        mList.add(data6);
        OftenServiceData data7 = new OftenServiceData();
        data7.setName("在线客服");
        data7.setImage(R.mipmap.ic_online_service);
        mList.add(data7);
        OftenServiceData data8 = new OftenServiceData();
        data8.setName("常见问题");
        data8.setImage(R.mipmap.ic_normal_question);
        mList.add(data8);
        menuAdapter.setItems(mList);
        presenter.loadInvoiceInfo(getUserData().getId());
    }

    /**
     * Runs each time the page becomes visible again. It repeats every load from initView without
     * showing the spinner, and resets the status bar mode that another page may have changed.
     */
    @Override
    protected void onUserVisible() {
        super.onUserVisible();
        StatusBarUtils.setDarkMode(getActivity(), false);
        presenter.loadUserInfo(getUserData().getId());
        presenter.loadCouponTotal(getUserData().getId());
        loadUserInfo();
        SophixManager.getInstance().queryAndLoadNewPatch();
        presenter.loadInvoiceInfo(getUserData().getId());
    }

    /**
     * Event-bus handler for the "refresh_mine" tag. The boolean is ignored, and it reloads user
     * info, coupons and followed products but not invoice info.
     */
    @Subscriber(tag = "refresh_mine")
    public void onResfreshUserInfo(boolean msg) {

        presenter.loadUserInfo(getUserData().getId());
        presenter.loadCouponTotal(getUserData().getId());
        loadUserInfo();
    }

    /**
     * Event-bus handler for the "event_message" tag. It switches the badge between the unread
     * marker and zero.
     */
    @Subscriber(tag = "event_message")
    public void changeMessage(boolean hasMessage) {
        if (hasMessage) {
            badgeView.setBadgeNumber((-1));
        } else {
            badgeView.setBadgeNumber(0);
        }
    }

    /**
     * Flattens the followed-product groups into one list and shows one image per product. For
     * example, groups holding 3 and 2 products give 5 images. On a null or empty list it hides the
     * divider and the scroller without removing the images already added.
     */
    @Override
    public void showFollowProducts(List<FollowProductListData> follows) {
        if (follows != null && follows.size() > 0) {
            lineFollow.setVisibility(View.VISIBLE);
            hsFollow.setVisibility(View.VISIBLE);
            // Cleared before re-adding, so repeated loads replace the images instead of appending
            // duplicates.
            llFollowImages.removeAllViews();
            List<FollowProductData> followList = new ArrayList<FollowProductData>();
            for (int i = 0; i < follows.size(); i++) {
                FollowProductListData followProductListData = follows.get(i);
                List<FollowProductData> list = followProductListData.getProductFollows();
                followList.addAll(list);
            }
            for (int i = 0; i < followList.size(); i++) {
                FollowProductData data = followList.get(i);
                String mainImg = data.getProduct().getMainImg();
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_follow_image_item, null);
                // A non-clickable item leaves the tap to llFollowImages, whose click handler opens
                // FollowActivity.
                view.setClickable(false);
                ImageView imageView = (ImageView) view.findViewById(R.id.item_image);
                // Shows the placeholder until the image is loaded.
                ImageLoader.load(activity, mainImg, imageView, R.mipmap.ic_order_place);
                llFollowImages.addView(view);
            }
        } else {
            lineFollow.setVisibility(View.GONE);
            hsFollow.setVisibility(View.GONE);
        }
    }

    @Override
    public void showBusinessTypeChanged() {

    }

    /**
     * The last non-null invoice info received, handed to InvoiceHelperActivity from the service
     * grid.
     */
    InvoiceInfoData invoiceInfo;

    @Override
    public void showInvoiceInfo(InvoiceInfoData invoiceInfo) {
        // A null result is ignored, so the previous value and the adapter status are kept.
        if (invoiceInfo != null) {
            this.invoiceInfo = invoiceInfo;
            menuAdapter.setStatus(invoiceInfo.getStatus());
        }
    }

    @Override
    public void showWechatUnbound(String message) {

    }

    /**
     * Builds the followed-products query from the area path and customer id. contactId is added
     * only when the user has a non-empty one.
     */
    private void loadUserInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("keyword", "");
        params.put("pathId", getAreaPathId());
        params.put("customerId", getUserData().getId());
        if (!TextUtils.isEmpty(getUserData().getContactId())) {
            params.put("contactId", getUserData().getContactId());
        }
        presenter.loadFollowedProducts(params);
    }

    /**
     * Request codes decide what onActivityResult reloads. 122 and 119 trigger the full reload, and
     * 132 reloads user info only while the user is still logged in. The follow images and the "my
     * follow" row both open FollowActivity.
     */
    @OnClick({R.id.ll_my_order, R.id.iv_setting, R.id.ll_follow_images, R.id.rl_message, R.id.ll_coupon, R.id.ll_my_follow, R.id.ll_balance,})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_my_order:
                startActivityForResult(new Intent(getContext(), OrderListActivity.class), 122);
                break;

            case R.id.ll_balance:
                startActivityForResult(new Intent(getContext(), WalletActivity.class), 119);
                break;

            case R.id.iv_setting:
                startActivityForResult(new Intent(activity, SettingActivity.class), 132);
                break;

            case R.id.rl_message:
                startActivityForResult(new Intent(activity, MessageCenterActivity.class), 101);
                break;

            case R.id.ll_follow_images:
                startActivity(new Intent(getContext(), FollowActivity.class));
                break;

            case R.id.ll_my_follow:
                startActivity(new Intent(getContext(), FollowActivity.class));
                break;

            case R.id.ll_coupon:
                startActivity(new Intent(getContext(), CouponListActivity.class));
                break;
        }

    }

    /**
     * Caches the user under "user_data", then fills the balance, name and business type, and
     * finally closes the spinner started in initView.
     */
    @Override
    public void showNewUser(NewUserData newUser) {
        PrefsHelper.putObject("user_data", newUser);
        String balance = getResources().getString(R.string.my_account, newUser.getCustomerBalance().getBalance());
        SpannableString sp = new SpannableString(balance);
        // Shrinks the last two characters of the formatted balance to 14dp. For a 10-character
        // string, the span covers indices 8 to 10.
        sp.setSpan(new AbsoluteSizeSpan(14, true), balance.length() - 2, balance.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvBalance.setText(sp);
        // Company name is preferred. If both company name and short name are null, tvName keeps
        // its previous text.
        if (newUser.getCompanyName() != null) {
            tvName.setText(newUser.getCompanyName());
        } else if (newUser.getShortName() != null) {
            tvName.setText(newUser.getShortName());
        }
        tvBusinessType.setText(newUser.getBusinessTypeName());
        // The business type name is matched exactly against four names. Any other value falls back
        // to the same icon as the first branch.
        if (newUser.getBusinessTypeName().equals("西餐西快")) {
            ivBusinessType.setImageResource(R.mipmap.ic_type_western);
        } else if (newUser.getBusinessTypeName().equals("农贸市集")) {
            ivBusinessType.setImageResource(R.mipmap.ic_type_farmer);
        } else if (newUser.getBusinessTypeName().equals("火锅烧烤")) {
            ivBusinessType.setImageResource(R.mipmap.ic_type_hotpot);
        } else if (newUser.getBusinessTypeName().equals("中式料理")) {
            ivBusinessType.setImageResource(R.mipmap.ic_type_chinese);
        } else {
            ivBusinessType.setImageResource(R.mipmap.ic_type_western);
        }
        dismissLoading();

    }

    @Override
    public void showCouponTotal(String couponTo) {
        tvCouponCount.setText(couponTo);
    }

    /**
     * Reloads by request code first. Result codes 104 or 121 then trigger a reload of user info,
     * coupons and followed products whatever the request code, so some returns reload twice.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 119:
            case 122:
                presenter.loadUserInfo(getUserData().getId());
                presenter.loadCouponTotal(getUserData().getId());
                loadUserInfo();
                presenter.loadInvoiceInfo(getUserData().getId());
                break;
            case 132:
                // After the settings screen, user info is reloaded only while logged in.
                if (isLogin())
                    presenter.loadUserInfo(getUserData().getId());
                break;
            case 125:
                presenter.loadUserInfo(getUserData().getId());
                presenter.loadCouponTotal(getUserData().getId());
                loadUserInfo();
                break;
        }
        if (resultCode == 104 || resultCode == 121) {
            presenter.loadUserInfo(getUserData().getId());
            presenter.loadCouponTotal(getUserData().getId());
            loadUserInfo();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Any error closes the spinner, but only a network error shows a toast; other errors pass
     * silently.
     */
    @Override
    public void showError(int errorCode, String errorMsg) {
        dismissLoading();
        if (errorCode == ResponseSubscriber.errorNetwork) {
            ToastUtils.show(activity, R.string.http_fail_msg);
        }
    }

    /**
     * Reached after the CALL_PHONE request from the phone-service dialog. The request code is not
     * checked, and ACTION_CALL dials at once without showing the dialer first.
     */
    @Override
    public void onPermissionGranted(int requestCode) throws SecurityException {
        startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "4001234567")));
    }
}
