/*
 * Hosts the shopping-cart fragment full screen. initView hides the toolbar, gives the fragment an
 * entry type of 1 and an optional list of ids from the launching intent, then makes the status bar
 * transparent and switches it to dark mode. The fragment must already sit in the layout's
 * fl_container_shopcart slot when initView runs.
 */
package com.cyratro.mall.ui.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.cyratro.library.util.StatusBarUtils;
import com.cyratro.mall.R;
import com.cyratro.mall.base.BaseActivity;
import com.cyratro.mall.ui.fragment.ShopCarFragment;

import java.util.List;

public class ShopCartActivity extends BaseActivity {
    ShopCarFragment shopCarFragment;
    /**
     * Null when the intent has no extras or no "extra_delete_order_data" entry, and handed to the
     * fragment as it is.
     */
    List<String> deleteOrderIds;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shopcart;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        toolbar.setVisibility(View.GONE);
        toolbarDivider.setVisibility(View.GONE);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Unchecked cast: the sender must have put a Serializable List of String under this
            // key.
            deleteOrderIds = (List<String>) extras.getSerializable("extra_delete_order_data");
        }
        shopCarFragment = (ShopCarFragment) getSupportFragmentManager().findFragmentById(R.id.fl_container_shopcart);
        shopCarFragment.setEntryType(1);
        shopCarFragment.setSelectedIds(deleteOrderIds);
        setTransparentStatusBar(this);
        StatusBarUtils.setDarkMode(this, true);

    }

    private void setTransparentStatusBar(Activity context) {

        // Below KitKat nothing changes. KitKat gets only the translucent flag, because
        // setStatusBarColor needs Lollipop.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = context.getWindow();
                // Lets content draw under the status bar with stable insets, then makes the bar
                // itself transparent. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is required for
                // setStatusBarColor to take effect.
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                window.addFlags(WindowManager.LayoutParams
                        .FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                Window window = context.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                final int flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                attributes.flags |= flagTranslucentStatus;
                window.setAttributes(attributes);
            }
        }
    }

}
