/*
 * Shows the signed-in user's addresses in a list and lets the user pick, add, edit or delete them,
 * with all server work going through the presenter. The presenter answers through the view
 * callbacks at the end: showAddressList, showDeleteSuccess, showSaveSuccess, showNewUser, or one
 * of the two error methods. The adapter's items and the app-wide current address in AppContext are
 * shared by the click, delete and reload paths. choiceMode is read once in initView and decides
 * whether a row tap picks an address. Add and edit both open EditAddressActivity with request code
 * 113, and a returned result code 114 reloads the list and the user data.
 */
package com.cyratro.mall.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyratro.library.util.ToastUtils;
import com.cyratro.library.util.StatusBarUtils;
import com.cyratro.library.util.UserUtils;
import com.cyratro.mall.R;
import com.cyratro.mall.util.PrefsHelper;
import com.cyratro.mall.AppContext;
import com.cyratro.mall.base.BaseMvpActivity;
import com.cyratro.mall.base.BaseRecyclerAdapter;
import com.cyratro.mall.entity.NewAddressData;
import com.cyratro.mall.entity.NewUserData;
import com.cyratro.mall.frame.contract.ManageAddressContract;
import com.cyratro.mall.frame.model.ManageAddressModel;
import com.cyratro.mall.frame.presenter.ManageAddressPresenter;
import com.cyratro.mall.ui.adapter.ManageAddressAdapter;
import com.cyratro.mall.ui.dialog.AlertDialog;

import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * 地址列表
 */
public class ManageAddressActivity extends BaseMvpActivity<ManageAddressPresenter, ManageAddressModel> implements ManageAddressContract.View {
    @BindView(R.id.rv_manage_address)
    RecyclerView rvManageAddress;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    private LinearLayoutManager layoutManager;
    private ManageAddressAdapter adapter;
    /**
     * Set only in initView. It is handed to the adapter and checked on every row tap.
     */
    boolean choiceMode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_manageaddress;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtils.setColor(this, getResources().getColor(R.color.white));
        setTitleText(getResources().getString(R.string.title_address_list));
        setBackIcon(R.mipmap.ic_back_green);
        toolbarDivider.setVisibility(View.GONE);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvManageAddress.setLayoutManager(layoutManager);

