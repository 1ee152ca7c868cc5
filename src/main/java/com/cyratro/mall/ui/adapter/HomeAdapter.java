/*
 * Drives the home screen RecyclerView as six fixed sections at positions 0 to 5: banner, category
 * menu, three-image puzzle advert, H5 advert list, contract progress card and recommended
 * products. Each section's data lives in its own field. A setter stores the data and calls
 * notifyItemChanged for that one position, and the matching bind method reads the field when
 * RecyclerView rebinds. Clicks reach HomeItemListener with an int naming the section (0 banner, 1
 * menu, 2 puzzle, 4 contract, 5 product). The product list belongs to a ProductAdapter inside
 * RecommendHolder, so the product methods act only once position 5 has been created.
 */
package com.cyratro.mall.ui.adapter;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyratro.library.util.ImageLoader;
import com.cyratro.library.util.StatusBarUtils;
import com.cyratro.library.util.UserUtils;
import com.cyratro.library.widget.WaveProgress;
import com.cyratro.library.widget.bannerview.BannerView;
import com.cyratro.library.widget.bannerview.loader.BannerImageLoader;
import com.cyratro.library.widget.bannerview.transformer.BannerTransformer;
import com.cyratro.library.widget.imageview.TouchImageView;
import com.cyratro.library.widget.recyclerview.ItemDivider;
import com.cyratro.mall.R;
import com.cyratro.mall.base.BaseData;
import com.cyratro.mall.base.BaseRecyclerAdapter;
import com.cyratro.mall.entity.AdvertData;
import com.cyratro.mall.entity.BusinessTypeData;
import com.cyratro.mall.entity.ContractData;
import com.cyratro.mall.entity.HomeItemData;
import com.cyratro.mall.entity.ProductData;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页的adapter
 */
public class HomeAdapter extends BaseRecyclerAdapter<HomeItemData> {
    /**
     * May be null; every click handler checks it before calling.
     */
    private HomeItemListener listener;
    private List<AdvertData> adverts;
    private List<BusinessTypeData> businessTypes;
    /**
     * The puzzle section shows only when all three are non-null.
     */
    private AdvertData leftAdvert, topAdvert, bottomAdvert;
    private List<AdvertData> htmlAdverts;
    private List<ContractData> contracts;
    /**
     * Fixed at six, so RecyclerView asks only for positions 0 to 5.
     */
    private int itemCount = 6;
    /**
     * Captured when position 5 is created so the product methods can reach its adapter; null until
     * then.
     */
    private RecommendHolder recommendHolder;
    /**
     * Kept so setBannerBackground can recolour the banner after creation.
     */
    private BannerHolder bannerHolder;

