/*
 * Robolectric tests that drive the category goods list and the search screen through their real
 * views, against the data the base class's server serves. Each step starts the next screen from
 * the intent the previous one started (nextStarted) and waits with await for asynchronous loads
 * before checking lists, toasts and saved rows. The static helpers turn view trees into text, read
 * product names from a list's ProductAdapter, and fake the end-of-list scroll that paging listens
 * for. home() logs in and waits for the home feed, and the category and search-from-home tests
 * both begin there. Search history is read straight from the LitePal tables.
 */
package com.cyratro.mall.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.cyratro.mall.MallTestCase;
import com.cyratro.mall.R;
import com.cyratro.mall.entity.InitInfoData;
import com.cyratro.mall.entity.ProductData;
import com.cyratro.mall.entity.SearchHistoryData;
import com.cyratro.mall.util.PrefsHelper;
import com.cyratro.mall.ui.adapter.ProductAdapter;

import java.time.Duration;

import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** One category and search. A short screen, so that lists scroll. */
@Config(qualifiers = "h320dp")
public class SearchTest extends MallTestCase {

    /** The visible texts under view, separated by single spaces. */
    public static String words(View view) {
        // trim drops the trailing newline that texts adds after each TextView, and the regex folds
        // newlines and runs of spaces into one space, so two labels "A" and "B" become "A B".
        return texts(view).trim().replaceAll("\\s+", " ");
    }

