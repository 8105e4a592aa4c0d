/*
 * Shows the user's personal screen: an account header, order-count badges and entries that open
 * other activities. onCreateView inflates and binds the layout, and each onResume rebuilds the
 * header from the static GlobalApp.token and GlobalApp.accountInfo, then requests fresh order
 * counts. If a token exists but the account info has no phone, the header first loads stored info,
 * then requests it remotely and runs initAccount again on success. Several entries go through
 * SessionUtil.loginCheck first. Logout clears the token, session id, stored token row and account
 * info, then opens LoginActivity and finishes the host activity.
 */
package com.galvelor.publicexpress.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.bean.account.AccountInfoDto;
import com.galvelor.publicexpress.bean.db.SettingPo;
import com.galvelor.publicexpress.bean.order.OrderStatus;
import com.galvelor.publicexpress.bean.order.OrderStatusDto;
import com.galvelor.publicexpress.common.GlobalApp;
import com.galvelor.publicexpress.model.account.BaseAccountInfoModel;
import com.galvelor.publicexpress.model.account.BaseAccountInfoModelImpl;
import com.galvelor.publicexpress.model.order.my.MyOrderStatusModelImpl;
import com.galvelor.publicexpress.presenter.BaseOnListener;
import com.galvelor.publicexpress.ui.activity.applydeliver.ApplyDeliverFirstActivity;
import com.galvelor.publicexpress.ui.activity.auth.LoginActivity;
import com.galvelor.publicexpress.ui.activity.information.AccountInformationActivity;
import com.galvelor.publicexpress.ui.activity.order.deliver.FindOrderToolTabActivity;
import com.galvelor.publicexpress.ui.activity.order.my.MySendOrderTabActivity;
import com.galvelor.publicexpress.ui.activity.setting.SuggestActivity;
import com.galvelor.publicexpress.ui.activity.usehelp.HelpActivity;
import com.galvelor.publicexpress.ui.activity.wallet.WalletActivity;
import com.galvelor.publicexpress.util.AccountInfoUtil;
import com.galvelor.publicexpress.util.BaseUtils;
import com.galvelor.publicexpress.util.ImageLoaderUtil;
import com.galvelor.publicexpress.util.SessionUtil;
import com.galvelor.publicexpress.util.SharedPrefsUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.litepal.crud.DataSupport;

public class MyFragment extends Fragment {

    /**
     * Shows the user's head picture, or the default image when the account has none.
     */
    @Bind(R.id.head_photo)
    CircleImageView head_photo;
    @Bind(R.id.my_user_name)
    TextView my_user_name;
    @Bind(R.id.my_level)
    TextView my_level;
    @Bind(R.id.ll_my_wallet)
    View ll_my_wallet;
    @Bind(R.id.ll_my_deliver)
    View ll_my_deliver;
    @Bind(R.id.rl_receive_order)
    View rl_receive_order;
    @Bind(R.id.ll_person_level)
    View ll_person_level;
    @Bind(R.id.ll_logout)
    View ll_logout;

    /**
     * Each ll_* badge container below is paired with a count TextView and is shown only while its
     * count is positive.
     */
    @Bind(R.id.ll_rece)
    View ll_rece;
    @Bind(R.id.rece_num)
    TextView rece_num;
    @Bind(R.id.ll_pay)
    View ll_pay;
    @Bind(R.id.pay_num)
    TextView pay_num;
    @Bind(R.id.ll_shou)
    View ll_shou;
    @Bind(R.id.shou_num)
    TextView shou_num;
    @Bind(R.id.ll_eval)
    View ll_eval;
    @Bind(R.id.eval_num)
    TextView eval_num;


    /**
     * Host activity captured in onCreateView and used as the Context for intents, models and the
     * logout dialog; it is null until onCreateView has run.
     */
    Activity activity;

