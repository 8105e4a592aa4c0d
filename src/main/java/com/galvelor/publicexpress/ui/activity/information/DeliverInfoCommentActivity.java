/*
 * Shows a person's account details above a paged list of their comments. onCreate reads "uid" and
 * "deliverCount" from the intent and starts two separate presenter requests, one for the account
 * and one for the first comment page. The account fills a header inside the list adapter: setData
 * stores it and fills the header views if they exist, and binding the header replays the stored
 * account, so the header ends up filled whichever comes first. Comment paging works like the
 * comment list: currentPage is the next page, PAGE_SIZE rows per page, and a short reply ends
 * load-more.
 */
package com.galvelor.publicexpress.ui.activity.information;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.bean.account.AccountInfoRes;
import com.galvelor.publicexpress.bean.comment.CommentDto;
import com.galvelor.publicexpress.bean.title.PointTitle;
import com.galvelor.publicexpress.presenter.imformation.DeliverInfoCommentPresenter;
import com.galvelor.publicexpress.ui.activity.SwipeBackActivity;
import com.galvelor.publicexpress.ui.adapter.CommentAdapter;
import com.galvelor.publicexpress.ui.mvpview.InformationView;
import com.galvelor.publicexpress.ui.widget.SpaceItemDecoration;
import com.galvelor.publicexpress.util.BaseUtils;
import com.galvelor.publicexpress.util.ImageLoaderUtil;
import com.galvelor.publicexpress.util.point.PointUtil;

import java.util.List;

/**
 * 功能：快递员评价信息详情类
 */
