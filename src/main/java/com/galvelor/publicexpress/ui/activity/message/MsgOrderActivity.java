/*
 * Shows the message history for one order. onCreate reads the order id from the launching intent,
 * displays it and creates a MessagePresenterImpl, and every onResume asks that presenter for the
 * order's messages. The presenter answers through the OrderMsgView callbacks: setData swaps in the
 * list, refreshes the adapter, stretches the ListView to the full height of its rows, then reveals
 * the content and hides the loading view. Tapping the first row routes to the order detail screen
 * or to the main screen, depending on that message's type and role.
 */
package com.galvelor.publicexpress.ui.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.bean.db.OrderMessageData;
import com.galvelor.publicexpress.presenter.message.MessagePresenter;
import com.galvelor.publicexpress.presenter.message.MessagePresenterImpl;
import com.galvelor.publicexpress.ui.activity.MainActivity;
import com.galvelor.publicexpress.ui.activity.SwipeBackActivity;
import com.galvelor.publicexpress.ui.activity.detail.OrderDetailTabActivity;
import com.galvelor.publicexpress.ui.mvpview.OrderMsgView;
import com.galvelor.publicexpress.util.BaseUtils;

import java.util.ArrayList;
import java.util.List;

public class MsgOrderActivity extends SwipeBackActivity implements OrderMsgView{

    @Bind(R.id.toolbar)
    Toolbar mToolbar;

    @Bind(R.id.lv_order)
    ListView mListView;

    @Bind(R.id.tv_msg_order_number)
    TextView tvOrderNumber;

    @Bind(R.id.rl_content)
    View mContent;

    @Bind(R.id.rl_loading)
    View rl_loading;

    private MessagePresenter messagePresenter;

    private String orderId;

    private String orderTitle;

    private String orderType;

    /**
     * Starts empty so the adapter reports zero rows before setData arrives; setData replaces this
     * reference rather than copying into it.
     */
    private List<OrderMessageData> msgList = new ArrayList<>();



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_order);
        ButterKnife.bind(this);

        // Content stays hidden until setData runs, so the loading view is what the user sees
        // first.
        mContent.setVisibility(View.GONE);

        // getExtras() returns null when the intent carries no extras, so this line needs at least
        // one extra; a missing orderId string alone is turned into "" on the next line.
        orderId = getIntent().getExtras().getString("orderId");
        orderId = orderId == null ? "" : orderId;
        tvOrderNumber.setText(orderId);

        messagePresenter = new MessagePresenterImpl(this);
        initToolbar(mToolbar, R.string.title_activity_order_tracker);
        initView();
    }

    private void initView() {
        mListView.setAdapter(mMsgListAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the first row reacts to taps; any other position does nothing.
                if(position==0){
                    Intent intent = new Intent();
                    String type = msgList.get(position).getType();
                    // Type "1" opens the order detail with this activity's orderId and the
                    // message's role as orderType; type "2" opens MainActivity with action 3 for
                    // role "send", 4 for role "rece", and no action extra for any other role.
                    if("1".equals(type)){
                        intent.putExtra("orderId",orderId);
                        intent.putExtra("orderType",msgList.get(position).getRole());
                        intent.setClass(MsgOrderActivity.this, OrderDetailTabActivity.class);
                    }else if("2".equals(type)){
                        intent.setClass(MsgOrderActivity.this,MainActivity.class);
                        if("send".equals(msgList.get(position).getRole()))
                            intent.putExtra("action",3);
                        else if("rece".equals(msgList.get(position).getRole()))
                            intent.putExtra("action",4);
                    }

                    // An unrecognised type leaves the intent without a component, so nothing is
                    // started.
                    if(intent.getComponent()!=null){
                        startActivity(intent);
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so coming back from a screen opened here refreshes the list;
        // orderId may by then have been replaced through setOrderInfo.
        messagePresenter.getOrderMsg(orderId);
    }

    @Override
    public void showHint(Integer msg) {
        BaseUtils.Toast(msg.intValue());
    }

    @Override
    public void setOrderInfo(String orderId,String title,String type) {
        // The orderId set here replaces the intent's value for later reloads and row taps.
        this.orderId = orderId;
        this.orderTitle = title;
        this.orderType = type;
    }

    @Override
    public void setData(List<OrderMessageData> msgList) {
        this.msgList = msgList;
        mMsgListAdapter.notifyDataSetChanged();
        // Order matters: the adapter must already see the new list before setHeight measures its
        // rows.
        setHeight();
        mContent.setVisibility(View.VISIBLE);
        rl_loading.setVisibility(View.GONE);
    }

    /**
     * Gives the ListView a fixed height equal to the sum of its row heights, so all rows are laid
     * out at once; for example three rows measuring 60px each give 180px. Each row is built fresh
     * through getView with no recycled view and measured with an unspecified spec (0, 0).
     */
    public void setHeight() {
        int listViewHeight = 0;
        // 获取listView的adapter
        BaseAdapter adapter = mMsgListAdapter;
        int adaptCount = adapter.getCount();
        for (int i = 0; i < adaptCount; i++) {
            View temp = adapter.getView(i, null, mListView);
            // 在父布局中使用此方法，来获取listItem的高度
            temp.measure(0, 0);
            listViewHeight += temp.getMeasuredHeight();
        }
        //获取listView的布局参数
        ViewGroup.LayoutParams params = mListView.getLayoutParams();
        // 设置高度
        params.height = listViewHeight;
        // 设置参数
        mListView.setLayoutParams(params);
    }

    /**
     * Reads msgList through the field on every call, so it always follows whatever list setData
     * last assigned.
     */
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
            ViewHolder viewHolder = null;
            // Recycled rows carry the ViewHolder stored in their tag when first inflated, which
            // saves repeating the view lookups.
            if(convertView != null){
                viewHolder = (ViewHolder) convertView.getTag();

            } else {
                convertView = getLayoutInflater().inflate(R.layout.item_lv_msg_order,parent,false);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            }

            OrderMessageData msg = msgList.get(position);
            // A null entry gets placeholder text built from its position; for example row 2 shows
            // "title:2", "msg:2" and "time:2".
            if(msg!=null){
                viewHolder.mTvMsgTitle.setText(msg.getTitle());
                viewHolder.mTvMsgContent.setText(msg.getMsgContent());
                viewHolder.mTvTime.setText(msg.getMsgTime());
            }else{
                viewHolder.mTvMsgTitle.setText("title:"+position);
                viewHolder.mTvMsgContent.setText("msg:"+position);
                viewHolder.mTvTime.setText("time:"+position);
            }
            return convertView;
        }
    };

    /**
     * Holds one row's three TextViews; the constructor binds them through the generated ViewHolder
     * binder.
     */
    class ViewHolder{


        @Bind(R.id.tv_msg_title)
        TextView mTvMsgTitle;

        @Bind(R.id.tv_msg_content)
        TextView mTvMsgContent;

        @Bind(R.id.tv_msg_time)
        TextView mTvTime;

        public ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }

}
