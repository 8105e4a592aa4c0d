/*
 * Shows a help screen. A list of help topics is fetched from the server, and fixed rows open
 * contact and FAQ actions. onCreate sets the layout and binds the views, then init attaches the
 * adapter and starts the request. On a successful reply, the items are appended to helpItemList
 * and the adapter is notified. Tapping a list item opens WebViewActivity with an address and a
 * title built from that item. The fixed rows offer phone dialogs, a clipboard copy, FAQ screens
 * and an external web page.
 */
package com.galvelor.publicexpress.ui.activity.usehelp;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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
import butterknife.OnClick;

import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.bean.help.HelpDto;
import com.galvelor.publicexpress.common.URLConstants;
import com.galvelor.publicexpress.network.PostParams;
import com.galvelor.publicexpress.network.RequestManager;
import com.galvelor.publicexpress.network.RequestParam;
import com.galvelor.publicexpress.network.RequestTask;
import com.galvelor.publicexpress.presenter.BaseOnListener;
import com.galvelor.publicexpress.ui.activity.SwipeBackActivity;
import com.galvelor.publicexpress.util.BaseUtils;
import com.galvelor.publicexpress.util.DialogUtil;
import com.galvelor.publicexpress.util.Tools;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 帮助界面
 */
public class HelpActivity extends SwipeBackActivity implements AdapterView.OnItemClickListener {

