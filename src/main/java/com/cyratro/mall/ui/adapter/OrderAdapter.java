/*
 * Turns a list of NewOrderData into order rows and turns taps on a row's controls into EventBus
 * posts. getView reuses a row's ViewHolder through the view tag and gives the holder the current
 * order. It then fills in the id, item count, total price and a strip of product thumbnails.
 * payFlg and status choose the status text and which action buttons show. Taps reach
 * ViewHolder.onClick, which posts the holder's current order under a tag for each button, first
 * asking through a dialog for confirm receipt and delete.
 */
package com.cyratro.mall.ui.adapter;

import android.app.Activity;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyratro.library.util.ImageLoader;
import com.cyratro.mall.R;
import com.cyratro.mall.base.BaseListAdapter;
import com.cyratro.mall.entity.NewOrderData;
import com.cyratro.mall.ui.dialog.AlertDialog;
import com.cyratro.mall.ui.fragment.DeleteOrderDialogFragment;
import com.baidu.mobstat.StatService;

import org.simple.eventbus.EventBus;

public class OrderAdapter extends BaseListAdapter<NewOrderData> {
    /**
     * Used with LayoutInflater.from for the thumbnail items.
     */
    private Activity activity;

    public OrderAdapter(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Only a newly inflated row gets a new holder, so the view lookups run once per row rather
        // than on every call.
        if (view == null) {
            view = this.getInflater(context).inflate(R.layout.item_order_list, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        NewOrderData data = getItem(i);
        // For a null item the row is returned unchanged and keeps showing whatever it last
        // displayed.
        if(data!=null){
            // This must run on every bind; otherwise a recycled holder keeps the previous order
            // and its buttons post that order.
            holder.setOrder(data);
            holder.tvOrderId.setText(Html.fromHtml(context.getString(R.string.order_ids, data.getOrderId())));
            // This counts list entries, not quantities: three entries give "3" as the first format
            // argument, and a null or empty list gives "0". The second argument is always empty.
            if (data.getOrderSaPros() !=null && data.getOrderSaPros().size()>0){
                holder.tvProUinitCount.setText(context.getResources().getString(R.string.uinit_count, ""+data.getOrderSaPros().size(),""));
            } else {
                holder.tvProUinitCount.setText(context.getResources().getString(R.string.uinit_count, "0",""));
            }
            holder.tvProPrice.setText(context.getResources().getString(R.string.price_float_format, data.getTotalprice()));
            // payFlg 0 shows delete and pay. payFlg 1 selects by status: "SEND" shows confirm
            // receipt and invoice, "COMPLETE" shows rebuy and invoice, and any other status shows
            // none of them. Any other payFlg sets no status text or visibility, so the row keeps
            // what its recycled view last showed. Logistics is hidden in every branch, and
            // btnConfirmOrder's visibility is never set here.
            if(data.getPayFlg()==0){
                holder.tvOrderStatus.setText("待付款");
                holder.btnOrderDelete.setVisibility(View.VISIBLE);
                holder.btnOrderPay.setVisibility(View.VISIBLE);
                holder.btnConfirmReceipt.setVisibility(View.GONE);
                holder.btnOrderLogistics.setVisibility(View.GONE);
                holder.btnOrderRebuy.setVisibility(View.GONE);
                holder.btnOrderInvoice.setVisibility(View.GONE);
            } else if (data.getPayFlg()==1){
                if(data.getStatus().equals("SEND")){
                    holder.tvOrderStatus.setText("配送中");
                    holder.btnOrderDelete.setVisibility(View.GONE);
                    holder.btnOrderPay.setVisibility(View.GONE);
                    holder.btnOrderLogistics.setVisibility(View.GONE);
                    holder.btnConfirmReceipt.setVisibility(View.VISIBLE);
                    holder.btnOrderRebuy.setVisibility(View.GONE);
                    holder.btnOrderInvoice.setVisibility(View.VISIBLE);
                }else if(data.getStatus().equals("COMPLETE")){
                    holder.tvOrderStatus.setText("已完成");
                    holder.btnOrderDelete.setVisibility(View.GONE);
                    holder.btnOrderPay.setVisibility(View.GONE);
                    holder.btnConfirmReceipt.setVisibility(View.GONE);
                    holder.btnOrderLogistics.setVisibility(View.GONE);
                    holder.btnOrderRebuy.setVisibility(View.VISIBLE);
                    holder.btnOrderInvoice.setVisibility(View.VISIBLE);
                }else{
                    holder.tvOrderStatus.setText("待发货");
                    holder.btnOrderDelete.setVisibility(View.GONE);
                    holder.btnOrderPay.setVisibility(View.GONE);
                    holder.btnConfirmReceipt.setVisibility(View.GONE);
                    holder.btnOrderLogistics.setVisibility(View.GONE);
                    holder.btnOrderRebuy.setVisibility(View.GONE);
                    holder.btnOrderInvoice.setVisibility(View.GONE);
                }
            }
            // A recycled row still holds the previous order's thumbnails, so without this call
            // they would pile up.
            holder.llOrderImages.removeAllViews();
            if (data.getOrderSaPros() != null) {
                for(NewOrderData.OrderSaProsBean proBean : data.getOrderSaPros()){
                    String url = proBean.getProductUnit().getProduct().getMainImg();
                    // The item is inflated with no parent, so addView gives it LinearLayout's
                    // default layout params.
                    View localView = LayoutInflater.from(activity).inflate(R.layout.layout_image_item, null);
                    // Because the item is not clickable, a tap on a thumbnail falls through to
                    // llOrderImages, whose listener posts the detail event.
                    localView.setClickable(false);
                    ImageView imageView = (ImageView) localView.findViewById(R.id.item_image);
                    TextView textView = (TextView) localView.findViewById(R.id.item_tv_label);
                    // The gift label shows only when giftFlg is nonzero.
                    if (proBean.getGiftFlg() == 0) textView.setVisibility(View.GONE);
                    else textView.setVisibility(View.VISIBLE);
                    ImageLoader.loadImage(context, url, imageView, R.mipmap.ic_order_place);
                    holder.llOrderImages.addView(localView);
                }
            }
        }
        return view;
    }
    /**
     * The class is inner so it can read the adapter's context. Its fields are package-visible so
     * the binding class can assign them directly.
     */
    class ViewHolder {
        @BindView(R.id.tv_orderid)
        TextView tvOrderId;
        @BindView(R.id.tv_order_status)
        TextView tvOrderStatus;
        @BindView(R.id.ll_order_images)
        LinearLayout llOrderImages;
        @BindView(R.id.tv_pro_uinit_count)
        TextView tvProUinitCount;
        @BindView(R.id.tv_pro_price)
        TextView tvProPrice;
        @BindView(R.id.btn_order_delete)
        Button btnOrderDelete;
        @BindView(R.id.btn_order_logistics)
        Button btnOrderLogistics;
        @BindView(R.id.btn_confirm_receipt)
        Button btnConfirmReceipt;
        @BindView(R.id.btn_confirm_order)
        Button btnConfirmOrder;
        @BindView(R.id.btn_order_pay)
        Button btnOrderPay;
        @BindView(R.id.btn_order_rebuy)
        Button btnOrderRebuy;
        @BindView(R.id.btn_order_invoice)
        Button btnOrderInvoice;

        /**
         * This is the order the row currently shows, and every click case posts it.
         */
        private NewOrderData order;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public void setOrder(NewOrderData order) {
            this.order = order;
        }

        /**
         * btn_order_logistics is registered but has no case below, so tapping it does nothing.
         */
        @OnClick({R.id.btn_confirm_order, R.id.btn_confirm_receipt, R.id.btn_order_delete,
                R.id.btn_order_invoice, R.id.btn_order_pay, R.id.btn_order_rebuy,
                R.id.ll_order_images, R.id.btn_order_logistics})
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.btn_confirm_order:
                    // Subscribers receive the order by matching this tag string exactly, so
                    // renaming a tag here breaks that delivery.
                    EventBus.getDefault().post(order, "event_order_contact");
                    break;
                case R.id.btn_confirm_receipt:
                    // The order is copied to a final local so the dialog posts the order that was
                    // tapped, even if the holder is rebound to another order before the user
                    // answers.
                    final NewOrderData tappedOrder = order;
                    // Only the positive button posts; the negative button just closes the dialog.
                    AlertDialog.create(context, 2)
                            .setPositiveText(context.getResources().getString(R.string.confirm))
                            .setNegativeStyled(context.getResources().getString(R.string.cancel), R.color.medium_gray)
                            .setContentStyled(context.getResources().getString(R.string.sure_confirm), Gravity.CENTER, 0)
                            .setButtonClickListener(new AlertDialog.ButtonClickListener() {
                                @Override
                                public void onPositiveClick(AlertDialog dialog) {
                                    EventBus.getDefault().post(tappedOrder, "event_confirm_receipt");
                                    dialog.dismiss();
                                }

                                @Override
                                public void onNegativeClick(AlertDialog dialog) {
                                    dialog.dismiss();
                                }
                            }).show();
                    break;
                case R.id.btn_order_delete:
                    showDeleteDialog(order);
                    break;
                case R.id.btn_order_invoice:
                    EventBus.getDefault().post(order, "event_order_invoice");
                    break;
                case R.id.btn_order_pay:
                    EventBus.getDefault().post(order, "event_order_payment");
                    break;
                case R.id.btn_order_rebuy:
                    EventBus.getDefault().post(order, "event_repeat_buy");
                    break;
                case R.id.ll_order_images:
                    EventBus.getDefault().post(order, "event_order_detail");
                    break;
            }
        }

        private void showDeleteDialog(final NewOrderData order) {
            DeleteOrderDialogFragment dialog = new DeleteOrderDialogFragment();
            dialog.setDeleteConfirmListener(new DeleteOrderDialogFragment.DeleteConfirmListener() {
                @Override
                public void onConfirm(boolean flag) {
                    // Confirming always posts the delete event. When flag is true, it then also
                    // posts the rebuy tag for the same order and records an "order_buy" analytics
                    // event.
                    EventBus.getDefault().post(order, "event_del_order");
                    if (flag) {
                        EventBus.getDefault().post(order, "event_repeat_buy");
                        StatService.onEvent(context, "order_buy", "待支付加入");
                    }
                }
            });
            // The cast needs the adapter's context to be an Activity; otherwise it throws
            // ClassCastException.
            dialog.show(((Activity) context).getFragmentManager(), "dialog_fragment_tag");
        }
    }
}
