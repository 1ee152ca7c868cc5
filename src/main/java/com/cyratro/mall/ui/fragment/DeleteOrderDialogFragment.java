package com.cyratro.mall.ui.fragment;

import android.app.DialogFragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;

import com.cyratro.mall.R;

/**
 * Confirms deleting an order. A check box asks whether its products go back into the cart; the
 * confirm button reports that choice, cancel only closes.
 */
public class DeleteOrderDialogFragment extends DialogFragment {
    private DeleteConfirmListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x0));
        View view = inflater.inflate(R.layout.fragment_delete_order_dialog, container, false);
        final CheckBox cbxRebuy = (CheckBox) view.findViewById(R.id.cbx_rebuy);
        Button btnNegative = (Button) view.findViewById(R.id.btn_negative);
        Button btnPositive = (Button) view.findViewById(R.id.btn_positive);
        btnNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onConfirm(cbxRebuy.isChecked());
                }
            }
        });
        return view;
    }

    public void setDeleteConfirmListener(DeleteConfirmListener listener) {
        this.listener = listener;
    }

    public interface DeleteConfirmListener {
        /**
         * @param rebuy whether the order's products are also to be added to the cart again
         */
        void onConfirm(boolean rebuy);
    }
}
