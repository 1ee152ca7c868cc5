/*
 * Runs the product search screen: it shows stored search history, suggests keywords while the user
 * types, and loads paged product results through the presenter into an expandable list. When
 * started with a coupon range type extra, it skips the history and at once loads products filtered
 * by that coupon range. The fields searchKeyword, pageNumber, isLoadingMore and isFromTyping are
 * shared by the input handlers, the suggestion stream and onProductListLoaded. Each new search
 * sets isLoadingMore to false and pageNumber to 1 before calling presenter.getProductList, and
 * each successful result moves pageNumber on to the next page to request. Tapping add-to-cart in a
 * result row flies a red dot to the cart badge.
 */
package com.cyratro.mall.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyratro.library.util.UserUtils;
import com.cyratro.library.util.StatusBarUtils;
import com.cyratro.library.util.ToastUtils;
import com.cyratro.library.widget.StrengEditText;
import com.cyratro.library.widget.badgeview.BadgeView;
import com.cyratro.library.widget.pulltorefresh.RefreshLayout;
import com.cyratro.library.widget.pulltorefresh.OnRefreshLoadMoreListener;
import com.cyratro.mall.R;
import com.cyratro.mall.util.LogUtil;
import com.cyratro.mall.util.PrefsHelper;
import com.cyratro.mall.base.BaseMvpActivity;
import com.cyratro.mall.base.BaseListAdapter;
import com.cyratro.mall.entity.AdvertData;
import com.cyratro.mall.entity.FollowProductListData;
import com.cyratro.mall.entity.HomeItemData;
import com.cyratro.mall.entity.KeywordsData;
import com.cyratro.mall.entity.ProductData;
import com.cyratro.mall.entity.ProductListData;
import com.cyratro.mall.entity.SearchHistoryData;
import com.cyratro.mall.entity.SpecialData;
import com.cyratro.mall.frame.contract.ProductListContract;
import com.cyratro.mall.frame.model.ProductListModel;
import com.cyratro.mall.frame.presenter.ProductListPresenter;
import com.cyratro.mall.ui.adapter.FuzzyAdapter;
import com.cyratro.mall.ui.adapter.ProductAdapter;
import com.cyratro.mall.ui.adapter.SearchHistoryAdapter;
import com.cyratro.mall.ui.dialog.AlertDialog;
import com.cyratro.mall.ui.widget.AnimPoint;
import com.cyratro.mall.ui.widget.AnimPointEvaluator;

import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.litepal.crud.DataSupport;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 类描述:搜索页
 */
