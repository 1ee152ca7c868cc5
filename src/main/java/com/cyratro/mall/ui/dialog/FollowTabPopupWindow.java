/*
 * A drop-down panel that shows a grid of follow tabs under an anchor view, with a dimmed filler
 * area and a cancel icon. The grid adapter is created in the constructor, so setTabData and
 * setSelectedTab work any time after construction. Picking a tab tells the registered listener,
 * marks that tab selected in the adapter and closes the panel. The cancel icon and the back key
 * also close it, and the filler does so only when enabled through setDismissOnFillClick.
 */
package com.cyratro.mall.ui.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.cyratro.library.widget.scrollview.ScrollGridView;
import com.cyratro.mall.R;
import com.cyratro.mall.entity.FollowProductListData;
import com.cyratro.mall.ui.adapter.GridTabAdapter;

import java.util.List;

public class FollowTabPopupWindow extends PopupWindow {
    private GridTabAdapter tabAdapter;
    private boolean dismissOnFillClick;
    private com.cyratro.mall.ui.dialog.FollowTabPopupWindow.ItemSelectListener itemListener;

    public void setTabData(List<FollowProductListData> data) {
        tabAdapter.setItems(data);
    }

    public void setSelectedTab(int position) {
        tabAdapter.setSelectedPosition(position);
    }

    public FollowTabPopupWindow(Context context) {
        setAnimationStyle(R.style.PopupWindowShow);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_follow_tab_popupwindow, null);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable());
        setContentView(view);
        ScrollGridView scroll_grid_tab = (ScrollGridView) view.findViewById(R.id.grid_tab);
        View fill_view = view.findViewById(R.id.fill_view);
        ImageView iv_cancel = (ImageView) view.findViewById(R.id.iv_cancel);

        tabAdapter = new GridTabAdapter(context);
        scroll_grid_tab.setAdapter(tabAdapter);
        // itemClickHandler is a field initializer, which runs before this constructor body, so it
        // is already set here.
        scroll_grid_tab.setOnItemClickListener(itemClickHandler);

        // The filler is drawn at 40% opacity to dim what lies under it.
        fill_view.setAlpha(0.4f);
        fill_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dismissOnFillClick)
                    dismiss();
            }
        });

        // The back key closes the popup and is consumed; other keys pass through.
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismiss();
                    return true;
                } else {
                    return false;
                }
            }
        });

        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Also sets focusability, which lets the popup take key input such as the back key.
     */
    public void setDismissOnFillClick(boolean dismissOnFillClick) {
        this.dismissOnFillClick = dismissOnFillClick;
        this.setFocusable(dismissOnFillClick);
    }

    @Override
    public void showAsDropDown(View anchor) {
        //API 24 上手动计算位置，显示在锚点下方
        if (Build.VERSION.SDK_INT == 24) {
            // Example: an anchor whose top is at screen y 200 and whose height is 48 puts the
            // popup at x 0, y 248.
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            super.showAtLocation(anchor, Gravity.NO_GRAVITY, 0, location[1] + anchor.getHeight());
        } else {
            super.showAsDropDown(anchor);
        }
    }

    public void setItemSelectListener(ItemSelectListener listener) {
        this.itemListener = listener;
    }

    private AdapterView.OnItemClickListener itemClickHandler = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The listener is called first; then the selection moves to the tapped tab, and the
            // popup closes before the grid refreshes.
            if (itemListener != null) {
                itemListener.onItemSelected(parent, view, position);
            }
            //刷新
            tabAdapter.setSelectedPosition(position);
            dismiss();
            tabAdapter.notifyDataSetChanged();
        }
    };

    /**
     * Receives the grid, the tapped view and its position.
     */
    public interface ItemSelectListener {
        void onItemSelected(AdapterView<?> parent, View view, int position);
    }
}