    /**
     * Walks the tree depth-first in child order and adds each TextView's text plus a newline. A
     * view that is not VISIBLE is skipped together with its whole subtree, so only what a user
     * could see is counted.
     */
    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView) {
                out.append(((TextView) view).getText()).append('\n');
            }
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /** A tap, then the main looper runs (butterknife ignores a second tap before that). */
    static void tap(View view) {
        view.performClick();
        // Running the queued main-looper messages lets the click's posted work finish before the
        // test's next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static ProductAdapter products(RecyclerView list) {
        // The cast throws ClassCastException when the list holds another adapter, which fails the
        // test at that point.
        return (ProductAdapter) list.getAdapter();
    }

    /**
     * Names come from the adapter's items rather than the bound rows, so products scrolled off the
     * short screen still count; three items give "A B C" with no leading space.
     */
    static String names(RecyclerView list) {
        StringBuilder names = new StringBuilder();
        for (ProductData product : products(list).getItems()) {
            names.append(names.length() > 0 ? " " : "").append(product.getName());
        }
        return names.toString();
    }

    /** Scrolls the list to its end; the frame Robolectric does not draw would tell the scroll listeners. */
    static void scrollToEnd(RecyclerView list) {
        // 10000 px is far beyond any list on a 320dp screen; scrollBy stops at the end.
        list.scrollBy(0, 10000);
        // dispatchOnScrollChanged is hidden API, so it is called by reflection.
        ReflectionHelpers.callInstanceMethod(list.getViewTreeObserver(), "dispatchOnScrollChanged");
    }

    /** Home for the logged-in customer, with its feed loaded. */
    static MainActivity home() throws Exception {
        login();
        MainActivity main = launch(MainActivity.class, new Intent());
        // The null check covers the moment before the menu is inflated; four children means the
        // home feed has loaded.
        await(() -> main.findViewById(R.id.rv_product_menu) != null
                && ((RecyclerView) main.findViewById(R.id.rv_product_menu)).getChildCount() == 4);
        return main;
    }

    @Test
    public void categoryTabsPageIntoTheNextTabAndAnAddInsertsTheRelatedProduct() throws Exception {
        MainActivity main = home();
        ((RecyclerView) main.findViewById(R.id.rv_product_menu)).getChildAt(0).performClick();
        // Robolectric does not run started activities, so the goods list is built from the intent
        // the category tap started.
        GoodsListActivity goods = launch(GoodsListActivity.class, nextStarted());
        RecyclerView list = goods.findViewById(R.id.rv_product);
        await(() -> names(list).equals("东北大米 生抽酱油"));
        // The tab layout's first child is the strip holding one view per tab, so words lists the
        // tab labels in order.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) goods.findViewById(R.id.tab_layout)).getChildAt(0);
        assertEquals("热销推荐 新品上市 米面粮油 调味品 更多美食", words(tabs));
        scrollToEnd(list);
        await(() -> names(list).equals("东北大米 生抽酱油 菜籽油"));

        // Tapping the third tab replaces the list with that tab's products.
        tabs.getChildAt(2).performClick();
        await(() -> names(list).equals("东北大米 菜籽油 东北大米"));
        // the cart icon sits in its badge's box, which took over its id
        ((ViewGroup) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_shopcart)).getChildAt(0).performClick();
        // Without running pending transactions the sheet's fragment is not attached yet and
        // findFragmentByTag returns null.
        goods.getFragmentManager().executePendingTransactions();
        View sheet = ((android.app.DialogFragment) goods.getFragmentManager().findFragmentByTag("dialog_fragment_tag")).getView();
        ((ViewGroup) sheet.findViewById(R.id.btn_shop_cart)).getChildAt(2).performClick();
        sheet.findViewById(R.id.btn_positive).performClick();
        await(() -> names(list).equals("东北大米 生抽酱油 菜籽油 东北大米"));
        // The product added at index 1 carries the page it was added from.
        assertEquals("typeList", products(list).getItem(1).getFromPage());

        // paging on spills into 调味品 and then 更多美食 (the other types); past the last tab: no more
        scrollToEnd(list);
        await(() -> names(list).equals("东北大米 生抽酱油 菜籽油 东北大米 生抽酱油"));
        scrollToEnd(list);
        await(() -> names(list).equals("东北大米 生抽酱油 菜籽油 东北大米 生抽酱油 黑椒牛排"));
        scrollToEnd(list);
        // Scrolling past the last tab's products only toasts no_more and shows the empty footer.
        await(() -> goods.getString(R.string.no_more).equals(latestToast()));
        assertTrue(goods.findViewById(R.id.rl_no_data).isShown());
    }

    @Test
    public void searchFromHomeSuggestsPagesAndKeepsHistoryNewestFirst() throws Exception {
        MainActivity main = home();
        main.findViewById(R.id.rl_search).performClick();
        Intent open = nextStarted();
        // The home search bar hands its hot word over as extra_hotword, and the search box shows
        // it as its hint.
        assertEquals("大米", open.getStringExtra("extra_hotword"));
        NewSearchActivity search = launch(NewSearchActivity.class, open);
        await(() -> "大米 菜籽油 领券".equals(words(search.findViewById(R.id.layout_tag_hot))));
        EditText box = search.findViewById(R.id.edt_search);
        assertEquals("大米", box.getHint().toString());

        box.setText("牛");
        // Advances the main looper's clock by 600 ms so that work the text change posted with a
        // delay gets to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        RecyclerView suggestions = search.findViewById(R.id.rv_associative_search);
        await(suggestions::isShown);
        assertEquals("黑椒牛排 牛排", words(suggestions));
        // Tapping a suggestion searches it, giving one result.
        suggestions.getChildAt(0).performClick();
        RecyclerView results = search.findViewById(R.id.rv_search_result);
        await(() -> results.isShown() && results.getAdapter().getItemCount() == 1);
        assertEquals("黑椒牛排", products(results).getItem(0).getName());

        // an empty box searches the hint
        tap(search.findViewById(R.id.iv_cancel_keyword));
        // The pause is real time because the history timestamps come from the wall clock; without
        // it both searches could share one second and their order would not be fixed.
        Thread.sleep(1000); // history is dated to the second
        // With the box empty the search uses the hint and finds two products.
        tap(search.findViewById(R.id.ll_search));
        await(() -> results.isShown() && results.getAdapter().getItemCount() == 2);
        scrollToEnd(results);
        await(() -> search.getString(R.string.no_more).equals(latestToast()));
        // Paging past the end toasts no_more and leaves the two results unchanged.
        assertEquals(2, results.getAdapter().getItemCount());

        tap(search.findViewById(R.id.iv_cancel_keyword));
        // Newest first: the hint keyword was searched after the suggestion.
        assertEquals("大米 黑椒牛排", words(search.findViewById(R.id.layout_tag_history)));
        // A row saved for another user shows that clearing removes only the logged-in customer's
        // rows.
        SearchHistoryData guests = new SearchHistoryData();
        guests.setHistory_name("大米");
        guests.setHistory_user("00");
        guests.save();
        tap(search.findViewById(R.id.iv_clear_history));
        // Clearing asks for confirmation; its positive button does the delete.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        assertFalse(search.findViewById(R.id.ll_history).isShown());
        assertTrue(DataSupport.where("history_user = ?", "c1").find(SearchHistoryData.class).isEmpty());
        assertEquals(1, DataSupport.where("history_user = ?", "00").find(SearchHistoryData.class).size());
    }

    @Test
    public void emptyAndEmojiKeywordsAreRefusedAndHistoryIsTheUsersOwn() throws Exception {
        // opened by a guest as the category page's search box opens it
        launch(GuideActivity.class, new Intent());
        // The guide stores init_info; waiting for it makes sure the search screen opens with it
        // saved.
        await(() -> PrefsHelper.getObject("init_info", InitInfoData.class) != null);
        NewSearchActivity search = launch(NewSearchActivity.class, new Intent());
        EditText box = search.findViewById(R.id.edt_search);
        // No hot word was passed in, so an empty box is refused with search_edt_null.
        tap(search.findViewById(R.id.ll_search));
        assertEquals(search.getString(R.string.search_edt_null), latestToast());
        // The surrogate pair is an emoji, and the keyword is refused with keyword_emoji.
        box.setText("大米\uD83D\uDE00");
        tap(search.findViewById(R.id.ll_search));
        assertEquals(search.getString(R.string.keyword_emoji), latestToast());
        box.setText("酱油");
        // Acts as the keyboard's search key, which also starts a search.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView results = search.findViewById(R.id.rv_search_result);
        await(() -> results.isShown() && results.getAdapter().getItemCount() == 1);
        tap(search.findViewById(R.id.iv_cancel_keyword));
        // The guest's history holds only the keyword it searched.
        assertEquals("酱油", words(search.findViewById(R.id.layout_tag_history)));
        box.setText("鱼翅");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A keyword with no matches shows the ll_empty block.
        await(() -> search.findViewById(R.id.ll_empty).isShown());
        assertEquals(search.getString(R.string.search_no_data), words(search.findViewById(R.id.ll_empty)));

        login();
        NewSearchActivity customers = launch(NewSearchActivity.class, new Intent());
        // After login a new search screen hides the history, as the guest's entries are not the
        // customer's.
        assertFalse(customers.findViewById(R.id.ll_history).isShown());
    }
}
