/*
 * Robolectric tests for the home tab: how the browsing area is set by a location fix, a picked
 * city or a customer's address, how the feed loads and pages, and how the business type changes
 * menu and feed. The AMap location client is replaced by a shadow that only keeps the app's
 * listener, so no real location runs and fix delivers each result by hand. Guest tests go through
 * start, which runs the guide until the init info is saved and then opens Main; customer tests log
 * in first. Loading is asynchronous, so assertions follow waits on view state.
 */
package com.cyratro.mall.ui.fragment;

import static com.cyratro.mall.ui.activity.SearchTest.words;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.cyratro.mall.AppContext;
import com.cyratro.mall.MallTestCase;
import com.cyratro.mall.R;
import com.cyratro.mall.entity.InitInfoData;
import com.cyratro.mall.ui.activity.AddressListActivity;
import com.cyratro.mall.ui.activity.GuideActivity;
import com.cyratro.mall.ui.activity.LoginActivity;
import com.cyratro.mall.ui.activity.MainActivity;
import com.cyratro.mall.ui.activity.ManageAddressActivity;
import com.cyratro.mall.ui.activity.ProductDetailActivity;
import com.cyratro.mall.util.PrefsHelper;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Home: browsing area, feed and business type. The screen is tall enough to lay the whole feed out. */
@Config(qualifiers = "h4000dp", instrumentedPackages = "com.amap.api.location", shadows = HomeTest.LocationClient.class)
public class HomeTest extends MallTestCase {

    /** The AMap client, with the device's part played by the test: it keeps the app's listener. */
    @Implements(AMapLocationClient.class)
    public static class LocationClient {
        /**
         * Static, so fix can reach the listener of whichever client the app created last.
         */
        static AMapLocationListener listener;

        @Implementation
        protected void __constructor__(Context context) {
            // Each new client starts without a listener, so fix waits for the one the app
            // registers next.
            listener = null;
        }

        @Implementation
        protected void setLocationListener(AMapLocationListener l) {
            // Only the listener is kept; option and start calls do nothing, so a location arrives
            // only through fix.
            listener = l;
        }

        @Implementation
        protected void setLocationOption(AMapLocationClientOption option) {
        }

        @Implementation
        protected void startLocation() {
        }
    }

    /** Hands the app a location fix in the area adCode, or a failed one for null. */
    static void fix(String adCode) throws Exception {
        // Waits until the app has registered a listener, since the app may create and start its
        // client after the test gets here.
        await(() -> LocationClient.listener != null);
        AMapLocation location = new AMapLocation("gps");
        // A null area is reported as a failed fix by a nonzero error code; any area gets error
        // code 0.
        location.setErrorCode(adCode == null ? 12 : 0);
        location.setProvince("省");
        location.setAdCode(adCode);
        LocationClient.listener.onLocationChanged(location);
        // Cleared after delivery so a later fix waits for the app to register again, as it does
        // when it locates anew.
        LocationClient.listener = null;
    }

    /** First run as a guest: the guide fetches the init info, then Main opens on Home. */
    static MainActivity start() throws Exception {
        launch(GuideActivity.class, new Intent());
        // The guide saves the init info before it moves on.
        await(() -> PrefsHelper.getObject("init_info", InitInfoData.class) != null);
        // Drops the intent the guide started; Main is launched directly with a fresh intent.
        nextStarted();
        return launch(MainActivity.class, new Intent());
    }

    /**
     * Waits for the located area's feed: the guest's feed asked for before the fix also has 4 items, but only the
     * depot found for the fix saves the address and refreshes (pageNo 1, then 2 once its first page came).
     */
    static void awaitFeed(MainActivity main) throws Exception {
        // Home is found through the fragment tag it is added under, and pageNo is read from it
        // directly.
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("tab_home");
        await(() -> AppContext.getInstance().getAddress() != null && home.pageNo == 2 && count(main, R.id.rv_new_product) == 4
                && count(main, R.id.rv_product_menu) == 4);
    }