    /**
     * Both models are created lazily on first use and reused on later resumes.
     */
    private BaseAccountInfoModel baseAccountInfoModel;
    private MyOrderStatusModelImpl myOrderStatusModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_my, container, false);
        // Captured before binding so the click handlers and onResume already have a Context.
        activity = getActivity();
        // Fills the @Bind fields and click listeners; onResume runs after onCreateView, so
        // initAccount can rely on these fields.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from login, account or logout screens refreshes the
        // header and badges.
        initAccount();
        loadOrderStatus();
    }

    public MyFragment() {
    }

    @OnClick(R.id.ll_person_center)
    public void goPersonalCenter(){
        // A null token is treated as logged out, so the user is sent to login and not to account
        // information.
        if(GlobalApp.token!=null) {
            startActivity(new Intent(activity, AccountInformationActivity.class));
        }else{
            startActivity(new Intent(activity, LoginActivity.class));
        }
    }
    @OnClick(R.id.ll_my_order)
    public void onclickSendList() {
        sendList(0);
    }
    /**
     * Opens the sent-order tab screen; the entries above and below pass 0 to 4.
     */
    public void sendList(int status) {
        startActivity(new Intent(activity, MySendOrderTabActivity.class));
    }
    @OnClick(R.id.rl_wait_receiving)
    public void waitReceive() {
        sendList(1);
    }

    @OnClick(R.id.rl_wait_paying)
    public void waitPay() {
        sendList(2);
    }

    @OnClick(R.id.rl_wait_delivery)
    public void waitDelivery() {
        sendList(3);
    }

    @OnClick(R.id.rl_wait_comment)
    public void waitComment() {
        sendList(4);
    }

    @OnClick(R.id.rl_receive_order)
    public void receiveOrder(){
        // Continues only when loginCheck returns true.
        if (SessionUtil.loginCheck(activity)) {
            Intent intent = new Intent(getActivity(), FindOrderToolTabActivity.class);
            // Passes 2 under this key for FindOrderToolTabActivity to read.
            intent.putExtra("INTENT_PARAM_FRAGMENT", 2);
            startActivity(intent);
        }
    }

    @OnClick(R.id.ll_my_wallet)
    public void myWallet() {
        if (SessionUtil.loginCheck(activity)) {
            startActivity(new Intent(activity, WalletActivity.class));
        }
    }

    /**
     * Suggest and help open without a login check, unlike wallet, deliver application and receive
     * order.
     */
    @OnClick(R.id.ll_my_suggest)
    public void suggest(){
        startActivity(new Intent(activity, SuggestActivity.class));
    }

    @OnClick(R.id.ll_my_help)
    public void help(){
        startActivity(new Intent(activity, HelpActivity.class));
    }

    @OnClick(R.id.ll_my_deliver)
    public void apply() {
        if (SessionUtil.loginCheck(getActivity())) {
            startActivity(new Intent(activity, ApplyDeliverFirstActivity.class));
        }
    }

    /**
     * Requests account info and calls initAccount again on success, which then takes its filled
     * branch if GlobalApp.accountInfo has a phone.
     */
    private void loadAccountInfo() {
        if (baseAccountInfoModel == null) {
            baseAccountInfoModel = new BaseAccountInfoModelImpl(activity);
        }
        baseAccountInfoModel.getAccountInfo(new BaseOnListener<AccountInfoDto>() {
            @Override
            public void onSuccess(AccountInfoDto response) {
                initAccount();
            }
        }, false);
    }

    private void loadOrderStatus(){
        if(myOrderStatusModel==null){
            myOrderStatusModel = new MyOrderStatusModelImpl(activity);
        }
        // Only onSuccess is overridden here, so the badges change only when a response arrives
        // through it.
        myOrderStatusModel.orderStatus(new BaseOnListener<OrderStatusDto>() {
            @Override
            public void onSuccess(OrderStatusDto response) {
                setViewOrderStatus(response);
            }
        });
    }

    private void setViewOrderStatus(OrderStatusDto response){
        // A null response or null res leaves all four badges as they were.
        if(response!=null && response.getRes()!=null){
            OrderStatus orderStatus = response.getRes();
            // A positive count shows its badge; a count of 0 or less hides it.
            if(orderStatus.getRece()>0){
                ll_rece.setVisibility(View.VISIBLE);
                // The empty-string concatenation turns the count into text, e.g. 3 becomes "3";
                // passing the int directly to setText would treat it as a string resource id.
                rece_num.setText(""+orderStatus.getRece());
            }else{
                ll_rece.setVisibility(View.GONE);
            }
            if(orderStatus.getPay()>0){
                ll_pay.setVisibility(View.VISIBLE);
                pay_num.setText(""+orderStatus.getPay());
            }else{
                ll_pay.setVisibility(View.GONE);
            }
            if(orderStatus.getShou()>0){
                ll_shou.setVisibility(View.VISIBLE);
                shou_num.setText(""+orderStatus.getShou());
            }else{
                ll_shou.setVisibility(View.GONE);
            }
            if(orderStatus.getEval()>0){
                ll_eval.setVisibility(View.VISIBLE);
                eval_num.setText(""+orderStatus.getEval());
            }else{
                ll_eval.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Three cases: no token shows the logged-out header; a token without usable account info
     * starts loading and leaves the views unchanged for now; otherwise the full header is shown.
     */
    private void initAccount(){
        if(GlobalApp.token==null){
            my_user_name.setText(R.string.menu_no_login);
            ll_logout.setVisibility(View.GONE);
            ll_person_level.setVisibility(View.GONE);
        }else{
            // An empty phone counts as missing account info, so both the stored and the remote
            // load run even when accountInfo is not null.
            if(GlobalApp.accountInfo==null||TextUtils.isEmpty(GlobalApp.accountInfo.getPhone())){
                AccountInfoUtil.loadLocalAccountInfo();
                loadAccountInfo();
            }else{
                ll_logout.setVisibility(View.VISIBLE);
                ll_person_level.setVisibility(View.VISIBLE);
                changeHeadPic(GlobalApp.accountInfo.getHeadPic());
                changeUserName(GlobalApp.accountInfo.getFirstName(),GlobalApp.accountInfo.getFamilyName());
                changeTitle(getStr(GlobalApp.accountInfo.getpTitleName()));
                // The two entries are exclusive: deliver equal to 1 shows receive order and hides
                // the deliver application, and any other value, such as 0, does the reverse.
                if(GlobalApp.accountInfo.getDeliver()==1){
                    showApplyDeliver(false);
                    showSchedule(true);
                }else{
                    showApplyDeliver(true);
                    showSchedule(false);
                }

            }
        }
    }

    /**
     * Resolves a string resource, returning "" when getString throws, e.g.
     * Resources.NotFoundException for an id with no string; changeTitle then shows menu_no_titile.
     */
    private String getStr(int res) {
        String str = "";
        try {
            str = getString(res);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }


    private void changeHeadPic(String headPicId) {
        if (TextUtils.isEmpty(headPicId)) {
            ImageLoaderUtil.displayDefaultHeadPic(head_photo);
        } else {
            ImageLoaderUtil.displayImage(head_photo, headPicId);
        }
    }

    /**
     * When both name parts are empty, shows the phone if logged in with account info, otherwise
     * the logged-out header; from initAccount the token and account info are present, so the phone
     * is shown.
     */
    private void changeUserName(String firstName,String familyName) {
        if (TextUtils.isEmpty(firstName)&&TextUtils.isEmpty(familyName)) {
            if (GlobalApp.token == null) {
                my_user_name.setText(R.string.menu_no_login);
                ll_logout.setVisibility(View.GONE);
                ll_person_level.setVisibility(View.GONE);
            } else {
                if (GlobalApp.accountInfo != null) {
                    my_user_name.setText(GlobalApp.accountInfo.getPhone());
                } else {
                    my_user_name.setText(R.string.menu_no_login);
                    ll_logout.setVisibility(View.GONE);
                    ll_person_level.setVisibility(View.GONE);
                }
            }
        } else {
            // Both name parts reach BaseUtils.getUserName when at least one is non-empty.
            my_user_name.setText(BaseUtils.getUserName(firstName,familyName));
        }
    }

    private void changeTitle(String ptitle) {
        if (TextUtils.isEmpty(ptitle)) {
            my_level.setText(R.string.menu_no_titile);
        } else {
            my_level.setText(ptitle);
        }
    }

    private void showSchedule(boolean isSchedule){
        if(isSchedule){
            rl_receive_order.setVisibility(View.VISIBLE);
        }else{
            rl_receive_order.setVisibility(View.GONE);
        }
    }

    private void showApplyDeliver(boolean isApplyDeliver) {
        if(isApplyDeliver){
            ll_my_deliver.setVisibility(View.VISIBLE);
        }else{
            ll_my_deliver.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.my_logout)
    public void logout() {
        // Only the positive button acts; cancel closes the dialog and changes no state.
        new MaterialDialog.Builder(activity)
                .theme(Theme.LIGHT)
                .title(R.string.setting_tips_quit_dialog_title)
                .content(R.string.setting_tips_quit_dialog_content)
                .positiveText(R.string.common_ok)
                .negativeText(R.string.common_cancel)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        // The phone is saved before clearAccountInfo runs below, because it is
                        // read from the account info that call clears.
                        SharedPrefsUtil.putString("last_login_phone", GlobalApp.accountInfo.getPhone());
                        GlobalApp.token = null;
                        GlobalApp.jsessionid = null;

                        // Looks up stored settings rows with key "token" through LitePal and
                        // deletes only the first match, if there is one.
                        List<SettingPo> settings = DataSupport.where("key = ?", "token").find(SettingPo.class);
                        if (settings.size() > 0) {
                            SettingPo settingPo = settings.get(0);
                            settingPo.delete();
                        }
                        AccountInfoUtil.clearAccountInfo();
                        BaseUtils.Toast(getString(R.string.setting_tips_toast_quit_ok));

                        Intent intent = new Intent(activity, LoginActivity.class);
                        startActivity(intent);
                        // Finishes the host activity after starting LoginActivity, so going back
                        // does not return to this logged-in screen.
                        activity.finish();
                    }
                })
                .show();
    }

    /**
     * Only delegates to super; the activity field is set in onCreateView, not here.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

}
