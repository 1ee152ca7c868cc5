/*
 * Renders a product detail page as four fixed rows: a header, a strip of detail images in a
 * WebView, a parameter table and a list of quality reports. The host passes data in through
 * setProductDetail, which stores it and redraws every row, and each bind method returns early
 * while it is still null. onBindViewHolder picks the bind method from the holder's class. When the
 * user picks a unit or a related product, the header calls back into the host activity, which is
 * cast from the context. Which unit or related product is selected is stored as a flag on the data
 * objects themselves, and the tag adapters and click listeners share those flags.
 */
package com.cyratro.mall.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyratro.library.util.PriceFormatter;
import com.cyratro.library.util.StatusBarUtils;
import com.cyratro.library.util.ToastUtils;
import com.cyratro.library.util.UserUtils;
import com.cyratro.library.widget.TagFlowLayout;
import com.cyratro.library.widget.bannerview.BannerView;
import com.cyratro.library.widget.bannerview.loader.BannerImageLoader;
import com.cyratro.library.widget.scrollview.ScrollListView;
import com.cyratro.mall.AppConstants;
import com.cyratro.mall.R;
import com.cyratro.mall.base.BaseRecyclerAdapter;
import com.cyratro.mall.entity.MarketActiveData;
import com.cyratro.mall.entity.MarketActiveData.GiveConditionData;
import com.cyratro.mall.entity.ProductDetailData;
import com.cyratro.mall.entity.ProductDetailData.ProductExtraData;
import com.cyratro.mall.entity.ProductDetailData.ProductImgsData;
import com.cyratro.mall.entity.ProductDetailData.ProductImgsData.ImageData;
import com.cyratro.mall.entity.ProductDetailData.RelatePnoData;
import com.cyratro.mall.entity.ProductDetailData.SgsReportData;
import com.cyratro.mall.entity.ProductUnitsData;
import com.cyratro.mall.ui.activity.DetailImagePreviewActivity;
import com.cyratro.mall.ui.activity.ProductDetailActivity;
import com.cyratro.mall.ui.fragment.SelectDialogFragment;
import com.cyratro.mall.util.DownloadManager;
import com.cyratro.mall.util.DownloadManager.DownloadInfo;
import com.cyratro.mall.util.DownloadObserver;
import com.baidu.mobstat.StatService;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * Extends the base list adapter but never reads its item list: the row count comes from itemCount
 * and every row reads its data from productDetail.
 */
public class ProductDetailAdapter extends BaseRecyclerAdapter<Object> {

    /**
     * Appended unchanged as the pathid query parameter when the mini program is launched from the
     * header.
     */
    private String pathId;
    /**
     * Matches the four view types 0 to 3. getItemViewType maps every position from 3 upward to
     * type 3, so a larger count would add more quality rows.
     */
    private int itemCount = 4;

    /**
     * Stays null until setProductDetail is called; every bind method checks it before touching any
     * view.
     */
    private ProductDetailData productDetail;

    public ProductDetailAdapter(Context context, String pathId) {
        super(context);
        this.pathId = pathId;
    }

