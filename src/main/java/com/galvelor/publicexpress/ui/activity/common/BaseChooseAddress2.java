package com.galvelor.publicexpress.ui.activity.common;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galvelor.publicexpress.R;

/**
 * 地图选择地址页面的基类（带搜索下拉框）
 * <p>
 * Besides the map, mEtLocation doubles as a search box: what the user types reaches the
 * subclass's TextWatcher methods, and the suggestions it finds are listed in a popup under the
 * search bar (mSearch). Text set by the code (a found address) does not search, since only typing
 * into the focused field is passed on.
 */
public abstract class BaseChooseAddress2 extends BaseChooseAddress implements TextWatcher {
    /**
     * The search bar; the popup drops down below it.
     */
    protected View mSearch;

    // views of the suggestion popup, set by initPopup()
    protected PopupWindow popupWindow;
    protected ListView mLvAddress;
    protected View mLlNoData;
    protected TextView mTvTipDesc;
    protected ProgressBar progressbar;

    /**
     * Tip shown when the popup opens empty.
     */
    protected String searchStr;
    /**
     * Tip shown when a search finds nothing.
     */
    protected String noDataStr;

    @Override
    protected void initParam() {
        super.initParam();
        searchStr = getString(R.string.choose_addr_search_tip);
        noDataStr = getString(R.string.choose_addr_no_data);
    }

    /**
     * 初始化搜索结果的下拉框
     * <p>
     * Call after the views are bound and before mLvAddress is used. The popup does not take the
     * focus, so the keyboard stays on mEtLocation while it shows; a touch outside closes it, and
     * closing it ends the typing (mEtLocation loses the focus).
     */
    protected void initPopup() {
        View contentView = getLayoutInflater().inflate(R.layout.popup_choose_address, null);
        mLvAddress = (ListView) contentView.findViewById(R.id.lv_address);
        mLlNoData = contentView.findViewById(R.id.ll_no_data);
        mTvTipDesc = (TextView) contentView.findViewById(R.id.tv_tip_desc);
        progressbar = (ProgressBar) contentView.findViewById(R.id.progressbar);
        mLlNoData.setVisibility(View.GONE);
        progressbar.setVisibility(View.GONE);

        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // a place picked from the list is resolved with the popup closed: no spinner left
                progressbar.setVisibility(View.GONE);
                mEtLocation.clearFocus();
            }
        });

        mEtLocation.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (mEtLocation.hasFocus()) {
                    BaseChooseAddress2.this.beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mEtLocation.hasFocus()) {
                    showPopup();
                    BaseChooseAddress2.this.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mEtLocation.hasFocus()) {
                    BaseChooseAddress2.this.afterTextChanged(s);
                }
            }
        });
    }

    private void showPopup() {
        if (!popupWindow.isShowing() && !isFinishing() && mSearch.getWindowToken() != null) {
            popupWindow.showAsDropDown(mSearch);
        }
    }

    /**
     * 关闭软键盘和下拉框
     */
    @Override
    public void closeInput() {
        super.closeInput();
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        super.onDestroy();
    }
}