    /**
     * Null until ButterKnife.bind runs in onCreate.
     */
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.lv_usehelp)
    ListView listView;

    /**
     * Backs the adapter. It starts empty and is only added to by the ret 1 branch of the response
     * handler in initData.
     */
    private List<HelpDto.HelpResDto.HelpItemDto> helpItemList = new ArrayList<HelpDto.HelpResDto.HelpItemDto>();

    /**
     * Shows each help item's title in one row. getItemId simply returns the position.
     */
    private BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return helpItemList.size();
        }

        @Override
        public Object getItem(int position) {
            return helpItemList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A reused row already carries its ViewHolder as a tag, so the tv_content lookup is
            // skipped. New rows are inflated and tagged here, and the reuse branch depends on that
            // tag.
            if (convertView != null) {
                holder = (HelpActivity.ViewHolder) convertView.getTag();
            } else {
                convertView = getLayoutInflater().inflate(R.layout.item_lv_usehelp, null);
                holder = new HelpActivity.ViewHolder(convertView);
                convertView.setTag(holder);
            }
            holder.tv_content.setText(helpItemList.get(position).getTitle());
            return convertView;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usehelp);
        // Must come before init, which uses listView. The @Bind fields are null until this call.
        ButterKnife.bind(this);

        initToolbar(toolbar, R.string.title_activity_help);
        init();
    }

    public void init() {
        // The adapter is attached while helpItemList is still empty, so the list shows nothing
        // until the request succeeds.
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        initData();
    }

    @OnClick(R.id.rl_phone)
    public void callPhone() {
        // Each of the three phone rows passes a different string resource to the same
        // DialogUtil.callPhone helper.
        DialogUtil.callPhone(this, getString(R.string.setting_contact_number_call));
    }

    @OnClick(R.id.follow_wechat)
    public void follow_wechat() {
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        String str = "expressdemo2016";
        // The same text is used as both the clip label and the copied content, and the toast then
        // confirms the copy.
        cmb.setPrimaryClip(ClipData.newPlainText(str, str));
        BaseUtils.Toast(R.string.about_company_copy);
    }

    @OnClick(R.id.rl_phone_kehu)
    public void callPhoneKeHu() {
        DialogUtil.callPhone(this, getString(R.string.setting_phone_number_call));
    }

    @OnClick(R.id.rl_phone_toll_free)
    public void callPhoneTollFree() {
        DialogUtil.callPhone(this, getString(R.string.setting_phone_number_toll_free));
    }

    @OnClick(R.id.faq2)
    public void faq2() {
        helpContent(2);
    }

    @OnClick(R.id.faq3)
    public void faq3() {
        helpContent(3);
    }

    @OnClick(R.id.faq4)
    public void faq4() {
        helpContent(4);
    }

    @OnClick(R.id.faq5)
    public void faq5() {
        helpContent(5);
    }

    @OnClick(R.id.faq6)
    public void faq6() {
        helpContent(6);
    }

    @OnClick(R.id.faq7)
    public void faq7() {
        helpContent(7);
    }

    @OnClick(R.id.faq8)
    public void faq8() {
        helpContent(8);
    }


    /**
     * Only proceeds when Tools.isClickAllowed() returns true. The type is passed through
     * together with a fixed title. A type outside 2 to 8 still starts HelpContentActivity, but
     * with neither extra.
     */
    private void helpContent(int type) {
        if (Tools.isClickAllowed()) {
            Intent helpIntent = new Intent(HelpActivity.this, HelpContentActivity.class);
            // For example, faq4 calls helpContent(4), which matches case 4 and puts type 4
            // together with that case's title.
            switch (type) {
                case 2:
                    helpIntent.putExtra("type", type);
                    helpIntent.putExtra("title", "如何找回密码?");
                    break;
                case 3:
                    helpIntent.putExtra("type", type);
                    helpIntent.putExtra("title", "如何发单?");
                    break;
                case 4:
                    helpIntent.putExtra("type", type);
                    helpIntent.putExtra("title", "如何申请递送人?");
                    break;
                case 5:
                    helpIntent.putExtra("type", type);
                    helpIntent.putExtra("title", "如何接单?");
                    break;
                case 6:
                    helpIntent.putExtra("type", type);
                    helpIntent.putExtra("title", "如何收单（如何查看收货码）?");
                    break;
                case 7:
                    helpIntent.putExtra("type", type);
                    helpIntent.putExtra("title", "如何发行程?");
                    break;
                case 8:
                    helpIntent.putExtra("type", type);
                    helpIntent.putExtra("title", "如何请别人带货物?");
                    break;
            }
            startActivity(helpIntent);
        }
    }


    @OnClick(R.id.ll_website)
    public void llWebsite() {
        if (Tools.isClickAllowed()) {
            // BaseUtils.isZh() picks which of two pages to open, and both go through link. Nothing
            // opens when Tools.isClickAllowed() is false.
            if (BaseUtils.isZh()) {
                link("http://www.courier.example/pages/home.html");
            } else {
                link("http://www.courier.example/ZT_en/pages/home.html");
            }
        }

    }

    private void link(String url) {
        try {
            // If no installed app handles the view intent, startActivity throws. The catch turns
            // that into a tap that does nothing.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        } catch (Exception e) {
        }
    }

    /**
     * Keeps the row's TextView so getView need not search the row again each time it is reused.
     */
    class ViewHolder {
        @Bind(R.id.tv_content)
        TextView tv_content;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    private void initData() {
        // The request carries a single parameter, type=faq.
        Map<String, String> req = new PostParams()
                .with("type", "faq");

        RequestParam param = new RequestParam();

        param.requestMethod = 1;
        param.requestUrl = URLConstants.getUrlHelpListData();
        param.requestParams = req;

        // The reply comes back through the BaseOnListener callback. Only onSuccess is overridden
        // here.
        RequestManager.execute(this, false, HelpDto.class, param, new RequestTask(new BaseOnListener<HelpDto>() {
            @Override
            public void onSuccess(HelpDto response) {
                // ret 1 appends the returned items and refreshes the list. ret 2 leaves the list
                // as it is and shows no message. Any other value shows the unknown-error toast.
                // Because items are appended, a second ret 1 reply would add its items after the
                // first reply's items.
                switch (response.getRet()) {
                    case 1:
                        helpItemList.addAll(response.getRes().getHelpList());
                        setData();
                        break;
                    case 2:
                        break;
                    default:
                        BaseUtils.Toast(R.string.common_tip_unknown_error);
                        break;
                }
            }
        }));
    }

    private void setData() {
        // Makes the ListView re-read helpItemList through the adapter. Without this, items added
        // after attaching the adapter would not appear.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is used directly as an index into helpItemList.
        Intent intent = new Intent(HelpActivity.this, WebViewActivity.class);
        Bundle bundle = new Bundle();
        // The address is URLConstants.getRuleType() with the item's type appended. For example, a
        // prefix P and type 3 give P3.
        bundle.putString("url", URLConstants.getRuleType() + helpItemList.get(position).getType());
        bundle.putString("title", helpItemList.get(position).getTitle());
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
