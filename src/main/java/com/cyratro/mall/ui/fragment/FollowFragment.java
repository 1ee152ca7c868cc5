/*
 * Lists the user's followed products in an expandable list grouped by business type, with one tab
 * per type. First load, becoming visible, pull-to-refresh, retry and some activity results all go
 * through requestProducts, which fetches everything as one page. showFollowProducts flattens the
 * groups into products, builds the tabs, and records each type's first row in tabPositions. Tab
 * and popup picks scroll the list to a type's start, while finger scrolling moves the tab
 * indicator. userScrolling tells the two directions apart.
 */
package com.cyratro.mall.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyratro.library.util.UserUtils;
import com.cyratro.library.util.ToastUtils;
import com.cyratro.library.widget.pulltorefresh.RefreshLayout;
import com.cyratro.library.widget.pulltorefresh.OnRefreshLoadMoreListener;
import com.cyratro.library.widget.pulltorefresh.header.HotpotHeaderView;
import com.cyratro.mall.R;
import com.cyratro.mall.base.MvpFragment;
import com.cyratro.mall.entity.AdvertData;
import com.cyratro.mall.entity.FollowProductData;
import com.cyratro.mall.entity.FollowProductListData;
import com.cyratro.mall.entity.HomeItemData;
import com.cyratro.mall.entity.ProductListData;
import com.cyratro.mall.entity.SpecialData;
import com.cyratro.mall.frame.contract.ProductListContract;
import com.cyratro.mall.frame.model.ProductListModel;
import com.cyratro.mall.frame.presenter.ProductListPresenter;
import com.cyratro.mall.ui.activity.ProductDetailActivity;
import com.cyratro.mall.ui.activity.SearchActivity;
import com.cyratro.mall.ui.adapter.FollowProductAdapter;
import com.cyratro.mall.ui.dialog.AlertDialog;
import com.cyratro.mall.ui.dialog.TabPopupWindow;
import com.cyratro.mall.ui.widget.LoadingLayout;
import com.baidu.mobstat.StatService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

public class FollowFragment extends MvpFragment<ProductListPresenter, ProductListModel> implements ProductListContract.View {

	@BindView(R.id.explv_follow)
	ExpandableListView explvFollow;
	@BindView(R.id.refresh_follow)
	RefreshLayout refreshFollow;
	@BindView(R.id.view_home_loading)
	LoadingLayout mViewHomeLoading;

	@BindView(R.id.tab_layout)
	TabLayout tabLayout;
	@BindView(R.id.ll_more_tab)
	LinearLayout llMoreTab;
	@BindView(R.id.tv_search)
	TextView tvSearch;
	@BindView(R.id.rl_search)
	RelativeLayout rlSearch;

	@BindView(R.id.rl_tab)
	RelativeLayout rl_tab;


	boolean forceReload;
	FollowProductAdapter productAdapter;
	TabPopupWindow tabPopup;
	/**
	 * Both ids go into every product request; customerId is empty while logged out.
	 */
	String customerId = "";
	String cartId = "";

	/**
	 * One entry per type in response order, so a tab index indexes both this list and
	 * tabPositions.
	 */
	List<FollowProductData.FollowProListBean.BusinesstypeBean> businessTypes = new ArrayList<>();
	List<Integer> tabPositions = new ArrayList<>();
	/**
	 * Flat product list handed to the adapter; onScroll reads it by the list's first visible
	 * position, treating each product as one group row.
	 */
	List<FollowProductData.FollowProListBean> products = new ArrayList<>();

	/**
	 * userScrolling turns true on any touch of the list and false when a tab is picked, so only
	 * finger-driven scrolls move the indicator. tabsReady stays false until the first response has
	 * filled tabPositions.
	 */
	boolean userScrolling = false;
	boolean tabsReady = false;
	int currentTab = 0;

	@Override
	protected int getToolbarLayoutId() {
		return R.layout.layout_follow_toolbar;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_follow;
	}

