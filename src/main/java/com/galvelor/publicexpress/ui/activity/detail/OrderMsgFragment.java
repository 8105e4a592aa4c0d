/*
 * Lists the messages of one order below a header that shows the order number and name, with
 * pull-to-refresh. The order id comes from the fragment arguments, or from saved state after
 * recreation, and the presenter fetches messages with getOrderMsg. Results arrive in setData,
 * which replaces the backing list, redraws the rows and hides both the loading overlay and the
 * refresh spinner. Creating the view does not start a load: the host activity calls refreshPage
 * the first time the tab is shown, and after that the user can pull down, which is allowed only
 * while the list sits at its top. Rows reuse holders that remember their default look, so recycled
 * rows can be reset.
 */
package com.galvelor.publicexpress.ui.activity.detail;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.bean.db.OrderMessageData;
import com.galvelor.publicexpress.presenter.message.MessagePresenter;
import com.galvelor.publicexpress.presenter.message.MessagePresenterImpl;
import com.galvelor.publicexpress.ui.fragment.BaseTabFragment;
import com.galvelor.publicexpress.ui.mvpview.OrderMsgView;
import com.galvelor.publicexpress.util.BaseUtils;
import com.galvelor.publicexpress.util.Tools;

import java.util.ArrayList;
import java.util.List;