public class DeliverInfoCommentActivity extends SwipeBackActivity implements InformationView, RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.easyRecyclerView)
    EasyRecyclerView mEasyRecyclerView;

    private DeliverInfoCommentPresenter presenter;
    private CommentAdapter adapter;
    /**
     * Static, so it is shared by every instance; it is both the page length and the end-of-data
     * test.
     */
    private static int PAGE_SIZE = 5;
    private int currentPage = 1;
    /**
     * The intent extra read in onCreate replaces this default and may be null; setData turns null
     * or empty back into "0".
     */
    private String deliverCount = "0";

    private String uid;

    private AccountInfoRes accountInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deliver_info_comment);
        ButterKnife.bind(this);
        initToolbar(mToolbar, R.string.title_activity_person_info);
        Intent intent = getIntent();
        uid = intent.getStringExtra("uid");
        deliverCount = intent.getStringExtra("deliverCount");
        presenter = new DeliverInfoCommentPresenter(this, this, deliverCount);
        initView();
        //获取用户信息
        presenter.loadAccountInfo(uid);
        // Requests page 1 directly instead of through onRefresh; currentPage already starts at 1.
        presenter.loadEvaluateList(uid, 1, PAGE_SIZE);
    }

    private void initView() {
        mEasyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mEasyRecyclerView.getSwipeToRefresh().setColorSchemeColors(BaseUtils.getRefreshColors());
        mEasyRecyclerView.addItemDecoration(new SpaceItemDecoration(BaseUtils.dip2px(12)));
        mEasyRecyclerView.setAdapterWithProgress(adapter = new CommentAdapter(this));
        // The header holds the account details. Its views are looked up only when it is bound, and
        // binding fills them from the account if its reply has already come.
        adapter.addHeader(new InformationHeadView());
        adapter.setMore(R.layout.layout_load_more, this);
        adapter.setNoMore(R.layout.layout_no_more_data);
        adapter.setError(R.layout.layout_error_retry)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        adapter.resumeMore();
                    }
                });
        mEasyRecyclerView.setRefreshListener(this);
    }

    @Override
    public void onLoadMore() {
        // currentPage already points at the next page after each loaded page
        presenter.loadEvaluateList(uid, currentPage, PAGE_SIZE);
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        presenter.loadEvaluateList(uid, currentPage, PAGE_SIZE);
    }

    @Override
    public void setData(AccountInfoRes accountInfo) {
        this.accountInfo = accountInfo;
        // Header views are looked up only when the header binds, and face_img stands in for all of
        // them; until then the account is only kept.
        if (face_img == null) {
            return;
        }
        String imgUri = accountInfo.getHeadPic();
        if (TextUtils.isEmpty(imgUri)) {
            ImageLoaderUtil.displayDefaultHeadPic(face_img);
        } else {
            ImageLoaderUtil.displayImage(face_img, imgUri);
        }
        // A title key not found in PointUtil.titlePointMap falls back to "s1", which shows one
        // star.
        PointTitle pointTitle = PointUtil.titlePointMap.get(accountInfo.getPtitle());
        if (pointTitle != null) {
            changeTitle(accountInfo.getPtitle());
        } else {
            changeTitle("s1");
        }
        tv_family_name.setText(accountInfo.getFamilyName());
        tv_first_name.setText(accountInfo.getFirstName());
        tv_phone.setText(accountInfo.getPhone());
        // An empty email leaves whatever text the layout already holds.
        if (!TextUtils.isEmpty(accountInfo.getEmail())) {
            tv_email.setText(accountInfo.getEmail());
        }
        if (deliverCount == null || "".equals(deliverCount)) {
            deliverCount = "0";
        }
        tv_deliver_count.setText(deliverCount);
    }

    /**
     * Turns a key such as "s3" into a star count by removing every "s" and parsing the rest: "s3"
     * becomes 3 stars. An empty key gives 1 star. A key that does not parse only prints the
     * exception and leaves the stars as they were.
     */
    private void changeTitle(String ptitle) {
        if (TextUtils.isEmpty(ptitle)) {
            setTitleStar(1);
        } else {
            try {
                int starCount = Integer.parseInt(ptitle.replace("s", ""));
                setTitleStar(starCount);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    private void setTitleStar(int count) {
        // Cleared first so that binding the header again does not stack more stars; a count of 0
        // or less leaves the row empty.
        mLlStar.removeAllViews();
        for (int i = 0; i < count; i++) {
            mLlStar.addView(getLayoutInflater().inflate(R.layout.include_title_star, null));
        }
    }

    @Override
    public void setDataEvaluateList(List<CommentDto> data) {
        int responseCount = data.size();
        // An empty first page clears the list and still shows the recycler, not an empty view, so
        // the account header stays on screen.
        if (currentPage == 1) {
            if (responseCount == 0) {
                adapter.clear();
                adapter.stopMore();
                mEasyRecyclerView.showRecycler();
            } else {
                adapter.clear();
                adapter.addAll(data);
                mEasyRecyclerView.scrollToPosition(0);
                // With PAGE_SIZE 5, a reply of 3 stops load-more, while a reply of 5 lets the next
                // load ask for page 2.
                if (responseCount != PAGE_SIZE) {
                    adapter.stopMore();
                }
            }
        } else {
            adapter.addAll(data);
            if (responseCount != PAGE_SIZE) {
                adapter.stopMore();
            }
        }
        // Advances after every reply so that onLoadMore asks for the following page; onError does
        // not advance it, so a retry repeats the failed page.
        currentPage++;
    }

    @Override
    public void onError() {
        adapter.pauseMore();
        if (currentPage == 1) mEasyRecyclerView.showError();
    }

    /**
     * The adapter header that holds the account details; the adapter calls onCreateView to inflate
     * it and onBindView to fill it.
     */
    class InformationHeadView implements RecyclerArrayAdapter.ItemView {


        @Override
        public View onCreateView(ViewGroup parent) {
            View view = getLayoutInflater().inflate(R.layout.layout_head_deliver_info, null);
            // The header is inflated without a parent, so it is given full width and wrapping
            // height here.
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            return view;
        }

        @Override
        public void onBindView(View headerView) {
            // Looks the views up again on every bind and overwrites the activity's fields, so they
            // always point at the header currently shown.
            initView(headerView);
            if (accountInfo != null) {
                // Replays an account that arrived before the header was bound.
                setData(accountInfo);
            }
        }

        /**
         * 初始化View
         *
         * @param headerView
         */
        public void initView(View headerView) {
            face_img = (ImageView) headerView.findViewById(R.id.head_pic);
            tv_family_name = (TextView) headerView.findViewById(R.id.tv_family_name);
            tv_first_name = (TextView) headerView.findViewById(R.id.tv_first_name);
            tv_phone = (TextView) headerView.findViewById(R.id.tv_phone);
            tv_email = (TextView) headerView.findViewById(R.id.tv_email);
            tv_deliver_count = (TextView) headerView.findViewById(R.id.tv_deliver_count);
            mLlStar = (LinearLayout) headerView.findViewById(R.id.ll_star);
        }
    }

    /**
     * Header views are null until the header is first bound; setData checks only face_img before
     * using all of them.
     */
    ImageView face_img;
    TextView tv_family_name;
    TextView tv_first_name;
    TextView tv_phone;
    TextView tv_email;
    TextView tv_deliver_count;
    LinearLayout mLlStar;
}