    public HomeAdapter(Context context, HomeItemListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected HeaderViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // View types equal positions 0 to 5, as set up in getItemViewType, so each position gets
        // its own holder class; any other type returns null.
        switch (viewType) {
            case 0:
                bannerHolder = new BannerHolder(inflater.inflate(R.layout.layout_banner_view, parent, false));
                return bannerHolder;
            case 1:
                return new MenuHolder(inflater.inflate(R.layout.layout_home_menu, parent, false));
            case 2:
                return new AdvertHolder(inflater.inflate(R.layout.layout_home_advert, parent, false));
            case 3:
                return new AdvertHtmlHolder(inflater.inflate(R.layout.layout_home_html, parent, false));
            case 4:
                return new ContractHolder(inflater.inflate(R.layout.layout_home_contract, parent, false));
            case 5:
                 recommendHolder = new RecommendHolder(inflater.inflate(R.layout.layout_home_recommend, parent, false),viewType);
                 return recommendHolder;
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch is by holder class rather than position; each bind method reads the section's
        // current field.
        if (holder instanceof BannerHolder) {
            bindBanner((BannerHolder) holder);
        } else if (holder instanceof MenuHolder) {
            bindMenu((MenuHolder) holder);
        } else if (holder instanceof AdvertHolder) {
            bindAdvert((AdvertHolder) holder);
        } else if (holder instanceof AdvertHtmlHolder) {
            bindAdvertHtml((AdvertHtmlHolder) holder);
        } else if (holder instanceof ContractHolder) {
            bindContract((ContractHolder) holder);
        }else if(holder instanceof RecommendHolder){
            bindRecommend((RecommendHolder) holder);
        }
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public HomeItemData getItem(int position) {
        return getHomeItem(position);
    }

    @Override
    protected void bindItemView(HeaderViewHolder holder, int position, HomeItemData item) {
        onBindHomeItem(holder,position,item);
    }

    /**
     * Empty hook that bindItemView forwards to, for subclasses to fill in.
     */
    protected void onBindHomeItem(HeaderViewHolder holder, int position, HomeItemData item){}

    public HomeItemData getHomeItem(int position) {
        // Items are indexed from position 5, so position 7 reads items index 2. That entry is
        // returned only when items holds more than 2 entries; otherwise the result is null.
        int index = position - 5;
        return items != null && items.size() > index ? items.get(index) : null;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0 to 5 map to view types of the same number. Past them, the type comes from
        // the home item, or is -1 when there is none.
        if (position == 0) {
            return 0;
        } else if (position == 1) {
            return 1;
        } else if (position == 2) {
            return 2;
        } else if (position == 3) {
            return 3;
        }else if(position == 4){
            return 4;
        }else if(position == 5){
            return 5;
        }
        HomeItemData data = getHomeItem(position);
        return data != null ? data.getType() : -1;
    }

    private void bindBanner(BannerHolder holder) {
        int bannerWidth = StatusBarUtils.getScreenWidth(context);
        // With no advert list, the banner is hidden but the root keeps a full-width strip 110 dp
        // high. An empty but non-null list goes on to start the banner with no images.
        if (adverts == null) {
            holder.banner.setVisibility(View.GONE);
            holder.bannerRoot.setLayoutParams(new ViewGroup.LayoutParams(bannerWidth, StatusBarUtils.dp2px(context, 110.0F)));
            return;
        }

        List<Object> banners = new ArrayList<>();
        for (AdvertData data : adverts) {
            banners.add(data.getImage());
        }
        holder.banner.setVisibility(View.VISIBLE);
        // The height is the width divided by 1.5; a 1080 px wide screen gives a 720 px high
        // banner.
        holder.bannerRoot.setLayoutParams(new ViewGroup.LayoutParams(bannerWidth, (int) (bannerWidth / 1.5)));
        holder.banner.setImages(banners).setTransformer(BannerTransformer.DEFAULT).
                setImageLoader(new BannerImageLoader(R.mipmap.ic_home_banner_place)).start();
        holder.banner.setOnBannerClickListener(new BannerView.OnBannerClickListener() {
            @Override
            public void onBannerClick(int i) {
                if (listener != null) {
                    // Reads the adverts field at click time, so the index refers to the list as it
                    // stands when tapped.
                    AdvertData data = adverts.get(i);
                    listener.onItemClick(0, data);
                }
            }
        });
    }

    private void bindMenu(MenuHolder holder) {
        // A null list returns without touching the menu list, leaving whatever it showed before.
        if (businessTypes == null) {
            return;
        }

        // Lays the categories out five per row.
        holder.menuList.setLayoutManager(new GridLayoutManager(context,5,GridLayoutManager.VERTICAL,false));
        // A new NewClassifyAdapter is built on every bind, so its items and click listener always
        // match the current businessTypes.
        final NewClassifyAdapter adapter = new NewClassifyAdapter(context);
        holder.menuList.setAdapter(adapter);

        adapter.setItems(businessTypes);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (listener != null) {
                    BusinessTypeData data = adapter.getItem(position);
                    listener.onItemClick(1, data);
                }
            }
        });
    }

    private void bindAdvert(AdvertHolder holder) {
        // If any of the three adverts is missing, the section is hidden and collapsed to 0 by 0 so
        // it leaves no gap.
        if (leftAdvert == null || topAdvert == null || bottomAdvert == null) {
            holder.advertLayout.setVisibility(View.GONE);
            holder.advertLayout.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
            return;
        }

        int width = StatusBarUtils.getScreenWidth(context);

        holder.advertLayout.setVisibility(View.VISIBLE);
        // The height is 0.516 of the screen width; 1080 px wide gives (int) 557.28 = 557 px.
        holder.advertLayout.setLayoutParams(new ViewGroup.LayoutParams(width, (int) (width * 0.516)));

        ImageLoader.load(context, leftAdvert.getImage(), holder.leftImage, R.mipmap.ic_advert_left_place);
        ImageLoader.load(context, topAdvert.getImage(), holder.rightTopImage, R.mipmap.ic_advert_top_place);
        ImageLoader.load(context, bottomAdvert.getImage(), holder.rightBottomImage, R.mipmap.ic_advert_bottom_place);

        holder.leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-checked at click time because setPuzzleAdverts may have replaced these fields since
                // binding.
                if (listener != null && leftAdvert != null) {
                    listener.onItemClick(2, leftAdvert);
                }
            }
        });
        holder.rightTopImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && topAdvert != null) {
                    listener.onItemClick(2, topAdvert);
                }
            }
        });
        holder.rightBottomImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && bottomAdvert != null) {
                    listener.onItemClick(2, bottomAdvert);
                }
            }
        });
    }

    private void bindAdvertHtml(AdvertHtmlHolder holder) {
        // A null list only hides the section; unlike the puzzle and contract sections, its layout
        // size is left alone.
        if (htmlAdverts == null) {
            holder.htmlLayout.setVisibility(View.GONE);
            return;
        }
        holder.htmlLayout.setVisibility(View.VISIBLE);

        // A fresh adapter per bind, filled from the current htmlAdverts.
        AdvertHtmlAdapter adapter = new AdvertHtmlAdapter(context);
        adapter.setItems(htmlAdverts);
        holder.htmlList.setAdapter(adapter);
    }

    private void bindContract(ContractHolder holder) {
        // With no contracts, the card is hidden and collapsed to 0 by 0.
        if (contracts == null) {
            holder.contractLayout.setVisibility(View.GONE);
            holder.contractLayout.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
            return;
        }
        holder.contractLayout.setVisibility(View.VISIBLE);
        int width = StatusBarUtils.getScreenWidth(context);
        // Full screen width, with height following the content.
        holder.contractLayout.setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Only the first contract is shown. An empty list leaves the card visible with whatever
        // text it already had.
        if (contracts.size() > 0) {
            ContractData contractData = contracts.get(0);
            String startDate = contractData.getStartDate();
            String endDate = contractData.getEndDate();
            try {
                // Both dates are reformatted to year.month. If parsing fails, the stack trace is
                // printed and the date text is left unchanged, while the rest of the card still
                // binds.
                String sDate = UserUtils.formatDate(startDate, "yyyy.MM");
                String eDate = UserUtils.formatDate(endDate, "yyyy.MM");
                holder.dateView.setText(sDate + "-" + eDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            //季度数
            String rebateNode = contractData.getRebateNode();

            // Maps the quarter code to a first-to-fourth-quarter label. A null code throws
            // NullPointerException in the string switch, and an unknown code leaves the label
            // unchanged.
            switch (rebateNode) {
                case "FIRST":
                    holder.nameView.setText("第一季度");
                    break;
                case "SECOND":
                    holder.nameView.setText("第二季度");
                    break;
                case "THIRD":
                    holder.nameView.setText("第三季度");
                    break;
                case "FOURTH":
                    holder.nameView.setText("第四季度");
                    break;
            }

            // The percentage is a fraction where 1 means complete. At or above 1, the maximum is
            // raised to match, so 1.2 gives max 120, value 120, "120%" and 0% unfinished. Below 1,
            // the maximum stays 100, so 0.25 gives value 25, "25%" and 75% unfinished.
            if (contractData.getCompletedPercentage() >= 1) {
                holder.waveProgress.setMaxValue(contractData.getCompletedPercentage() * 100);
                holder.unfinishedView.setText("未完成 0%");
            } else {
                holder.waveProgress.setMaxValue(100);
                holder.unfinishedView.setText("未完成 " + (int) ((1 - contractData.getCompletedPercentage()) * 100) + "%");
            }
            holder.progressView.setText((int) (contractData.getCompletedPercentage() * 100) + "%");
            holder.waveProgress.setValue(contractData.getCompletedPercentage() * 100);

            // The contract click carries no data, only type 4.
            holder.contractRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(listener != null){
                        listener.onItemClick(4,null);
                    }
                }
            });
        }
    }

    private void bindRecommend(final RecommendHolder holder){
        // Products are not passed here; the holder's own adapter already holds whatever
        // addProducts or setProducts put into it.
        holder.titleView.setText(context.getString(R.string.product_recommend));

        holder.productList.setAdapter(holder.productAdapter);
        // Keeps the nested product list from taking focus inside the outer list.
        holder.productList.setFocusable(false);
        holder.productAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (listener != null) {
                    ProductData productData = holder.productAdapter.getItem(position);
                    listener.onItemClick(5, productData);
                }
            }
        });
    }

    /**
     * Each setter refreshes only its own section's position, so the other sections are not
     * rebound.
     */
    public void setBanners(List<AdvertData> adverts) {
        this.adverts = adverts;
        notifyItemChanged(0);
    }

    public void setBusinessTypes(List<BusinessTypeData> menus) {
        this.businessTypes = menus;
        notifyItemChanged(1);
    }

    /**
     * The three are replaced together; passing any null hides the whole puzzle section on the next
     * bind.
     */
    public void setPuzzleAdverts(AdvertData leftImage, AdvertData topImage, AdvertData bottomImage) {
        this.leftAdvert = leftImage;
        this.topAdvert = topImage;
        this.bottomAdvert = bottomImage;
        notifyItemChanged(2);
    }

    public void setH5Adverts(List<AdvertData> htmlImages) {
        this.htmlAdverts = htmlImages;
        notifyItemChanged(3);
    }

    public void setContracts(List<ContractData> contracts) {
        this.contracts = contracts;
        notifyItemChanged(4);
    }

    /**
     * A no-op before the banner holder exists, and the colour is not stored for later.
     */
    public void setBannerBackground(@ColorInt int color) {
        if (bannerHolder != null) {
            bannerHolder.bannerRoot.setBackgroundColor(color);
        }
    }

    public List<ContractData> getContracts() {
        return contracts;
    }

    public int getBannerCount() {
        return adverts != null ? adverts.size() : 0;
    }

    public void addProducts(List<ProductData> products){
        // Like the other product methods, this silently does nothing until position 5 has been
        // created.
        if(recommendHolder != null){
            recommendHolder.productAdapter.addAll(products);
        }
    }

    public List<ProductData> getProducts(){
        // Starts as an empty list so callers get a non-null result before the recommend holder
        // exists.
        List<ProductData> products = new ArrayList<>();
        if(recommendHolder != null){
            products = recommendHolder.productAdapter.getItems();
        }
        return products;
    }

    public void setProducts(List<ProductData> products){
        if(recommendHolder != null){
            recommendHolder.productAdapter.setItems(products);
        }
    }

    public void insertProduct(int position, ProductData data){
        if(recommendHolder != null){
            recommendHolder.productAdapter.insertItem(position,data);
        }
    }

    public void refresh(){
        if(recommendHolder != null){
            recommendHolder.productAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Creates its ProductAdapter once per holder, so products added through the adapter's methods
     * survive rebinds of position 5.
     */
    public class RecommendHolder extends HeaderViewHolder{
        public RelativeLayout moreLayout;
        public TextView titleView;
        public RecyclerView productList;
        public ProductAdapter productAdapter;
        public int viewType;

        public RecommendHolder(View itemView,int viewType) {
            super(itemView);
            this.viewType = viewType;
            productAdapter = new ProductAdapter(context,"homeList");
            moreLayout = (RelativeLayout) itemView.findViewById(R.id.rl_more);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            productList = (RecyclerView) itemView.findViewById(R.id.rv_new_product);

            productList.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false));
        }
    }

    public class BannerHolder extends HeaderViewHolder {
        public View bannerRoot;
        public BannerView banner;

        public BannerHolder(View itemView) {
            super(itemView);
            // The root is the item view itself, whose layout params bindBanner replaces to size
            // the banner.
            bannerRoot = itemView;
            banner = (BannerView) itemView.findViewById(R.id.banner_view);
        }
    }

    public class MenuHolder extends HeaderViewHolder {
        public RecyclerView menuList;

        public MenuHolder(View itemView) {
            super(itemView);
            menuList = (RecyclerView) itemView.findViewById(R.id.rv_product_menu);
        }
    }

    public class AdvertHolder extends HeaderViewHolder {
        public LinearLayout advertLayout;
        public TouchImageView leftImage, rightTopImage, rightBottomImage;

        public AdvertHolder(View itemView) {
            super(itemView);
            advertLayout = (LinearLayout) itemView.findViewById(R.id.ll_advert);
            leftImage = (TouchImageView) itemView.findViewById(R.id.iv_advert_left);
            rightTopImage = (TouchImageView) itemView.findViewById(R.id.iv_advert_right_top);
            rightBottomImage = (TouchImageView) itemView.findViewById(R.id.iv_advert_right_bottom);
        }
    }

    public class AdvertHtmlHolder extends HeaderViewHolder {
        public RecyclerView htmlList;
        public LinearLayout htmlLayout;

        public AdvertHtmlHolder(View itemView) {
            super(itemView);
            htmlList = (RecyclerView) itemView.findViewById(R.id.rv_advert_html);
            htmlLayout = (LinearLayout) itemView.findViewById(R.id.ll_advert_html);

            htmlList.addItemDecoration(new ItemDivider(context, 1, 4));
            htmlList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        }
    }

    public class ContractHolder extends HeaderViewHolder {
        public RelativeLayout contractRoot;
        public LinearLayout contractLayout;
        public TextView dateView, nameView, unfinishedView, progressView;
        public WaveProgress waveProgress;

        public ContractHolder(View itemView) {
            super(itemView);
            contractLayout = (LinearLayout) itemView.findViewById(R.id.ll_contract);
            contractRoot = (RelativeLayout) itemView.findViewById(R.id.rl_contract);
            dateView = (TextView) itemView.findViewById(R.id.tv_contract_date);
            nameView = (TextView) itemView.findViewById(R.id.tv_contract_name);
            unfinishedView = (TextView) itemView.findViewById(R.id.tv_contract_unfinished);
            progressView = (TextView) itemView.findViewById(R.id.tv_quarterly_finished_progress);
            waveProgress = (WaveProgress) itemView.findViewById(R.id.wp_contract_progress);
        }
    }


    /**
     * The int passed names the section clicked: 0 banner, 1 menu, 2 puzzle advert, 4 contract with
     * null data, 5 recommended product.
     */
    public interface HomeItemListener {
        void onItemClick(int type, BaseData data);
    }
}
