/*
 * Shows a bottom dialog with a wheel of customer accounts passed in the login_account_list
 * argument, and reports the chosen account to a listener. onCreate reads the list, and onStart
 * sizes the window, fills the wheel and selects the first account by default. Each wheel change
 * copies the account at the new position into username, companyName and customerId. Confirming
 * dismisses the dialog and passes those three values, in the order username, customerId,
 * companyName, to the listener set through setListener.
 */
package com.cyratro.mall.ui.fragment;

import android.app.DialogFragment;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyratro.library.widget.wheel.WheelView;
import com.cyratro.mall.R;
import com.cyratro.mall.entity.CustomerAccountData;
import com.cyratro.mall.ui.adapter.CustomerAccountWheelAdapter;
import com.cyratro.mall.util.LogUtil;

import java.util.ArrayList;

public class SelectAccountFragment extends DialogFragment {
    Context context;
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.wheel_account)
    WheelView wheelAccount;
    /**
     * Read in onCreate through an unchecked cast of the Serializable argument, so the argument
     * must hold CustomerAccountData items.
     */
    ArrayList<CustomerAccountData> accounts;
    private OnAccountSelectedListener listener;
    /**
     * Current selection copied from accounts; these stay null until onStart or the wheel finds an
     * account.
     */
    String username;
    String companyName;
    String customerId;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        Bundle bd = getArguments();
        if (bd != null) {
            accounts = (ArrayList<CustomerAccountData>) bd.getSerializable("login_account_list");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_select_account, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();


        Window dialogWindow = getDialog().getWindow();
        dialogWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.white)));

        DisplayMetrics d = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(d); // 获取屏幕宽、高用
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Anchored at the bottom, full width, with the height wrapping the wheel, on a white
        // background.
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);

        wheelAccount.setOnWheelScrollListener(new WheelView.OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {

            }
        });

        wheelAccount.setAdapter(new CustomerAccountWheelAdapter(accounts));
        wheelAccount.setOnWheelChangedListener(new WheelView.OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // newValue is used directly as an index into accounts, matching the adapter built
                // from the same list.
                username = accounts.get(newValue).getUsername();
                companyName = accounts.get(newValue).getCompanyName();
                customerId = accounts.get(newValue).getCustomerId();

            }
        });

        // The selection defaults to the first account each time onStart runs. With a null or empty
        // list, the fields keep their previous values, which are null at first.
        if (accounts != null && accounts.size() > 0) {
            username = accounts.get(0).getUsername();
            companyName = accounts.get(0).getCompanyName();
            customerId = accounts.get(0).getCustomerId();
        }


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick({R.id.iv_cancel, R.id.tv_sure})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_cancel:
                dismiss();
                break;
            case R.id.tv_sure:
                dismiss();
                LogUtil.log("777", "username==" + username);
                // listener is called without a null check, so setListener must be called before
                // the user can confirm. The dialog is dismissed before the callback runs.
                listener.onAccountSelected(username,customerId,companyName);
                break;
        }
    }

    public void setListener(OnAccountSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnAccountSelectedListener {
         void onAccountSelected(String username,String customerId,String companyName);
    }
}
