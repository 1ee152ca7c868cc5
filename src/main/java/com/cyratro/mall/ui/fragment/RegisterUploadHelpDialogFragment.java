/*
 * Displays a centered, dimmed help dialog for one of four upload kinds chosen by the help_type
 * argument, with a matching help image and title. The arguments are read in onCreate and the views
 * are bound in onCreateView. The window size and contents are set in onStart, which needs both the
 * bound views and a context. help_type_flag chooses between an upload prompt in black and the
 * recognition-failure string in red, and the confirm button only dismisses the dialog.
 */
package com.cyratro.mall.ui.fragment;

import android.app.DialogFragment;
import android.content.Context;
import android.graphics.Color;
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

import com.cyratro.library.util.StatusBarUtils;
import com.cyratro.mall.R;

public class RegisterUploadHelpDialogFragment extends DialogFragment {

    @BindView(R.id.iv_help_image)
    ImageView ivHelpImage;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    /**
     * Set through setContext, or taken from the activity in onStart when unset, because sizes,
     * strings and colours are all read from it.
     */
    Context context;

    //帮助图片或者信息
    private String helpType = "";
    //是否显示上传标题，否则显示识别失败
    private boolean helpTypeFlag;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, helpType stays empty and helpTypeFlag stays false, so no switch case
        // matches and the title and image keep their layout values.
        Bundle bd = getArguments();
        if (bd != null) {
            helpType = bd.getString("help_type");
            helpTypeFlag = bd.getBoolean("help_type_flag");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Requested before the view is inflated so the dialog has no title bar.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_register_upload_help_dialog, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (context == null) {
            context = getActivity();
        }

        Window dialogWindow = getDialog().getWindow();
        // The transparent window background leaves only the layout's own drawing visible.
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        DisplayMetrics d = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(d); // 获取屏幕宽、高用
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.dimAmount = 0.5f;
        lp.gravity = Gravity.CENTER;
        // Width is the screen width less dp2px(context, 105): for example, a screen width of 1080
        // and a dp2px result of 315 give 765. Height wraps the content.
        lp.width = StatusBarUtils.getScreenWidth(context) - StatusBarUtils.dp2px(context, 105.0f);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        dialogWindow.setAttributes(lp);
        //设置帮助图片或者信息
        switch (helpType) {
            case "help_type_card_face": //身份证正面
                if (helpTypeFlag) {
                    tvTitle.setText("上传身份证人像面");
                    tvTitle.setTextColor(context.getResources().getColor(R.color.black));
                } else {
                    tvTitle.setText(context.getResources().getString(R.string.distinguish_fail));
                    tvTitle.setTextColor(context.getResources().getColor(R.color.price_red));
                }
                ivHelpImage.setImageResource(R.mipmap.ic_id_card_face_side_help);
                break;
            case "help_type_card_back": //身份证反面
                if (helpTypeFlag) {
                    tvTitle.setText("上传身份证国徽面");
                    tvTitle.setTextColor(context.getResources().getColor(R.color.black));
                } else {
                    tvTitle.setText(context.getResources().getString(R.string.distinguish_fail));
                    tvTitle.setTextColor(context.getResources().getColor(R.color.price_red));
                }
                ivHelpImage.setImageResource(R.mipmap.ic_id_card_back_side_help);
                break;
            case "help_type_license": //营业执照
                if (helpTypeFlag) {
                    tvTitle.setText("上传营业执照正面");
                    tvTitle.setTextColor(context.getResources().getColor(R.color.black));
                } else {
                    tvTitle.setText(context.getResources().getString(R.string.distinguish_fail));
                    tvTitle.setTextColor(context.getResources().getColor(R.color.price_red));
                }
                ivHelpImage.setImageResource(R.mipmap.ic_license_help);
                break;
            case "help_type_taxation": // 税务登记证
                if (helpTypeFlag) {
                    tvTitle.setText("上传税务登记证");
                    tvTitle.setTextColor(context.getResources().getColor(R.color.black));
                } else {
                    tvTitle.setText(context.getResources().getString(R.string.distinguish_fail));
                    tvTitle.setTextColor(context.getResources().getColor(R.color.price_red));
                }
                ivHelpImage.setImageResource(R.mipmap.ic_taxation_help);
                break;
        }
    }

    @OnClick(R.id.tv_sure)
    public void onClick(View v) {
        // The binding routes tv_sure clicks here, and tv_sure closes the dialog.
        switch (v.getId()) {
            case R.id.tv_sure:
                dismiss();
                break;
        }
    }
}
