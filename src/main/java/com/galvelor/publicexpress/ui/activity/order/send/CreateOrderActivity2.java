/*
 * Runs a multi-step form for creating a delivery order: three form fragments share one
 * OrderFormBean, and each is shown one at a time in the same container. switchContent saves the
 * outgoing fragment's input into formBean before switching, and shows formBean in a re-shown
 * fragment, so data carries across steps. An incoming intent may carry a draft order id, which
 * starts a draft-detail request through DraftOrderDetailPresenter2; setData later normalises the
 * pickup times and photo slots and redraws the current fragment. The back button either steps back
 * through the form or, on the first step, offers to save the form as a draft through
 * CreateOrderPresenter2, whose onSuccess and onError report the result.
 */
package com.galvelor.publicexpress.ui.activity.order.send;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.bean.Pics;
import com.galvelor.publicexpress.bean.order.OrderFormBean;
import com.galvelor.publicexpress.callback.ChooseAddressInterface;
import com.galvelor.publicexpress.callback.order.CreateOrderFormListener;
import com.galvelor.publicexpress.common.URLConstants;
import com.galvelor.publicexpress.presenter.order.drafts.DraftOrderDetailPresenter2;
import com.galvelor.publicexpress.presenter.order.send.CreateOrderPresenter2;
import com.galvelor.publicexpress.ui.activity.BaseLocateActivity;
import com.galvelor.publicexpress.ui.activity.common.CommonSuccessActivity;
import com.galvelor.publicexpress.ui.activity.order.drafts.DraftsActivity;
import com.galvelor.publicexpress.ui.fragment.BaseFormFragment;
import com.galvelor.publicexpress.ui.fragment.CreateOrder1Fragment2;
import com.galvelor.publicexpress.ui.fragment.CreateOrder2Fragment2;
import com.galvelor.publicexpress.ui.fragment.CreateOrderCommentFragment2;
import com.galvelor.publicexpress.ui.mvpview.CreateOrderView;
import com.galvelor.publicexpress.ui.mvpview.DraftOrderDetailView2;
import com.galvelor.publicexpress.util.BaseUtils;
import com.galvelor.publicexpress.util.DialogUtil;
import com.galvelor.publicexpress.util.Tools;
import com.galvelor.publicexpress.util.photopicker.bean.ImageInfo;
import com.galvelor.publicexpress.util.photopicker.bean.UploadImageInfo;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * 发布快递单
 */
public class CreateOrderActivity2 extends BaseLocateActivity implements DraftOrderDetailView2, CreateOrderView, ChooseAddressInterface, CreateOrderFormListener {

    @Bind(R.id.toolbar)
    Toolbar mToolBar;

    private DraftOrderDetailPresenter2 presenter;
    private CreateOrderPresenter2 createOrderPresenter;
    /**
     * Intent boolean read in onNewIntent; when true, the back-press save dialog always uses the
     * new-draft wording, even if the form already has an order id.
     */
    public static final String EXTRA_IS_RE_EDIT = "EXTRA_IS_RE_EDIT";
    private boolean isReEdit;

    public static final String ORDER_ID = "orderId";

    public static final String EXTRA_FROM = "from";

    /**
     * Comma-separated origin tag from the launching intent, passed on with ",draft" appended by
     * buildFrom and stripped again in onSuccess.
     */
    public String from;
    /**
     * Always holds exactly four slots after initPath, with empty strings in the unused ones.
     */
    public List<UploadImageInfo> paths = new ArrayList<>();//图片路径
    /**
     * Holds the index (0 to 2) of the fragment last switched to. The initial 1 only matters if
     * onCreate skips changeFragment(0) on a restore.
     */
    private int step = 1;//步骤计数

    CreateOrder1Fragment2 createOrder1Fragment;
    CreateOrder2Fragment2 createOrder2Fragment;
    CreateOrderCommentFragment2 createOrderCommentFragment;

    /**
     * Fragment tags indexed by the same position passed to changeFragment and switchContent.
     */
    private String[] tags = {"CreateOrder1Fragment", "CreateOrder2Fragment", "CreateOrderCommentFragment"};

