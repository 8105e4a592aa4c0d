/*
 * A dialog anchored to the bottom of the screen, half the display tall, that fetches a list of
 * history addresses as soon as it is constructed and shows them in a list. loadData sends the
 * request through RequestManager, and each callback switches the view between the loading, empty,
 * error and list states through showContent. Tapping the error panel while it is visible retries
 * the request. Tapping an address passes it to the registered listener and dismisses the dialog.
 */
package com.galvelor.publicexpress.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.bean.HistoryAddrDto;
import com.galvelor.publicexpress.bean.detail.AddressDto;
import com.galvelor.publicexpress.common.URLConstants;
import com.galvelor.publicexpress.network.RequestManager;
import com.galvelor.publicexpress.network.RequestParam;
import com.galvelor.publicexpress.network.RequestTask;

import java.util.ArrayList;
import java.util.List;

public class HistoryAddressDialog extends Dialog implements AdapterView.OnItemClickListener, View.OnClickListener {
    /**
     * Display states passed to showContent; the values are only compared against each other.
     */
    private static final int SHOW_LOADING = 0;
    private static final int SHOW_EMPTY = 1;
    private static final int SHOW_ERROR = -1;
    private static final int SHOW_TIME_OUT = 2;
    private static final int SHOW_DISCONNECTED = 3;
    private static final int SHOW_SUCCESS = 4;
    private Context context;
    private OnItemClickListener mListener;
    /**
     * Backing data for the adapter; it is refilled on each successful load and read by position in
     * onItemClick.
     */
    private List<AddressDto> list = new ArrayList<>();

    private View mRlEmpty;
    private View mRlError;
    private TextView mTvErr;
    private ProgressBar progressBar;

    /**
     * One text row per address; rows are recycled through a ViewHolder kept in the view tag, so
     * findViewById runs only when a row is first inflated.
     */
    private BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is just the position; items have no stable id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_list_history_address, null);
                holder = new ViewHolder();
                holder.mTextView = (TextView) convertView.findViewById(R.id.tv_address);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.mTextView.setText(list.get(position).getName());
            return convertView;
        }

        class ViewHolder {
            public TextView mTextView;

        }
    };

    /**
     * Every view is assigned before loadData runs, because its callbacks call showContent, which
     * dereferences them. The fetch therefore starts before the dialog is shown.
     */
    private HistoryAddressDialog(Context context, int defStyle) {
        super(context, defStyle);
        this.context = context;
        View contentView = getLayoutInflater().inflate(R.layout.dialog_address_history, null);
        ListView listview = (ListView) contentView.findViewById(R.id.listview);
        mRlEmpty = contentView.findViewById(R.id.ll_tv_empty_desc);
        mRlEmpty.setVisibility(View.GONE);
        mRlError = contentView.findViewById(R.id.rl_error);
        mRlError.setVisibility(View.GONE);
        mTvErr = (TextView) contentView.findViewById(R.id.tv_error_desc);
        // The whole error panel acts as the retry button; onClick only reloads while the panel is
        // visible.
        mRlError.setOnClickListener(this);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(this);
        progressBar = (ProgressBar) contentView.findViewById(R.id.progressbar);
        super.setContentView(contentView);
        loadData();
    }

    public HistoryAddressDialog(Context context) {
        this(context, R.style.address_history_dialog);
    }

    private void loadData() {
        RequestParam param = new RequestParam();
        param.requestMethod = 1;
        param.requestUrl = URLConstants.getUrlGetHistoryAddressList();
        // The context is cast to Activity here, so constructing the dialog with a non-Activity
        // context throws ClassCastException at this call.
        RequestManager.execute((Activity) context, false, HistoryAddrDto.class, param, new RequestTask<HistoryAddrDto>() {
            @Override
            public void onSuccess(HistoryAddrDto response) {
                // Clearing first makes a retry replace the old rows rather than append to them.
                list.clear();
                list.addAll(response.getRes().getAddressList());
                // An empty result shows the empty panel in place of the list.
                if (list.size() > 0) {
                    adapter.notifyDataSetChanged();
                    showContent(SHOW_SUCCESS);
                } else {
                    showContent(SHOW_EMPTY);
                }
            }

            @Override
            public void onError(VolleyError error) {
                showContent(SHOW_ERROR);
            }

            @Override
            public void onTimeOut() {
                showContent(SHOW_TIME_OUT);
            }

            @Override
            public void onDisconnected() {
                showContent(SHOW_DISCONNECTED);
            }

            @Override
            public void onPreExecute() {
                showContent(SHOW_LOADING);
            }
        });
    }

    /**
     * Each handled state sets all three overlays (empty panel, error panel, progress bar), so
     * nothing from an earlier state stays visible. The error states also choose the message in the
     * error panel. Any other value changes nothing.
     */
    private void showContent(int show) {
        switch (show) {
            case SHOW_LOADING:
                mRlEmpty.setVisibility(View.GONE);
                mRlError.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                break;
            case SHOW_EMPTY:
                mRlEmpty.setVisibility(View.VISIBLE);
                mRlError.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                break;
            case SHOW_SUCCESS:
                mRlEmpty.setVisibility(View.GONE);
                mRlError.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                mTvErr.setText(R.string.common_tip_unknown_error);
                break;
            case SHOW_ERROR:
                mRlEmpty.setVisibility(View.GONE);
                mRlError.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                mTvErr.setText(R.string.common_tip_unknown_error);
                break;
            case SHOW_TIME_OUT:
                mRlEmpty.setVisibility(View.GONE);
                mRlError.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                mTvErr.setText(R.string.common_tip_time_out);
                break;
            case SHOW_DISCONNECTED:
                mRlEmpty.setVisibility(View.GONE);
                mRlError.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                mTvErr.setText(R.string.common_tip_error_click_retry);
                break;

        }
    }

    /**
     * Dismisses even when no listener is set.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (mListener != null) {
            mListener.onItemClick(list.get(position));
        }
        dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_error:
                if (mRlError.getVisibility() == View.VISIBLE) {
                    loadData();
                }
                break;
        }
    }

    /**
     * Sizes the window after super.onCreate: full display width, half the display height, bottom
     * gravity, and zero decor padding so the dialog reaches the screen edges. For example, a
     * 1080×1920 display gives a 1080×960 window.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager manager = window.getWindowManager();
        Display display = manager.getDefaultDisplay();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = display.getWidth();
        params.height = display.getHeight() / 2;
        window.setAttributes(params);
    }

    public interface OnItemClickListener {
        public void onItemClick(AddressDto addressDto);
    }

    /**
     * Only one listener is kept; a later call replaces it.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }
}
