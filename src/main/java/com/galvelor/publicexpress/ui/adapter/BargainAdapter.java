/*
 * Fills a ListView with one row per BargainDto. Tapping a row's avatar opens
 * DeliverInfoCommentActivity, and two buttons each open a confirming dialog that calls
 * bargainConfirm or bargainCancel on the BargainListPresenter. getView reuses the ViewHolder kept
 * in a recycled row's tag. It then sets the avatar, name, amounts and star count from the item and
 * attaches click listeners that capture that item. Both dialogs pass the static
 * BargainListActivity.orderId, read at click time, together with the item's uid, so orderId must
 * be set before a button is pressed.
 */
package com.galvelor.publicexpress.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.bean.detail.BargainDto;
import com.galvelor.publicexpress.bean.title.PointTitle;
import com.galvelor.publicexpress.presenter.detail.BargainListPresenter;
import com.galvelor.publicexpress.ui.activity.detail.BargainListActivity;
import com.galvelor.publicexpress.ui.activity.information.DeliverInfoCommentActivity;
import com.galvelor.publicexpress.ui.widget.StarView;
import com.galvelor.publicexpress.util.ImageLoaderUtil;
import com.galvelor.publicexpress.util.Log;
import com.galvelor.publicexpress.util.Tools;
import com.galvelor.publicexpress.util.point.PointUtil;

import java.util.List;

public class BargainAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    /**
     * Kept by reference as passed in. getCount and getView read it on every call, so changes the
     * caller makes to the list appear after notifyDataSetChanged.
     */
    private List<BargainDto> list;
    private Context context;
    /**
     * Receives the confirm and cancel requests sent from the row buttons' dialogs.
     */
    private BargainListPresenter bargainListPresenter;

    public BargainAdapter(Context context, List<BargainDto> list,
                          BargainListPresenter bargainListPresenter) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.list = list;
        this.bargainListPresenter = bargainListPresenter;
    }

    @Override
    public int getCount() {
        // list is dereferenced here without a check, so the constructor must receive a non-null
        // list.
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as its id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final ViewHolder viewHolder;
        // A null view means the ListView has no recycled row to offer; otherwise the recycled row
        // already carries its ViewHolder in its tag.
        if (view == null) {
            // 使用LayoutInflater填充ListView Item项界面
            view = layoutInflater.inflate(R.layout.item_lv_bargin, null);

            viewHolder = new ViewHolder(view);

            // 缓存UI控件
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        if (list != null) {
            // For a null item nothing below runs and the view is returned as it is. For a non-null
            // item every view and listener is set again, including the empty ¥ text and the star
            // count, so a recycled row keeps nothing from the item it showed before.
            final BargainDto bargainDto = list.get(i);
            if (bargainDto != null) {
                String imgUri = bargainDto.getHeadPic();
                // TextUtils.isEmpty is true for both null and "", so either one shows the default
                // avatar instead of loading a URL.
                if (TextUtils.isEmpty(imgUri)) {
                    ImageLoaderUtil.displayDefaultHeadPic(viewHolder.participants_item_face);
                } else {
                    ImageLoaderUtil.displayImage(viewHolder.participants_item_face, imgUri);
                }

                viewHolder.participants_name.setText(bargainDto.getRealName());

                // The amount is shown as is, with a "C$" prefix; the second text shows the value
                // Tools.getExchangeRMB returns for the same amount.
                viewHolder.participants_reward_num.setText("C$" + bargainDto.getMoney());
                Double rmb = Tools.getExchangeRMB(bargainDto.getMoney());
                // The ¥ text is only shown when the converted amount is non-zero.
                if (rmb != 0) {
                    viewHolder.participants_reward_num_rmb.setText("¥" + rmb);
                } else {
                    viewHolder.participants_reward_num_rmb.setText("");
                }

                // The title is looked up by getPtitle in PointUtil.titlePointMap. A title not in
                // the map shows one star, as a new row does.
                PointTitle pointTitle = PointUtil.titlePointMap.get(bargainDto.getPtitle());
                if (pointTitle != null) {
                    try {
                        // Every "s" is removed from the rank before parsing, so a rank of "s3"
                        // becomes "3" and gives three stars. A rank that is still not an integer
                        // after that lands in the catch and shows one star.
                        int startCount = Integer.parseInt(pointTitle.getRank().replace("s", ""));
                        viewHolder.starView.setStar(startCount);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        viewHolder.starView.setStar(1);
                    }
                } else {
                    viewHolder.starView.setStar(1);
                }

                viewHolder.participants_item_face.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // uid and deliverCount come from the item captured when this row was last
                        // bound, not from a lookup by position at click time.
                        Intent intent = new Intent(context, DeliverInfoCommentActivity.class);
                        intent.putExtra("uid", bargainDto.getUid());
                        intent.putExtra("deliverCount", bargainDto.getDeliverCount());
                        context.startActivity(intent);
                    }
                });

                // Tapping the button only opens a dialog. Nothing is sent unless the positive
                // button is pressed.
                viewHolder.btn_jieshou_bargain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //确认对话框
                        new MaterialDialog.Builder(context)
                                .theme(Theme.LIGHT)
                                .title(R.string.common_dialog_warning)
                                .content(R.string.order_bargain_sure_deliver)
                                .positiveText(R.string.common_ok)
                                .negativeText(R.string.common_cancel)
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
                                        // The request is sent only when Tools.isClickAllowed()
                                        // returns true.
                                        if (Tools.isClickAllowed()) {
                                            // orderId is read from the static field when the
                                            // dialog's positive button is pressed, so the value at
                                            // that moment is sent, not the value at bind time.
                                            bargainListPresenter.bargainConfirm
                                                    (BargainListActivity.orderId, bargainDto.getUid());
                                        }
                                    }
                                }).show();
                    }
                });

                viewHolder.btn_cancel_bargain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //确认对话框
                        new MaterialDialog.Builder(context)
                                .theme(Theme.LIGHT)
                                .title(R.string.common_dialog_warning)
                                .content(R.string.order_bargain_cancel_deliver)
                                .positiveText(R.string.common_ok)
                                .negativeText(R.string.common_cancel)
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
                                        // This log line is written on every positive press, even
                                        // when Tools.isClickAllowed() then blocks the request.
                                        Log.i("TAG", "uid: " + bargainDto.getUid() + "orderid: " + BargainListActivity.orderId);
                                        if (Tools.isClickAllowed()) {
                                            bargainListPresenter.bargainCancel
                                                    (BargainListActivity.orderId, bargainDto.getUid());
                                        }
                                    }
                                }).show();

                    }
                });
            }
        }
        return view;
    }

    /**
     * Holds one row's views. The constructor fills them through ButterKnife.bind, and getView
     * keeps the instance in the row's tag so a recycled row skips the lookups.
     */
    class ViewHolder {
        @Bind(R.id.participants_item_face)
        ImageView participants_item_face;
        @Bind(R.id.participants_name)
        TextView participants_name;
        @Bind(R.id.participants_reward_num)
        TextView participants_reward_num;
        @Bind(R.id.starview)
        StarView starView;
        @Bind(R.id.participants_reward_num_rmb)
        TextView participants_reward_num_rmb;

        @Bind(R.id.btn_jieshou_bargain)
        TextView btn_jieshou_bargain;
        @Bind(R.id.btn_cancel_bargain)
        TextView btn_cancel_bargain;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
