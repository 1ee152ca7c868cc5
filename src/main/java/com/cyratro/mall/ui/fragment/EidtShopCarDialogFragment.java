package com.cyratro.mall.ui.fragment;

import android.app.DialogFragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyratro.mall.R;
import com.cyratro.mall.ui.adapter.EditNumberAdapter;

import java.util.Arrays;
import java.util.List;

/**
 * Number pad for typing a cart quantity. The keys are 1-9, cancel, 0 and confirm; cancel and
 * confirm report their key position (9 and 11) with the typed text, and the listener closes the
 * dialog. The delete icon removes the last digit.
 */
public class EidtShopCarDialogFragment extends DialogFragment {
    /**
     * Five digits are enough to tell an amount over 9999, and keep the text within int range.
     */
    private static final int MAX_LENGTH = 5;
    private OnNumberInputListener listener;
    private StringBuilder input = new StringBuilder();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x0));
        View view = inflater.inflate(R.layout.fragment_edit_shopcar_dialog, container, false);
        final TextView tvInputNumber = (TextView) view.findViewById(R.id.tv_input_number);
        ImageView ivDelete = (ImageView) view.findViewById(R.id.iv_delete);
        GridView gvNumber = (GridView) view.findViewById(R.id.gv_number);

        final List<String> keys = Arrays.asList("1", "2", "3", "4", "5", "6", "7", "8", "9",
                getString(R.string.cancel), "0", getString(R.string.confirm));
        EditNumberAdapter adapter = new EditNumberAdapter(getActivity());
        adapter.setItems(keys);
        gvNumber.setAdapter(adapter);
        gvNumber.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                if (position == 9 || position == 11) {
                    if (listener != null) {
                        listener.onNumberInput(position, input.toString());
                    }
                    return;
                }
                if (input.length() < MAX_LENGTH) {
                    input.append(keys.get(position));
                    tvInputNumber.setText(input);
                }
            }
        });
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (input.length() > 0) {
                    input.deleteCharAt(input.length() - 1);
                    tvInputNumber.setText(input);
                }
            }
        });
        return view;
    }

    public void setOnNumberInputListener(OnNumberInputListener listener) {
        this.listener = listener;
    }

    public interface OnNumberInputListener {
        /**
         * @param action 9 for cancel, 11 for confirm
         * @param text   the digits typed so far, possibly empty
         */
        void onNumberInput(int action, String text);
    }
}
