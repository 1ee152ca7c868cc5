/*
 * Runs product search with three screens: an initial panel of saved history and advert tags, a
 * debounced keyword-suggestion list, and a paged product result list filled by the presenter.
 * Typing plus the IME or search button, tapping a history tag, a QUERY advert or a suggestion row
 * each set searchKeyword, reset pageNo to 1, save the keyword as history and call searchProducts,
 * which builds the request for presenter.fetchProductList. The presenter answers through
 * showProducts or showError, which switch which screen is visible. The fields pageNo, loadingMore
 * and keywordFromInput are shared by the text watcher, the refresh listener, the suggestion stream
 * and the result callbacks. When started with a coupon range type, the initial panel is skipped
 * and a first page with no keyword is requested at once.
 */
package com.cyratro.mall.ui.activity;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import com.cyratro.library.util.PriceFormatter;
import com.cyratro.library.util.StatusBarUtils;
import com.cyratro.library.util.ToastUtils;
import com.cyratro.library.util.UserUtils;
import com.cyratro.library.widget.StrengEditText;
import com.cyratro.library.widget.TagFlowLayout;
import com.cyratro.library.widget.badgeview.BadgeView;
import com.cyratro.library.widget.pulltorefresh.RefreshLayout;
import com.cyratro.library.widget.pulltorefresh.OnRefreshLoadMoreListener;
import com.cyratro.mall.R;
import com.cyratro.mall.util.PrefsHelper;
import com.cyratro.mall.base.BaseMvpActivity;
import com.cyratro.mall.base.BaseRecyclerAdapter;
import com.cyratro.mall.entity.AdvertData;
import com.cyratro.mall.entity.FollowProductListData;
import com.cyratro.mall.entity.InitInfoData;
import com.cyratro.mall.entity.KeywordsData;
import com.cyratro.mall.entity.MarketData;
import com.cyratro.mall.entity.ProductData;
import com.cyratro.mall.entity.ProductRecommendData;
import com.cyratro.mall.entity.ProductUnitsData;
import com.cyratro.mall.entity.RelationProductData;
import com.cyratro.mall.entity.SearchHistoryData;
import com.cyratro.mall.frame.contract.ProductListContract;
import com.cyratro.mall.frame.model.ProductListModel;
import com.cyratro.mall.frame.presenter.ProductListPresenter;
import com.cyratro.mall.ui.adapter.FuzzyAdapter;
import com.cyratro.mall.ui.adapter.ProductAdapter;
import com.cyratro.mall.ui.adapter.AdvertSearchAdapter;
import com.cyratro.mall.ui.adapter.SearchHistoryAdapter;
import com.cyratro.mall.ui.dialog.AlertDialog;
import com.jakewharton.rxbinding2.widget.RxTextView;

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
 * The view half of the product-list contract; presenter and model are supplied by the base
 * activity from the two type parameters, and only the callbacks used here do work while the others
 * are left empty.
 */
