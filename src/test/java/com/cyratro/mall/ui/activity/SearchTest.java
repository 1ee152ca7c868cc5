package com.cyratro.mall.ui.activity;

import static org.junit.Assert.assertEquals;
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

import java.time.Duration;

import org.junit.Test;
import org.robolectric.annotation.Config;

@Config(qualifiers = "h320dp")
public class SearchTest extends MallTestCase {

    static String words(View view) {
        return texts(view).trim().replaceAll("\\s+", " ");
    }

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

    @Test
    public void explore() throws Exception {
        login();
        MainActivity main = launch(MainActivity.class, new Intent());
        await(() -> ((RecyclerView) main.findViewById(R.id.rv_product_menu)) != null && ((RecyclerView) main.findViewById(R.id.rv_product_menu)).getChildCount() > 0);
        ((RecyclerView) main.findViewById(R.id.rv_product_menu)).getChildAt(0).performClick();
        Intent open = nextStarted();
        System.out.println("OPEN " + open + " " + open.getExtras());
        GoodsListActivity list = launch(GoodsListActivity.class, open);
        Thread.sleep(500);
        await(() -> true);
        Thread.sleep(500);
        await(() -> true);
        System.out.println("INIT " + words(list.getWindow().getDecorView()));
        RecyclerView rv = list.findViewById(R.id.rv_product);
        rv.scrollBy(0, 5000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        System.out.println("CAN " + rv.canScrollVertically(1) + " " + rv.canScrollVertically(-1) + " " + rv.getHeight());
        Thread.sleep(500);
        await(() -> true);
        Thread.sleep(500);
        await(() -> true);
        System.out.println("MORE " + rv.getAdapter().getItemCount() + words(rv) + " toast " + latestToast());
        ViewGroup tabs = (ViewGroup) ((ViewGroup) list.findViewById(R.id.tab_layout)).getChildAt(0);
        tabs.getChildAt(3).performClick();
        Thread.sleep(500);
        await(() -> true);
        System.out.println("TAB3 " + words(rv) + " toast " + latestToast());
    }
}
