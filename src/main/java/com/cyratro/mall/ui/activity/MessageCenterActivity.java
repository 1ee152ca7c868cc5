package com.cyratro.mall.ui.activity;

import android.app.DialogFragment;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyratro.library.util.UserUtils;
import com.cyratro.library.util.ToastUtils;
import com.cyratro.library.util.StatusBarUtils;
import com.cyratro.library.share.SubManager;
import com.cyratro.library.widget.badgeview.BadgeView;
import com.cyratro.mall.R;
import com.cyratro.mall.base.BaseMvpActivity;
import com.cyratro.mall.entity.MessageListData;
import com.cyratro.mall.entity.MessagesData;
import com.cyratro.mall.frame.contract.MessageContract;
import com.cyratro.mall.frame.model.MessageModel;
import com.cyratro.mall.frame.presenter.MessagePresenter;
import com.cyratro.mall.ui.fragment.WeixinDialogFragment;
import com.baidu.mobstat.StatService;
import com.m7.imkfsdk.QimoKefuManager;
import com.m7.imkfsdk.chat.ImMessages;
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;

import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * 消息通知
 */
public class MessageCenterActivity extends BaseMvpActivity<MessagePresenter, MessageModel> implements MessageContract.View {

    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.ll_toset_notify)
    LinearLayout llTosetNotify;
    @BindView(R.id.rl_custom_service)
    RelativeLayout rlCustomService;
    @BindView(R.id.rl_system_notify)
    RelativeLayout rlSystemNotify;
    @BindView(R.id.rl_discount_promotion)
    RelativeLayout rlDiscountPromotion;
    @BindView(R.id.rl_order_notify)
    RelativeLayout rlOrderNotify;
    /**
     * Each badge stays null until its row first reports a nonzero count. Every later refresh binds
     * a new BadgeView to the row.
     */
    BadgeView systemNotifyBadge, discountBadge, orderNotifyBadge, customServiceBadge;
    @BindView(R.id.tv_service_content)
    TextView tvServiceContent;
    @BindView(R.id.tv_system_notify_content)
    TextView tvSystemNotifyContent;
    @BindView(R.id.tv_system_notify_time)
    TextView tvSystemNotifyTime;
    @BindView(R.id.tv_service_time)
    TextView tvServiceTime;
    @BindView(R.id.tv_discount_promotion_content)
    TextView tvDiscountPromotionContent;
    @BindView(R.id.tv_discount_promotion_time)
    TextView tvDiscountPromotionTime;
    @BindView(R.id.tv_order_notify_content)
    TextView tvOrderNotifyContent;
    @BindView(R.id.tv_order_notify_time)
    TextView tvOrderNotifyTime;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_center;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtils.setColor(this, getResources().getColor(R.color.white));
        //设置标题
        setTitleText(getResources().getString(R.string.message_center));
        //设置返回键
        setBackIcon(R.mipmap.ic_back_green);
        //设置标题栏右侧
        setRightText("全部已读");
        setRightTextColor(getResources().getColor(R.color.light_green));
        toolbarDivider.setVisibility(View.GONE);
        // The prompt to enable notifications is shown only when they are off. Nothing in this
        // class hides it again.
        if (!UserUtils.isNotificationEnabled(this)) {
            llTosetNotify.setVisibility(View.VISIBLE);
        }
        // Logged-out users get no message summary. The customer-service row still fills from the
        // chat SDK.
        if (isLogin()) {
            presenter.loadMessageIndex(getUserData().getId());
        }
        showLastImMessage();
        // 126 is set up front so the caller receives it however this screen is closed.
        setResult(126);
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        presenter.markAllRead(getUserData().getId());
    }

    private void showLastImMessage() {
        ImMessages imMessages = QimoKefuManager.getInstance().getLastImMessages();
        updateCustomService(imMessages);
    }

    /**
     * Only ImMessages payloads update the screen. Any other event data on this tag is ignored.
     */
    @Subscriber(tag = "event_message")
    public void changeMessage(Object data) {
        if (data instanceof ImMessages) {
            ImMessages imMessages = (ImMessages) data;
            updateCustomService(imMessages);
        }
    }

    private void updateCustomService(ImMessages imMessages) {
        if (imMessages != null) {
            // 在线客服未读消息个数与最后一条消息
            customServiceBadge = new BadgeView(this).bindTarget(rlCustomService).setBadgeGravity(8388659).setShowShadow(false).setBadgeBackgroundColor(getResources().getColor(R.color.light_red)).setGravityOffset(30.0F, 0.0F, true).setBadgePadding(3.0F, true);
            // A zero unread count hides the badge. Any other value shows it with that number.
            if (imMessages.getUnReadCount() != 0) {
                customServiceBadge.setVisibility(View.VISIBLE);
                customServiceBadge.setBadgeNumber(imMessages.getUnReadCount());
            } else {
                customServiceBadge.setVisibility(View.GONE);
            }
            // With no last message, a placeholder is shown and the time is cleared so a stale
            // value does not remain.
            if (TextUtils.isEmpty(imMessages.getMsgContent())) {
                tvServiceContent.setText("暂无客服消息");
                tvServiceTime.setText("");
            } else {
                tvServiceContent.setText(imMessages.getMsgContent());
                tvServiceTime.setText(UserUtils.formatTime(imMessages.getMsgTime()));
            }
        }
    }

    @OnClick({R.id.ll_toset_notify, R.id.ll_custom_service, R.id.ll_system_notify, R.id.ll_discount_promotion, R.id.ll_order_notify, R.id.btn_follow})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_toset_notify:
                openNotificationSettings();
                break;
            case R.id.ll_custom_service:
                // Every child screen uses request code 124, so onActivityResult refreshes the
                // screen on return from any of them.
                QimoKefuManager.getInstance().startQimoKefuActivity(this, 124);
                //监听在线客服
                StatService.onEvent(this, "custom_service", "消息中心在线客服");
                break;
            case R.id.ll_system_notify:
                // 系统公告
                Intent systemIntent = new Intent(this, NotifyActivity.class);
                systemIntent.putExtra("notice_type", "NOTICE");
                startActivityForResult(systemIntent, 124);
                break;
            case R.id.ll_discount_promotion:
                // 促销优惠
                Intent saleIntent = new Intent(this, NotifyActivity.class);
                saleIntent.putExtra("notice_type", "ACTIVITY");
                startActivityForResult(saleIntent, 124);
                break;
            case R.id.ll_order_notify:
                // 订单通知
                Intent orderIntent = new Intent(this, NotifyActivity.class);
                orderIntent.putExtra("notice_type", "ORDER");
                startActivityForResult(orderIntent, 124);
                break;
            case R.id.btn_follow:
                // The follow flow shows a dialog, then runs WeChat subscribe authorization. Only
                // success reaches the presenter, with the returned openId and scene. Cancel and
                // error do nothing.
                WeixinDialogFragment dialogFragment = new WeixinDialogFragment();
                dialogFragment.setOnConfirmListener(new WeixinDialogFragment.OnConfirmListener() {
                    @Override
                    public void onConfirm(DialogFragment fragment) {
                        fragment.dismiss();
                        SubManager.getInstance(MessageCenterActivity.this)
                                .initWechat("YOUR_WECHAT_APP_ID")
                                .auth(new SubManager.SubListener() {
                                    @Override
                                    public void onComplete(SubscribeMessage.Resp resp) {
                                        presenter.sendWechatMessage(resp.openId, resp.scene);
                                    }

                                    @Override
                                    public void onCancel() {

                                    }

                                    @Override
                                    public void onError() {

                                    }
                                });
                    }
                });
                dialogFragment.show(getFragmentManager(), "dialog_fragment_tag");
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is ignored. Any return with 124 refreshes the chat row and, when logged in,
        // the summary.
        if (requestCode == 124) {
            showLastImMessage();
            if (isLogin()) {
                presenter.loadMessageIndex(getUserData().getId());
            }
        }
    }

    /**
     * 跳转到通知设置页面
     */
    private void openNotificationSettings() {
        // Both branches start the same android.settings.SETTINGS action.
        if (Build.VERSION.SDK_INT >= 1) {
            Intent intent = new Intent("android.settings.SETTINGS");
            startActivity(intent);
        } else if (Build.VERSION.SDK_INT >= 21) {//5.0及以上
            Intent intent = new Intent("android.settings.SETTINGS");
            startActivity(intent);
        }
    }

    @Override
    public void showMessages(MessagesData messagesData) {
        // A null reply leaves all three rows unchanged.
        if (messagesData != null) {
            MessagesData.MessageItemBean systemMessage = messagesData.getNOTICE();
            MessagesData.MessageItemBean discountMessage = messagesData.getACTIVITY();
            // The order row is filled from the OTHER group, while its detail screen is opened with
            // "ORDER".
            MessagesData.MessageItemBean orderMessage = messagesData.getOTHER();
            if (systemMessage != null) {
                // 系统通知
                tvSystemNotifyContent.setText(systemMessage.getTitle());
                tvSystemNotifyTime.setText(UserUtils.formatTime(systemMessage.getCreateTime()));
                // A nonzero count binds a fresh badge. A zero count hides the existing badge if
                // one was ever created.
                if (systemMessage.getMessageNum() != 0) {
                    systemNotifyBadge = new BadgeView(this).bindTarget(rlSystemNotify).setBadgeGravity(8388659).setShowShadow(false).setBadgeBackgroundColor(getResources().getColor(R.color.light_red)).setGravityOffset(30.0F, 0.0F, true).setBadgePadding(3.0F, true);
                    systemNotifyBadge.setBadgeNumber(systemMessage.getMessageNum());
                } else if (systemNotifyBadge != null) {
                    systemNotifyBadge.setVisibility(View.GONE);
                }
            } else {
                // With no item for the group, a placeholder is shown, the time is cleared, and the
                // badge is hidden.
                tvSystemNotifyContent.setText("暂无系统公告");
                tvSystemNotifyTime.setText("");
                if (systemNotifyBadge != null) {
                    systemNotifyBadge.setVisibility(View.GONE);
                }
            }

            if (discountMessage != null) {
                // 促销优惠
                tvDiscountPromotionContent.setText(discountMessage.getTitle());
                tvDiscountPromotionTime.setText(UserUtils.formatTime(discountMessage.getCreateTime()));
                if (discountMessage.getMessageNum() != 0) {
                    discountBadge = new BadgeView(this).bindTarget(rlDiscountPromotion).setBadgeGravity(8388659).setShowShadow(false).setBadgeBackgroundColor(getResources().getColor(R.color.light_red)).setGravityOffset(30.0F, 0.0F, true).setBadgePadding(3.0F, true);
                    discountBadge.setBadgeNumber(discountMessage.getMessageNum());
                } else if (discountBadge != null) {
                    discountBadge.setVisibility(View.GONE);
                }
            } else {
                tvDiscountPromotionContent.setText("暂无促销优惠");
                tvDiscountPromotionTime.setText("");
                if (discountBadge != null) {
                    discountBadge.setVisibility(View.GONE);
                }
            }

            if (orderMessage != null) {
                tvOrderNotifyContent.setText(orderMessage.getTitle());
                tvOrderNotifyTime.setText(UserUtils.formatTime(orderMessage.getCreateTime()));
                if (orderMessage.getMessageNum() != 0) {
                    orderNotifyBadge = new BadgeView(this).bindTarget(rlOrderNotify).setBadgeGravity(8388659).setShowShadow(false).setBadgeBackgroundColor(getResources().getColor(R.color.light_red)).setGravityOffset(30.0F, 0.0F, true).setBadgePadding(3.0F, true);
                    orderNotifyBadge.setBadgeNumber(orderMessage.getMessageNum());
                } else if (orderNotifyBadge != null) {
                    orderNotifyBadge.setVisibility(View.GONE);
                }
            } else {
                tvOrderNotifyContent.setText("暂无消息通知");
                tvOrderNotifyTime.setText("");
                if (orderNotifyBadge != null) {
                    orderNotifyBadge.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * The per-type lists are shown in NotifyActivity, so this screen ignores them.
     */
    @Override
    public void showActivityMessages(List<MessageListData> messages) {

    }

    @Override
    public void showOrderMessages(List<MessageListData> messages) {

    }

    @Override
    public void showMessageList(List<MessageListData> messageList) {

    }

    @Override
    public void showMessage(String message) {
        // Hides all four badges, including the chat one, but leaves the row texts and times
        // unchanged.
        ToastUtils.show(this, "全部标记已读");
        dismissLoading();
        if (customServiceBadge != null) {
            customServiceBadge.setVisibility(View.GONE);
        }
        if (systemNotifyBadge != null) {
            systemNotifyBadge.setVisibility(View.GONE);
        }
        if (discountBadge != null) {
            discountBadge.setVisibility(View.GONE);
        }
        if (orderNotifyBadge != null) {
            orderNotifyBadge.setVisibility(View.GONE);
        }
    }

    @Override
    public void showWechatMessageSent(String message) {
        // Shows only the send-success toast; the rows are not refreshed here.
        ToastUtils.show(this, R.string.send_msg_success);
    }

    @Override
    public void showError(int errorCode, String errorMsg) {
        handleError(errorCode, errorMsg, 2);
    }
}
