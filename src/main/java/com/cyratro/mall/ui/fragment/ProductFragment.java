/*
 * Shows one product's detail page: a screen-wide square image banner, title, HTML description, a
 * recommendation badge, unit tags with a price, related-product tags, and an HTML intro in a web
 * view under the scroll area. initView creates the two tag adapters, and showProduct must run
 * after it: it wires banner clicks (preview, then saving an image to the gallery) and the two-part
 * scroll container, then calls bindData, which fills every view and ends with showContent.
 * Selection lives in the selected flag of each item in unitList and relatePnos. A tapped tag
 * clears all flags, sets its own, refreshes the adapter and reports the choice to the host, which
 * is cast to ProductDetailActivity.
 */
package com.cyratro.mall.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cyratro.library.util.StatusBarUtils;
import com.cyratro.library.util.ToastUtils;
import com.cyratro.library.widget.NewPullLayout;
import com.cyratro.library.widget.StickyScrollView;
import com.cyratro.library.widget.TagFlowLayout;
import com.cyratro.library.widget.bannerview.BannerView;
import com.cyratro.library.widget.bannerview.loader.BannerImageLoader;
import com.cyratro.library.widget.scrollview.ScrollWebView;
import com.cyratro.mall.R;
import com.cyratro.mall.util.DownloadManager;
import com.cyratro.mall.util.DownloadObserver;
import com.cyratro.mall.base.BaseFragment;
import com.cyratro.mall.entity.ProductData;
import com.cyratro.mall.entity.ProductDetailData;
import com.cyratro.mall.ui.activity.DetailImagePreviewActivity;
import com.cyratro.mall.ui.activity.ProductDetailActivity;
import com.cyratro.mall.ui.adapter.RelatePnoAdapter;
import com.cyratro.mall.ui.adapter.UnitAdapter;
import com.cyratro.mall.ui.widget.ScrollViewContainer;
import com.baidu.mobstat.StatService;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情界面
 */

public class ProductFragment extends BaseFragment {

