/*
 * Shows a list of image URIs in a swipeable pager with a "current/total" title, one
 * ImagePagerFragment per page. The URI list, start page and edit flag come from the Intent in
 * onCreate. In edit mode a delete menu action moves the current URI into mDelUrls. Leaving through
 * onBackPressed then returns that list with RESULT_OK, and deleting the last image leaves
 * automatically.
 */
package com.galvelor.publicexpress.util.photopicker;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.ui.activity.SwipeBackActivity;
import com.galvelor.publicexpress.util.photopicker.bean.ImageInfo;

import java.util.ArrayList;

/**
 * 图片浏览。Intent 参数：arrayUri（图片地址列表，本地文件以 file:// 开头）、mPagerPosition（起始页）、
 * needEdit（可删除图片）。needEdit 时以 RESULT_OK 返回被删除的地址列表 mDelUrls。
 */
public class ImagePagerActivity extends SwipeBackActivity implements ViewPager.OnPageChangeListener {

    private ViewPager mViewPager;
    private ArrayList<String> uris;
    private ArrayList<String> mDelUrls = new ArrayList<>();
    private boolean needEdit;

    private final FragmentStatePagerAdapter pagerAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
        @Override
        public Fragment getItem(int position) {
            String uri = uris.get(position);
            ImagePagerFragment fragment = new ImagePagerFragment();
            Bundle bundle = new Bundle();
            bundle.putString("uri", uri);
            // Network images are cached on disk, local files are not.
            bundle.putInt(ImagePagerFragment.LOAD_TYPE, ImageInfo.isLocalFile(uri) ? ImagePagerFragment.LOAD_TYPE_LOCAL : 0);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            return uris.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // Pages are rebuilt after a deletion so each shows the image now at its position.
            return PagerAdapter.POSITION_NONE;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_pager_ui);
        Intent intent = getIntent();
        uris = intent.getStringArrayListExtra("arrayUri");
        // A missing extra becomes an empty list, so getCount and the title code never see null.
        if (uris == null) {
            uris = new ArrayList<>();
        }
        needEdit = intent.getBooleanExtra("needEdit", false);
        int position = intent.getIntExtra("mPagerPosition", 0);

        initToolbar((Toolbar) findViewById(R.id.toolbar), "");
        mViewPager = (ViewPager) findViewById(R.id.vp_image_pager);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.addOnPageChangeListener(this);
        // Out-of-range positions are ignored and the pager stays on page 0, where it already
        // starts, so 0 needs no call.
        if (position > 0 && position < uris.size()) {
            mViewPager.setCurrentItem(position);
        }
        updateTitle();
    }

    private void updateTitle() {
        if (getSupportActionBar() != null) {
            // Example: current item 1 of 5 images shows "2/5"; an empty list shows an empty title.
            getSupportActionBar().setTitle(uris.isEmpty() ? "" : (mViewPager.getCurrentItem() + 1) + "/" + uris.size());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Only in edit mode is menu_msg inflated; without needEdit this activity adds no menu
        // items of its own.
        if (needEdit) {
            getMenuInflater().inflate(R.menu.menu_msg, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_delete) {
            deleteCurrent();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 删除当前图片；没有图片了就关闭并返回结果
     */
    private void deleteCurrent() {
        if (uris.isEmpty()) {
            return;
        }
        int position = mViewPager.getCurrentItem();
        // Removing shifts later URIs down one place. Example: [a, b, c] on page 1 becomes [a, c],
        // with b added to mDelUrls.
        mDelUrls.add(uris.remove(position));
        if (uris.isEmpty()) {
            // With nothing left the screen closes through onBackPressed, which also sets the
            // result.
            onBackPressed();
            return;
        }
        // Must follow the removal; updateTitle then reads the new size.
        pagerAdapter.notifyDataSetChanged();
        updateTitle();
    }

    @Override
    public void onBackPressed() {
        // Without needEdit no result is set here, so the caller receives whatever result is
        // otherwise in place.
        if (needEdit) {
            Intent data = new Intent();
            data.putStringArrayListExtra("mDelUrls", mDelUrls);
            setResult(RESULT_OK, data);
        }
        super.onBackPressed();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the page number in the title current while swiping.
        updateTitle();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
