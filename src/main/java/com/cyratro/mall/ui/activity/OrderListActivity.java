/*
 * Shows the user's orders as swipeable tabs, one OrderListFragment for each entry of the
 * order_statues string array. The tab that opens first is chosen from the "state" intent extra.
 * The title bar's right icon opens a dialog that offers to phone customer service, and the call is
 * placed only once the CALL_PHONE permission has been granted.
 */
package com.cyratro.mall.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.Gravity;

import butterknife.BindView;

import com.cyratro.library.util.StatusBarUtils;
import com.cyratro.library.widget.tablayout.SlidingTabLayout;
import com.cyratro.mall.R;
import com.cyratro.mall.base.BaseActivity;
import com.cyratro.mall.ui.adapter.FragmentTabPagerAdapter;
import com.cyratro.mall.ui.dialog.AlertDialog;
import com.cyratro.mall.ui.fragment.OrderListFragment;
import com.baidu.mobstat.StatService;

import java.util.ArrayList;
import java.util.Arrays;

public class OrderListActivity extends BaseActivity {

    @BindView(R.id.tab_layout)
    SlidingTabLayout mSlidingTab;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    private String[] statues;
    private ArrayList<Fragment> fragments;
    private FragmentTabPagerAdapter pagerAdapter;
    private String state;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtils.setColor(this, getResources().getColor(R.color.white));
        setTitleText(getString(R.string.title_my_order));
        setBackIcon(R.mipmap.ic_back_green);
        setRightIcon(R.mipmap.ic_custom_service_green);

        // The array order fixes the tab order, and the index mapping below depends on that order.
        statues = getResources().getStringArray(R.array.order_statues);

        // May be null when the launching intent has no "state" extra; in that case none of the
        // branches below match.
        state = getIntent().getStringExtra("state");

        fragments = new ArrayList<>();

        for (String s : statues) {
            fragments.add(OrderListFragment.newInstance(s));
        }

        // The same statues array provides both the fragments and the tab titles, so tab i shows
        // the title of fragment i.
        pagerAdapter = new FragmentTabPagerAdapter(getSupportFragmentManager(), fragments, Arrays.asList(statues));
        mViewPager.setAdapter(pagerAdapter);
        // Keeps up to five pages on each side of the current one alive; from tab 0, pages 1 to 5
        // stay created, so switching tabs does not rebuild their fragments.
        mViewPager.setOffscreenPageLimit(5);
        // The adapter must be set on the pager before it is attached to the tab layout, so the
        // tabs can read their titles from it.
        mSlidingTab.setViewPager(mViewPager);
        // Maps the extra to a tab index: "no_pay" gives 1 and "complete" gives 4. Any other value,
        // or null, leaves the first tab selected.
        if ("no_pay".equals(state)) {
            mSlidingTab.setCurrentTab(1);
        } else if ("stockup".equals(state)) {
            mSlidingTab.setCurrentTab(2);
        } else if ("send".equals(state)) {
            mSlidingTab.setCurrentTab(3);
        } else if ("complete".equals(state)) {
            mSlidingTab.setCurrentTab(4);
        }
    }

    @Override
    protected void goBack() {
        super.goBack();
        finish();
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        // Records an analytics event for the contact tap before the dialog opens.
        StatService.onEvent(this, "custom_service", "订单列表联系客服");
        AlertDialog.create(this, 2)
                .setPositiveText(getResources().getString(R.string.call_phone))
                .setNegativeStyled(getResources().getString(R.string.cancel), R.color.medium_gray)
                .setContentStyled(Html.fromHtml(getString(R.string.sure_phone)),
                        Gravity.CENTER, 0)
                .setButtonClickListener(new AlertDialog.ButtonClickListener() {
                    @Override
                    public void onPositiveClick(AlertDialog dialog) {
                        dialog.dismiss();
                        // The positive button only asks for CALL_PHONE with request code 101; the
                        // call itself is made in onPermissionGranted.
                        requestPermission(101, Manifest.permission.CALL_PHONE);
                    }

                    @Override
                    public void onNegativeClick(AlertDialog dialog) {
                        dialog.dismiss();
                    }
                }).show();

    }

    @Override
    public void onPermissionGranted(int requestCode) throws SecurityException {
        // ACTION_CALL dials at once with no confirmation step, which is why it runs only after the
        // permission is granted; requestCode is not consulted.
        Intent i = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "4000000000"));
        startActivity(i);
    }
}
