package com.cyratro.mall.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cyratro.mall.R;
import com.cyratro.mall.base.BaseMvpActivity;
import com.cyratro.mall.entity.TypeAddressData;
import com.cyratro.mall.frame.contract.AddressListContract;
import com.cyratro.mall.frame.model.AddressListModel;
import com.cyratro.mall.frame.presenter.AddressListPresenter;
import com.cyratro.mall.ui.adapter.AddressAreaListAdapter;
import com.cyratro.mall.util.CityComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Area picker in two steps: a first-level area, then one of its sub-areas. Extra
 * "extra_address_type" (int[2]) holds the area type asked for at each step. The result carries the
 * first pick as "extra_choice_address" and the second as "extra_choice_city" (both
 * TypeAddressData.City); the second one's path id is the area path.
 */
public class AddressListActivity extends BaseMvpActivity<AddressListPresenter, AddressListModel>
        implements AddressListContract.View {
    private ListView lvAddress;
    private AddressAreaListAdapter adapter;
    private int[] addressTypes;
    /**
     * The first pick; null while the first list is shown.
     */
    private TypeAddressData.City firstCity;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleText("选择地区");
        setBackIcon(R.mipmap.ic_back_green);
        addressTypes = getIntent().getIntArrayExtra("extra_address_type");
        if (addressTypes == null || addressTypes.length < 2) {
            addressTypes = new int[]{0, 0};
        }
        lvAddress = (ListView) findViewById(R.id.lv_address);
        adapter = new AddressAreaListAdapter(this);
        lvAddress.setAdapter(adapter);
        lvAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TypeAddressData.City city = adapter.getItem(position);
                if (firstCity == null) {
                    firstCity = city;
                    adapter.setItems(null);
                    presenter.loadAddressList(String.valueOf(addressTypes[1]), null, city.getPath_id(), null);
                } else {
                    finishWithChoice(city);
                }
            }
        });
    }

    @Override
    protected void loadData() {
        firstCity = null;
        presenter.loadAddressList(String.valueOf(addressTypes[0]), null, null, null);
    }

    private void finishWithChoice(TypeAddressData.City city) {
        Intent data = new Intent();
        data.putExtra("extra_choice_address", firstCity);
        data.putExtra("extra_choice_city", city);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void showAddressList(List<TypeAddressData> list) {
        List<TypeAddressData.City> cities = new ArrayList<>();
        if (list != null) {
            for (TypeAddressData group : list) {
                if (group.getCities() != null) {
                    cities.addAll(group.getCities());
                }
            }
        }
        // An area without sub-areas is itself the choice.
        if (firstCity != null && cities.isEmpty()) {
            finishWithChoice(firstCity);
            return;
        }
        boolean sortable = true;
        for (TypeAddressData.City city : cities) {
            if (city.getSortLetters() == null) {
                sortable = false;
                break;
            }
        }
        if (sortable) {
            Collections.sort(cities, new CityComparator());
        }
        adapter.setItems(cities);
    }

    /**
     * Back from the second list returns to the first one.
     */
    @Override
    protected void goBack() {
        if (firstCity != null) {
            adapter.setItems(null);
            loadData();
        } else {
            super.goBack();
        }
    }
}