        // If the extra is absent, this defaults to false and a row tap does nothing.
        choiceMode = getIntent().getBooleanExtra("extra_choice_address", false);
        adapter = new ManageAddressAdapter(this, choiceMode);
        rvManageAddress.setAdapter(adapter);
        // Both listener fields are initialised when the object is constructed, so they are already
        // non-null here.
        adapter.setOnItemClickListener(itemClickListener);
        adapter.setOnItemLongClickListener(itemDeleteListener);
    }

    @Override
    protected void loadData() {
        showLoading(R.string.loading);
        // The list comes back in showAddressList, and a failure comes back in showError.
        presenter.loadAddresses(getUserData().getId());
    }

    //选择地址功能
    private BaseRecyclerAdapter.OnItemClickListener itemClickListener = new BaseRecyclerAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // Outside choice mode a tap has no effect. Long press still works in both modes.
            if (choiceMode) {
                NewAddressData address = adapter.getItem(position);
                AppContext.getInstance().setAddress(address);

                Intent resultData = new Intent();
                resultData.putExtra("extra_choice_address", address);
                // The result is set before any save, so the caller still gets the address if this
                // screen closes later through showSaveSuccess.
                setResult(115, resultData);
                // If the user's default contact has isDefault 0, the picked address is saved with
                // 1 and an empty string as extra arguments, and the screen closes in
                // showSaveSuccess. Otherwise the screen closes straight away.
                if (getUserData().getDefaultCustomerContact().getIsDefault() == 0) {
                    showLoading(R.string.processing);
                    presenter.saveAddress(address.getId(), address.getName(), address.getMobile(), address.getAddress(), address.getAreapathid(), "", 1, UserUtils.getDeviceId(ManageAddressActivity.this));
                } else {
                    finish();
                }
            }
        }
    };

    //删除地址功能
    BaseRecyclerAdapter.OnItemLongClickListener itemDeleteListener = new BaseRecyclerAdapter.OnItemLongClickListener() {
        @Override
        public void onItemLongClick(View view, int position) {
            // Reads the list directly by position, whereas a row tap uses adapter.getItem.
            final NewAddressData address = adapter.getItems().get(position);
            confirmDeleteAddress(address);
        }
    };

    /**
     * Only an address that is not the default, in a list of two or more, can reach the delete
     * request. With a single address the default_must notice is shown. With three addresses,
     * long-pressing the default one shows the default_delete notice, and long-pressing any other
     * one asks for confirmation.
     */
    public void confirmDeleteAddress(final NewAddressData address) {
        List<NewAddressData> list = adapter.getItems();
        if (list != null && list.size() > 1) {
            if (address.getIsDefault() == 1) {
                AlertDialog
                        .create(this, 1)
                        .setTitleText("提示")
                        .setContentStyled(getString(R.string.default_delete), 17, 0)
                        .setAlertText(getString(R.string.i_know))
                        .setAlertClickListener(new AlertDialog.AlertClickListener() {
                            @Override
                            public void onConfirmClick(AlertDialog dialog) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            } else {
                AlertDialog
                        .create(this, 2)
                        .setTitleText("提示")
                        .setContentStyled("确定删除选中地址？", 17, 0)
                        .setButtonClickListener(new AlertDialog.ButtonClickListener() {
                            @Override
                            public void onPositiveClick(AlertDialog dialog) {
                                // 如果删除的地址是使用的地址，重新设定默认地址为使用地址
                                NewAddressData currentAddress = AppContext.getInstance().getAddress();
                                // The match is by id, not by object. The current address is moved
                                // to the default contact before the request is sent, so it no
                                // longer points at the deleted entry.
                                if (address != null && currentAddress != null && address.getId().equals(currentAddress.getId())) {
                                    AppContext.getInstance().setAddress(getUserData().getDefaultCustomerContact());
                                }

                                // No loading indicator is shown. showDeleteSuccess reports success
                                // and reloads the list.
                                presenter.deleteAddress(address.getId());
                                dialog.dismiss();
                            }

                            @Override
                            public void onNegativeClick(AlertDialog dialog) {
                                dialog.dismiss();
                            }
                        }).show();
            }
        } else {
            AlertDialog
                    .create(this, 1)
                    .setTitleText("提示")
                    .setContentStyled(getString(R.string.default_must), 17, 0)
                    .setAlertText(getString(R.string.i_know))
                    .setAlertClickListener(new AlertDialog.AlertClickListener() {
                        @Override
                        public void onConfirmClick(AlertDialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        }

    }

    /**
     * Triggered by an event bus post tagged event_address_edit. It opens the editor with that
     * address under the same extra key used for picking.
     */
    @Subscriber(tag = "event_address_edit")
    public void editAddress(NewAddressData newAddressData) {
        Intent intent = new Intent(this, EditAddressActivity.class);
        intent.putExtra("extra_choice_address", newAddressData);
        startActivityForResult(intent, 113);
    }

    @OnClick(R.id.tv_add)
    public void onClick() {
        Intent intent = new Intent(this, EditAddressActivity.class);
        // The editor is told extra_default_address only when the user's default contact has
        // isDefault 1.
        if (getUserData().getDefaultCustomerContact().getIsDefault() == 1) {
            intent.putExtra("extra_default_address", true);
        }
        startActivityForResult(intent, 113);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked; the request code is not. Setting 115 here gives the
        // caller a changed result even if nothing is picked later. The second call refreshes the
        // user record, which arrives in showNewUser.
        if (resultCode == 114) {
            setResult(115);
            presenter.loadAddresses(getUserData().getId());
            presenter.loadAddressUser(getUserData().getId());
        }
    }

    @Override
    public void showAddressList(List<NewAddressData> newAddressData) {
        dismissLoading();
        // With an empty list the adapter keeps its previous items and showContent is not called.
        if (newAddressData != null && newAddressData.size() > 0) {
            showContent();
            adapter.setItems(newAddressData);
        }
        // The current address is replaced by the freshly loaded object with the same id, so edits
        // reach AppContext. If no id matches, it is left as it was.
        NewAddressData address = AppContext.getInstance().getAddress();
        if (address != null) {
            for (NewAddressData addr : newAddressData) {
                if (addr.getId().equals(address.getId())) {
                    AppContext.getInstance().setAddress(addr);
                    break;
                }
            }
        }
    }

    @Override
    public void showDeleteSuccess(String message) {
        // No loading indicator was shown for a delete, so there is nothing to dismiss here.
        setResult(115);
        ToastUtils.show(this, getString(R.string.delete_success));
        presenter.loadAddresses(getUserData().getId());
    }

    @Override
    public void showError(int errorCode, String errorMsg) {
        // List-load failures pass 1 to handleError; save and delete failures pass 2 in
        // showActionError.
        handleError(errorCode, errorMsg, 1);
    }

    @Override
    public void showSaveSuccess(String message) {
        dismissLoading();
        finish();
    }

    @Override
    public void showActionError(int errorCode, String errorMsg) {
        handleError(errorCode, errorMsg, 2);
    }

    @Override
    public void showNewUser(NewUserData user) {
        // The user record from loadAddressUser is stored under the key user_data.
        PrefsHelper.putObject("user_data", user);
    }

    @Override
    protected void onRetry() {
        // Repeats the loadData request after an error.
        showLoading(R.string.loading);
        presenter.loadAddresses(getUserData().getId());
    }
}
