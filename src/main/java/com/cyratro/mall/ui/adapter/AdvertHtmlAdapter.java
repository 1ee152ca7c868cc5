/*
 * Shows each AdvertData as a web page in a RecyclerView row whose height follows the advert's
 * length-to-width ratio at full screen width. Binding sizes the container, points a WebViewLoader
 * at the advert's image URL, routes link clicks through PromotWebRoute and exposes a JsBridge to
 * the page's script. context must be an Activity, since it is cast to one for the bridge and for
 * routing.
 */
package com.cyratro.mall.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyratro.library.util.StatusBarUtils;
import com.cyratro.mall.R;
import com.cyratro.mall.base.BaseRecyclerAdapter;
import com.cyratro.mall.entity.AdvertData;
import com.cyratro.mall.third.PromotWebRoute;
import com.cyratro.mall.third.web.JsBridge;
import com.cyratro.mall.third.web.UrlHandler;
import com.cyratro.mall.third.web.WebViewLoader;

import java.net.MalformedURLException;

public class AdvertHtmlAdapter extends BaseRecyclerAdapter<AdvertData> {
    public AdvertHtmlAdapter(Context context) {
        super(context);
    }

    @Override
    protected HeaderViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_advert_html, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void bindItemView(HeaderViewHolder holder, int position, final AdvertData item) {
        ViewHolder vh = (ViewHolder) holder;
        final AdvertData advert = getItem(position);
        // 获取屏幕宽度
        int screenDpi = StatusBarUtils.getScreenWidth(context);
        // 计算控件高度
        int viewHeight = (int) ((float) advert.getLength() / advert.getWidth() * screenDpi);
        // 设置控件宽高
        vh.llItemHtml.setLayoutParams(new ViewGroup.LayoutParams(screenDpi, viewHeight));
        JsBridge jsBridge = new JsBridge((Activity) context, vh.wvAdvert);
        // 设置HTML
        vh.wvAdvert = new WebViewLoader(context,vh.wvAdvert).setUrl(advert.getImage()).initClient().setUrlHandler(new UrlHandler(context) {
            @Override
            public boolean handleUrl(String url) throws MalformedURLException {
                // Uses the name of the item passed to bindItemView, captured when this row was
                // bound.
                return PromotWebRoute.getInstance((Activity) context).handleUrl(url,item.getName());
            }


        }).loadWithCacheMode(-1);
        // The page's script reaches the bridge under the name AndroidHandler.
        vh.wvAdvert.addJavascriptInterface(jsBridge, "AndroidHandler");
    }

    class ViewHolder extends HeaderViewHolder {
        @BindView(R.id.wv_advert)
        WebView wvAdvert;
        @BindView(R.id.ll_item_html)
        LinearLayout llItemHtml;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