    /**
     * Counts adapter items, not laid-out children, so rows off screen count too.
     */
    static int count(Activity a, int listId) {
        return ((RecyclerView) a.findViewById(listId)).getAdapter().getItemCount();
    }

    /** A finger drag on view from y0 to y1. */
    static void drag(View view, float y0, float y1) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y0, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y0 + (y1 - y0) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, y1, 0));
    }

    @Test
    public void locationFixSetsTheAreaAndItsFeed() throws Exception {
        MainActivity main = start();
        TextView location = main.findViewById(R.id.tv_location);
        // Until a fix arrives the location label shows the locating text.
        assertEquals(main.getString(R.string.location_ing), location.getText().toString());
        fix("320508");
        // Both the area name and the feed are waited on, because the feed for the fixed area may
        // come after the label changes.
        await(() -> "姑苏区".contentEquals(location.getText()) && count(main, R.id.rv_new_product) == 4);
        String feed = words(main.findViewById(R.id.rv_home_container));
        // The feed must hold the located area's products and not one that appears only under
        // another business type.
        assertTrue(feed, feed.contains("东北大米") && feed.contains("生抽酱油") && !feed.contains("黑椒牛排"));
    }

    @Test
    public void cityPickedFromTheListSetsTheArea() throws Exception {
        MainActivity main = start();
        main.findViewById(R.id.ll_location).performClick();
        Intent open = nextStarted();
        assertEquals(AddressListActivity.class.getName(), open.getComponent().getClassName());
        // The area list is opened with the type pair 0 and 3 as an int array extra.
        assertTrue(Arrays.equals(new int[]{0, 3}, open.getIntArrayExtra("extra_address_type")));
        AddressListActivity list = launch(AddressListActivity.class, open);
        ListView cities = list.findViewById(R.id.lv_address);
        await(() -> cities.getCount() == 3);
        assertEquals("北京市 江苏省 上海市", words(cities));
        // Picking the second province reloads the list with that province's single city.
        shadowOf(cities).performItemClick(1);
        await(() -> cities.getCount() == 1);
        // Picking the city finishes the list with a result at once, without another load.
        shadowOf(cities).performItemClick(0);
        assertTrue(list.isFinishing());
        // The list's own result code and intent are handed back to Main, which then reloads the
        // feed for the new area.
        shadowOf(main).receiveResult(open, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        await(() -> count(main, R.id.rv_new_product) == 4);
        assertEquals("苏州市", ((TextView) main.findViewById(R.id.tv_location)).getText().toString());
        // The chosen city's id is saved in preferences under sp_path_id.
        assertEquals("320500", PrefsHelper.getString("sp_path_id", ""));
    }

    @Test
    public void customerSeesDefaultAddressContractAndPicksAnotherAddress() throws Exception {
        login();
        MainActivity main = launch(MainActivity.class, new Intent());
        TextView location = main.findViewById(R.id.tv_location);
        // For a logged-in customer the area comes from the default address and the contract card
        // must be shown with its progress text before the checks start.
        await(() -> count(main, R.id.rv_new_product) == 4 && main.findViewById(R.id.ll_contract) != null
                && main.findViewById(R.id.ll_contract).isShown() && words(main.findViewById(R.id.ll_contract)).contains("未完成"));
        assertEquals("浦东新区", location.getText().toString());
        main.findViewById(R.id.ll_location).performClick();
        Intent open = nextStarted();
        assertEquals(ManageAddressActivity.class.getName(), open.getComponent().getClassName());
        ManageAddressActivity addresses = launch(ManageAddressActivity.class, open);
        RecyclerView list = addresses.findViewById(R.id.rv_manage_address);
        // Two address rows must be laid out before the second can be clicked.
        await(() -> list.getChildCount() == 2);
        list.getChildAt(1).performClick();
        assertTrue(addresses.isFinishing());
        // Main receives result code 115 with the address screen's result intent, and then shows
        // the chosen address's area.
        shadowOf(main).receiveResult(open, 115, shadowOf(addresses).getResultIntent());
        await(() -> "徐汇区".contentEquals(location.getText()));
    }

    @Test
    public void failedFixUnservedAreaAndSearchWithoutArea() throws Exception {
        MainActivity main = start();
        // Searching before any area is known only shows the location-failure toast.
        main.findViewById(R.id.rl_search).performClick();
        assertEquals(main.getString(R.string.location_fail_msg), latestToast());
        fix(null);
        // A failed fix replaces the feed with the loading view carrying the failure text and both
        // choices.
        await(() -> main.findViewById(R.id.tv_loading_msg).isShown());
        assertEquals(main.getString(R.string.location_fail_msg) + " " + main.getString(R.string.now_select) + " "
                + main.getString(R.string.hand_select), words(main.findViewById(R.id.view_loading)));
        // 重新定位 opens the location settings; back from there the app locates again
        main.findViewById(R.id.btn_action_negative).performClick();
        Intent settings = nextStarted();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());
        // Returning from settings makes the app locate again, so the next fix goes to the newly
        // registered listener.
        shadowOf(main).receiveResult(settings, Activity.RESULT_CANCELED, null);
        fix("110105");
        // An area outside the served ones shows the unsupported message and resets the location
        // label to its prompt.
        await(() -> main.getString(R.string.address_un_support).contentEquals(((TextView) main.findViewById(R.id.tv_loading_msg)).getText()));
        assertEquals(main.getString(R.string.hint_select), ((TextView) main.findViewById(R.id.tv_location)).getText().toString());
    }

    @Test
    public void feedShowsTheServerSectionsPagesAndOpens() throws Exception {
        MainActivity main = start();
        fix("310115");
        // Waits for the located area's feed, not the guest feed asked for earlier.
        awaitFeed(main);
        assertEquals(1, count(main, R.id.rv_advert_html));
        assertTrue(main.findViewById(R.id.banner_view).isShown() && main.findViewById(R.id.ll_advert).isShown());
        // pulling up at the end asks for page 2, which is empty
        drag(main.findViewById(R.id.refresh_home), 1500, 100);
        await(() -> main.getString(R.string.no_more).equals(latestToast()));
        ((RecyclerView) main.findViewById(R.id.rv_new_product)).getChildAt(0).performClick();
        Intent product = nextStarted();
        assertEquals(ProductDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("101", product.getStringExtra("extra_product_id"));
        // A guest tapping the message icon is sent to login instead.
        main.findViewById(R.id.ll_right_message).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void switchingBusinessTypeChangesMenuAndFeed() throws Exception {
        MainActivity main = start();
        fix("310115");
        awaitFeed(main);
        main.findViewById(R.id.ll_food_type).performClick();
        // The business-type picker is a dialog fragment, so the test waits for it to be added
        // under its tag before reading its grid.
        await(() -> main.getSupportFragmentManager().findFragmentByTag("dialog_fragment_tag") != null);
        android.widget.GridView grid = ((BusinessTypeDialogFragment) main.getSupportFragmentManager()
                .findFragmentByTag("dialog_fragment_tag")).getDialog().findViewById(R.id.gv_business_type);
        assertEquals("中式料理 西餐西快 火锅烧烤 农贸市集", words(grid));
        // Choosing the second type reloads both the product menu and the feed with two items each.
        shadowOf(grid).performItemClick(1);
        await(() -> count(main, R.id.rv_new_product) == 2 && count(main, R.id.rv_product_menu) == 2);
        // The menu lists the type's one category followed by the more-delicious entry.
        assertEquals("牛排肉类 " + main.getString(R.string.more_delicious), words(main.findViewById(R.id.rv_product_menu)));
        String feed = words(main.findViewById(R.id.rv_new_product));
        assertTrue(feed, feed.contains("菜籽油") && feed.contains("黑椒牛排"));
        assertEquals(main.getString(R.string.label_western), ((TextView) main.findViewById(R.id.tv_food_type)).getText().toString());
    }
}
