/*
 * Reuses WebViewActivity and changes only where the URL and the title come from.
 */
package com.galvelor.publicexpress.ui.activity.usehelp;

import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.common.URLConstants;

/**
 * 常见问题的内容页（帮助页的 faq2~faq8）。Intent 参数 "type" 为问题类型（int），"title" 为问题标题；
 * 显示服务器上该类型的帮助页 URLConstants.getRuleType() + type。
 */
public class HelpContentActivity extends WebViewActivity {

    @Override
    protected String getPageUrl() {
        // A missing type extra gives 0, so the URL then ends in 0.
        return URLConstants.getRuleType() + getIntent().getIntExtra("type", 0);
    }

    @Override
    protected String getPageTitle() {
        String title = getIntent().getStringExtra("title");
        // Without a title extra the generic help title is shown.
        return title == null ? getString(R.string.title_activity_help) : title;
    }
}