	@Override
	protected void initView(Bundle savedInstanceState, View rootView) {
		productAdapter = new FollowProductAdapter(activity);

		explvFollow.setAdapter(productAdapter);
		explvFollow.setOnGroupClickListener(groupClickListener);
		explvFollow.setOnChildClickListener(childClickListener);

		refreshFollow.setOnRefreshListener(refreshListener);
		// Load-more stays off because requestProducts asks for everything in a single page.
		refreshFollow.setEnableLoadMore(false);

		tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				// On the first load, addTab selects the first tab while tabPositions is still
				// empty; this check keeps that event from indexing it.
				if (tabsReady) {
					// Clearing the flag keeps the smooth scroll below from pulling the indicator
					// back through onScroll as it passes other types.
					userScrolling = false;
					int pos = tab.getPosition();
					currentTab = pos;
					explvFollow.smoothScrollToPositionFromTop(tabPositions.get(pos), 0, 300);
				}
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {

			}

			@Override
			public void onTabReselected(TabLayout.Tab tab) {

			}
		});

		explvFollow.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

				// Ignores scrolls started by code, and positions past the end of products,
				// including an empty list.
				if (!userScrolling || products == null || firstVisibleItem >= products.size()) {
					return;
				}
				// Maps the top visible product to the tab whose id matches its business type; for
				// example, type 7 with tab ids [3,7,9] gives tab 1.
				int businessTypeId = products.get(firstVisibleItem).getBusinesstype().getId();
				for (int index = 0; index < businessTypes.size(); index++) {
					if (businessTypes.get(index).getId() == businessTypeId) {
						currentTab = index;
						// setScrollPosition moves the indicator without firing onTabSelected, so
						// currentTab is set by hand.
						tabLayout.setScrollPosition(index, 0, true);
						break;
					}
				}
			}
		});

		explvFollow.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				userScrolling = true;
				return false;
			}
		});

		productAdapter.setOnDeleteListener(new FollowProductAdapter.OnDeleteListener() {
			@Override
			public void onDelete(final String productId) {
				// Asks for confirmation first; only the confirm button sends the delete for this
				// product id to the presenter.
				AlertDialog.create(getActivity(), 2)
						.setPositiveButton(getActivity().getResources().getString(R.string.confirm))
						.setNegativeButton(getActivity().getResources().getString(R.string.cancel))
						.setMessage("\u786e\u5b9a\u8981\u5220\u9664\u5e38\u8ba2\u8d2d\u5546\u54c1\uff1f", Gravity.CENTER, 0)
						.setListener(new AlertDialog.DialogActionListener() {
							@Override
							public void onConfirm(AlertDialog dialog) {
								dialog.dismiss();
								presenter.deleteFollow(getUserData().getId(), productId, "PRODUCT");
							}

							@Override
							public void onCancel(AlertDialog dialog) {
								dialog.dismiss();
							}
						}).show();
			}
		});

		tabPopup = new TabPopupWindow(activity);
		tabPopup.setOnTabItemClickListener(tabSelectListener);
		tabPopup.setItemSelectable(true);

	}

	@Override
	protected void initData() {
		super.initData();

		//get cart id
		cartId = UserUtils.getDeviceId(activity);
		if (isLogin()) {
			customerId = getUserData().getId();
			showLoading(R.string.loading);
			requestProducts();
		} else {
			showErrorView(getString(R.string.follow_no_data), R.mipmap.ic_follow_null, getString(R.string.search_go_homepage), null);
		}
	}

	@Override
	protected void onUserVisible() {
		super.onUserVisible();

		// Reloads on every return to visibility while logged in, so changes made on other screens
		// appear.
		if (isLogin()) {
			refreshUserData();
		} else {
			showErrorView(getString(R.string.follow_no_data), R.mipmap.ic_follow_null, getString(R.string.search_go_homepage), null);
		}

	}

	/**
	 * Page 1 with 500 per page brings every followed product in one response, and no later page is
	 * ever requested.
	 */
	private void requestProducts() {
		Map<String, String> map = new HashMap<>();
		map.put("areapathid", getAreaPathId());
		map.put("customerId", customerId);
		map.put("cart_id", cartId);
		map.put("sort", "fw");
		map.put("page", "1");
		map.put("per_page", "500");//一次性加载所有产品
		map.put("t", "1");

		presenter.loadProducts(map);
	}

	/**
	 * The argument is a group position, because both list listeners pass the group index. Request
	 * code 123 makes onActivityResult reload when the detail screen returns.
	 */
	private void openProductDetail(int childPosition) {
		FollowProductData.FollowProListBean item = (FollowProductData.FollowProListBean) productAdapter.getGroup(childPosition);
		Intent intent = new Intent(getActivity(), ProductDetailActivity.class);
		intent.putExtra("extra_product_id", item.getId());
		startActivityForResult(intent, 123);
	}

	@Override
	public void showProductList(ProductListData data) {

	}

	@Override
	public void showFollowProducts(FollowProductListData data) {
		// Clearing first makes each response replace the previous lists and tabs instead of
		// appending to them.
		products.clear();
		businessTypes.clear();
		tabLayout.removeAllTabs();
		dismissLoading();

		List<FollowProductData> result = data.getProlist();
		// A null or empty result ends the refresh spinner and shows the empty-follow view, leaving
		// lists and tabs cleared.
		if (result == null || result.size() <= 0) {
			refreshFollow.finishRefresh();
			showErrorView(getString(R.string.follow_no_data), R.mipmap.ic_follow_null, getString(R.string.search_go_homepage), null);
			return;
		}
		showContent();

		refreshFollow.setHasMoreData(true);
		if (!refreshFollow.getExtraHeaderView().isShown()) {
			HotpotHeaderView headerView = new HotpotHeaderView(activity);
			refreshFollow.setHeaderView(headerView);
		}

		for (FollowProductData item : result) {
			FollowProductData.FollowProListBean.BusinesstypeBean typeItem = new FollowProductData.FollowProListBean.BusinesstypeBean();
			typeItem.setId(item.getId());
			typeItem.setName(item.getName());
			businessTypes.add(typeItem);
			// product_list must not be null; appending in order keeps each type's products in one
			// consecutive run.
			for (FollowProductData.FollowProListBean proItem : item.getProduct_list()) {
				products.add(proItem);
			}
		}

		//tabs
		for (FollowProductData.FollowProListBean.BusinesstypeBean item : businessTypes) {
			tabLayout.addTab(tabLayout.newTab().setText(item.getName()));
		}

		//record tabs
		tabPositions.clear();
		// Records where each type's products start, one entry per tab. For example, counts [2,3,1]
		// give [0,2,5]; a type with no products gets the start of the next type.
		int start = 0;
		for (FollowProductData item : result) {
			tabPositions.add(start);
			start += item.getProduct_list().size();
		}

		productAdapter.setData(products);
		refreshFollow.finishRefresh();

		// Only now may onTabSelected scroll, since tabPositions holds one start per tab.
		tabsReady = true;
	}

	@Override
	public void showSpecial(SpecialData result) {

	}

	@Override
	public void showText(String data) {

	}

	@Override
	public void showErrorMessage(int statusCode, String errMsg) {
		handleRequestError(statusCode, errMsg, 1);
	}

	@Override
	protected void onRetry() {
		forceReload = false;
		requestProducts();
	}

	@Override
	protected void onActionNegative() {
		EventBus.getDefault().post(new String[]{"tab_home"}, "tab_main_change");
	}

	@Override
	public void onRequestFailed(int statusCode, String errMsg) {

	}

	@Override
	public void onUserChanged(String action) {
		// Unlike onUserVisible, this reloads even when logged out, sending an empty customerId.
		refreshUserData();
	}


	OnRefreshLoadMoreListener refreshListener = new OnRefreshLoadMoreListener() {

		@Override
		public void onRefresh(RefreshLayout rl) {
			super.onRefresh(rl);
			forceReload = false;
			requestProducts();
		}

		@Override
		public void onLoadMore(RefreshLayout rl) {
			super.onLoadMore(rl);
		}
	};

	ExpandableListView.OnGroupClickListener groupClickListener = new ExpandableListView.OnGroupClickListener() {

		@Override
		public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
			// Returning true marks the click handled, so a tap opens the detail instead of
			// expanding or collapsing the group.
			openProductDetail(i);
			return true;
		}

	};

	ExpandableListView.OnChildClickListener childClickListener = new ExpandableListView.OnChildClickListener() {

		@Override
		public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i1, long l) {
			openProductDetail(i);
			return false;
		}
	};

	@OnClick({R.id.ll_more_tab, R.id.rl_search})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.ll_more_tab:
				// Shown only after a load has produced types; it highlights currentTab and drops
				// below the search bar.
				if (businessTypes.size() > 0) {
					tabPopup.setData(businessTypes);
					tabPopup.setSelectedPosition(currentTab);
					tabPopup.showAsDropDown(rlSearch);
				}
				break;
			case R.id.rl_search:
				// Logs an analytics event, then opens search in follow mode for logged-in users
				// only; others get a prompt.
				StatService.onEvent(activity, "product_search", "\u5e38\u8ba2\u8d2d\u641c\u7d22");
				if (isLogin()) {
					Intent intent = new Intent(getActivity(), SearchActivity.class);
					intent.putExtra("extra_follow_type", "follow_type");

					startActivity(intent);
				} else {
					ToastUtils.show(getActivity(), "\u8bf7\u5148\u767b\u5f55");
				}
				break;
			default:
				break;
		}
	}

	private TabPopupWindow.OnTabItemClickListener tabSelectListener = new TabPopupWindow.OnTabItemClickListener() {
		@Override
		public void onTabItemClick(AdapterView<?> parent, View view, int position) {
			// The popup's positions follow businessTypes order. Since the indicator move does not
			// fire onTabSelected, the list scroll and currentTab are handled here.
			tabLayout.setScrollPosition(position, 0, true);
			explvFollow.smoothScrollToPositionFromTop(tabPositions.get(position), 0, 300);
			currentTab = position;
		}
	};

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request codes 106 and 123 reload. The result-code switch below is checked separately,
		// and 104 or 120 there also reload.
		switch (requestCode) {
			case 106:
				refreshUserData();
				break;
			case 123:
				refreshUserData();
				break;

			default:
				break;
		}
		switch (resultCode) {
			case 104:
				refreshUserData();
				break;
			case 120:
				refreshUserData();
				break;
			default:
				break;
		}
	}

	private void refreshUserData() {

		if (isLogin()) {
			customerId = getUserData().getId();
		} else {
			customerId = "";
		}
		showLoading(R.string.loading);
		forceReload = false;
		requestProducts();

	}

	@Override
	public void showHomeProducts(HomeItemData.ProductsData data) {

	}

	@Override
	public void showAdverts(List<AdvertData> banners) {

	}

}