public class OrderMsgFragment extends BaseTabFragment implements OrderMsgView, SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener {
    @Bind(R.id.lv_order)
    ListView mListView;
    @Bind(R.id.swipe_container)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.rl_loading)
    View rl_loading;
    TextView tvOrderNumber;
    TextView tvOrderName;
    private String orderId;
    private MessagePresenter messagePresenter;

    @Override
    public void onDestroy() {
        super.onDestroy();
        System.out.println("OrderMsgFragment.onDestroy");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be set by the host; a missing key gives an empty id.
        orderId = getArguments().getString("orderId", "");
        System.out.println("onCreate orderId = " + orderId);
        if (savedInstanceState != null) {
            System.out.println("OrderMsgFragment.onCreate savedInstanceState != null");
            // The saved id overrides the argument, so an id changed through setOrderInfo survives
            // recreation.
            orderId = savedInstanceState.getString("orderId", "");
            System.out.println("OrderMsgFragment.onCreate orderId = " + orderId);
        }
        System.out.println("haha = " + this);
        // The presenter gets this fragment as its view, so its results come back through setData
        // and showHint.
        messagePresenter = new MessagePresenterImpl(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_order_msg, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    public void initView() {
        // The overlay stays visible until the first setData call.
        rl_loading.setVisibility(View.VISIBLE);
        View headView = View.inflate(getActivity(), R.layout.layout_head_order_msg, null);
        tvOrderNumber = (TextView) headView.findViewById(R.id.tv_msg_order_number);
        tvOrderName = (TextView) headView.findViewById(R.id.tv_msg_order_name);
        // The cast requires the host to be OrderDetailTabActivity; later name changes arrive
        // through setOrderName.
        tvOrderName.setText(((OrderDetailTabActivity) getActivity()).getOrderName());
        tvOrderNumber.setText(orderId);
        // The header is added before setAdapter, as older ListView versions require; it also means
        // list position 0 is the header and the first message sits at list position 1.
        mListView.addHeaderView(headView);
        mListView.setAdapter(mMsgListAdapter);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(BaseUtils.getRefreshColors());
        mListView.setOnScrollListener(this);

    }

    @Override
    public void onRefresh() {
        messagePresenter.getOrderMsg(orderId);
    }

    @Override
    public void refreshPage() {
        System.out.println("haha = " + this);
        // Covers a call that arrives before onCreate has created the presenter.
        if (messagePresenter == null) {
            messagePresenter = new MessagePresenterImpl(this);
        }
        messagePresenter.getOrderMsg(orderId);
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        View firstView = absListView.getChildAt(firstVisibleItem);
        // 仅在列表滚动到顶部时允许下拉刷新
        if (firstVisibleItem == 0 && (firstView == null || firstView.getTop() == 0)) {
            mSwipeRefreshLayout.setEnabled(true);
        } else {
            mSwipeRefreshLayout.setEnabled(false);
        }
    }

    @Override
    public void showHint(Integer msg) {
        BaseUtils.Toast(msg.intValue());
    }

    @Override
    public void setOrderInfo(String orderId, String title, String type) {
        // Only the id is kept; later fetches use it and onSaveInstanceState saves it.
        this.orderId = orderId;
    }

    @Override
    public void setData(List<OrderMessageData> msgList) {
        System.out.println("OrderMsgFragment.setData");
        // Copies into the fragment's own list, so the adapter keeps the same backing list whatever
        // the caller does with its list.
        this.msgList.clear();
        this.msgList.addAll(msgList);
        mMsgListAdapter.notifyDataSetChanged();
        rl_loading.setVisibility(View.GONE);
        // Stops the spinner whether the load came from a pull or from refreshPage.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * The adapter's backing list; only setData replaces its contents.
     */
    private List<OrderMessageData> msgList = new ArrayList<>();
    private BaseAdapter mMsgListAdapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return msgList.size();
        }

        @Override
        public Object getItem(int position) {
            return msgList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A recycled row brings its holder in its tag, so lookups and default capture happen
            // only when a row is first inflated.
            if (convertView != null) {
                viewHolder = (ViewHolder) convertView.getTag();
            } else {
                convertView = getActivity().getLayoutInflater().inflate(R.layout.item_lv_msg_order, parent, false);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            }
            // Adapter position 0, the first message under the header, gets the highlight colour
            // and icon. Every other row restores the holder's saved defaults, because a recycled
            // row may still carry the highlight.
            if (position == 0) {
                viewHolder.mTvMsgTitle.setTextColor(getResources().getColor(R.color.order_detail_money_FFBC01));
                viewHolder.mTvMsgContent.setTextColor(getResources().getColor(R.color.order_detail_money_FFBC01));
                viewHolder.icon_msg_right.setImageResource(R.mipmap.icon_msg_being);
            } else {
                viewHolder.mTvMsgTitle.setTextColor(viewHolder.defaultTitleColors);
                viewHolder.mTvMsgContent.setTextColor(viewHolder.defaultContentColors);
                viewHolder.icon_msg_right.setImageDrawable(viewHolder.defaultIcon);
            }
            if (msgList == null) {
                viewHolder.lineListView.setVisibility(View.GONE);
            }
            // Example: with 3 messages, position 2 hides its inner divider and shows the list-end
            // divider, while positions 0 and 1 restore the row defaults.
            if (msgList != null && position == msgList.size() - 1) {
                viewHolder.lineView.setVisibility(View.GONE);
                viewHolder.lineListView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.lineView.setVisibility(viewHolder.defaultLineVisibility);
                viewHolder.lineListView.setVisibility(viewHolder.defaultLineListVisibility);
            }
            OrderMessageData msg = msgList.get(position);
            // A null entry leaves the texts a recycled row already showed.
            if (msg != null) {
                viewHolder.mTvMsgTitle.setText(msg.getTitle());
                viewHolder.mTvMsgContent.setText(msg.getMsgContent());
                viewHolder.mTvTime.setText(Tools.setLocalTime(msg.getMsgTime()));
            }
            return convertView;
        }
    };

    public void setOrderName(String orderName) {
        // tvOrderName exists only after initView; a name sent before then is dropped, but initView
        // reads the current name from the activity.
        if (tvOrderName != null) {
            tvOrderName.setText(orderName);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        System.out.println("OrderMsgFragment.onSaveInstanceState orderId = " + orderId);
        // Saves the current id so a recreated fragment fetches the same order.
        outState.putString("orderId", orderId);
        super.onSaveInstanceState(outState);
    }

    class ViewHolder {
        @Bind(R.id.tv_msg_title)
        TextView mTvMsgTitle;
        @Bind(R.id.tv_msg_content)
        TextView mTvMsgContent;
        @Bind(R.id.tv_msg_time)
        TextView mTvTime;
        @Bind(R.id.icon_msg_right)
        ImageView icon_msg_right;
        @Bind(R.id.order_msg_divider_line)
        View lineView;
        @Bind(R.id.msg_list_divider_line)
        View lineListView;
        /**
         * Captured from the freshly inflated row before getView changes anything, so highlighted
         * or last-row styling can be undone on reuse.
         */
        ColorStateList defaultTitleColors;
        ColorStateList defaultContentColors;
        Drawable defaultIcon;
        int defaultLineVisibility;
        int defaultLineListVisibility;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
            defaultTitleColors = mTvMsgTitle.getTextColors();
            defaultContentColors = mTvMsgContent.getTextColors();
            defaultIcon = icon_msg_right.getDrawable();
            defaultLineVisibility = lineView.getVisibility();
            defaultLineListVisibility = lineListView.getVisibility();
        }
    }
}
