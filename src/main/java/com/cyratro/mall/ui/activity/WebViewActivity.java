/*
 * Hosts a single WebView whose content is chosen by the topage extra. "logistics" loads a tracking
 * query built from a carrier name and tracking id, "shell_use" loads a bundled help page, and any
 * other value loads an advert link. The advert link gets customer, page and area ids appended and
 * is sent with a token header. Only the advert mode can show a toolbar with a share icon; the
 * share dialog passes the chosen platform back to send the link and title through ShareManager.
 */
package com.cyratro.mall.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.cyratro.library.share.ShareManager;
import com.cyratro.library.util.ToastUtils;
import com.cyratro.mall.AppConstants;
import com.cyratro.mall.R;
import com.cyratro.mall.base.BaseActivity;
import com.cyratro.mall.ui.fragment.ShareFragment;
import com.taobao.accs.ACCSManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 通用WEBVIEW
 */

public class WebViewActivity extends BaseActivity {

	@BindView(R.id.webview)
	WebView webview;

	private String linkUrl;
	private String advertTitle;
	private String advertId;
	private String topage;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_webview;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		Intent intent = getIntent();
		linkUrl = intent.getStringExtra("extra_adv_linkurl");
		advertId = intent.getStringExtra("extra_adv_id");
		// The topage extra selects one of three branches; a missing or unknown value falls through
		// to the advert branch.
		topage = getIntent().getStringExtra("topage");
		if ("logistics".equals(topage)) {
			// 查看物流信息
			setTitleText(getString(R.string.materiel_logistics));
			setBackIcon(R.mipmap.ic_back);
			String logistics_name = getIntent().getStringExtra("logistics_name");
			String logistics_id = getIntent().getStringExtra("logistics_id");
			// The URL is the fixed query prefix plus the carrier name, then the tracking id as the
			// postid parameter.
			linkUrl = AppConstants.LOGISTICS_QUERY_URL + logistics_name + "&postid=" + logistics_id;

			webview.getSettings().setDefaultTextEncodingName("utf-8");
			webview.loadUrl(linkUrl);
			//设置在当前页面打开链接
			webview.setWebViewClient(new WebViewClient());
		} else if ("shell_use".equals(topage)) {
			// 贝壳使用帮助
			setTitleText(getString(R.string.shell_help));
			setBackIcon(R.mipmap.ic_back);
			webview.getSettings().setDefaultTextEncodingName("utf-8");
			webview.loadUrl("file:///android_asset/shellhelp.html");
			//设置在当前页面打开链接
			webview.setWebViewClient(new WebViewClient());
		} else {
			if (isLogin()) {
				// Appended parameters: customerId is the user id when logged in, otherwise left
				// empty, followed by the advert's page id and the current area path id.
				linkUrl = linkUrl + "?customerId="+ getUserData().getId() + "&pageId=" + advertId + "&pathId=" + getAreaPathId();
			} else {
				linkUrl = linkUrl + "?customerId=" + "&pageId=" + advertId + "&pathId=" + getAreaPathId();
			}

			advertTitle = intent.getStringExtra("extra_advert_title");
			// Without a title the toolbar is hidden, so the share icon and onRightClick are never
			// reachable in that case.
			if (TextUtils.isEmpty(advertTitle)) {
				toolbar.setVisibility(View.GONE);
			} else {
				toolbar.setVisibility(View.VISIBLE);
				setBackIcon(R.mipmap.ic_back);
				setTitleText(advertTitle);
				setRightIcon(R.mipmap.ic_share_black);
			}

			showLoading(R.string.loading);
			webview.getSettings().setJavaScriptEnabled(true);
			//不使用缓存
			webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
			String advertToken = intent.getStringExtra("extra_advert_token");
			Map<String, String> extraHeaders = new HashMap<>();
			// The token header is always present and falls back to an empty value when no token
			// extra was given.
			if (TextUtils.isEmpty(advertToken)) {
				extraHeaders.put("token", "");
			} else {
				extraHeaders.put("token", advertToken);
			}
			webview.loadUrl(linkUrl, extraHeaders);
			//设置在当前页面打开链接
			webview.setWebViewClient(new WebViewClient() {
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					view.loadUrl(url);
					return true;
				}

				@Override
				public void onPageStarted(WebView view, String url, Bitmap favicon) {
					super.onPageStarted(view, url, favicon);
				}

				@Override
				public void onPageFinished(WebView view, String url) {
					// Only this branch shows the loading indicator, and it is dismissed when each
					// page finishes, including pages reached by following links.
					dismissLoading();
					super.onPageFinished(view, url);
				}
			});
		}
	}

	@Override
	protected void onRightClick() {
		super.onRightClick();
		ShareFragment fragment = new ShareFragment();
		fragment.show(getFragmentManager(),"dialog_fragment_tag");
		fragment.setShareChannelListener(new ShareFragment.ShareChannelListener() {
			@Override
			public void onChannelSelected(int platform) {
				// The shared link is the full URL built in initView, query parameters included,
				// and the title is the toolbar title.
				String link = linkUrl;
				String title = advertTitle;
				String imgUrl = "http://cdn.example/mall/share_logo.png";
				// Platform codes from ShareFragment: 0 sends to a WeChat friend, 1 to WeChat
				// Moments and 2 to a QQ friend; any other value does nothing.
				switch (platform) {
					// 微信好友
					case 0:
						// 微信分享内容
						ShareManager.getInstance(WebViewActivity.this).initWechat("YOUR_WECHAT_APP_ID")
								.setOnShareListener(shareListener)
								.shareToWXFriend(link,title,"",imgUrl);
						break;
					// 微信朋友圈
					case 1:
						// 朋友圈分享内容
						ShareManager.getInstance(WebViewActivity.this).initWechat("YOUR_WECHAT_APP_ID")
								.setOnShareListener(shareListener)
								.shareToWxCircle(link,title,"",imgUrl);
						break;
					// QQ
					case 2:
						ShareManager.getInstance(WebViewActivity.this).initQQ("YOUR_QQ_APP_ID")
								.setOnShareListener(shareListener)
								.shareToQQFriend(WebViewActivity.this,link, title,"", imgUrl);
						break;
					default:
						break;
				}
			}
		});
	}

	// 分享回调
	private ShareManager.OnShareListener shareListener = new ShareManager.OnShareListener() {

		@Override
		public void onSuccess() {
			ToastUtils.show(ACCSManager.mContext,"分享成功！");
		}

		@Override
		public void onFailure() {

		}

		@Override
		public void onCancel() {

		}
	};
}
