/*
 * Tests the message center, which shows the latest message and an unread badge for each channel,
 * and NotifyActivity, which lists one channel's messages page by page and opens each message's
 * target. Rows are added to or removed from the live server list from messages() before a screen
 * loads, and then its effect is checked on screen and on the server. tapRow forces a layout so
 * rows exist as child views, pull fakes a finger drag on the refresh layout, and openNotices seeds
 * a notice channel that is longer than one page. Results come back from the server later, so they
 * are awaited.
 */
package com.cyratro.mall.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.cyratro.library.widget.pulltorefresh.RefreshLayout;
import com.cyratro.mall.MallTestCase;
import com.cyratro.mall.R;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Message center and one channel's messages. */
public class MessageTest extends MallTestCase {

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static List<JSONObject> messages() {
        return server.state().records("messages");
    }

    /** Taps a row of the list (laid out first so it has its children). */
    private static void tapRow(RecyclerView rv, int position) {
        // Measures and lays out the list at 480 by 4000 px so the RecyclerView creates its row
        // views. Without this, getChildAt may return null. position is a child index, which equals
        // the adapter position only while every row fits.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
        rv.getChildAt(position).performClick();
    }

    @Test
    public void centerShowsTheChannelsAndMarksAllRead() throws Exception {
        // An unread notice for c1 is added before login, so the center counts it.
        JSONObject older = new JSONObject().fluentPut("id", "n0").fluentPut("customerId", "c1").fluentPut("type", "NOTICE")
                .fluentPut("title", "旧公告").fluentPut("pushTime", "2024-01-01 08:00:00").fluentPut("readFlg", 0);
        messages().add(older);
        login();
        MessageCenterActivity center = launch(MessageCenterActivity.class, new Intent());
        await(() -> "春节配送安排".equals(text(center, R.id.tv_system_notify_content)));
        assertEquals("满500减50", text(center, R.id.tv_discount_promotion_content));
        assertEquals("订单已发货", text(center, R.id.tv_order_notify_content));
        // Notices and promotions have unread messages and get a badge. The order channel has none,
        // so its badge field stays null.
        assertTrue(center.systemNotifyBadge != null && center.discountBadge != null && center.orderNotifyBadge == null);
        // back from a channel: the notice row's badge goes from 2 to 1, the emptied order channel shows its placeholder
        older.put("readFlg", 1);
        messages().removeIf(m -> "ORDER".equals(m.getString("type")));
        center.findViewById(R.id.ll_system_notify).performClick();
        shadowOf(center).receiveResult(nextStarted(), 0, null);
        await(() -> "暂无消息通知".equals(text(center, R.id.tv_order_notify_content)));
        android.view.ViewGroup noticeRow = (android.view.ViewGroup) center.systemNotifyBadge.getParent();
        assertEquals(2, noticeRow.getChildCount());
        assertEquals(center.systemNotifyBadge, noticeRow.getChildAt(1));
        // The toolbar's right action marks every message read.
        center.findViewById(R.id.right_layout).performClick();
        await(() -> "全部标记已读".equals(latestToast()));
        // Every message of c1 on the server must now be read.
        for (JSONObject m : messages()) {
            if ("c1".equals(m.getString("customerId"))) assertEquals(1, m.getIntValue("readFlg"));
        }
        assertEquals(View.GONE, center.systemNotifyBadge.getVisibility());
        assertEquals(View.GONE, center.discountBadge.getVisibility());
    }

    @Test
    public void subscribeOnWeChatSendsTheServiceMessage() throws Exception {
        login();
        installWechat();
        MessageCenterActivity center = launch(MessageCenterActivity.class, new Intent());
        center.findViewById(R.id.btn_follow).performClick();
        // Waits for the confirm dialog that the follow button shows.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        // The template id is the fourth value WeChatProvider recorded for the openTypeWebview
        // query.
        assertEquals("YOUR_SUBSCRIBE_TEMPLATE_ID", WeChatProvider.queries.get("/openTypeWebview").get(3));
        // WeChat's subscribe reply carries this openId, which the server stores with the
        // subscription.
        wechatSubscribeReplies("oWang0001");
        await(() -> "发送成功".equals(latestToast()));
        assertEquals("oWang0001", server.state().records("wxSubscriptions").get(0).getString("openId"));
    }

    /** A finger pulls the list by dy px (negative: up, to load more) and lets go. */
    private static void pull(View layout, int dy) throws Exception {
        long t = SystemClock.uptimeMillis();
        // The press starts at y 300. Each of the ten moves goes a tenth of dy further, so dy of
        // -300 gives y 270, 240 and on down to 0, where the finger lifts.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, 100, 300 + dy * i / 10, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 11, MotionEvent.ACTION_UP, 100, 300 + dy, 0));
    }

