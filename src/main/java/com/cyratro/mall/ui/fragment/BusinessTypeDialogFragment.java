/*
 * Shows home business types as a grid of icons in a support-library dialog with no title and a
 * transparent window. The list and cancelability come from the arguments. A tap moves the checked
 * flag to the tapped type, refreshes the grid, reports the cell view and the type to the listener,
 * and dismisses.
 */
package com.cyratro.mall.ui.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;

import com.cyratro.mall.R;
import com.cyratro.mall.entity.BusinessTypeData;
import com.cyratro.mall.ui.adapter.BusinessTypeAdapter;

import java.util.List;

/**
 * Picks the home business type from a grid of icons. Arguments: "business_type" (the types) and
 * "is_force_cancel" (true when the user may close the dialog without picking). A pick reports the
 * type and closes the dialog.
 */
public class BusinessTypeDialogFragment extends DialogFragment {
    private OnBusinessTypeSelectedListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x0));
        View view = inflater.inflate(R.layout.fragment_business_type_dialog, container, false);
        GridView gvBusinessType = (GridView) view.findViewById(R.id.gv_business_type);
        final BusinessTypeAdapter adapter = new BusinessTypeAdapter(getActivity());
        gvBusinessType.setAdapter(adapter);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Unchecked cast of the serialized list. A missing key hands null to setItems.
            adapter.setItems((List<BusinessTypeData>) bundle.getSerializable("business_type"));
            // The flag defaults to true, so the dialog stays cancelable unless the caller passes
            // false to force a pick. With no arguments bundle, cancelability is left at the
            // DialogFragment default.
            setCancelable(bundle.getBoolean("is_force_cancel", true));
        }
        gvBusinessType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Clearing every flag before setting the tapped one leaves exactly one type
                // checked. For example, tapping position 2 after position 0 unchecks 0 and checks
                // 2.
                for (BusinessTypeData data : adapter.getItems()) {
                    data.setChecked(false);
                }
                BusinessTypeData data = adapter.getItem(position);
                data.setChecked(true);
                adapter.notifyDataSetChanged();
                if (listener != null) {
                    // Both the tapped cell view and its data are passed, so the listener can use
                    // the view as well as the type.
                    listener.onBusinessTypeSelected(v, data);
                }
                dismiss();
            }
        });
        return view;
    }

    public void setOnBusinessTypeSelectedListener(OnBusinessTypeSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnBusinessTypeSelectedListener {
        void onBusinessTypeSelected(View view, BusinessTypeData typeData);
    }
}
