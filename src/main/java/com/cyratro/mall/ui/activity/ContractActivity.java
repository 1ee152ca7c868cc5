/*
 * Shows the signed-in user's contract rebate targets. loadData asks the HomePresenter for the
 * user's contracts, and the presenter answers through showContracts, the only HomeContract.View
 * callback with a body here. That callback fills a quarterly panel from the first contract and a
 * yearly panel from the last one, builds the dropdown popup, and feeds the contracts whose rebate
 * node is not "YEAR" to the popup's list. Picking a list row redraws the quarterly panel and the
 * popup header from that row, and iv_more toggles the popup while dimming the window. A switch
 * mirrors the "contract_on_off" preference.
 */
package com.cyratro.mall.ui.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyratro.library.util.UserUtils;
import com.cyratro.library.util.StatusBarUtils;
import com.cyratro.library.widget.CircleProgress;
import com.cyratro.library.widget.SwitchButton;
import com.cyratro.library.widget.WaveProgress;
import com.cyratro.mall.R;
import com.cyratro.mall.util.PrefsHelper;
import com.cyratro.mall.base.BaseMvpActivity;
import com.cyratro.mall.entity.AdvertData;
import com.cyratro.mall.entity.AdvertListData;
import com.cyratro.mall.entity.AreaPathData;
import com.cyratro.mall.entity.BusinessTypeData;
import com.cyratro.mall.entity.ContractData;
import com.cyratro.mall.entity.DepotData;
import com.cyratro.mall.entity.NewUserData;
import com.cyratro.mall.entity.ProductData;
import com.cyratro.mall.entity.RelationProductData;
import com.cyratro.mall.frame.contract.HomeContract;
import com.cyratro.mall.frame.model.HomeModel;
import com.cyratro.mall.frame.presenter.HomePresenter;
import com.cyratro.mall.ui.adapter.ContractAdapter;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class ContractActivity extends BaseMvpActivity<HomePresenter, HomeModel>
    implements HomeContract.View {
  @BindView(R.id.iv_more) ImageView ivMore;
  @BindView(R.id.wp_contract_progress) WaveProgress wpContractProgress;
  @BindView(R.id.tv_quarterly_target) TextView tvQuarterlyTarget;
  @BindView(R.id.view_unfinish_point) View viewUnfinishPoint;
  @BindView(R.id.tv_unfinish_target) TextView tvUnfinishTarget;
  @BindView(R.id.view_finished_point) View viewFinishedPoint;
  @BindView(R.id.tv_finished_target) TextView tvFinishedTarget;
  @BindView(R.id.view_point) View viewPoint;
  @BindView(R.id.tv_discount_money) TextView tvDiscountMoney;
  @BindView(R.id.tv_rebate_node_year) TextView tvRebateNodeYear;
  @BindView(R.id.tv_rebate_date_year) TextView tvRebateDateYear;
  @BindView(R.id.circle_progress) CircleProgress circleProgress;
  @BindView(R.id.tv_finished_progress) TextView tvFinishedProgress;
  @BindView(R.id.rl_circle_progress) RelativeLayout rlCircleProgress;
  @BindView(R.id.tv_year_target) TextView tvYearTarget;
  @BindView(R.id.view_unfinish_point_year) View viewUnfinishPointYear;
  @BindView(R.id.tv_unfinish_target_year) TextView tvUnfinishTargetYear;
  @BindView(R.id.view_finished_point_year) View viewFinishedPointYear;
  @BindView(R.id.tv_finished_target_year) TextView tvFinishedTargetYear;
  @BindView(R.id.view_point_year) View viewPointYear;
  @BindView(R.id.tv_discount_money_year) TextView tvDiscountMoneyYear;
  @BindView(R.id.tv_quarterly_finished_progress) TextView tvQuarterlyFinishedProgress;
  @BindView(R.id.switch_button) SwitchButton switchButton;
  @BindView(R.id.tv_rebate_date) TextView tvRebateDate;
  @BindView(R.id.tv_rebate_node) TextView tvRebateNode;
  @BindView(R.id.view_popup) View viewPopup;
  /**
   * Header labels inside the popup layout; they are null until showPopup inflates it, so
   * showPopupHeader only works after that.
   */
  TextView popupRebateDate;
  TextView popupRebateNode;
  /**
   * Stays null until a non-empty contract list arrives, which is why onViewClicked checks it
   * before use.
   */
  PopupWindow popupWindow;
  List<ContractData> contracts;
  ContractAdapter adapter;
  /**
   * Rows of the popup list; positions from the item click index straight into it, so it must hold
   * the same items, in the same order, that the adapter was given.
   */
  List<ContractData> nonYearContracts = new ArrayList<>();
  boolean switchOn;

  @Override protected void initView(Bundle savedInstanceState) {
    StatusBarUtils.setColor(this, getResources().getColor(R.color.white));
    setTitleText(getResources().getString(R.string.title_contract));
    setBackIcon(R.mipmap.ic_back_green);
    rightLayout.setVisibility(View.GONE);
    // The switch is set before its listener is attached, so this initial setChecked does not write
    // the preference back.
    switchOn = PrefsHelper.getBoolean("contract_on_off", true);
    if (switchOn) {
      switchButton.setChecked(true);
    } else {
      switchButton.setChecked(false);
    }

    switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
          PrefsHelper.putBoolean("contract_on_off", true);
        } else {
          PrefsHelper.putBoolean("contract_on_off", false);
        }
      }
    });
  }

  @Override protected void loadData() {
    super.loadData();
    loadContracts();
  }

  private void loadContracts() {
    showLoading(R.string.loading);
    // The reply arrives in showContracts, which also dismisses this loading indicator.
    presenter.loadContracts(getUserData().getId());
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_contract;
  }

  /**
   * Callbacks from HomeContract.View that this screen does not use are left empty.
   */
  @Override public void showAdverts(List<AdvertData> adverts) {

  }

  @Override public void showProducts(List<ProductData> products) {

  }

  @Override public void showBusinessTypeChanged() {

  }

  @Override public void showError(int errorResId, String msg) {

  }

  @Override public void showBusinessTypesResult(int id, List<BusinessTypeData> list) {

  }

  @Override public void showAdvertList(AdvertListData dataList) {

  }

  @Override public void showAreaPath(AreaPathData path) {

  }

  @Override public void showNewUser(NewUserData user) {

  }

  @Override public void showBusinessTypeList(List<BusinessTypeData> datas) {

  }

  @Override public void showDepot(DepotData depotData) {

  }

  @Override public void showRelationProducts(int id, RelationProductData data) {

  }

  @Override public void showContracts(List<ContractData> contractList) {
    dismissLoading();
    if (contractList != null && contractList.size() > 0) {
      contracts = contractList;
      // The first contract starts selected. showPopup must run before setItems below, because
      // showPopup is what creates the adapter.
      contractList.get(0).setChecked(true);
      showPopup(contractList.get(0));
      showQuarterly(contractList.get(0));
      // The yearly panel is taken from the last element of the list, not by searching for a "YEAR"
      // node.
      showYearly(contractList.get(contractList.size() - 1));

      for (ContractData data : contractList) {
        // Rows whose node is "YEAR" are left out, so the list offers only the quarterly entries.
        if (!data.getRebateNode().equals("YEAR")) {
          nonYearContracts.add(data);
        }
      }
      //排除年度，剩下的是季度清单
      adapter.setItems(nonYearContracts);
    } else {
      showEmptyView("您还没有合同", R.mipmap.ic_order_null, null);
    }
  }

  /**
   * @param data 季度回点展示
   */
  private void showQuarterly(ContractData data) {
    // Marks this contract as selected; the item click clears the flag on every list row first, so
    // only the picked row stays set.
    data.setChecked(true);
    String startDate = data.getStartDate();
    String endDate = data.getEndDate();
    // If either date fails to parse, the exception is printed and the label keeps whatever text it
    // had.
    try {
      tvRebateDate.setText("(" + UserUtils.formatDate(startDate, "yyyy.MM.dd")
          + "~" + UserUtils.formatDate(endDate, "yyyy.MM.dd") + ")");
    } catch (ParseException e) {
      e.printStackTrace();
    }

    // A node outside FIRST to FOURTH, such as "YEAR", matches no case and leaves the label
    // unchanged.
    switch (data.getRebateNode()) {
      case "FIRST":
        tvRebateNode.setText("第一季度");
        break;
      case "SECOND":
        tvRebateNode.setText("第二季度");
        break;
      case "THIRD":
        tvRebateNode.setText("第三季度");
        break;
      case "FOURTH":
        tvRebateNode.setText("第四季度");
        break;
    }
    // At or above 100% the maximum grows with the value, so the wave shows full; for example, 1.3
    // gives max 130 and value 130, while 0.45 gives max 100 and value 45.
    if (data.getCompletedPercentage() >= 1) {
      wpContractProgress.setMaxValue(data.getCompletedPercentage() * 100);
    } else {
      wpContractProgress.setMaxValue(100f);
    }
    // The int cast truncates, so 0.456 shows "45%"; the text is not capped, so 1.3 shows "130%".
    tvQuarterlyFinishedProgress.setText((int) (data.getCompletedPercentage() * 100) + "%");
    wpContractProgress.setValue(data.getCompletedPercentage() * 100);
    // Amounts are divided by 10000.00 before formatting (125000 becomes 12.5) and passed as a
    // double to contract_target_money.
    tvQuarterlyTarget.setText(getResources().getString(R.string.contract_target_money,
        data.getSalesPlan() / 10000.00));
    tvUnfinishTarget.setText(getResources().getString(R.string.contract_target_money,
        data.getUncompletedAmt() / 10000.00));
    tvFinishedTarget.setText(getResources().getString(R.string.contract_target_money,
        data.getCompletedAmt() / 10000.00));
    tvDiscountMoney.setText(getResources().getString(R.string.contract_target_money,
        data.getPreferentialAmt() / 10000.00));
  }

  /**
   * @param data 年度回点展示
   */
  private void showYearly(ContractData data) {
    String startDate = data.getStartDate();
    String endDate = data.getEndDate();

    try {
      tvRebateDateYear.setText("(" + UserUtils.formatDate(startDate, "yyyy.MM.dd")
          + "~" + UserUtils.formatDate(endDate, "yyyy.MM.dd") + ")");
    } catch (ParseException e) {
      e.printStackTrace();
    }
    // The ring is capped at 100 while the percentage text is not: 1.3 gives a full ring and
    // "130%", and 0.999 gives 99 and "99%".
    if (data.getCompletedPercentage() >= 1) {
      circleProgress.setProgress(100);
    } else {
      circleProgress.setProgress((int) (data.getCompletedPercentage() * 100));
    }
    tvYearTarget.setText(getResources().getString(R.string.contract_target_money,
        data.getSalesPlan() / 10000.00));
    tvUnfinishTargetYear.setText(getResources().getString(R.string.contract_target_money,
        data.getUncompletedAmt() / 10000.00));
    tvFinishedTargetYear.setText(getResources().getString(R.string.contract_target_money,
        data.getCompletedAmt() / 10000.00));
    tvDiscountMoneyYear.setText(getResources().getString(R.string.contract_target_money,
        data.getPreferentialAmt() / 10000.00));
    tvFinishedProgress.setText((int) (data.getCompletedPercentage() * 100) + "%");
  }

  /**
   * @param data 季度回点展示popup header
   */
  private void showPopupHeader(ContractData data) {
    String startDate = data.getStartDate();
    String endDate = data.getEndDate();

    try {
      popupRebateDate.setText("(" + UserUtils.formatDate(startDate, "yyyy.MM.dd")
          + "~" + UserUtils.formatDate(endDate, "yyyy.MM.dd") + ")");
    } catch (ParseException e) {
      e.printStackTrace();
    }

    switch (data.getRebateNode()) {
      case "FIRST":
        popupRebateNode.setText("第一季度");
        break;
      case "SECOND":
        popupRebateNode.setText("第二季度");
        break;
      case "THIRD":
        popupRebateNode.setText("第三季度");
        break;
      case "FOURTH":
        popupRebateNode.setText("第四季度");
        break;
    }
  }

  /**
   * Before contracts load there is no popup, so the tap does nothing. Otherwise it toggles the
   * popup under viewPopup and dims the window to 0.7 alpha while the popup is open.
   */
  @OnClick(R.id.iv_more) public void onViewClicked() {
    //合同列表
    if (popupWindow == null) {
      return;
    }

    if (popupWindow.isShowing()) {
      popupWindow.dismiss();
    } else {
      popupWindow.showAsDropDown(viewPopup);
      setWindowAlpha(0.7f);
    }
  }

  /**
   * 展示合同下拉列表pop
   */
  private void showPopup(ContractData data) {
    // Runs once per contract load and replaces both popupWindow and the adapter; the header starts
    // with the contract passed in.
    View contentView = LayoutInflater.from(this)
        .inflate(R.layout.popupwindow_contract, null);
    popupRebateNode = (TextView) contentView.findViewById(R.id.tv_rebate_node);
    popupRebateDate = (TextView) contentView.findViewById(R.id.tv_rebate_date);
    // This ivMore is the popup's own button and shadows the activity field; it only closes the
    // popup.
    ImageView ivMore = (ImageView) contentView.findViewById(R.id.iv_more);
    final ListView mListView = (ListView) contentView.findViewById(R.id.list);

    popupWindow = new PopupWindow(contentView,
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    popupWindow.setFocusable(true);
    showPopupHeader(data);

    adapter = new ContractAdapter(this);
    mListView.setAdapter(adapter);
    mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clear every row's checked flag first; showQuarterly then sets it on the chosen row.
        for (ContractData data : nonYearContracts) {
          data.setChecked(false);
        }
        showPopupHeader(nonYearContracts.get(position));
        showQuarterly(nonYearContracts.get(position));
        popupWindow.dismiss();
      }
    });

    ivMore.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        popupWindow.dismiss();
      }
    });

    //点击其他地方消失
    popupWindow.setBackgroundDrawable(new ColorDrawable());
    //设置点击外边PopupWindow消失
    popupWindow.setOutsideTouchable(true);

    //popupWindow消失时恢复背景
    popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
      // Any dismissal restores the full window alpha set in onViewClicked, whether it comes from a
      // row pick, the popup's button, the toolbar button or an outside touch.
      @Override public void onDismiss() {
        //此处设置背景显示
        setWindowAlpha(1.0f);
      }
    });
  }

  /**
   * @param alpha popupWindow在弹窗的时候背景半透明
   */
  public void setWindowAlpha(float alpha) {
    // Applies to the whole activity window; the popup draws in its own window and is not dimmed.
    WindowManager.LayoutParams params = getWindow().getAttributes();
    params.alpha = alpha;
    getWindow().setAttributes(params);
  }
}