public class SearchActivity extends BaseMvpActivity<ProductListPresenter, ProductListModel>
        implements ProductListContract.View {


    @BindView(R.id.edt_search)
    EditText edtSearch;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.explv_search_result)
    ExpandableListView explvSearchResult;
    @BindView(R.id.linear_history_layout)
    LinearLayout linearHistoryLayout;

    @BindView(R.id.tv_clear_history)
    TextView tvClearHistory;

    @BindView(R.id.rv_search_history)
    RecyclerView rvSearchHistory;


    @BindView(R.id.rv_associative_search)
    RecyclerView rvAssociativeSearch;
    @BindView(R.id.rl_search_result)
    RelativeLayout rlSearchResult;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.ll_floatbutton)
    LinearLayout llFloatbutton;

    /**
     * Rows read from the search history table for the current user key, newest first; filled only
     * by loadSearchHistory.
     */
    List<SearchHistoryData> historyList;

    ProductAdapter productAdapter;
    FuzzyAdapter fuzzyAdapter;
    SearchHistoryAdapter historyAdapter;
    private LinearLayoutManager historyLayoutManager;
    private LinearLayoutManager fuzzyLayoutManager;

    /**
     * The next page to request; after a successful load it is 2 for a fresh list and grows by one
     * with each successful load-more.
     */
    private int pageNumber = 1;

    BadgeView badgeView;

    /**
     * Stays empty for guests; a logged-in user with a null id gets "00", the same key under which
     * guest history is stored.
     */
    String customerId = "";

    /**
     * Filled with the device id in initView and sent as cart_id with every product request.
     */
    String cartId = "";
    /**
     * Coupon filter from the launching intent; together with couponRanges it decides whether puids
     * or un_puids is sent.
     */
    String couponRangeType = "";
    String couponRanges = "";

    /**
     * When false, the next text change of the search box shows no suggestions; item clicks and
     * loaded results clear it because they change the box's text themselves, and
     * onKeywordsReceived sets it back to true.
     */
    boolean isFromTyping = true;

    String followType = "";

    /**
     * The keyword that every product request uses; typing, the IME search action and clicks on
     * history or suggestion items all set it.
     */
    private String searchKeyword;


    /**
     * Tells onProductListLoaded whether to append the page (load-more) or replace the list and set
     * pageNumber to 2.
     */
    boolean isLoadingMore;

    @Override
    protected int getToolbarLayoutId() {
        return R.layout.layout_search_toolbar;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Pull to refresh and auto load-more both go through refreshListener, which reuses the
        // current keyword and coupon filter.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(refreshListener);

        badgeView = new BadgeView(this)
                .bindTarget(llFloatbutton)
                .setBadgeGravity(Gravity.TOP | Gravity.START)
                .setShowShadow(false)
                .setBadgeBackgroundColor(getResources().getColor(R.color.light_red))
                .setGravityOffset(25, 0, true)
                .setBadgeTextSize(4, true);

        // The user key is resolved before history is loaded or saved, because both query the table
        // by history_user.
        if (isLogin()) {
            customerId = getUserData().getId();
            if (customerId == null) {
                customerId = "00";
            }
        }

        cartId = UserUtils.getDeviceId(this);

        // Each of the three extras may be missing; TextUtils.isEmpty and the string compares in
        // buildProductParams treat null like an empty value.
        Bundle extra = getIntent().getExtras();
        if (extra != null) {
            couponRangeType = extra.getString("extra_coupon_rangtype");
            couponRanges = extra.getString("extra_coupon_rangs");
            followType = extra.getString("extra_follow_type");
        }

        // The adapters are created before any product request is sent, so result callbacks always
        // find productAdapter in place.
        setupRecyclerViews();
        // With a coupon filter the history block is hidden and page 1 is loaded with no keyword;
        // otherwise history is shown and the keyboard opens for typing.
        if (!TextUtils.isEmpty(couponRangeType)) {
            linearHistoryLayout.setVisibility(View.GONE);
            showLoading(R.string.loading);

            Map<String, Object> params = buildProductParams("", pageNumber, couponRangeType, couponRanges);
            presenter.getProductList(params);
        } else {
            loadSearchHistory();
            StatusBarUtils.showKeyboard(this);
        }
        setupSearchInput();
        bindSearchTextChanges();
    }


    /**
     * Wires the result list, the history list and the suggestion list; the suggestion list starts
     * hidden until typing produces matches.
     */
    private void setupRecyclerViews() {

        historyLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvSearchHistory.setLayoutManager(historyLayoutManager);

        productAdapter = new ProductAdapter(this);

        explvSearchResult.setAdapter(productAdapter);
        explvSearchResult.setOnGroupClickListener(groupClickListener);
        explvSearchResult.setOnChildClickListener(childClickListener);
        productAdapter.setOnAddToCartListener(new ProductAdapter.OnAddToCartListener() {
            @Override
            public void onAddToCart(int[] location) {
                animateToCart(location);
            }
        });
        productAdapter.setSource("search");

        fuzzyLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvAssociativeSearch.setLayoutManager(fuzzyLayoutManager);
        fuzzyAdapter = new FuzzyAdapter(this);

        rvAssociativeSearch.setAdapter(fuzzyAdapter);
        fuzzyAdapter.setOnItemClickListener(fuzzyClickListener);

        rvAssociativeSearch.setVisibility(View.GONE);
    }

    /**
     * The position is a group index of productAdapter, so both group and child clicks open the
     * product for their group.
     */
    private void openProductDetail(int position) {
        StatusBarUtils.hideKeyboard(this);
        Intent intent = new Intent(SearchActivity.this, ProductDetailActivity.class);
        intent.putExtra("extra_product_id", ((ProductData) productAdapter.getGroup(position)).getId());
        startActivityForResult(intent, 128);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Whatever resultCode comes back from product detail, page 1 of the current search is
        // reloaded so the list reflects any changes made there.
        if (requestCode == 128) {
            isLoadingMore = false;
            pageNumber = 1;

            Map<String, Object> params = buildProductParams(searchKeyword, pageNumber, couponRangeType, couponRanges);
            presenter.getProductList(params);
        }
    }

    /**
     * Always sends areapathid, cart_id, customerId and page; name is added only when the keyword
     * is non-empty. For example, keyword "milk", page 1, type "EXCLUDE" with ranges "7,9" gives
     * name=milk, page=1, un_puids=7,9. Type "ALL", or any other type value, adds neither puids nor
     * un_puids. A non-empty followType adds sort=fw.
     */
    private Map<String, Object> buildProductParams(String searchKey, int pageNumber, String couponType, String couponRanges) {
        Map<String, Object> params = new HashMap<>();
        params.put("areapathid", getAreaPathId());
        params.put("cart_id", cartId);
        params.put("customerId", customerId);

        if (!TextUtils.isEmpty(searchKey))
            params.put("name", searchKey);
        params.put("page", pageNumber);
        if (!"ALL".equals(couponType)) {
            if ("PRODUCTUNIT".equals(couponType)) {
                params.put("puids", couponRanges);
            } else if ("EXCLUDE".equals(couponType)) {
                params.put("un_puids", couponRanges);
            }
        }
        if (!TextUtils.isEmpty(followType)) {
            params.put("sort", "fw");
        }
        return params;
    }

    /**
     * Dates are stored as "yyyy-MM-dd HH:mm:ss", which is zero-padded, so the descending text
     * order of history_date is also newest-first in time.
     */
    private void loadSearchHistory() {

        if (!isLogin()) {
            historyList = DataSupport.where("history_user = ?", "00").order("history_date desc").find(SearchHistoryData.class);
        } else {
            historyList = DataSupport.where("history_user = ?", customerId).order("history_date desc").find(SearchHistoryData.class);
        }

        // An empty or null result hides the whole history block, including the clear button,
        // instead of showing an empty list.
        if (historyList != null && historyList.size() > 0) {

            // The adapter is built anew on every call and receives the row count up front.
            historyAdapter = new SearchHistoryAdapter(this, historyList.size());
            historyAdapter.setOnItemClickListener(historyClickListener);
            rvSearchHistory.setAdapter(historyAdapter);
            historyAdapter.setData(historyList);


        } else {

            linearHistoryLayout.setVisibility(View.GONE);
        }

    }


    /**
     * 限制搜索框输入空格
     * 关键字含表情时提示，不搜索
     */
    private void setupSearchInput() {
        disableSpaceInput(edtSearch);
        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is consumed; any other action returns false so the
                // system handles it.
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchKeyword = edtSearch.getText().toString();

                    // An emoji keyword and an empty keyword are both consumed with a toast and
                    // start no request.
                    if (!StrengEditText.containsEmoji(searchKeyword)) {
                        if (!TextUtils.isEmpty(searchKeyword)) {
                            // Starting a new search: the mode goes back to replace, the page to 1
                            // and the old results are cleared before the loading view appears.
                            isLoadingMore = false;
                            pageNumber = 1;
                            productAdapter.setData(null);
                            showLoading(R.string.loading);
                            // The keyword is saved to history before the request, so it appears at
                            // the top of the history list next time even if the request fails.
                            saveSearchHistory(searchKeyword);

                            Map<String, Object> params = buildProductParams(searchKeyword, pageNumber, couponRangeType, couponRanges);
                            presenter.getProductList(params);

                            //上传关键字
                            presenter.uploadKeyword(customerId, searchKeyword);

                            //隐藏软键盘
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);

                        } else {
                            ToastUtils.show(SearchActivity.this, getResources().getString
                                    (R.string.search_edt_null));
                        }
                        handled = true;

                    } else {
                        ToastUtils.show(SearchActivity.this, getResources().getString
                                (R.string.keyword_emoji));
                        handled = true;
                    }


                }
                return handled;
            }
        });
    }

    // 输入停顿600ms后请求联想关键字
    private void bindSearchTextChanges() {
        // Suggestions are requested only after 600 ms with no further text changes; for example,
        // typing "sho" then "shoe" within that time gives a single request for "shoe".
        com.jakewharton.rxbinding2.widget.RxTextView.textChanges(edtSearch)
                .debounce(600L, TimeUnit.MILLISECONDS, io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .filter(new io.reactivex.functions.Predicate<CharSequence>() {
                    @Override
                    public boolean test(CharSequence charSequence) {
                        // Clearing the box or a text change caused by the code hides the
                        // suggestion list; a blank or all-space text is then dropped by returning
                        // false.
                        if (charSequence.toString().trim().length() == 0 || !isFromTyping) {
                            rvAssociativeSearch.setVisibility(View.GONE);
                            if (fuzzyAdapter != null) {
                                fuzzyAdapter.setKeyword(searchKeyword);
                            }

                        } else {
                            isFromTyping = true;
                            rvAssociativeSearch.setVisibility(View.VISIBLE);
                        }
                        return charSequence.toString().trim().length() > 0;
                    }
                })
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .switchMap(new io.reactivex.functions.Function<CharSequence, io.reactivex.Observable<KeywordsData>>() {
                    @Override
                    public io.reactivex.Observable<KeywordsData> apply(CharSequence searchTerm) {
                        if (isFromTyping) {
                            searchKeyword = searchTerm.toString();
                            rvAssociativeSearch.setVisibility(View.VISIBLE);
                        } else {
                            // This branch runs on the io scheduler, so the handler, which belongs
                            // to the main thread, hides the suggestion list.
                            handler.sendEmptyMessage(0);
                        }
                        return model.getKeywords(searchKeyword)
                                .onErrorResumeNext(new io.reactivex.functions.Function<Throwable, io.reactivex.ObservableSource<KeywordsData>>() {
                                    @Override
                                    public io.reactivex.ObservableSource<KeywordsData> apply(Throwable throwable) {
                                        onKeywordError(throwable);
                                        return io.reactivex.Observable.empty();
                                    }
                                });
                    }
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) {
                        KeywordsData data = (KeywordsData) o;
                        onKeywordsReceived(data);

                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) {
                        Throwable data = (Throwable) o;
                        onKeywordError(data);
                    }
                });

    }

    private void onKeywordError(Throwable throwable) {
        throwable.printStackTrace();
    }

    /**
     * Matches are shown only for typed text that returned a non-empty list; either way
     * isFromTyping goes back to true, so the next typed change shows suggestions again.
     */
    private void onKeywordsReceived(KeywordsData data) {
        if (isFromTyping) {
            if (data != null && data.getData().size() > 0) {
                showContent();
                rvAssociativeSearch.setVisibility(View.VISIBLE);
                fuzzyAdapter.setData(data.getData());
                fuzzyAdapter.setKeyword(searchKeyword);

            } else {
                rvAssociativeSearch.setVisibility(View.GONE);
            }
        } else {
            rvAssociativeSearch.setVisibility(View.GONE);
        }
        isFromTyping = true;

    }

    @Override
    protected void onRetry() {
        showLoading(R.string.loading);
        Map<String, Object> params = buildProductParams(searchKeyword, 1, couponRangeType, couponRanges);
        presenter.getProductList(params);
    }

    @Override
    protected void goBack() {

        // Back goes to MainActivity with the home tab selected and closes this screen, instead of
        // returning to whatever screen opened it.
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("tab_main_change", new String[]{"tab_home"});
        startActivity(intent);
        finish();

    }

    /**
     * 禁止SearchEditText输入空格
     */
    public static void disableSpaceInput(EditText edt) {
        // setFilters replaces all filters already set on the box. Only an insertion that is
        // exactly one space is turned into "" and dropped; returning null keeps any other input as
        // typed, so pasted text containing spaces still goes in.
        edt.setFilters(new InputFilter[]{new InputFilter() {
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (source.equals(" ")) return "";
                return null;
            }
        }});
    }

    @OnClick({R.id.tv_clear_history, R.id.tv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_clear_history:
                showClearHistoryDialog();
                break;

            case R.id.tv_cancel:
                // Cancel just closes this screen, unlike goBack, which opens MainActivity first.
                finish();
                break;
        }
    }


    /**
     * Keeps one history row per keyword and user: an existing match only gets a new date so it
     * moves to the top; otherwise a row is inserted.
     */
    private void saveSearchHistory(String searchKey) {
        List<SearchHistoryData> mList;

        if (!isLogin()) {
            mList = DataSupport.where("history_name = ? and history_user = ?", searchKey,
                    "00").find(SearchHistoryData.class);
        } else {
            mList = DataSupport.where("history_name = ? and history_user = ?", searchKey,
                    customerId).find(SearchHistoryData.class);
        }

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // The update refreshes the date of every row matching the keyword and user key, not only
        // the first row found.
        if (mList != null && mList.size() > 0) {

            ContentValues values = new ContentValues();
            values.put("history_date", sdf.format(new Date()).toString());

            SearchHistoryData history = mList.get(0);

            SearchHistoryData.updateAll(SearchHistoryData.class, values,
                    "history_name = ? and history_user = ?", searchKey, isLogin() ? customerId : "00");
        } else {

            SearchHistoryData history = new SearchHistoryData();
            history.setHistory_name(searchKey);
            // Guests are stored under "00", the same key loadSearchHistory and the clear dialog
            // use.
            if (!isLogin()) {
                history.setHistory_user("00");
            } else {
                history.setHistory_user(customerId);
            }


            history.setHistory_date(sdf.format(new Date()).toString());
            history.save();
        }

    }


    private void showClearHistoryDialog() {

        AlertDialog.create(this, 2)
                .setPositiveText(getResources().getString(R.string.confirm))
                .setNegativeText(getResources().getString(R.string.cancel))
                .setMessage(getResources().getString(R.string.search_clear_history),
                        Gravity.CENTER,
                        Gravity.NO_GRAVITY)
                .setOnDialogListener(new AlertDialog.DialogActionListener() {
                    @Override
                    public void onConfirm(AlertDialog dialog) {
                        dialog.dismiss();
                        // Confirming deletes the current user's stored history rows and hides the history block.
                        DataSupport.deleteAll(SearchHistoryData.class, "history_user = ?", isLogin() ? customerId : "00");
                        linearHistoryLayout.setVisibility(View.GONE);

                    }

                    @Override
                    public void onCancel(AlertDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    public void onProductListLoaded(ProductListData data) {

        // The badge takes the stored cart count on every non-null response, even when the product
        // list is empty.
        if (data != null) {
            String count = PrefsHelper.getString("cart_count", "0");
            badgeView.setBadgeNumber(Integer.valueOf(count));
        }

        // A non-empty page hides suggestions and history, shows the results and clears
        // isFromTyping, so any later text change from this list does not reopen suggestions.
        if (data != null && data.getProlist() != null && data.getProlist().size() > 0) {
            refreshLayout.setHasMoreData(true);
            rvAssociativeSearch.setVisibility(View.GONE);
            isFromTyping = false;
            linearHistoryLayout.setVisibility(View.GONE);
            rlSearchResult.setVisibility(View.VISIBLE);
            List<ProductData> list = data.getProlist();
            // For example, a first search sets pageNumber to 2; a load-more then requests page 2
            // and on success appends it and moves pageNumber to 3.
            if (isLoadingMore) {
                pageNumber += 1;
                productAdapter.addData(list);

                refreshLayout.finishLoadMore();
            } else {
                pageNumber = 2;
                productAdapter.setData(list);

                refreshLayout.finishRefresh();
                showContent();
            }

            int[] startLocation = new int[2];
            badgeView.getLocationInWindow(startLocation);
            startLocation[0] = 100;
            startLocation[1] = 200;

            productAdapter.notifyDataSetChanged();
        } else {
            // An empty page after the first one ends load-more and disables it; an empty first
            // page hides every list and shows the no-results page.
            if (pageNumber > 1) {
                refreshLayout.finishLoadMore();  //结束加载更多
                refreshLayout.setHasMoreData(false);  //没有更多数据了
                ToastUtils.showShort(this, getString(R.string.no_more));
            } else {
                rlSearchResult.setVisibility(View.GONE);
                linearHistoryLayout.setVisibility(View.GONE);
                rvAssociativeSearch.setVisibility(View.GONE);

                showErrorPageWithActions(getString(R.string.search_no_data), R.mipmap.ic_search_null,
                        getString(R.string.search_go_homepage), null);
            }
        }

        // Loading is dismissed on every path through this callback, empty results included.
        dismissLoading();
    }


    @Override
    public void onAdvertsLoaded(List<AdvertData> data) {

    }

    @Override
    public void onSpecialLoaded(SpecialData data) {

    }

    @Override
    public void onRequestFailed(int status, String errorMsg) {
        // Passes 1 while pageNumber is still 1, meaning no page has loaded since the last reset;
        // otherwise it passes 2, the same value onLoadMoreFailed uses.
        handleError(status, errorMsg, pageNumber != 1 ? 2 : 1);
    }

    @Override
    public void onLoadMoreFailed(int status, String errorMsg) {
        handleError(status, errorMsg, 2);
    }

    /**
     * Puts the tapped history keyword in the box and searches it; isFromTyping is cleared first so
     * the setText below shows no suggestions.
     */
    private BaseListAdapter.OnItemClickListener historyClickListener = new BaseListAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            StatusBarUtils.hideKeyboard(SearchActivity.this);
            showLoading(R.string.loading);

            isFromTyping = false;
            searchKeyword = historyAdapter.getData().get(position).getHistory_name();
            edtSearch.setText(searchKeyword);
            edtSearch.setSelection(searchKeyword.length());
            // Saving again refreshes this keyword's date, so it moves to the top of the history
            // list.
            saveSearchHistory(searchKeyword);

            isLoadingMore = false;
            pageNumber = 1;
            Map<String, Object> params = buildProductParams(searchKeyword, pageNumber, couponRangeType, couponRanges);
            presenter.getProductList(params);
        }
    };


    /**
     * Works like the history click, except that the chosen suggestion is not saved to history.
     */
    private BaseListAdapter.OnItemClickListener fuzzyClickListener = new BaseListAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            StatusBarUtils.hideKeyboard(SearchActivity.this);
            showLoading(R.string.loading);

            isFromTyping = false;
            searchKeyword = fuzzyAdapter.getData().get(position).getKeyword();
            edtSearch.setText(searchKeyword);
            edtSearch.setSelection(searchKeyword.length());


            isLoadingMore = false;
            pageNumber = 1;
            Map<String, Object> params = buildProductParams(searchKeyword, pageNumber, couponRangeType, couponRanges);
            presenter.getProductList(params);

        }
    };


    @Override
    public void onFollowProductsLoaded(FollowProductListData data) {

    }

    @Override
    public void onHomeProductLoaded(HomeItemData.ProductsData data) {

    }

    @Override
    public void onKeywordUploaded(String result) {
        LogUtil.log("上传关键字成功");
    }

    @Override
    public void onKeywordFailed(String errorMsg) {

    }


    private void animateToCart(final int[] startLocation) {
        // The dot is added to the window's decor view so it can move across the whole screen; it
        // is removed again when the animation ends.
        final ImageView goods = new ImageView(this); // 飞入购物车的小红点
        goods.setImageResource(R.drawable.bg_red_point);
        goods.setScaleType(ImageView.ScaleType.MATRIX);
        ((ViewGroup) getWindow().getDecorView()).addView(goods);
        // 计算动画开始/结束点的坐标
        int cartLocation[] = new int[2];
        badgeView.getLocationInWindow(cartLocation);

        final AnimPoint startPoint = new AnimPoint(startLocation[0], startLocation[1]);
        // The target is the badge centre in window coordinates.
        AnimPoint endPoint = new AnimPoint(cartLocation[0] + badgeView.getWidth() / 2,
                cartLocation[1] + badgeView.getHeight() / 2);

        // 计算贝塞尔曲线的控制点
        final AnimPoint controlPoint = new AnimPoint((startPoint.x + endPoint.x) / 2 - 300, startPoint.y);

        // 用自定义估值器按起点、控制点和终点做平移动画
        ValueAnimator valueAnimator = ValueAnimator.ofObject(new AnimPointEvaluator(controlPoint), startPoint, endPoint);
        valueAnimator.setDuration(600);  // 设置动画时长
        valueAnimator.start();  // 开始动画

        // 动画过程中更新小红点的位置
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame moves the dot to the point that the evaluator computed from the
                // start, control and end points.
                AnimPoint point = (AnimPoint) animation.getAnimatedValue();
                goods.setX(point.x);
                goods.setY(point.y);
            }
        });

        valueAnimator.addListener(new AnimatorListenerAdapter() {
            // 动画结束执行的代码
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                ((ViewGroup) getWindow().getDecorView()).removeView(goods);
            }
        });

    }

    @OnClick(R.id.ll_floatbutton)
    public void onClick() {

        // The floating cart button opens MainActivity on the cart tab and closes this screen.
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("tab_main_change", new String[]{"tab_shopcar"});
        startActivity(intent);
        finish();
    }

    /**
     * Cart count updates posted under this tag arrive on the main thread and replace the badge
     * number.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "event_searchcart_count")
    public void onTabShopCarCount(String count) {
        badgeView.setBadgeNumber(Integer.valueOf(count));
    }

    /**
     * Created while the activity is built, so it runs on the main thread; message 0 hides the
     * suggestion list for the suggestion stream.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case 0:
                    rvAssociativeSearch.setVisibility(View.GONE);
                    break;
            }
            return false;
        }
    });


    ExpandableListView.OnGroupClickListener groupClickListener = new ExpandableListView.OnGroupClickListener() {
        // Returning true consumes the click, so tapping a product group opens its detail without
        // expanding or collapsing it.
        public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
            openProductDetail(groupPosition);
            return true;
        }
    };

    ExpandableListView.OnChildClickListener childClickListener = new ExpandableListView.OnChildClickListener() {
        // Returns false, so the list's own child-click handling still runs after the detail screen
        // is started.
        public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                    int childPosition, long id) {
            openProductDetail(groupPosition);
            return false;
        }
    };

    OnRefreshLoadMoreListener refreshListener = new OnRefreshLoadMoreListener() {
        @Override
        public void onRefresh(RefreshLayout refreshlayout) {
            super.onRefresh(refreshlayout);
            isLoadingMore = false;
            pageNumber = 1;

            Map<String, Object> params = buildProductParams(searchKeyword, pageNumber, couponRangeType, couponRanges);
            presenter.getProductList(params);
        }

        @Override
        public void onLoadMore(RefreshLayout refreshlayout) {
            super.onLoadMore(refreshlayout);
            isLoadingMore = true;
            Map<String, Object> params = buildProductParams(searchKeyword, pageNumber, couponRangeType, couponRanges);
            presenter.getProductList(params);
        }
    };
}