    /**
     * Maps view types 0 to 3 to their holders. Any other type falls through to null, so
     * getItemViewType must only return 0 to 3.
     */
    @Override
    protected HeaderViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                return new ProductHeaderViewHolder(inflater.inflate(R.layout.layout_detail_product, parent, false));
            case 1:
                return new DetailWebViewHolder(inflater.inflate(R.layout.layout_detail_intro, parent, false));
            case 2:
                return new ProductParamsViewHolder(inflater.inflate(R.layout.layout_detail_params, parent, false));
            case 3:
                return new QualityViewHolder(inflater.inflate(R.layout.layout_detail_quality, parent, false));
        }
        return null;
    }

    /**
     * Left empty because onBindViewHolder is overridden below and does all of the binding itself.
     */
    @Override
    protected void bindItemView(HeaderViewHolder holder, int position, Object item) {
    }

    /**
     * Dispatches on the holder's class rather than on position, and each bind method reads only
     * productDetail.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ProductHeaderViewHolder) {
            bindHeader((ProductHeaderViewHolder) holder);
        } else if (holder instanceof DetailWebViewHolder) {
            bindDetailView((DetailWebViewHolder) holder);
        } else if (holder instanceof ProductParamsViewHolder) {
            bindParams((ProductParamsViewHolder) holder);
        } else if (holder instanceof QualityViewHolder) {
            bindQualityView((QualityViewHolder) holder);
        }
    }

    /**
     * Fills the header row: the square image banner, a mini program launch button, title,
     * description, one status tag, the unit selector with its promotions and price, and the
     * related product selector.
     */
    private void bindHeader(final ProductHeaderViewHolder holder) {
        if (productDetail == null) return;

        // The tag adapters are attached again on every bind, so a rebind after setProductDetail
        // draws against the same adapter objects the click listeners update.
        holder.relatedTagLayout.setAdapter(holder.relatedAdapter);
        holder.unitTagLayout.setAdapter(holder.unitAdapter);

        // The banner click listener captures this list. It starts empty and is filled further down
        // this method, so by the time a user can tap, it holds the banner URLs in banner order. It
        // stays empty when the product has no image groups.
        final ArrayList<String> images = new ArrayList<>();

        // Makes the banner square at full screen width, e.g. a 1080 px wide screen gives a 1080 by
        // 1080 banner.
        int width = StatusBarUtils.getScreenWidth(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, width);
        holder.bannerView.setLayoutParams(params);
        holder.bannerView.setOnBannerClickListener(new BannerView.OnBannerClickListener() {

            @Override
            public void onBannerClick(int position) {
                // Opens the preview at the tapped banner index. This works because images is built
                // in the same order as the banner's own URL list.
                DetailImagePreviewActivity.startPreviewAt(context, position, true,
                        images);

                // Registers, through a static setter on the preview activity, the handler that
                // runs when the user asks to download an image from the preview.
                DetailImagePreviewActivity.setDownloadListener(new DetailImagePreviewActivity.DownloadListener() {
                    @Override
                    public void onDownload(String imageUrl) {
                        // The download goes through the shared DownloadManager instance, and the
                        // observer below receives the outcome.
                        DownloadManager.getInstance().download(imageUrl, new DownloadObserver() {
                            @Override
                            public void onStart(DownloadInfo downloadInfo) {
                            }

                            @Override
                            public void onSuccess(DownloadInfo downloadInfo) {
                                try {
                                    // The gallery insert and the scan only happen when the
                                    // downloaded file is really on disk. If it is missing, nothing
                                    // is inserted and no toast is shown.
                                    File file = new File(downloadInfo.getFilePath());
                                    if (file.exists()) {

                                        // Copies the file into the system image store with its
                                        // file name as the title. A FileNotFoundException from
                                        // this call is caught below and only logged, so the user
                                        // sees no message in that case.
                                        MediaStore.Images.Media.insertImage(context.getContentResolver(),
                                                downloadInfo.getFilePath(), downloadInfo.getFileName(), null);

                                        // From API 19 the single file is scanned. Older versions
                                        // fall back to the media mounted broadcast, which asks for
                                        // a wider rescan.
                                        if (Build.VERSION.SDK_INT >= 19) {
                                            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                                        } else {
                                            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(file)));
                                        }

                                        // Shows the success toast only after the insert and the
                                        // broadcast have both returned.
                                        ToastUtils.show(context, "保存成功");

                                    }
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure(String error) {
                                // Any download failure is reduced to one fixed toast, and the
                                // error text is dropped.
                                ToastUtils.show(context, "下载失败");
                            }
                        });

                    }
                });
            }
        });

        holder.openProgramView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A WeChat API object is created on each click. productDetail is read at click
                // time, so the launch uses whichever product was set last.
                IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");

                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = "YOUR_MINI_PROGRAM_ID";  // 小程序原始id
                // Opens the product page inside the mini program, passing the current product id
                // and this adapter's pathId as query parameters.
                req.path = "/pages/prodetail/prodetail?id=" + productDetail.getId() + "&pathid=" + pathId;  // 拉起小程序页面的可带参路径，不填默认拉起小程序首页
                // Always opens the release build of the mini program.
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;  // 可选打开 开发版，体验版和正式版
                api.sendReq(req);
            }
        });


        // Banner order is MAIN images, then MAINBG, then PHOTO, and a null group is skipped. For
        // example, 2 MAIN, a null MAINBG and 3 PHOTO give 5 URLs, and index 2 is the first photo.
        ProductImgsData productImgs = productDetail.getProductImgs();
        if (productImgs != null) {
            List<ImageData> mainImgs = productImgs.getMAIN();
            List<ImageData> mainbgImgs = productImgs.getMAINBG();
            List<ImageData> photoImgs = productImgs.getPHOTO();

            final List<String> imageUrls = new ArrayList<>();
            if (mainImgs != null) {
                for (ImageData mainImg :
                        mainImgs) {
                    imageUrls.add(mainImg.getUrl());
                }
            }
            if (mainbgImgs != null) {
                for (ImageData mainImg :
                        mainbgImgs) {
                    imageUrls.add(mainImg.getUrl());
                }
            }
            if (photoImgs != null) {
                for (ImageData mainImg :
                        photoImgs) {
                    imageUrls.add(mainImg.getUrl());
                }
            }

            // Starts the banner with the collected URLs. The placeholder image shows while each
            // one loads.
            holder.bannerView.setImages(imageUrls).setImageLoader(new BannerImageLoader(R.mipmap.ic_detail_place)).start();

            // Copies the URLs into the list the click listener captured, so the preview receives
            // the same order as the banner.
            if (imageUrls.size() > 0) {
                images.addAll(imageUrls);
            }
        }

        // The description is parsed as HTML and is only set when the extra data exists.
        holder.titleView.setText(productDetail.getName());
        if (productDetail.getProductExtra() != null) {
            holder.descriptionView.setText(Html.fromHtml(productDetail.getProductExtra().getDescription()));
        }

        // Tag priority is follow flag "YES" first, then NEW or HOT, then custom flag 1, and
        // otherwise the tag is hidden. A non-empty new/hot flag with any other value makes the tag
        // visible but leaves its text and style as they were.
        if ("YES".equals(productDetail.getMyFollowFlg())) {
            holder.tagView.setVisibility(View.VISIBLE);
            holder.tagView.setText(context.getResources().getString(R.string.tag_myfollow));
            holder.tagView.setBackgroundResource(R.drawable.bg_selected_nm_business);
            holder.tagView.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            String newhotflg = productDetail.getNewHotFlg();
            if (!TextUtils.isEmpty(newhotflg)) { // NEW, HOT
                holder.tagView.setVisibility(View.VISIBLE);
                switch (newhotflg) {
                    case "NEW":
                        holder.tagView.setText(context.getString(R.string.tag_new));
                        holder.tagView.setBackgroundResource(R.drawable.bg_tag_new);
                        holder.tagView.setTextColor(context.getResources().getColor(R.color.white));
                        break;
                    case "HOT":
                        holder.tagView.setText(context.getString(R.string.tag_hot));
                        holder.tagView.setBackgroundResource(R.drawable.bg_tag_hot);
                        holder.tagView.setTextColor(context.getResources().getColor(R.color.white));
                        break;
                }
            } else {
                int customflg = productDetail.getCustomFlg();
                if (customflg == 1) {
                    holder.tagView.setVisibility(View.VISIBLE);
                    holder.tagView.setText(context.getResources().getString(R.string.tag_custom));
                    holder.tagView.setBackgroundResource(R.drawable.bg_tag_custom);
                    holder.tagView.setTextColor(context.getResources().getColor(R.color.black));
                } else {
                    holder.tagView.setVisibility(View.GONE);
                }
            }
        }


        // Picks the first unit already flagged as selected, or marks unit 0 when none is. For
        // example, units A, B, C with B flagged give position 1 and B. With no flags, A is flagged
        // and position 0 is used.
        final List<ProductUnitsData> productUnits = productDetail.getProductUnits();
        if (productUnits != null && productUnits.size() > 0) {
            boolean hasSelect = false;
            int position = 0;
            ProductUnitsData selectedUnit = productUnits.get(0);
            for (int i = 0; i < productUnits.size(); i++) {
                ProductUnitsData unitsData = productUnits.get(i);
                if (unitsData.isSelected()) {
                    hasSelect = true;
                    position = i;
                    selectedUnit = unitsData;
                    break;
                }
            }

            if (!hasSelect) {
                selectedUnit.setSelected(true);
            }
            // Redraws the unit tags so the selected flag set above shows. The activity is then
            // told the selection, and promotions and price are bound for that unit.
            holder.unitAdapter.notifyDataSetChanged();

            // 显示当前 选中的 规格品项
            ((ProductDetailActivity) context).selectUnit(position, selectedUnit);
            // 绑定活动
            bindMarketActive(holder, selectedUnit);
            // 绑定价格
            bindPrice(holder, selectedUnit.getPrice());

        }
        // The unit list is handed to the tag adapter even when it is null or empty.
        holder.unitAdapter.setItems(productUnits);
        // On tap, every unit's flag is cleared before the tapped one is set, so exactly one unit
        // stays selected. Then the same three steps as the initial bind run: notify the activity,
        // rebuild the promotions and set the price.
        holder.unitTagLayout.setOnItemClickListener(new TagFlowLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Records a unit switch event with the analytics service before the selection
                // changes.
                StatService.onEvent(context, "product_unit_switch", "商品详情切换");
                // 追踪用户单位的切换
                for (ProductUnitsData unitsData : productUnits) {
                    unitsData.setSelected(false);
                }
                ProductUnitsData product = productUnits.get(position);
                product.setSelected(true);
                holder.unitAdapter.notifyDataSetChanged();

                // 显示当前 选中的 规格品项
                ((ProductDetailActivity) context).selectUnit(position, product);

                // 绑定活动
                bindMarketActive(holder, product);

                // 绑定价格
                bindPrice(holder, product.getPrice());
            }
        });


        // Flags the related entry whose product id equals the product being shown, so the current
        // product appears selected among its variants.
        final List<RelatePnoData> relatePnos = productDetail.getRelatePnos();
        if (relatePnos != null && relatePnos.size() > 0) {
            for (RelatePnoData pnoData : relatePnos) {
                if (pnoData.getRelateProductId().equals(productDetail.getId())) {
                    pnoData.setSelected(true);
                } else {
                    pnoData.setSelected(false);
                }
            }
            holder.relatedAdapter.setItems(relatePnos);
            holder.relatedAdapter.notifyDataSetChanged();
        }

        // The tapped related entry becomes the only selected one, and the activity is asked to
        // load that product id. This happens even when the tapped entry is the product already
        // shown.
        holder.relatedTagLayout.setOnItemClickListener(new TagFlowLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                for (RelatePnoData pnoData : relatePnos) {
                    pnoData.setSelected(false);
                }
                RelatePnoData product = relatePnos.get(position);
                product.setSelected(true);
                holder.relatedAdapter.notifyDataSetChanged();

                // 切换到关联商品
                ((ProductDetailActivity) context).changeProductId(product.getRelateProductId());
            }
        });
    }


    /**
     * 绑定活动数据
     */
    private void bindMarketActive(ProductHeaderViewHolder holder, ProductUnitsData unitData) {
        // Rebuilds the promotion rows for one unit. Removing the old rows first stops rows from
        // piling up when the user switches units.
        List<MarketActiveData> marketActives = unitData.getMarketActive();
        if (marketActives != null && marketActives.size() > 0) {
            holder.activeLayout.setVisibility(View.VISIBLE);
            holder.marketViewLayout.removeAllViews();

            for (int i = 0; i < marketActives.size(); i++) {
                // 如果商品单位发生变化，就重新计算活动价格。
                MarketActiveData marketActive = marketActives.get(i);

                // Each promotion gets its own inflated row with no parent, and the row is added to
                // the container at the end of the loop.
                View activeView = View.inflate(context, R.layout.layout_detail_active_item, null);
                TextView activeTypeName = activeView.findViewById(R.id.tv_active_name);
                TextView activeContent = activeView.findViewById(R.id.tv_active_content);

                // Only GIFT, REDUCE and DISCOUNT set a type label. Any other type leaves the label
                // as it is in the layout.
                String marketType = marketActive.getMarketType();
                switch (marketType) {
                    case "GIFT":
                        activeTypeName.setText("满赠");
                        break;
                    case "REDUCE":
                        activeTypeName.setText("满减");
                        break;
                    case "DISCOUNT":
                        activeTypeName.setText("满折");
                        break;
                }

                // 活动内容
                String activityText = buildActiveText(marketActive, unitData);

                // 设置活动文本
                activeContent.setText(activityText);

                holder.marketViewLayout.addView(activeView);
            }
        } else {
            holder.activeLayout.setVisibility(View.GONE);
        }
    }


    /**
     * 生成活动文本
     */
    private String buildActiveText(MarketActiveData marketActive, ProductUnitsData unitData) {
        // Builds one string: the promotion's remark, then one line ending in ";\n" for each give
        // condition. Unit names come from the selected unit, so switching units changes the
        // wording.
        String activityText = "";
        activityText += marketActive.getRemark();
        List<GiveConditionData> giveCondition = marketActive.getGiveCondition();

        for (int j = 0; j < giveCondition.size(); j++) {
            GiveConditionData conditionData = giveCondition.get(j);
            // A condition with shift flag 1 is written using the promotion's shift condition
            // (target, action and product), whatever the promotion type is.
            if (conditionData.getShiftFlg() == 1) {
                // 满赠完整信息
                String shiftText = context.getString(R.string.active_gift_shift,
                        conditionData.getTargetValue(), unitData.getUnit(),
                        marketActive.getShiftCondition().getTargetValue(), unitData.getUnit(),
                        marketActive.getShiftCondition().getActionValue(),
                        marketActive.getShiftCondition().getProductName());
                activityText += shiftText + ";\n";
            } else {

                // 满折，满赠，满减
                // 活动内容
                switch (marketActive.getMarketType()) {
                    case "GIFT":
                        // 活动参数信息
                        String giftType = ""; // EACH的话，就显示每 否则不显示。
                        if ("EACH".equals(marketActive.getAccumulative())) {
                            giftType = "每";
                        }

                        // PRICE thresholds go through PriceFormatter, and COUNT thresholds show
                        // the raw value followed by the unit name. Any other unit value adds no
                        // line for this condition.
                        if ("PRICE".equals(marketActive.getUnit())) { // 金额
                            String activeGift = context.getString(R.string.active_gift_price,
                                    giftType, PriceFormatter.format(conditionData.getTargetValue()),
                                    conditionData.getActionValue(), unitData.getUnit(), conditionData.getProductName());
                            activityText += activeGift + ";\n";
                        } else if ("COUNT".equals(marketActive.getUnit())) { // 数量
                            String activeGift = context.getString(R.string.active_gift_count,
                                    giftType, conditionData.getTargetValue(), unitData.getUnit(),
                                    conditionData.getActionValue(), unitData.getUnit(), conditionData.getProductName());
                            activityText += activeGift + ";\n";
                        }
                        break;
                    case "REDUCE":
                        String reduceType = ""; // EACH的话，就显示每 否则不显示。
                        if ("EACH".equals(marketActive.getAccumulative())) {
                            reduceType = "每";
                        }
                        // A money threshold and the amount taken off are both formatted as prices.
                        // A count threshold shows the raw number and unit, and the amount taken
                        // off is still formatted as a price.
                        if ("PRICE".equals(marketActive.getUnit())) { // 金额
                            String activeReduce = context.getString(R.string.active_reduce_price,
                                    reduceType, PriceFormatter.format(conditionData.getTargetValue()),
                                    PriceFormatter.format(conditionData.getActionValue()));
                            activityText += activeReduce + ";\n";
                        } else if ("COUNT".equals(marketActive.getUnit())) { // 数量
                            String activeReduce = context.getString(R.string.active_reduce_count,
                                    reduceType, conditionData.getTargetValue(), unitData.getUnit(),
                                    PriceFormatter.format(conditionData.getActionValue()));
                            activityText += activeReduce + ";\n";
                        }
                        break;
                    case "DISCOUNT":
                        // The discount's action value is divided by ten before it goes into the
                        // discount string. The threshold is formatted as a price.
                        double count = conditionData.getActionValue() / 10;
                        String discount = context.getString(R.string.active_discount_count,
                                PriceFormatter.format(conditionData.getTargetValue()),
                                count);

                        activityText += discount + ";\n";
                        break;
                }
            }
        }
        return activityText;
    }

    /**
     * Sets the price for the selected unit. "T" shows the special price with a special tag, "S"
     * shows the sign price with a sign tag, and any other value shows the final price with the tag
     * hidden. The old price view is hidden in every case.
     */
    private void bindPrice(ProductHeaderViewHolder holder, ProductUnitsData.PriceData priceInfo) {
        switch (priceInfo.getDecideType()) {
            case "T":
                holder.priceTagView.setVisibility(View.VISIBLE);
                holder.priceTagView.setText(context.getString(R.string.special_price));
                holder.priceView.setText(Html.fromHtml(context.getString(R.string.price_string_format,
                        PriceFormatter.format(priceInfo.getSpecialPrice()))));
                holder.oldPriceView.setVisibility(View.GONE);
                break;
            case "S":  // 标价
                holder.priceTagView.setVisibility(View.VISIBLE);
                holder.priceTagView.setText(context.getString(R.string.sign_price));
                holder.priceView.setText(Html.fromHtml(context.getString(R.string.price_string_format,
                        PriceFormatter.format(priceInfo.getSignPrice()))));
                holder.oldPriceView.setVisibility(View.GONE);
                break;
            default:
                holder.priceView.setText(Html.fromHtml(context.getString(R.string.price_string_format,
                        PriceFormatter.format(priceInfo.getFinallyPrice()))));
                holder.priceTagView.setVisibility(View.GONE);
                holder.oldPriceView.setVisibility(View.GONE);
        }
    }


    /**
     * Replaces the data and redraws all four rows, so a unit or related product change that
     * reloads the product comes back through here.
     */
    public void setProductDetail(ProductDetailData productDetail) {
        this.productDetail = productDetail;
        notifyDataSetChanged();
    }

    /**
     * Shows the DETAIL images as a single HTML page in the WebView. The row returns early when
     * there is no product or no image groups, and the view is hidden when there is no DETAIL list.
     */
    private void bindDetailView(final DetailWebViewHolder holder) {
        if (productDetail == null || productDetail.getProductImgs() == null)
            return;
        List<ImageData> details = productDetail.getProductImgs().getDETAIL();
        if (details != null) {
            holder.webView.setVisibility(View.VISIBLE);
            StringBuffer buffer = new StringBuffer();
            for (ImageData detail :
                    details) {
                // Each image gets an inline max-width of 100%, so wide images shrink to the
                // WebView's width instead of scrolling sideways.
                buffer.append("<img src=\"" + detail.getUrl() + "\" style=\"max-width:100%;\">");
            }
            String css = "<html><head><style>img {max-width:100%; width:auto; height:auto;}</style></head><body>";
            String html = css + "<p>" + buffer.toString() + "</p></body></html>";
            // The charset is given in the MIME type here. The default encoding is also set on the
            // settings, after loadData.
            holder.webView.loadData(html, "text/html; charset=UTF-8", null);
            holder.webView.getSettings().setDefaultTextEncodingName("UTF-8");

            holder.webView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The bitmap is captured from the whole WebView at the moment of the long
                    // press, not later when the user confirms the dialog.
                    final Bitmap bitmap = StatusBarUtils.captureWebView(holder.webView);

                    SelectDialogFragment.newInstance(1)
                            .setFirstText("保存图片到相册")
                            .setFirstListener(new SelectDialogFragment.FirstClickListener() {
                                @Override
                                public void onFirstClick() {
                                    // Writing the file runs off the main thread. The toast is
                                    // shown on the main thread once the write has finished.
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Starts as the success text and switches to the
                                            // failure text only when an exception is thrown. A
                                            // null bitmap skips the write and still reports the
                                            // starting text.
                                            String result = "保存成功";
                                            try {
                                                if (bitmap != null) {
                                                    String sdRootPath = UserUtils.getDirPath(context, AppConstants.SAVE_DIR);
                                                    String fileName = StatusBarUtils.saveBitmap(sdRootPath, bitmap);
                                                    StatusBarUtils.notifyMediaScanner(context, StatusBarUtils.getImageFile(context, fileName));
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                result = "保存失败";
                                            }
                                            final String message = result;
                                            ((Activity) context).runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    ToastUtils.show(context, message);
                                                }
                                            });
                                        }
                                    }).start();
                                }
                            })
                            .show(((Activity) context).getFragmentManager(), "dialog_fragment_tag");
                    // Returns false, so the long click is not marked as consumed.
                    return false;
                }
            });

        } else {
            holder.webView.setVisibility(View.GONE);
        }
    }

    /**
     * 详细信息
     */
    private void bindParams(ProductParamsViewHolder holder) {
        // Copies each non-empty parameter into its row. An empty or missing value leaves that row
        // as it already was. Nothing is set when the extra data is null, except that the product
        // number is also read inside that check.
        if (productDetail == null)
            return;

        if (productDetail.getProductExtra() != null) {
            ProductExtraData productExtra = productDetail.getProductExtra();
            if (!TextUtils.isEmpty(productDetail.getPno())) {
                holder.productNum.setText(productDetail.getPno());
            }
            if (!TextUtils.isEmpty(productExtra.getAttributeName())) {
                holder.standardCategory.setText(productExtra.getAttributeName());
            }
            if (!TextUtils.isEmpty(productExtra.getStandardsName())) {
                holder.productStandardNum.setText(productExtra.getStandardsName());
            }
            if (!TextUtils.isEmpty(productExtra.getSaveTypeName())) {
                holder.storageMode.setText(productExtra.getSaveTypeName());
            }
            if (!TextUtils.isEmpty(productExtra.getStore())) {
                holder.storageTemperature.setText(productExtra.getStore());
            }
            if (!TextUtils.isEmpty(productExtra.getShelfLife())) {
                holder.shelfLife.setText(productExtra.getShelfLife());
            }
            if (!TextUtils.isEmpty(productExtra.getPlace())) {
                holder.placeOrigin.setText(productExtra.getPlace());
            }
            if (!TextUtils.isEmpty(productExtra.getBarCode())) {
                holder.barCode.setText(productExtra.getBarCode());
            }
            if (!TextUtils.isEmpty(productExtra.getCookWay())) {
                holder.cookingMode.setText(productExtra.getCookWay());
            }
        }
    }

    /**
     * 检测报告信息
     */
    private void bindQualityView(QualityViewHolder holder) {
        // Creates a new adapter on every bind and fills it with report URLs only, in report order.
        // When there are no reports, the list stays empty.
        if (productDetail == null) return;
        holder.qualityAdapter = new QualityAdapter(context);
        holder.listView.setAdapter(holder.qualityAdapter);
        List<SgsReportData> sgsReportNameOrUrl = productDetail.getSgsReportNameOrUrl();
        if (sgsReportNameOrUrl != null && sgsReportNameOrUrl.size() > 0) {
            List<String> nameUrls = new ArrayList<>();
            for (SgsReportData reportData :
                    sgsReportNameOrUrl) {
                nameUrls.add(reportData.getUrl());
            }
            holder.qualityAdapter.setItems(nameUrls);
        }
    }

    /**
     * Fixed at itemCount, whatever the base adapter holds.
     */
    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        } else if (position == 1) {
            return 1;
        } else if (position == 2) {
            return 2;
        } else {
            return 3;
        }
    }

    /**
     * Holds the WebView that bindDetailView loads with the generated HTML.
     */
    public class DetailWebViewHolder extends HeaderViewHolder {
        WebView webView;

        public DetailWebViewHolder(View itemView) {
            super(itemView);
            webView = (WebView) itemView.findViewById(R.id.wv_detail);
        }
    }

    /**
     * Holds the header views. Each holder creates its own unit and related tag adapters from the
     * outer adapter's context, and the click listeners redraw those same adapters.
     */
    public class ProductHeaderViewHolder extends HeaderViewHolder {


        BannerView bannerView;
        RelativeLayout bannerLayout;
        LinearLayout tagNameLayout, tagLayout, activeLayout, marketViewLayout;
        TextView tagView, titleView, descriptionView, priceTagView, priceView, oldPriceView, serviceTagView, openProgramView;
        TagFlowLayout unitTagLayout, relatedTagLayout;
        UnitTagAdapter unitAdapter = new UnitTagAdapter(context);
        PnoTagAdapter relatedAdapter = new PnoTagAdapter(context);

        public ProductHeaderViewHolder(View itemView) {
            super(itemView);
            serviceTagView = (TextView) itemView.findViewById(R.id.tv_service_tag);
            tagLayout = (LinearLayout) itemView.findViewById(R.id.ll_tag);
            bannerView = (BannerView) itemView.findViewById(R.id.view_banner);
            bannerLayout = (RelativeLayout) itemView.findViewById(R.id.banner_layout);
            tagView = (TextView) itemView.findViewById(R.id.tv_tag);
            titleView = (TextView) itemView.findViewById(R.id.tv_titles);
            tagNameLayout = (LinearLayout) itemView.findViewById(R.id.ll_tag_name);
            descriptionView = (TextView) itemView.findViewById(R.id.tv_description);
            priceTagView = (TextView) itemView.findViewById(R.id.tv_price_tag);
            priceView = (TextView) itemView.findViewById(R.id.tv_price);
            oldPriceView = (TextView) itemView.findViewById(R.id.tv_old_price);
            openProgramView = (TextView) itemView.findViewById(R.id.tv_open_program);
            unitTagLayout = (TagFlowLayout) itemView.findViewById(R.id.layout_tag_unit);
            relatedTagLayout = (TagFlowLayout) itemView.findViewById(R.id.layout_tag_pnos);
            activeLayout = itemView.findViewById(R.id.ll_active);
            marketViewLayout = itemView.findViewById(R.id.ll_market_view);
        }
    }

    /**
     * Holds the parameter value views that bindParams fills.
     */
    public class ProductParamsViewHolder extends HeaderViewHolder {

        TextView productNum, standardCategory, productStandardNum, storageMode,
                storageTemperature, shelfLife, placeOrigin, barCode, cookingMode;

        public ProductParamsViewHolder(View itemView) {
            super(itemView);
            productNum = (TextView) itemView.findViewById(R.id.tv_product_num);
            standardCategory = (TextView) itemView.findViewById(R.id.tv_standard_category);
            productStandardNum = (TextView) itemView.findViewById(R.id.tv_product_standard_num);
            storageMode = (TextView) itemView.findViewById(R.id.tv_storage_mode);
            storageTemperature = (TextView) itemView.findViewById(R.id.tv_storage_temperature);
            shelfLife = (TextView) itemView.findViewById(R.id.tv_shelf_life);
            placeOrigin = (TextView) itemView.findViewById(R.id.tv_place_origin);
            barCode = (TextView) itemView.findViewById(R.id.tv_bar_code);
            cookingMode = (TextView) itemView.findViewById(R.id.tv_cooking_mode);
        }
    }

    /**
     * The adapter field stays null until bindQualityView creates an adapter and attaches it to the
     * list.
     */
    public class QualityViewHolder extends HeaderViewHolder {
        ScrollListView listView;
        QualityAdapter qualityAdapter;

        public QualityViewHolder(View itemView) {
            super(itemView);
            listView = (ScrollListView) itemView.findViewById(R.id.lv_quality);
        }
    }


}
