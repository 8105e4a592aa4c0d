/*
 * Shows a bottom dialog listing eight transport modes and hands the chosen TripTools to a
 * listener. The modes live in one static list, built once when the class loads, that every
 * instance shares. A static map indexes the same entries by code, so other code can turn a stored
 * code back into its TripTools through getToolsToMap without opening a dialog. Tapping a row looks
 * up that row's position in the list, passes the entry to the listener if one is set, and then
 * closes the dialog. The layout comes from the address-history dialog, with the parts this list
 * does not use hidden.
 */
package com.galvelor.publicexpress.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.bean.plan.TripTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 选择交通工具的dialog
 */
public class TrafficToolsDialog extends Dialog implements
        AdapterView.OnItemClickListener, View.OnClickListener {
    private Context context;
    private TextView tv_title;
    private OnItemClickListener mListener;
    /**
     * The order of this list sets the row order, and the click handler uses it to turn a row
     * position back into an entry.
     */
    private static List<TripTools> list = new ArrayList<>();
    private static HashMap<String, TripTools> toolsMap;

    static {
        list.add(new TripTools(R.string.plan_transport_by_foot, "foot"));
        list.add(new TripTools(R.string.plan_transport_by_car, "car"));
        list.add(new TripTools(R.string.plan_transport_by_small_truck, "medium"));
        list.add(new TripTools(R.string.plan_transport_by_truck, "truck"));
        list.add(new TripTools(R.string.plan_transport_by_airplane, "air"));
        list.add(new TripTools(R.string.plan_transport_by_steamer, "ship"));
        list.add(new TripTools(R.string.plan_transport_by_bike, "bicycle"));
        list.add(new TripTools(R.string.plan_transport_by_train, "train"));
        // The map holds the same objects as the list, keyed by getCode(). If two codes were equal,
        // the later entry would replace the earlier one; the eight codes here are all different.
        toolsMap = new HashMap<>();
        for (TripTools tripTools : list) {
            toolsMap.put(tripTools.getCode(),tripTools);
        }
    }

    /**
     * Returns null for a code that is not in the map, for example a mode code that is not among
     * the eight added above.
     */
    public static TripTools getToolsToMap(String toolCode) {
        return toolsMap.get(toolCode);
    }

    /**
     * Reads the shared static list directly, so getCount, getItem and getView always see the same
     * entries in the same order.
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
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A row is inflated only when there is no recycled view; after that its holder is
            // taken back from the view's tag.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_list_history_address, null);
                holder = new ViewHolder();
                holder.mTextView = (TextView) convertView.findViewById(R.id.tv_address);
                ImageView iv = (ImageView) convertView.findViewById(R.id.img_name);
                // The reused row layout has an image the transport list does not use, so it is
                // hidden when the row is created.
                iv.setVisibility(View.GONE);
                holder.img_name = iv;
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.mTextView.setText(list.get(position).getName());
            // The image is hidden again on every bind so that a recycled view also shows no image.
            holder.img_name.setVisibility(View.GONE);
            return convertView;
        }

        class ViewHolder {
            TextView mTextView;
            ImageView img_name;
        }
    };

    /**
     * The layout is built and set here, before onCreate runs; the public constructor supplies the
     * dialog style.
     */
    private TrafficToolsDialog(Context context, int style) {
        super(context, style);
        this.context = context;
        LayoutInflater inflater = getLayoutInflater();
        View v = inflater.inflate(R.layout.dialog_address_history, null);
        ListView listview = (ListView) v.findViewById(R.id.listview);
        tv_title = (TextView) v.findViewById(R.id.tv_title);
        tv_title.setText(R.string.dialog_select_transportation);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(this);
        // Hides the empty-state, error and progress parts of the shared layout so that only the
        // title and the list show.
        v.findViewById(R.id.ll_tv_empty_desc).setVisibility(View.GONE);
        v.findViewById(R.id.rl_error).setVisibility(View.GONE);
        v.findViewById(R.id.progressbar).setVisibility(View.GONE);
        setContentView(v);
    }

    public TrafficToolsDialog(Context context) {
        this(context, R.style.address_history_dialog);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Without a listener a tap only closes the dialog.
        if (mListener != null) {
            mListener.onItemClick(list.get(position));
        }
        dismiss();
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Sizes the window to the full display width and half its height, anchored at the bottom. For
     * example, a 1080×1920 display gives a 1080×960 window. The zero padding on the decor view
     * lets the content reach the screen edges.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window win = getWindow();
        win.setGravity(Gravity.BOTTOM);
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager m = win.getWindowManager();
        Display d = m.getDefaultDisplay();
        WindowManager.LayoutParams p = win.getAttributes();
        p.width = d.getWidth();
        p.height = d.getHeight() / 2;
        win.setAttributes(p);
    }

    public void setOnItemClickListener(OnItemClickListener Listener) {
        this.mListener = Listener;
    }

    public interface OnItemClickListener {
        void onItemClick(TripTools TripTools);
    }

}
