/*
 * Shows one bargain offer in the bargain list: the bidder's avatar, name, amount in C$ and its RMB
 * conversion, plus buttons to accept or refuse the offer. The holder must be created inside a
 * BargainListActivity, because the constructor casts its context to that type and the click
 * handlers use it to start activities and build dialogs. setData(bargainDto, position) binds both
 * the text and the click listeners. Tapping the avatar opens DeliverInfoCommentActivity for the
 * bidder, and each button opens a confirmation dialog guarded by Tools.isClickAllowed().
 */
package com.galvelor.publicexpress.ui.viewHolder;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.bean.detail.BargainDto;
import com.galvelor.publicexpress.bean.title.PointTitle;
import com.galvelor.publicexpress.ui.activity.detail.BargainListActivity;
import com.galvelor.publicexpress.ui.activity.information.DeliverInfoCommentActivity;
import com.galvelor.publicexpress.util.ImageLoaderUtil;
import com.galvelor.publicexpress.util.Log;
import com.galvelor.publicexpress.util.Tools;
import com.galvelor.publicexpress.util.point.PointUtil;

public  class  MyBargainItemViewHolder extends BaseViewHolder<BargainDto>{
    @Bind(R.id.participants_item_face)
    ImageView participants_item_face;
    @Bind(R.id.participants_name)
    TextView participants_name;
    @Bind(R.id.participants_reward_num)
    TextView participants_reward_num;
    @Bind(R.id.participants_reward_num_rmb)
    TextView participants_reward_num_rmb;
    @Bind(R.id.btn_jieshou_bargain)
    TextView btn_jieshou_bargain;
    @Bind(R.id.btn_cancel_bargain)
    TextView btn_cancel_bargain;

    /**
     * Host activity, used for startActivity and for building dialogs; the cast in the constructor
     * throws ClassCastException for any other context.
     */
    private BargainListActivity context;

    public MyBargainItemViewHolder(ViewGroup parent,int res) {
        super(parent,res);
        // Binding must come after super inflates itemView, because the @Bind fields are looked up
        // inside it.
        ButterKnife.bind(this, itemView);
        context = (BargainListActivity) getContext();
    }

    /**
     * Takes a position alongside the item, unlike the inherited single-argument setData, so the
     * adapter has to call this overload itself. A null item leaves every view and listener as the
     * previous bind left it.
     */
    public void setData(final BargainDto bargainDto, final int position) {
        if(bargainDto!=null){
            String imgUri = bargainDto.getHeadPic();
            // An empty or null URL shows the default head picture instead of loading an image.
            if (TextUtils.isEmpty(imgUri)) {
                ImageLoaderUtil.displayDefaultHeadPic(participants_item_face);
            } else {
                ImageLoaderUtil.displayImage( participants_item_face, imgUri);
            }
            participants_name.setText(bargainDto.getRealName());
            // The amount is joined unformatted after the C$ prefix.
            participants_reward_num.setText("C$"+bargainDto.getMoney());
            // Only a nonzero conversion is written. A result of 0 clears the RMB label.
            Double rmb = Tools.getExchangeRMB(bargainDto.getMoney());
            if(rmb!=0){
                participants_reward_num_rmb.setText("¥"+rmb);
            } else {
                participants_reward_num_rmb.setText("");
            }
            final PointTitle pointTitle = PointUtil.titlePointMap.get(bargainDto.getPtitle());

            // Listeners are set again on each bind, so a recycled row's clicks refer to the
            // bargainDto captured by this call.
            participants_item_face.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(),DeliverInfoCommentActivity.class);
                    // Passes the bidder's uid and delivery count as extras under the keys "uid"
                    // and "deliverCount".
                    intent.putExtra("uid", bargainDto.getUid());
                    intent.putExtra("deliverCount",bargainDto.getDeliverCount());
                    context.startActivity(intent);

                }
            });
            //接受砍价
            btn_jieshou_bargain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The confirmation dialog opens only when Tools.isClickAllowed() returns
                    // true.
                    if (Tools.isClickAllowed()) {
                        // The dialog is built on the host activity with the light theme; the
                        // negative button falls through to the default onNegative.
                        new MaterialDialog.Builder(context).theme(Theme.LIGHT)
                                .title(R.string.common_dialog_warning)
                                .content(R.string.order_bargain_sure_deliver)
                                .positiveText(R.string.common_ok)
                                .negativeText(R.string.common_cancel)
                                .callback(new MaterialDialog.ButtonCallback() {
                                    @Override
                                    public void onPositive(MaterialDialog dialog) {
                                        // The log joins the bidder uid with the static
                                        // BargainListActivity.orderId, read when the dialog is
                                        // confirmed, not when the row was bound.
                                        Log.i("TAG", "uid: " + bargainDto.getUid() + "orderid: " + BargainListActivity.orderId);
                                        if (Tools.isClickAllowed()) {
                                        }
                                    }

                                    @Override
                                    public void onNegative(MaterialDialog dialog) {
                                        super.onNegative(dialog);
                                    }
                                })
                                .show();
                    }
                }
            });
            //拒绝砍价
            btn_cancel_bargain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Refusing follows the same steps as accepting; only the dialog text differs,
                    // asking the user to confirm the refusal.
                    if (Tools.isClickAllowed()) {
                        new MaterialDialog.Builder(context).theme(Theme.LIGHT)
                                .title(R.string.common_dialog_warning)
                                .content(R.string.order_bargain_cancel_deliver)
                                .positiveText(R.string.common_ok)
                                .negativeText(R.string.common_cancel)
                                .callback(new MaterialDialog.ButtonCallback() {
                                    @Override
                                    public void onPositive(MaterialDialog dialog) {
                                        Log.i("TAG", "uid: " + bargainDto.getUid() + "orderid: " + BargainListActivity.orderId);
                                        if (Tools.isClickAllowed()) {
                                        }
                                    }

                                    @Override
                                    public void onNegative(MaterialDialog dialog) {
                                        super.onNegative(dialog);
                                    }
                                })
                                .show();
                    }
                }
            });
        }

    }




}
