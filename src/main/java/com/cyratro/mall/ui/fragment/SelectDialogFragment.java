/*
 * A two-choice bottom dialog with a cancel button. newInstance stores rowCount, and the chainable
 * setters store the first button's text and the listeners. onStart then anchors the window to the
 * screen bottom and uses rowCount to show one or both option rows, applying any stored text.
 * onClick passes taps on the option buttons to whichever listeners are set and always dismisses,
 * so text and listeners must be set before the dialog is shown.
 */
package com.cyratro.mall.ui.fragment;

import android.app.DialogFragment;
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
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyratro.mall.R;

public class SelectDialogFragment extends DialogFragment {
    @BindView(R.id.ll_first)
    LinearLayout llFirst;
    @BindView(R.id.btn_first)
    Button btnFirst;
    @BindView(R.id.ll_second)
    LinearLayout llSecond;
    @BindView(R.id.btn_second)
    Button btnSecond;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    /**
     * Read only in onStart. 1 shows only the first row and 2 shows both; any other value leaves
     * both rows as the layout defines them.
     */
    public int rowCount;
    /**
     * Applied to the buttons in onStart, so text stored after the dialog has started waits for the
     * next onStart; a null keeps the layout's own text.
     */
    private String firstText, secondText;
    private FirstClickListener firstListener;
    private DualClickListener dualListener;

    public SelectDialogFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Returns this so calls can chain, e.g. newInstance(1).setFirstText(text).setFirstListener(l),
     * before the dialog is shown.
     */
    public static SelectDialogFragment newInstance(int rowCount) {
        SelectDialogFragment selectDialogFragment = new SelectDialogFragment(  );
        selectDialogFragment.rowCount = rowCount;
        return selectDialogFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A window feature must be requested before the dialog's content is set, and that happens
        // after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate( R.layout.fragment_select_dialog, container, false );
        // Fills the @BindView fields and routes the three buttons to onClick; the fields stay null
        // until this runs.
        ButterKnife.bind( this, view );
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable( new ColorDrawable( getResources().getColor( R.color.white ) ));
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics( dm );
        // Anchors the dialog to the bottom edge at full width with its height fitted to its
        // content, and dims what lies behind it by half.
        WindowManager.LayoutParams p = window.getAttributes();
        p.dimAmount = 0.5f;
        p.gravity = Gravity.BOTTOM;
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;      //高度默认

        window.setAttributes( p );
        switch (rowCount){
            case 1:
                llFirst.setVisibility( View.VISIBLE );
                llSecond.setVisibility( View.GONE );
                if (firstText!=null){
                    btnFirst.setText( firstText );
                }
                break;
            case 2:
                llFirst.setVisibility( View.VISIBLE );
                llSecond.setVisibility( View.VISIBLE );
                if (firstText!=null){
                    btnFirst.setText( firstText );
                }
                if (secondText!=null){
                    btnSecond.setText( secondText );
                }
                break;
        }
    }

    public SelectDialogFragment setFirstText( String text){
        this.firstText = text;
        return this;
    }

    @OnClick({R.id.btn_first, R.id.btn_second, R.id.btn_cancel})
    public void onClick(View view) {
        switch (view.getId()){
            // When both listeners are set, both fire, single-button listener first. The dialog
            // closes even if neither is set.
            case R.id.btn_first:
                if (firstListener!=null){
                    firstListener.onFirstClick();
                }
                if (dualListener!=null){
                    dualListener.onFirstClick();
                }
                dismiss();
                break;
            case R.id.btn_second:
                if (dualListener!=null){
                    dualListener.onSecondClick();
                }
                dismiss();
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
        }
    }

    public SelectDialogFragment setFirstListener( FirstClickListener firstListener){
        this.firstListener = firstListener;
        return this;
    }
    public SelectDialogFragment setDualListener( DualClickListener dualListener){
        this.dualListener = dualListener;
        return this;
    }
    public interface FirstClickListener{
        void onFirstClick();
    }
    public interface DualClickListener{
        void onFirstClick();
        void onSecondClick();
    }

}