    BaseFormFragment<OrderFormBean> mCurrentFragment;
    /**
     * The single form model that every step fragment reads from and saves into, and that is sent
     * when a draft is saved.
     */
    private OrderFormBean formBean = new OrderFormBean();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //解决软键盘推不上去的问题
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // The layout must contain the toolbar and the fl_create_order_container used by
        // switchContent.
        setContentView(R.layout.activity_create_order);
        ButterKnife.bind(this);
        initToolbar(mToolBar, R.string.title_activity_create_order);
        // Both presenters must exist before onNewIntent, which may call
        // presenter.requestDraftOrderDetail.
        presenter = new DraftOrderDetailPresenter2(this);//草稿单详情
        createOrderPresenter = new CreateOrderPresenter2(this);
        onNewIntent(getIntent());
        // On a restore the fragment manager keeps its own fragments, so the first step is added
        // only on a fresh start.
        if (savedInstanceState == null) {
            changeFragment(0);
        }
        // Starts with four blank photo slots until setData replaces them.
        initPath(null);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_order_draft, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (item.getItemId() == R.id.action_order_draft) {
            Intent intent = new Intent(this, DraftsActivity.class);
            // Passes the origin tagged with draft so that later screens can tell the flow went
            // through drafts.
            intent.putExtra(EXTRA_FROM, buildFrom());
            startActivity(intent);
        }
        // The drafts item is not marked handled here, so super still sees it.
        return super.onOptionsItemSelected(item);
    }

    @NonNull
    private String buildFrom() {
        // Examples: null or "" gives "draft", "MainActivity" gives "MainActivity,draft", and
        // "MainActivity,draft" is returned unchanged because it already contains "draft".
        return (TextUtils.isEmpty(from) ? "draft" : from.contains("draft") ? from : from + ",draft");
    }

    /**
     * 根据当前步骤自定义返回
     */
    @Override
    public void onBackPressed() {
        // Any step other than 1 or 2 (in practice step 0, the first fragment) runs the exit
        // handling. Steps 1 and 2 are handled in the else branch below.
        if (step != 1 && step != 2) {
            // On step 0 the first fragment is the current one, so its latest input is copied into
            // formBean before the checks below read it.
            createOrder1Fragment.saveForm(formBean);
            if (needAskSaveDraft()) {
                MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
                // A non-empty order id means the form came from an existing draft, so the dialog
                // asks about overwriting it. A re-edit is treated like a new draft.
                if (!TextUtils.isEmpty(formBean.getOrderId()) && !isReEdit) {//已保存过的草稿单子
                    builder.theme(DialogUtil.THEME_DEFAULT)
                            .title(R.string.create_order_a_dialog_draft_save)
                            .content(R.string.create_order_dialog_draft_content_override)
                            .positiveText(R.string.common_tip_yes)
                            .negativeText(R.string.common_tip_no)
                            .callback(new MaterialDialog.ButtonCallback() {
                                @Override
                                public void onPositive(MaterialDialog dialog) {
                                    // Status "0" is set before each draft save in both dialogs.
                                    formBean.setStatus("0");
                                    // Tools.isClickAllowed throttles repeated taps so one tap
                                    // sends at most one save request. The activity stays open
                                    // until onSuccess finishes it.
                                    if (Tools.isClickAllowed()) {
                                        createOrderPresenter.createOrder(formBean);
                                    }
                                }

                                @Override
                                public void onNegative(MaterialDialog dialog) {
                                    finish();
                                    overridePendingTransition(0, R.anim.slide_right_out);
                                }
                            })
                            .show();
                } else {
                    builder.theme(Theme.LIGHT)
                            .title(R.string.common_tip_title)
                            .content(R.string.create_order_dialog_draft_content)
                            .positiveText(R.string.common_tip_yes)
                            .negativeText(R.string.common_tip_no)
                            .callback(new MaterialDialog.ButtonCallback() {
                                @Override
                                public void onPositive(MaterialDialog dialog) {
                                    // A new draft gets an empty goods name and a money value of
                                    // "0" when these were left blank, before it is saved.
                                    if (TextUtils.isEmpty(formBean.getgName())) {
                                        formBean.setgName("");
                                    }
                                    formBean.setStatus("0");
                                    if (TextUtils.isEmpty(formBean.getMoney())) {
                                        formBean.setMoney("0");
                                    }
                                    if (Tools.isClickAllowed()) {
                                        createOrderPresenter.createOrder(formBean);
                                    }
                                }

                                @Override
                                public void onNegative(MaterialDialog dialog) {
                                    finish();
                                    overridePendingTransition(0, R.anim.slide_right_out);
                                }
                            }).show();
                }
            } else if (noNeedAskAndExit()) {
                super.onBackPressed();
            } else {
                DialogUtil.notCommitBeforeExit(this);
            }
        } else {
            if (step == 1) {
                // Going back from step 1 returns to the first fragment, saving step 1's input into
                // formBean on the way because needSave defaults to true.
                changeFragment(0);
            } else {
                // Step 2 leaves the exit decision to the comment fragment's own confirmation.
                createOrderCommentFragment.showExitConfirm();
            }
        }
    }

    /**
     * 是否需要询问保存草稿
     * 不是发布取货页面过来的和发货地址和收货地址均不为空
     */
    private boolean needAskSaveDraft() {
        // Example: from = "CarryListActivity,draft" returns false whatever the addresses are,
        // while a null from with both addresses filled returns true.
        return (from == null || !from.contains("CarryListActivity")) && !TextUtils.isEmpty(formBean.getSenderAddress()) && !TextUtils.isEmpty(formBean.getReceiverAddress());
    }

    /**
     * 没有填写内容则退出
     */
    private boolean noNeedAskAndExit() {
        // True only when pickup time and money are both empty and at least one of weight, value or
        // info is also empty. Otherwise the user is warned through DialogUtil.notCommitBeforeExit.
        return TextUtils.isEmpty(formBean.getGetTime())
                &&
                TextUtils.isEmpty(formBean.getMoney())
                &&
                (TextUtils.isEmpty(formBean.getgWeight()) || TextUtils.isEmpty(formBean.getgValue()) || TextUtils.isEmpty(formBean.getInfo()));

    }

    /**
     * 读取订单号、是否重新编辑和来源，有订单号时请求草稿订单详情
     */
    @Override
    protected void onNewIntent(Intent intent) {
        // Also called directly from onCreate with the launching intent, so this is the single
        // place where the extras are read.
        String orderId = intent.getStringExtra(ORDER_ID);
        if (orderId != null) {
            presenter.requestDraftOrderDetail(orderId);
        }
        // Read again on every intent and defaults to false when the extra is absent.
        isReEdit = intent.getBooleanExtra(EXTRA_IS_RE_EDIT, false);
        // An intent without a from value keeps the previous origin rather than clearing it.
        if (!TextUtils.isEmpty(intent.getStringExtra(EXTRA_FROM))) {
            from = intent.getStringExtra(EXTRA_FROM);
        }
        System.out.println("from = " + from);
    }

    @Override
    protected void receiveLocation() {

    }

    @Override
    public void setData(List<Pics> picPaths) {//给建单窗口赋值
        // The order matters: times are fixed up before the form is shown, and the photo list is
        // rebuilt from picPaths.
        checkOrderTime();
        initPath(picPaths);
        if (createOrder2Fragment != null) {
            // Tells the second step to recalculate its price the next time it is used, because the
            // form data has changed.
            createOrder2Fragment.needRefreshPrice = true;
        }
        // Needs a current fragment, so it is skipped when changeFragment has not run yet.
        if (mCurrentFragment != null) {
            mCurrentFragment.showForm(formBean);
        }
    }

    /**
     * Rebuilds the four photo slots. The first min(size, 4) pictures become slots holding base URL
     * plus min path, base URL plus full path, and the picture id. Pictures beyond the fourth are
     * ignored, and the remaining slots are blank. Example: two pictures give two filled slots and
     * two blank ones, and null gives four blank ones.
     */
    private void initPath(List<Pics> picPaths) {
        paths.clear();
        int picPathSize = picPaths != null ? picPaths.size() : 0;
        for (int i = 0; i < 4; i++) {
            UploadImageInfo info;
            if (i < picPathSize) {
                Pics pic = picPaths.get(i);
                info = new UploadImageInfo(URLConstants.getBaseUrl() + pic.getMinPath(), URLConstants.getBaseUrl() + pic.getPath(), pic.getId());
                info.setImageInfo(new ImageInfo(""));
            } else {
                info = new UploadImageInfo("", "", "");
                info.setImageInfo(new ImageInfo(""));
            }
            paths.add(info);
        }
    }

    /**
     * Clears both pickup and finish times with a toast when the pickup time is not in the future.
     * Otherwise both are converted with Tools.setLocalTime. A time that cannot be parsed is logged
     * and left as it is.
     */
    private void checkOrderTime() {
        String getTime = formBean.getGetTime();
        String finTime = formBean.getFinTime();
        if (!TextUtils.isEmpty(getTime)) {
            try {
                long time = getTimeLong(getTime);
                if (time <= System.currentTimeMillis()) {
                    formBean.setGetTime("");
                    formBean.setFinTime("");
                    BaseUtils.ToastLong(R.string.create_order_time_is_expired);
                } else {
                    formBean.setGetTime(Tools.setLocalTime(getTime));
                    formBean.setFinTime(Tools.setLocalTime(finTime));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean timeHasExpired() {
        // Checks only the pickup time. An empty or unparsable value counts as not expired and
        // returns false without a toast.
        String getTime = formBean.getGetTime();
        boolean timeHasExpired = false;
        if (!TextUtils.isEmpty(getTime)) {
            try {
                long time = getTimeLong(getTime);
                if (time <= System.currentTimeMillis()) {
                    timeHasExpired = true;
                    BaseUtils.ToastLong(R.string.create_order_gettime_expired);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return timeHasExpired;
    }

    @Override
    public void setWaitToOpenChooseAddress(boolean wait) {
        waitToOpenChooseAddress = wait;
    }

    @Override
    public boolean getWaitToOpenChooseAddress() {
        return waitToOpenChooseAddress;
    }

    @Override
    public void chooseAddress() {
        // Runs only while the first step is showing and the wait flag is set. The flag is cleared
        // first, so each request opens the address setter once.
        if (mCurrentFragment == createOrder1Fragment && waitToOpenChooseAddress) {
            waitToOpenChooseAddress = false;
            // chooseAddrIndex 1 selects the sender address, and any other value selects the
            // receiver.
            if (createOrder1Fragment.chooseAddrIndex == 1) {
                createOrder1Fragment.setSenderAddr();
            } else {
                createOrder1Fragment.setReceiverAddr();
            }
        }
    }

    @Override
    public void changeFragment(int fragmentIndex, boolean... needSave) {
        // needSave defaults to true when no flag is passed. An index outside 0 to 2 matches no
        // case, so nothing changes.
        boolean isNeedSave = (needSave != null && needSave.length > 0) ? needSave[0] : true;
        switch (fragmentIndex) {
            case 0:
                // Each step fragment is created lazily once and reused on later switches, so its
                // view state survives going back and forth.
                if (createOrder1Fragment == null)
                    createOrder1Fragment = new CreateOrder1Fragment2();
                switchContent(createOrder1Fragment, fragmentIndex, isNeedSave);
                break;
            case 1:
                if (createOrder2Fragment == null)
                    createOrder2Fragment = new CreateOrder2Fragment2();
                switchContent(createOrder2Fragment, fragmentIndex, isNeedSave);
                break;
            case 2:
                if (createOrderCommentFragment == null)
                    createOrderCommentFragment = new CreateOrderCommentFragment2();
                switchContent(createOrderCommentFragment, fragmentIndex, isNeedSave);
                break;
        }

    }

    public void switchContent(BaseFormFragment<OrderFormBean> to, int position, boolean needSave) {
        // Switching to the fragment already shown does nothing: no save, no transaction and no
        // change to step.
        if (mCurrentFragment != to) {
            if (mCurrentFragment != null && needSave) {
                System.out.println("save form");
                // Copies the outgoing fragment's input into the shared formBean before it is
                // hidden, so the next fragment sees it.
                mCurrentFragment.saveForm(formBean);
            }
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // A fragment added for the first time is not given showForm here. Only an already
            // added fragment is refreshed from formBean after it is shown.
            if (!to.isAdded()) {
                if (mCurrentFragment != null)
                    transaction.hide(mCurrentFragment).add(R.id.fl_create_order_container, to, tags[position]).commit();
                else
                    transaction.add(R.id.fl_create_order_container, to, tags[position]).commit();

            } else {
                transaction.hide(mCurrentFragment).show(to).commit();
                to.showForm(formBean);
            }
            mCurrentFragment = to;
            step = position;
        }
    }

    /**
     * Accepts either a formatted date string longer than 13 characters, parsed with
     * BaseUtils.newLocaleDateFormat, or a millisecond count of at most 13 digits. A non-numeric
     * short string throws NumberFormatException, which both callers catch.
     */
    private long getTimeLong(String getTime) throws ParseException {
        long time;
        if (getTime.length() > 13) {
            time = BaseUtils.newLocaleDateFormat().parse(getTime).getTime();
        } else {
            time = Long.parseLong(getTime);
        }
        return time;
    }

    @Override
    public void onSuccess(String orderId) {
        System.out.println("from = " + from);
        BaseUtils.Toast(R.string.common_tip_draft_save_success);
        // The editor closes before the success screen is started, so going back from that screen
        // does not return here.
        finish();
        overridePendingTransition(0, R.anim.slide_right_out);
        Intent intent = new Intent(this, CommonSuccessActivity.class);
        intent.putExtra("activityTitle", getString(R.string.title_activity_success));
        intent.putExtra("title", getString(R.string.common_save_success));
        intent.putExtra("desc", getString(R.string.draft_save_success));
        String suffix = ",draft";
        System.out.println("suffix = " + suffix);
        // Removes the ",draft" marker that buildFrom added. For example, "MainActivity,draft"
        // becomes "MainActivity", and a null from is passed on as null.
        intent.putExtra("intentAction", from == null ? null : from.replaceAll(suffix, ""));
        startActivity(intent);
    }

    @Override
    public void onError(Object error) {
        BaseUtils.Toast(R.string.common_tip_draft_save_fail);
    }

    @Override
    public List<UploadImageInfo> getPicPath() {
        // Returns the live list, so changes made by callers affect the photos held here.
        return paths;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The receiver registered through bindBroadcast here is unregistered in onStop, so the two
        // calls stay paired in the start and stop lifecycle.
        bindBroadcast();
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterReceiver(receiver);
    }

    @Override
    public OrderFormBean getFormBean() {
        return formBean;
    }

    @Override
    public String getActivityFrom() {
        return from;
    }
}