    /**
     * Replaced in bindData by the first variant's unit list; the unit click listener reads this
     * field when tapped, so it uses the list from the most recent bindData.
     */
    List<ProductData.UnitListData> unitList = new ArrayList<>();
    /**
     * Related products from the latest bind; after bindData, the item whose pid equals the first
     * variant's id is the one flagged selected.
     */
    List<ProductDetailData.RelatePnosBean> relatePnos = new ArrayList<>();
    UnitAdapter unitAdapter;
    @BindView(R.id.tv_service_tag)
    TextView tvServiceTag;
    @BindView(R.id.ll_tag)
    LinearLayout llTag;
    @BindView(R.id.view_banner)
    BannerView bannerView;
    @BindView(R.id.banner_layout)
    RelativeLayout bannerLayout;
    @BindView(R.id.tv_tag)
    TextView tvTag;
    @BindView(R.id.tv_titles)
    TextView tvTitles;
    @BindView(R.id.ll_tag_name)
    LinearLayout llTagName;
    @BindView(R.id.tv_description)
    TextView tvDescription;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_sale_count)
    TextView tvSaleCount;
    @BindView(R.id.layout_tag_unit)
    TagFlowLayout layoutTagUnit;
    @BindView(R.id.layout_tag_pnos)
    TagFlowLayout layoutTagPnos;
    @BindView(R.id.scv_product)
    StickyScrollView scvProduct;
    @BindView(R.id.webView)
    ScrollWebView webView;
    @BindView(R.id.layout_new_pull)
    NewPullLayout layoutNewPull;
    @BindView(R.id.scv_container)
    ScrollViewContainer scvContainer;
    /**
     * URL list handed to the preview screen; it matches the banner's image list, so a banner
     * position indexes the same image here.
     */
    ArrayList<String> imageUrls = new ArrayList<>();
    /**
     * Detail last passed to showProduct; bindData reads the related products through this field
     * rather than its parameter, which is the same object.
     */
    private ProductDetailData productData;
    private RelatePnoAdapter relatePnoAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_product;
    }


    /**
     * The adapters are created once here; bindData only swaps their items and refreshes them, so
     * initView must have run before showProduct.
     */
    @Override
    protected void initView(Bundle savedInstanceState, View rootView) {
        unitAdapter = new UnitAdapter(activity);
        relatePnoAdapter = new RelatePnoAdapter(activity);
        layoutTagPnos.setAdapter(relatePnoAdapter);
        layoutTagUnit.setAdapter(unitAdapter);
    }

    /**
     * Expects bound views and adapters from initView, and a host activity that is a
     * ProductDetailActivity, since later steps cast to it.
     */
    public void showProduct(ProductDetailData product_Data) {
        productData = product_Data;
        int screenWidth = StatusBarUtils.getScreenWidth((Context) activity);
        // Width and height are both the screen width, e.g. a 1080 px wide screen gives a 1080 x
        // 1080 banner.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(screenWidth, screenWidth);
        bannerView.setLayoutParams(layoutParams);
        bannerView.setOnBannerClickListener(new BannerView.OnBannerClickListener() {
            @Override
            public void onBannerClick(int position) {
                // The preview opens at the tapped position with the full URL list; the save
                // listener is then registered through a static setter on the preview activity
                // class.
                DetailImagePreviewActivity.start(activity, position, imageUrls);
                DetailImagePreviewActivity.setOnSaveImageListener(new DetailImagePreviewActivity.OnSaveImageListener() {
                    @Override
                    public void onSaveImage(String url) {
                        //下载图片
                        DownloadManager.getInstance().download(url, new DownloadObserver() {

                            @Override
                            public void onStart(DownloadManager.DownloadInfo task) {
                            }

                            @Override
                            public void onSuccess(DownloadManager.DownloadInfo task) {
                                // The image goes into MediaStore only if the downloaded file
                                // exists; insertImage can throw FileNotFoundException, which is
                                // printed, and then no success toast is shown.
                                try {
                                    File file = new File(task.getFilePath());
                                    if (file.exists()) {
                                        MediaStore.Images.Media.insertImage(activity.getContentResolver(), task.getFilePath(), task.getFileName(), null);
                                        // From API 19 the media scanner is asked to scan the
                                        // single file; older versions get a MEDIA_MOUNTED
                                        // broadcast with the file's URI instead.
                                        if (Build.VERSION.SDK_INT >= 19) {
                                            activity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(file)));
                                        } else {
                                            activity.sendBroadcast(new Intent("android.intent.action.MEDIA_MOUNTED", Uri.fromFile(file)));
                                        }
                                        ToastUtils.show(activity, "保存成功");
                                    }
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure(String filePath) {

                                // A failed download only shows a toast; nothing is retried.
                                ToastUtils.show(activity, "下载失败");
                            }
                        });
                    }
                });
            }
        });

        // The container pages between the sticky scroll view on top and the web view below.
        scvContainer.setTopViewListener(scvProduct);
        scvContainer.setBottomViewListener(webView);
        scvContainer.setIndexChangeCallBack(new ScrollViewContainer.IndexChangeListener() {
            @Override
            public void onIndexChanged(int value) {
                // Index 1 means the lower web page is showing, so the host hides its top page; any
                // other index shows it again.
                if (value == 1) {
                    ((ProductDetailActivity) activity).setTopPageVisible(false);
                } else {
                    ((ProductDetailActivity) activity).setTopPageVisible(true);
                }
            }
        });
        // Matches the charset named in the MIME type passed to loadData in bindData.
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        //绑定数据
        bindData(productData);
    }

    private void bindData(ProductDetailData productData) {
        // The banner takes the image list as returned, with a mipmap placeholder while images
        // load.
        bannerView.setImages(productData.getImgs())
                .setImageLoader(new BannerImageLoader(R.mipmap.ic_detail_place))
                .start();

        imageUrls.clear();
        // A null or empty image list leaves imageUrls empty, so the preview would get no URLs.
        if (productData.getImgs()!=null && productData.getImgs().size() > 0) {
            // The list is cleared first, so it holds only this product's images in banner order.
            imageUrls.addAll(productData.getImgs());
        }

        List<ProductData> productDataList = productData.getList();
        // Title, description, badge and units are bound only when the variant list is non-empty;
        // otherwise these views keep whatever they showed before.
        if (productDataList != null && productDataList.size() > 0) {
            tvTitles.setText(productData.getName());
            tvDescription.setText(Html.fromHtml(productData.getDescription()));
            ProductData firstProduct = productDataList.get(0);
            String recommend = firstProduct.getRecommend();
            // Only the color of the badge's existing GradientDrawable background changes, so its
            // shape is kept; tv_tag's background must be a GradientDrawable or this cast fails.
            GradientDrawable gd = (GradientDrawable) tvTag.getBackground();
            // Any value other than "1", "2" or "3" hides the badge.
            switch (recommend) {
                case "1"://新品
                    tvTag.setVisibility(View.VISIBLE);
                    gd.setColor(getResources().getColor(R.color.purple));
                    tvTag.setText(getResources().getString(R.string.tag_new));
                    break;
                case "2"://特价
                    tvTag.setVisibility(View.VISIBLE);
                    gd.setColor(getResources().getColor(R.color.pale_red));
                    tvTag.setText(getResources().getString(R.string.tag_offer));
                    break;
                case "3"://热销
                    tvTag.setVisibility(View.VISIBLE);
                    gd.setColor(getResources().getColor(R.color.yellow));
                    tvTag.setText(getResources().getString(R.string.tag_hot));
                    break;
                default:
                    tvTag.setVisibility(View.GONE);
                    break;
            }

            unitList = firstProduct.getUnit_list();
            if (unitList != null && unitList.size() > 0) {
                // The first unit starts selected: its flag is set, the host is told index 0, and
                // its sale price is formatted with price_float_format.
                ProductData.UnitListData unitListData = unitList.get(0);
                unitListData.setSelected(true);
                unitAdapter.notifyDataSetChanged();
                //初始化选择的是第一个单位
                ((ProductDetailActivity) activity).onUnitSelected(0, unitListData);
                tvPrice.setText(getString(R.string.price_float_format, unitListData.getSaleprice()));
            }
            // Items are set even when unitList is null or empty.
            unitAdapter.setItems(unitList);
            layoutTagUnit.setOnItemClickListener(new TagFlowLayout.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Logs a Baidu StatService event, then keeps exactly one unit flagged; e.g.
                    // tapping position 2 of three units leaves the flags false, false, true, and
                    // the host and price follow that unit.
                    StatService.onEvent(getContext(), "product_unit_switch", "商品详情切换");
                    for (ProductData.UnitListData unitListData : unitList) {
                        unitListData.setSelected(false);
                    }
                    ProductData.UnitListData unitListData = unitList.get(position);
                    unitListData.setSelected(true);
                    unitAdapter.notifyDataSetChanged();
                    ((ProductDetailActivity) activity).onUnitSelected(position, unitListData);
                    tvPrice.setText(getString(R.string.price_float_format, unitListData.getSaleprice()));
                }
            });
        }

        relatePnos = this.productData.getRelate_pnos();
        if (relatePnos != null && relatePnos.size() > 0) {
            for (int i = 0; i < relatePnos.size(); i++) {
                // An entry is flagged only when its pid equals the first variant's id; with no
                // variants, every entry is unflagged.
                if (productDataList != null && productDataList.size() > 0
                        && relatePnos.get(i).getPid().equals(productDataList.get(0).getId())) {
                    relatePnos.get(i).setSelected(true);
                } else {
                    relatePnos.get(i).setSelected(false);
                }
            }
            relatePnoAdapter.setItems(relatePnos);
            relatePnoAdapter.notifyDataSetChanged();
        }
        // Registered even when there are no related products; a tap flags only the tapped entry
        // and asks the host to switch to that product's pid.
        layoutTagPnos.setOnItemClickListener(new TagFlowLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                for (ProductDetailData.RelatePnosBean relatePnosBean : relatePnos) {
                    relatePnosBean.setSelected(false);
                }
                ProductDetailData.RelatePnosBean relatePnosBean = relatePnos.get(position);
                relatePnosBean.setSelected(true);
                relatePnoAdapter.notifyDataSetChanged();
                ((ProductDetailActivity) activity).switchProduct(relatePnosBean.getPid());
            }
        });
        // The intro is wrapped in a page whose style caps image width at 100% with auto height,
        // e.g. a 1500 px wide image in a 360 px wide view shows 360 wide and keeps its aspect
        // ratio.
        String html = "<html><head>" +
                "<style>img {max-width:100%; width:auto; height:auto;}</style>" +
                "</head><body>" + productData.getIntro() + "</body></html>";
        // The charset rides in the MIME type; the encoding argument is null, so the data is not
        // treated as base64.
        webView.loadData(html, "text/html; charset=UTF-8", null);
        // Called last, after every view has been filled.
        showContent();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the scroll container together with the fragment.
        scvContainer.pause();
    }


}