public class NewSearchActivity extends BaseMvpActivity<ProductListPresenter, ProductListModel> implements
        ProductListContract.View {
    @BindView(R.id.edt_search)
    EditText edtSearch;
    @BindView(R.id.iv_cancel_keyword)
    ImageView ivCancelKeyword;
    @BindView(R.id.rv_associative_search)
    RecyclerView rvAssociativeSearch;
    @BindView(R.id.sl_init)
    ScrollView slInit;
    @BindView(R.id.rv_search_result)
    RecyclerView rvSearchResult;
    @BindView(R.id.rl_search_result)
    RelativeLayout rlSearchResult;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.ll_history)
    LinearLayout llHistory;
    @BindView(R.id.layout_tag_history)
    TagFlowLayout layoutTagHistory;
    @BindView(R.id.ll_history_more)
    LinearLayout llHistoryMore;
    @BindView(R.id.iv_expand)
    ImageView ivExpand;
    @BindView(R.id.layout_tag_hot)
    TagFlowLayout layoutTagHot;
    @BindView(R.id.layout_tag_some)
    TagFlowLayout layoutTagSome;
    @BindView(R.id.ll_hot)
    LinearLayout llHot;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.ll_floatbutton)
    LinearLayout llFloatbutton;

    SearchHistoryAdapter historyAdapter;
    AdvertSearchAdapter hotAdapter;
    AdvertSearchAdapter someAdapter;
    ProductAdapter productAdapter;
    FuzzyAdapter fuzzyAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Keyword reused by refresh, load-more, retry and the return from product detail; the
     * suggestion stream also overwrites it with every debounced non-empty text, so it can differ
     * from the last keyword actually searched.
     */
    private String searchKeyword;
    /**
     * Next page to request: new searches set it to 1, showProducts sets it to 2 after a first page
     * and adds 1 after each appended page, so onLoadMore can send it unchanged.
     */
    private int pageNo = 1;
    /**
     * Stays empty for guests; a logged-in user whose id is null gets "00", the same key guest
     * history rows use.
     */
    String customerId = "";
    String deviceNo = "";
    String rangeType = "";
    String rangeValue = "";
    /**
     * Tells showProducts whether the arriving page is appended (true, from onLoadMore) or replaces
     * the list (false).
     */
    boolean loadingMore;
    /**
     * Gates the suggestion list: the text watcher sets it true on every edit and showProducts sets
     * it false once a search answers, so a suggestion response arriving after results is not shown
     * over them.
     */
    boolean keywordFromInput = true;
    List<SearchHistoryData> historyList;
    String followType = "";
    /**
     * Flipped by the "more" row; the global layout listener passes its negation to
     * adjustHistoryHeight.
     */
    boolean historyExpanded = false;
    BadgeView badgeView;
    /**
     * Number of tag lines at which the history area shows its "more" row and a fixed height; with
     * fewer lines the row is hidden.
     */
    private int historyShowCount = 3;
    private String businessType = "";
    /**
     * Hint word from the launch intent; performSearch falls back to it when the box is empty,
     * unless the hint is the default hint string.
     */
    private String hotWord = "";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_search;
    }

    @Override
    protected int getToolbarLayoutId() {
        return R.layout.layout_search_toolbar;
    }

    /**
     * Order matters here: adapters are created before loadSearchHistory fills historyAdapter and
     * before initRxSearch clears fuzzyAdapter, and the customer id is read before history is
     * loaded by user.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        toolbarDivider.setVisibility(View.GONE);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(refreshListener);

        // Cart count badge anchored to the floating cart button; showProducts and the event-bus
        // handler update its number.
        badgeView = new BadgeView(this)
                .bindTarget(llFloatbutton)
                .setBadgeGravity(Gravity.START | Gravity.TOP)
                .setShowShadow(false)
                .setBadgeBackgroundColor(getResources().getColor(R.color.light_red))
                .setGravityOffset(25, 0, true)
                .setBadgePadding(4, true);

        // Only logged-in users get a customer id; guests keep the empty string, which
        // searchProducts still sends.
        if (isLogin()) {
            customerId = getUserData().getId();
            if (customerId == null) {
                customerId = "00";
            }
        }
        deviceNo = UserUtils.getDeviceId(this);

        /**
         * -----产品类型，ALL-全部，PRODUCTUNIT-产品组，EXCLUDE-黑名单
         */
        Bundle bundle = getIntent().getExtras();
        // Extras may be absent; Bundle.getString returns null for a missing key, and
        // TextUtils.isEmpty treats null as empty, so a missing range type leads to the initial
        // panel and a missing follow type adds no filterFollow parameter.
        if (bundle != null) {
            rangeType = bundle.getString("extra_coupon_rangtype");
            rangeValue = bundle.getString("extra_coupon_rangs");
            followType = bundle.getString("extra_follow_type");

            //搜索推荐词
            hotWord = bundle.getString("extra_hotword");
        }
        // A non-empty hot word replaces the default hint, and performSearch can later search for
        // it directly.
        if (!TextUtils.isEmpty(hotWord)) {
            edtSearch.setHint(hotWord);
        } else {
            edtSearch.setHint(getString(R.string.search_hint));
        }
        initTagHistory();
        initTagHot();
        initTagSome();
        initFuzzySearch();
        initResultList();

        //显示搜索结果界面
        if (!TextUtils.isEmpty(rangeType)) {
            // Coupon mode: hide the keyboard and the initial panel and request page 1 with an
            // empty keyword, which searchProducts leaves out of the request.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            slInit.setVisibility(View.GONE);

            showLoading(R.string.loading);
            searchProducts("", pageNo, rangeType, rangeValue);

        } else {
            slInit.setVisibility(View.VISIBLE);
            loadSearchHistory();

            StatusBarUtils.showKeyboard(this);
        }


        initSearchInput();
        initRxSearch();

        // Any edit restarts paging and re-enables suggestions; emptying the box returns to the
        // initial panel and reloads history, since there is nothing left to search.
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                pageNo = 1;
                loadingMore = false;
                keywordFromInput = true;

                if (s.length() > 0) {
                    ivCancelKeyword.setVisibility(View.VISIBLE);
                } else {
                    // Covers both the user deleting the last character and programmatic
                    // setText(""), as done by the cancel button.
                    ivCancelKeyword.setVisibility(View.GONE);
                    dismissLoading();
                    rlSearchResult.setVisibility(View.GONE);
                    llEmpty.setVisibility(View.GONE);
                    slInit.setVisibility(View.VISIBLE);

                    loadSearchHistory();
                    rvAssociativeSearch.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Registered after the adapters so the history height is adjusted on every layout pass
        // once tags are laid out.
        registerTagLayoutListener();

        loadBusinessType();
    }

    /**
     * Picks the business type for adverts: a non-empty value from the logged-in user, otherwise
     * the cached init info for guests, otherwise the empty string; the loading shown here is
     * dismissed by showAdverts.
     */
    private void loadBusinessType() {
        showLoading(R.string.loading);
        if (isLogin()) {
            if (!TextUtils.isEmpty(getUserData().getBusinessType())) {
                businessType = getUserData().getBusinessType();
            }
        } else {
            // 获取初始化数据
            InitInfoData initData = PrefsHelper.getObject("init_info", InitInfoData.class);

            if (initData != null) {
                businessType = initData.getBusinesstype();
            }
        }

        // Sent even when empty; the advert result arrives in showAdverts.
        presenter.fetchAdverts(businessType);

    }

    private void initTagHistory() {
        historyAdapter = new SearchHistoryAdapter(this);
        layoutTagHistory.setOnItemClickListener(tagHistoryClickListener);
        layoutTagHistory.setAdapter(historyAdapter);
    }

    private void initTagHot() {
        hotAdapter = new AdvertSearchAdapter(this);
        layoutTagHot.setOnItemClickListener(tagHotClickListener);
        layoutTagHot.setAdapter(hotAdapter);
    }

    /**
     * Shares tagHotClickListener, which reads items by position from hotAdapter; showAdverts adds
     * the same list to both adapters, so a position maps to the same advert in either.
     */
    private void initTagSome() {
        someAdapter = new AdvertSearchAdapter(this);
        layoutTagSome.setOnItemClickListener(tagHotClickListener);
        layoutTagSome.setAdapter(someAdapter);
    }

    private void initFuzzySearch() {
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvAssociativeSearch.setLayoutManager(linearLayoutManager);
        fuzzyAdapter = new FuzzyAdapter(this);
        rvAssociativeSearch.setAdapter(fuzzyAdapter);
        fuzzyAdapter.setOnItemClickListener(fuzzyClickListener);
    }

    /**
     * The "findList" tag given to the adapter is the same page tag checked in onShopCarAddMod and
     * set on products inserted by showRelationProducts.
     */
    private void initResultList() {
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvSearchResult.setLayoutManager(manager);
        productAdapter = new ProductAdapter(this, "findList");
        rvSearchResult.setAdapter(productAdapter);
        productAdapter.setOnItemClickListener(productClickListener);
        productAdapter.setListener(new ProductAdapter.ProductListener() {
        });
    }

    /**
     * Builds the product-list request from area path, device, customer, page, optional URL-encoded
     * keyword, range, follow filter and contact, then hands it to the presenter; the answer comes
     * back in showProducts or showError.
     */
    private void searchProducts(String keyword, int pageNo, String rangeType, String rangeValue) {
        Map<String, Object> map = new HashMap<>();
        map.put("pathId", getAreaPathId());
        map.put("deviceNo", deviceNo);
        map.put("customerId", customerId);
        // An empty or null keyword leaves the parameter out entirely, which is how coupon mode
        // lists everything in range.
        if (!TextUtils.isEmpty(keyword)) {
            map.put("keyword", PriceFormatter.urlEncode(keyword, null));
        }
        map.put("pageNo", pageNo);
        //产品类型，ALL-全部，PRODUCTUNIT-产品组，EXCLUDE-黑名单
        if (!"ALL".equals(rangeType)) {
            // Range rules: ALL, null or any unknown type adds nothing; PRODUCTUNIT sends
            // rangeValue as productUnitIds[] and EXCLUDE sends it as excludeProductUnitIds[], both
            // as one value.
            if ("PRODUCTUNIT".equals(rangeType)) {
                map.put("productUnitIds[]", rangeValue);
            } else if ("EXCLUDE".equals(rangeType)) {
                map.put("excludeProductUnitIds[]", rangeValue);
            }
        }
        // Any non-empty follow type from the intent turns on the follow filter; the value itself
        // is not sent.
        if (!TextUtils.isEmpty(followType)) {
            map.put("filterFollow", "YES");
        }

        // getUserData() is called for guests too, so the contact id is added only when it is
        // non-empty.
        if (!TextUtils.isEmpty(getUserData().getContactId())) {
            map.put("contactId", getUserData().getContactId());
        }

        presenter.fetchProductList(map);
    }

    /**
     * History is scoped per user ("00" for guests) and sorted by history_date descending; because
     * dates are stored as yyyy-MM-dd HH:mm:ss strings, text order equals time order, e.g.
     * "2020-01-02 08:00:00" sorts after "2020-01-01 23:59:59".
     */
    private void loadSearchHistory() {
        if (!isLogin()) {
            historyList = DataSupport.where("history_user = ?", "00").order("history_date desc")
                    .find(SearchHistoryData.class);
        } else {
            historyList = DataSupport.where("history_user = ?", customerId).order("history_date desc")
                    .find(SearchHistoryData.class);
        }
        // An empty result hides the whole history section but leaves the adapter's previous items
        // in place.
        if (historyList != null && historyList.size() > 0) {
            historyAdapter.setItems(historyList);

            llHistory.setVisibility(View.VISIBLE);
        } else {
            llHistory.setVisibility(View.GONE);
        }
    }

    private void initSearchInput() {
        filterSpaces(edtSearch);
        // Only the IME search action is consumed; returning false for other actions lets the
        // system handle them.
        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 当按了搜索之后关闭输入法键盘
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    performSearch();
                    return true;
                } else {
                    return false;
                }
            }
        });
    }


    /**
     * Starts a search from the box: emoji input is rejected with a toast, non-empty text is
     * searched as typed, and empty text falls back to the hint word.
     */
    private void performSearch() {
        searchKeyword = edtSearch.getText().toString();
        if (StrengEditText.containsEmoji(searchKeyword)) {
            ToastUtils.show(this, getResources().getString(R.string.keyword_emoji));
            return;
        }
        // Old results are cleared before the request so that a slow or empty answer does not leave
        // the previous keyword's products on screen.
        if (!TextUtils.isEmpty(searchKeyword)) {
            pageNo = 1;
            if (productAdapter != null && productAdapter.getItems() != null && productAdapter.getItems().size() > 0) {
                productAdapter.getItems().clear();
                productAdapter.notifyDataSetChanged();
            }

            showLoading(R.string.loading);

            saveSearchHistory(searchKeyword);

            searchProducts(searchKeyword, pageNo,
                    rangeType, rangeValue);

            // 隐藏软键盘
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
        } else {
            // Empty box: the hint is read back from the view, so this works for the intent's hot
            // word as well as the default hint.
            hotWord = edtSearch.getHint().toString();
            // The default hint means no keyword at all, so the user only gets a toast and no
            // request is made.
            if (hotWord.equals(getString(R.string.search_hint))) {
                ToastUtils.show(this, getResources().getString(R.string.search_edt_null));
            } else {
                searchKeyword = hotWord;
                pageNo = 1;
                if (productAdapter != null && productAdapter.getItems() != null && productAdapter.getItems().size() > 0) {
                    productAdapter.getItems().clear();
                    productAdapter.notifyDataSetChanged();
                }

                showLoading(R.string.loading);

                saveSearchHistory(searchKeyword);

                searchProducts(searchKeyword, pageNo, rangeType, rangeValue);

                // 隐藏软键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
            }
        }
    }

    /**
     * Keeps one history row per keyword and user: an existing match only gets a new history_date,
     * which moves it to the front of the descending list; otherwise a new row is inserted.
     */
    private void saveSearchHistory(String keyword) {
        List<SearchHistoryData> list;
        if (!isLogin()) {
            list = DataSupport.where("history_name = ? and history_user = ?", keyword, "00").find(SearchHistoryData.class);
        } else {
            list = DataSupport.where("history_name = ? and history_user = ?", keyword, customerId).find(SearchHistoryData.class);
        }
        // This pattern makes stored dates sort correctly as text, which loadSearchHistory's order
        // clause relies on.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        if (list != null && list.size() > 0) {
            //更新
            ContentValues values = new ContentValues();
            values.put("history_date", formatter.format(new Date()).toString());
            SearchHistoryData history = list.get(0);
            SearchHistoryData.updateAll(SearchHistoryData.class, values, "history_name = ? and history_user = ?", keyword,
                    isLogin() ? customerId : "00");
        } else {
            //新增
            SearchHistoryData history = new SearchHistoryData();
            // Rows are keyed by the same user value loadSearchHistory and the clear dialog query:
            // the customer id, or "00" for guests.
            history.setHistory_name(keyword);
            if (!isLogin()) {
                history.setHistory_user("00");
            } else {
                history.setHistory_user(customerId);
            }
            history.setHistory_date(formatter.format(new Date()).toString());
            history.save();
        }
    }

    /**
     * 禁止输入框输入空格
     *
     * @param editText
     */
    public static void filterSpaces(EditText editText) {
        // Blocks spaces typed one at a time: returning "" drops the inserted text when it is
        // exactly " ", and null keeps the input as entered; pasted text such as "a b" is not equal
        // to " " and passes through.
        InputFilter filter = new InputFilter() {
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (source.equals(" ")) {
                    return "";
                }
                return null;
            }
        };
        // setFilters replaces the field's whole filter array, so this filter becomes the only one
        // on the box.
        editText.setFilters(new InputFilter[]{filter});
    }


    private void initRxSearch() {
        // Suggestion pipeline: text changes are debounced by 600 ms on the main thread, so typing
        // "a" then "ab" within that window makes one request for "ab".
        RxTextView.textChanges(edtSearch)
                .subscribeOn(AndroidSchedulers.mainThread())
                .debounce(600, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .filter(new Predicate<CharSequence>() {
                    // Runs on the main thread because debounce emits there; every debounced value
                    // clears the old suggestions first, then empty text is dropped so no request
                    // is made for it.
                    @Override
                    public boolean test(CharSequence charSequence) throws Exception {
                        fuzzyAdapter.getItems().clear();
                        fuzzyAdapter.notifyDataSetChanged();

                        return charSequence.length() > 0;
                    }
                })
                .observeOn(Schedulers.io())// 在子线程请求关键字提示数据
                .switchMap(new Function<CharSequence, Observable<KeywordsData>>() {
                    // switchMap drops the pending request when newer text arrives, so only
                    // suggestions for the latest text reach the subscriber.
                    @Override
                    public Observable<KeywordsData> apply(CharSequence charSequence) throws Exception {
                        searchKeyword = charSequence.toString();
                        // Errors are turned into an empty stream so that one failed request
                        // completes quietly instead of ending the whole text subscription.
                        return model.fetchKeywords(searchKeyword).onErrorResumeNext(Observable.<KeywordsData>empty());
                    }
                })
                .subscribeOn(Schedulers.io())//指定 subscribe() 发生在IO线程
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<KeywordsData>() {
                    @Override
                    public void accept(KeywordsData keywordsData) throws Exception {
                        // Suggestions are shown only if some came back and no search has answered
                        // since the last edit; otherwise the list is hidden.
                        if (keywordsData != null && keywordsData.getData().size() > 0 && keywordFromInput) {
                            dismissLoading();

                            rvAssociativeSearch.setVisibility(View.VISIBLE);
                            slInit.setVisibility(View.GONE);
                            rlSearchResult.setVisibility(View.GONE);
                            llEmpty.setVisibility(View.GONE);

                            fuzzyAdapter.setItems(keywordsData.getData());
                            fuzzyAdapter.setKeyword(searchKeyword);
                        } else {
                            rvAssociativeSearch.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Applies a page of results: first pages replace the list, load-more pages are appended, and
     * an empty answer means either no more data or no results at all, depending on pageNo.
     */
    @Override
    public void showProducts(List<ProductData> products) {
        // The cart badge is refreshed from the cached "cart_count" preference, which must hold a
        // decimal integer string; Integer.valueOf throws NumberFormatException otherwise.
        if (products != null) {
            //控制购物车数字
            String cartCount = PrefsHelper.getString("cart_count", "0");
            badgeView.setBadgeNumber(Integer.valueOf(cartCount).intValue());
        }

        if (products != null && products.size() > 0) {
            refreshLayout.setHasMoreData(true);

            //有数据结果，那么显示产品列表
            rvAssociativeSearch.setVisibility(View.GONE);

            // Blocks late suggestion responses from hiding these results.
            keywordFromInput = false;


            slInit.setVisibility(View.GONE);
            rlSearchResult.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.GONE);


            // Paging trace: first page arrives, pageNo becomes 2; onLoadMore requests 2 and on
            // success pageNo becomes 3, which is the next page onLoadMore asks for.
            if (loadingMore) {
                pageNo++;
                productAdapter.addAll(products);
                refreshLayout.finishLoadMore();
            } else {
                // Set to 2 rather than incremented because a refresh or new search always starts
                // from page 1.
                pageNo = 2;
                productAdapter.setItems(products);
                refreshLayout.finishRefresh();
                dismissLoading();
            }
            productAdapter.notifyDataSetChanged();
        } else {
            // pageNo above 1 here means a load-more came back empty, so the list keeps its items
            // and further loading is turned off.
            if (pageNo > 1) {
                refreshLayout.finishLoadMore();
                refreshLayout.setHasMoreData(false);
                ToastUtils.showShort(this, getString(R.string.no_more));
            } else {
                // Page 1 with no products: show the empty state instead of the result list and the
                // initial panel.
                refreshLayout.finishRefresh();
                rlSearchResult.setVisibility(View.GONE);
                llEmpty.setVisibility(View.VISIBLE);
                slInit.setVisibility(View.GONE);
                keywordFromInput = false;
                //隐藏提示后面的列表
                rvAssociativeSearch.setVisibility(View.GONE);
            }
        }
        dismissLoading();
    }

    @Override
    public void showRecommend(ProductRecommendData productRecommendData) {

    }


    @Override
    public void showError(int code, String msg) {
        // Passes 1 when the failing request was for page 1 and 2 for any later page; handleError
        // receives this together with the server code and message.
        int error = 1;
        if (pageNo != 1) {
            error = 2;
        }
        refreshLayout.finishLoadMore();
        handleError(code, msg, error);
    }

    @Override
    public void showMessage(String msg) {

    }


    @Override
    public void showRelationProducts(int position, RelationProductData relationProductData) {
        // Inserts a related product right after the product at position, unless the next item
        // already has the same id, in which case only that item's recommend id and page tag are
        // updated and no duplicate is added.
        if (relationProductData != null) {
            String requestId = relationProductData.getRecommendId();
            ProductData productData = relationProductData.getProductVO();
            productData.setRecommendId(requestId);
            productData.setFromPage("findList");

            List<ProductData> productDataList = productAdapter.getItems();
            // Example: with 10 items and position 3, item 4 is compared; with 4 items and position
            // 3, the check fails and the product is inserted at index 4, the end of the list.
            if (position < productDataList.size() - 1) {//在数组之内，判断下一个位置的相关产品与返回的productData是否重复，重复更新，不重复插入
                ProductData tempProductData = productDataList.get(position + 1);
                String tempPorductId = tempProductData.getId();
                String productId = productData.getId();

                if (tempPorductId.equals(productId)) {//想相同，直接更新
                    tempProductData.setFromPage("findList");
                    tempProductData.setRecommendId(requestId);
                    productAdapter.notifyDataSetChanged();
                } else {//不相同，插入
                    productAdapter.insertItem(position + 1, productData);
                }
            } else {//在数组之外，直接插入
                productAdapter.insertItem(position + 1, productData);
            }
        }
    }


    @Override
    public void showUnfollowed(String result) {

    }


    /**
     * Adverts fill both the hot and the second tag area; addItems adds to what the adapters
     * already hold, and an empty or null list hides the hot section.
     */
    @Override
    public void showAdverts(List<AdvertData> adverts) {
        dismissLoading();

        if (adverts != null && adverts.size() > 0) {
            llHot.setVisibility(View.VISIBLE);
            hotAdapter.addItems(adverts);
            someAdapter.addItems(adverts);
        } else {
            llHot.setVisibility(View.GONE);
        }
    }

    /**
     * Retries the current keyword from page 1 with the loading indicator shown.
     */
    @Override
    protected void onRetry() {
        showLoading(R.string.loading);
        pageNo = 1;
        searchProducts(searchKeyword, pageNo,
                rangeType, rangeValue);
    }

    /**
     * The global layout listener fires on every layout pass of the tag area, so the height is
     * recomputed whenever tags are added or relaid out.
     */
    private void registerTagLayoutListener() {
        layoutTagHistory.getViewTreeObserver().addOnGlobalLayoutListener(
                // 设置布局完成侦听
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        adjustHistoryHeight(!historyExpanded);
                    }
                });
    }

    /**
     * 处理不满一行时控件上下wrap的问题
     *
     * @param isOpen
     */
    private void adjustHistoryHeight(boolean isOpen) {
        List<Integer> childLineNumber = layoutTagHistory.getChildLineNumbers();
        // With fewer tag lines than historyShowCount (e.g. 2 lines against 3), the "more" row is
        // hidden, 10 dp bottom padding is added and the height is not changed.
        if (childLineNumber.size() < historyShowCount) {
            llHistoryMore.setVisibility(View.GONE);
            layoutTagHistory.setPadding(0, 0, 0, StatusBarUtils.dp2px(this, 10));
        } else {
            llHistoryMore.setVisibility(View.VISIBLE);
            layoutTagHistory.setPadding(0, 0, 0, 0);

            int h;
            int linesCount;
            if (isOpen) {//三行
                h = StatusBarUtils.px2dp(this, layoutTagHistory.getChildLineHeight() * historyShowCount);
                linesCount = historyShowCount - 1;
            } else {
                // Full height is one line more than there are lines, with a 10 dp gap per line, so
                // 5 lines gives 6 line heights plus 50 dp.
                h = StatusBarUtils.px2dp(this, layoutTagHistory.getChildLineHeight() * (childLineNumber.size() + 1));
                linesCount = childLineNumber.size();
            }

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layoutTagHistory.getLayoutParams();
            // Worked example: line height 60 px at density 2 is 30 dp; three-line mode gives
            // px2dp(180) = 90 dp plus 2 gaps of 10 dp = 110 dp, turned back into 220 px here.
            int trueHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, h + linesCount * 10,
                    getResources().getDisplayMetrics());
            layoutParams.height = trueHeight;
            layoutTagHistory.setLayoutParams(layoutParams);
        }
    }


    /**
     * Re-runs a search for the tapped history keyword; the text is placed in the box with the
     * cursor at its end, and saving it updates its date so it sorts first next time.
     */
    private TagFlowLayout.OnItemClickListener tagHistoryClickListener = new TagFlowLayout.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int postion) {
            StatusBarUtils.hideKeyboard(NewSearchActivity.this);

            showLoading(R.string.loading);
            keywordFromInput = false;
            searchKeyword = historyAdapter.getItems().get(postion).getHistory_name();
            // setText fires the text watcher, which also resets pageNo and loadingMore and sets
            // keywordFromInput back to true.
            edtSearch.setText(searchKeyword);
            edtSearch.setSelection(searchKeyword.length());

            saveSearchHistory(searchKeyword);

            pageNo = 1;
            searchProducts(searchKeyword, pageNo,
                    rangeType, rangeValue);
        }
    };

    /**
     * Dispatches on the advert's type: QUERY searches its keyword, DETAIL opens the product given
     * by relateInfo, MARKET opens a screen chosen by the market type; types not listed do nothing.
     */
    private TagFlowLayout.OnItemClickListener tagHotClickListener = new TagFlowLayout.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int postion) {
            StatusBarUtils.hideKeyboard(NewSearchActivity.this);

            String type = hotAdapter.getItems().get(postion).getType();

            switch (type) {
                case "QUERY":
                    showLoading(R.string.loading);
                    keywordFromInput = false;
                    searchKeyword = hotAdapter.getItems().get(postion).getKeyword();
                    edtSearch.setText(searchKeyword);
                    edtSearch.setSelection(searchKeyword.length());

                    saveSearchHistory(searchKeyword);

                    pageNo = 1;
                    searchProducts(searchKeyword, pageNo,
                            rangeType, rangeValue);
                    break;
                // relateInfo is used as the product id for detail adverts.
                case "DETAIL":
                    String productId = hotAdapter.getItems().get(postion).getRelateInfo();
                    Intent intent = new Intent(NewSearchActivity.this, ProductDetailActivity.class);
                    intent.putExtra("extra_product_id", productId);
                    startActivity(intent);
                    break;
                case "MARKET":
                    AdvertData hotData = hotAdapter.getItems().get(postion);
                    if (hotData == null || hotData.getMarket() == null) {
                        return;
                    }
                    String typeMarket = hotData.getMarket().getType();
                    switch (typeMarket) {
                        case "COLUMN":
                            Intent intentColumn = new Intent(NewSearchActivity.this, ColumnActivity.class);
                            intentColumn.putExtra("extra_market_data", hotData.getMarket());
                            // Request code 101 is not handled in onActivityResult, so returning
                            // from market screens does not reload results.
                            startActivityForResult(intentColumn, 101);
                            break;
                        case "GIFT":
                        case "DISCOUNT":
                        case "COUPON":
                        case "REDUCE":
                            Intent intentBig = new Intent(NewSearchActivity.this, AdvertImagesActivity.class);
                            intentBig.putExtra("extra_market_data", hotData.getMarket());
                            startActivityForResult(intentBig, 101);
                            break;
                        // SPECIAL adverts open either a product detail (PRODUCT) or a web page
                        // (H5), both using the skip's extra value; other skip types and a null
                        // skip do nothing.
                        case "SPECIAL":
                            MarketData.MarketSpecialSkipData marketSpecialSkip = hotData.getMarket().getMarketSpecialSkip();
                            if (marketSpecialSkip != null) {
                                if ("PRODUCT".equals(marketSpecialSkip.getType())) {
                                    //直接跳转详情页面
                                    Intent intent1 = new Intent(NewSearchActivity.this, ProductDetailActivity.class);
                                    intent1.putExtra("extra_product_id", marketSpecialSkip.getExtra());
                                    startActivity(intent1);
                                } else if ("H5".equals(marketSpecialSkip.getType())) {
                                    //直接跳转html页面
                                    Intent intent2 = new Intent(NewSearchActivity.this, PromotWebActivity.class);
                                    intent2.putExtra("extra_promot_url", marketSpecialSkip.getExtra());
                                    startActivity(intent2);
                                }
                            }
                            break;
                    }
                    break;
            }
        }
    };

    /**
     * Searches the tapped suggestion's name; if the suggestion list has just been emptied, the
     * typed text is used instead.
     */
    private BaseRecyclerAdapter.OnItemClickListener fuzzyClickListener = new BaseRecyclerAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            StatusBarUtils.hideKeyboard(NewSearchActivity.this);

            showLoading(R.string.loading);
            keywordFromInput = false;
            if (fuzzyAdapter != null && fuzzyAdapter.getItems().size() > 0) {
                searchKeyword = fuzzyAdapter.getItems().get(position).getName();
            } else {
                searchKeyword = edtSearch.getText().toString();
            }
            edtSearch.setText(searchKeyword);
            edtSearch.setSelection(searchKeyword.length());

            saveSearchHistory(searchKeyword);

            pageNo = 1;
            searchProducts(searchKeyword, pageNo,
                    rangeType, rangeValue);
        }
    };

    BaseRecyclerAdapter.OnItemClickListener productClickListener = new BaseRecyclerAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            openProductDetail(position);
        }
    };

    /**
     * Opened with request code 128 so that coming back triggers a reload of the results.
     */
    private void openProductDetail(int position) {
        StatusBarUtils.hideKeyboard(this);
        //进产品详情
        Intent intent = new Intent(NewSearchActivity.this, ProductDetailActivity.class);
        intent.putExtra("extra_product_id", productAdapter.getItem(position).getId());

        startActivityForResult(intent, 128);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from product detail, whatever resultCode, reloads page 1 with the current
        // keyword and replaces the list.
        if (requestCode == 128) {
            loadingMore = false;
            pageNo = 1;
            searchProducts(searchKeyword, pageNo,
                    rangeType, rangeValue);
        }
    }

    /**
     * Pull-to-refresh starts again from page 1 and replaces the list; load-more sends the current
     * pageNo, which showProducts has already moved to the next page.
     */
    OnRefreshLoadMoreListener refreshListener = new OnRefreshLoadMoreListener() {
        @Override
        public void onRefresh(RefreshLayout refreshlayout) {
            super.onRefresh(refreshlayout);
            loadingMore = false;
            pageNo = 1;
            searchProducts(searchKeyword, pageNo,
                    rangeType, rangeValue);
        }

        @Override
        public void onLoadMore(RefreshLayout refreshlayout) {
            super.onLoadMore(refreshlayout);
            loadingMore = true;
            searchProducts(searchKeyword, pageNo,
                    rangeType, rangeValue);
        }
    };


    /**
     * The search button, cancel button, back button, history "more" row and clear-history icon are
     * routed through one handler.
     */
    @OnClick({R.id.ll_search, R.id.iv_cancel_keyword, R.id.left_layout_back, R.id.ll_history_more,
            R.id.iv_clear_history})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_search:
                performSearch();
                break;
            // Cancel returns to the initial panel: history is collapsed to a 40 dp area with the
            // down arrow, the text is cleared (which also fires the text watcher) and history is
            // reloaded.
            case R.id.iv_cancel_keyword:
                historyExpanded = false;
                ivExpand.setImageResource(R.mipmap.ic_down_green);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layoutTagHistory.getLayoutParams();
                int trueHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                        getResources().getDisplayMetrics());
                layoutParams.height = trueHeight;
                layoutTagHistory.setLayoutParams(layoutParams);

                edtSearch.setText("");
                rlSearchResult.setVisibility(View.GONE);
                llEmpty.setVisibility(View.GONE);
                slInit.setVisibility(View.VISIBLE);
                loadSearchHistory();
                rvAssociativeSearch.setVisibility(View.GONE);
                break;
            case R.id.left_layout_back:
                finish();
                break;
            // Toggles the expanded state and its arrow icon, then recomputes the history height
            // for the new state.
            case R.id.ll_history_more:
                if (!historyExpanded) {
                    historyExpanded = true;
                    ivExpand.setImageResource(R.mipmap.ic_up_green);
                    adjustHistoryHeight(historyExpanded);
                } else {
                    historyExpanded = false;
                    ivExpand.setImageResource(R.mipmap.ic_down_green);
                    adjustHistoryHeight(historyExpanded);
                }
                break;
            case R.id.iv_clear_history:
                showClearHistoryDialog();
                break;
        }
    }

    /**
     * Asks for confirmation before deleting history; only the positive button deletes anything.
     */
    private void showClearHistoryDialog() {
        AlertDialog
                .create(this, 2)
                .setPositiveText(getResources().getString(R.string.confirm))
                .setNegativeStyled(getResources().getString(R.string.cancel), R.color.medium_gray)
                .setContentStyled(getResources().getString(R.string.search_clear_history),
                        Gravity.CENTER, Typeface.NORMAL)
                .setButtonClickListener(new AlertDialog.ButtonClickListener() {
                    @Override
                    public void onPositiveClick(AlertDialog dialog) {
                        dialog.dismiss();
                        // Deletes the current user's history rows ("00" for a guest) only.
                        DataSupport.deleteAll(SearchHistoryData.class, "history_user = ?", isLogin() ? customerId : "00");

                        // Only the section is hidden; the adapter keeps its items until the next
                        // loadSearchHistory finds none.
                        llHistory.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNegativeClick(AlertDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * The floating cart button opens the shopping cart.
     */
    @OnClick(R.id.ll_floatbutton)
    public void onClick() {
        startActivity(new Intent(this, ShopCartActivity.class));
    }

    /**
     * 事件总线更新购物车总数
     *
     * @param count
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "event_searchcart_count")
    public void onTabShopCarCount(String count) {
        // Event-bus update of the cart badge on the main thread; count must be a decimal integer
        // string, as Integer.valueOf throws NumberFormatException otherwise.
        badgeView.setBadgeNumber(Integer.valueOf(count).intValue());
    }

    /**
     * Reacts to a cart add or change reported by the event bus and requests related products to
     * insert after that item.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "event_shopcar_addmod")
    public void onShopCarAddMod(Bundle bundle) {
        //请求推荐产品列表，显示至当前产品之后
        String productType = bundle.getString("extra_page_type");
        // Only events from this result list's "findList" page are handled.
        if ("findList".equals(productType)) {
            int queryPostion = bundle.getInt("extra_product_position");
            String requestId = bundle.getString("extra_recommend_id");
            ProductUnitsData productUnit = (ProductUnitsData) bundle.getSerializable("UnitListData");

            // Related products are requested only when the event has no recommend id and carries
            // unit data; the answer arrives in showRelationProducts with the same position.
            if (TextUtils.isEmpty(requestId) && productUnit != null) {
                presenter.fetchRelationProducts(getAreaPathId(), productUnit.getProductId(),
                        getUserData().getContactId(), getUserData().getId(), "findList", queryPostion);
            }
        }
    }

    @Override
    public void showFollowProducts(List<FollowProductListData> list) {

    }
}