    /** The NOTICE channel with 12 messages, opened from the center, its first page shown. */
    private static NotifyActivity openNotices() throws Exception {
        // Adds eleven notices, n10 to n20. Together with the one notice already on the server, the
        // channel holds 12, so the first page shows 10.
        for (int i = 10; i < 21; i++) {
            messages().add(new JSONObject().fluentPut("id", "n" + i).fluentPut("customerId", "c1").fluentPut("type", "NOTICE")
                    .fluentPut("title", "公告" + i).fluentPut("pushTime", "2023-01-" + i + " 08:00:00").fluentPut("readFlg", 0)
                    .fluentPut("relationValue", "/notice/n" + i + ".html"));
        }
        login();
        MessageCenterActivity center = launch(MessageCenterActivity.class, new Intent());
        center.findViewById(R.id.ll_system_notify).performClick();
        NotifyActivity list = launch(NotifyActivity.class, nextStarted());
        await(() -> ((RecyclerView) list.findViewById(R.id.rv_messages)).getAdapter().getItemCount() == 10);
        return list;
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void channelPagesUntilNoMoreAndATapOpensTheNotice() throws Exception {
        NotifyActivity list = openNotices();
        RecyclerView rv = list.findViewById(R.id.rv_messages);
        View refresh = list.findViewById(R.id.refreshLayout);
        // The first pull up loads the last 2 notices. The second pull finds no more and shows a
        // toast. Pulling down 400 px reloads from the first page, so the list is back to 10.
        pull(refresh, -300);
        await(() -> rv.getAdapter().getItemCount() == 12);
        pull(refresh, -300);
        await(() -> "没有更多了".equals(latestToast()));
        pull(refresh, 400);
        await(() -> rv.getAdapter().getItemCount() == 10);
        tapRow(rv, 0);
        Intent page = nextStarted();
        assertEquals(PromotWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("春节配送安排", page.getStringExtra("extra_promot_title"));
        // The notice in row 0 opens in PromotWebActivity with its own title and page URL.
        assertTrue(page.getStringExtra("extra_promot_url").endsWith("/notice/spring.html"));
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void aFailedLoadMoreStopsItsSpinner() throws Exception {
        NotifyActivity list = openNotices();
        RefreshLayout refresh = list.findViewById(R.id.refreshLayout);
        // Resetting the server ends the login session, so the next load-more request fails with
        // the expired-login toast.
        server.reset();
        pull(refresh, -300);
        await(() -> "登录已失效，请重新登录".equals(latestToast()));
        // After a second of idle time, the layout's second child must be INVISIBLE again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.INVISIBLE, refresh.getChildAt(1).getVisibility());
    }

    @Test
    public void orderAndPromotionMessagesOpenTheirTargets() throws Exception {
        login();
        // The notice_type extra picks the channel without going through the center.
        NotifyActivity orders = launch(NotifyActivity.class, new Intent().putExtra("notice_type", "ORDER"));
        await(() -> ((RecyclerView) orders.findViewById(R.id.rv_messages)).getAdapter().getItemCount() == 1);
        tapRow(orders.findViewById(R.id.rv_messages), 0);
        Intent order = nextStarted();
        assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("o1", order.getStringExtra("extra_order_id"));
        NotifyActivity offers = launch(NotifyActivity.class, new Intent().putExtra("notice_type", "ACTIVITY"));
        await(() -> ((RecyclerView) offers.findViewById(R.id.rv_messages)).getAdapter().getItemCount() == 1);
        tapRow(offers.findViewById(R.id.rv_messages), 0);
        Intent offer = nextStarted();
        assertEquals(AdvertImagesActivity.class.getName(), offer.getComponent().getClassName());
        // A promotion message opens the image advert for market 302.
        assertEquals("302", ((com.cyratro.mall.entity.MarketData) offer.getSerializableExtra("extra_market_data")).getId());
    }

    @Test
    public void anEmptyChannelShowsItsEmptyText() throws Exception {
        // Removes every ACTIVITY message before login, so the promotion channel is empty.
        messages().removeIf(m -> "ACTIVITY".equals(m.getString("type")));
        login();
        NotifyActivity list = launch(NotifyActivity.class, new Intent().putExtra("notice_type", "ACTIVITY"));
        // The loading view also shows the empty text once the channel is found empty.
        await(() -> list.findViewById(R.id.view_loading).getVisibility() == View.VISIBLE);
        assertEquals("促销优惠", text(list, R.id.tv_toolbar_title));
        assertTrue(textIn(list.findViewById(R.id.view_loading)).contains("暂无促销优惠"));
    }

    /**
     * Collects the text of every TextView below v, depth first and with no separators. Views that
     * are neither a TextView nor a ViewGroup add nothing.
     */
    private static String textIn(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        StringBuilder out = new StringBuilder();
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) out.append(textIn(((android.view.ViewGroup) v).getChildAt(i)));
        }
        return out.toString();
    }
}
