/*
 * Shows the business types from the arguments in a grid inside a title-less dialog with a
 * transparent window. onCreateView fills a BusinessAdapter and preselects the type whose id
 * matches the given one. A tap marks that type, hands its id and name to the listener, then
 * dismisses. setContext is optional; without it the hosting activity is used.
 */
package com.cyratro.mall.ui.fragment;

import android.app.DialogFragment;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;

import com.cyratro.mall.R;
import com.cyratro.mall.entity.BusinessTypeData;
import com.cyratro.mall.ui.adapter.BusinessAdapter;

import java.util.List;

/**
 * Picks the shop's business type from a grid. Arguments: "business_type_list" (the types) and
 * "business_check_id" (the current type's id, shown selected). A pick reports the type's id and
 * name and closes the dialog.
 */
public class BusinessDialogFragment extends DialogFragment {
    /**
     * Used only to build the adapter. It must be set before onCreateView runs to take effect, and
     * falls back to getActivity when left null.
     */
    private Context context;
    private OnBusinessSelectedListener listener;

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A colour of 0x0 is fully transparent, so only the inflated layout's own background
        // shows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x0));
        View view = inflater.inflate(R.layout.fragment_business_dialog, container, false);
        GridView gvBusiness = (GridView) view.findViewById(R.id.gv_business);
        if (context == null) {
            context = getActivity();
        }
        final BusinessAdapter adapter = new BusinessAdapter(context);
        gvBusiness.setAdapter(adapter);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The list is passed to setItems even when the key is missing and the value is null;
            // preselection below is skipped in that case.
            List<BusinessTypeData> types = (List<BusinessTypeData>) bundle.getSerializable("business_type_list");
            String checkId = bundle.getString("business_check_id");
            adapter.setItems(types);
            // The first type with an equal id wins and the loop stops. For example, checkId "3"
            // with ids "1", "3", "3" selects position 1. With no match, nothing is preselected.
            if (types != null && checkId != null) {
                for (int i = 0; i < types.size(); i++) {
                    // Calling equals on checkId, which is already known non-null, means a type
                    // with a null id simply does not match.
                    if (checkId.equals(types.get(i).getId())) {
                        adapter.setSelectedPosition(i);
                        break;
                    }
                }
            }
        }
        gvBusiness.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The selection is marked before the listener runs. The dialog is dismissed
                // whether or not a listener was set.
                adapter.setSelectedPosition(position);
                BusinessTypeData data = adapter.getItem(position);
                if (listener != null) {
                    listener.onBusinessSelected(data.getId(), data.getName());
                }
                dismiss();
            }
        });
        return view;
    }

    public void setOnBusinessSelectedListener(OnBusinessSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnBusinessSelectedListener {
        void onBusinessSelected(String id, String name);
    }
}
