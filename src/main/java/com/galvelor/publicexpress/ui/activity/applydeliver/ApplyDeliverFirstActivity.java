/*
 * Runs the first step of a deliverer application. Each onStart hides the form and asks the
 * presenter for the current application, and the presenter answers through setData. The ret code
 * in that answer chooses the screen: a read-only view for 1 and 12, an empty form for 11, or a
 * prefilled form for 13 after a rejection. Choosing an emergency contact goes through a
 * READ_CONTACTS check by the generated PermissionsDispatcher. submit passes the form values and
 * image list to ApplyDeliverSecondActivity, which returns identity, id type and images through
 * onActivityResult. isSuccess, applyStatus, isFirst and isBack are static, so their values are
 * shared across instances and survive recreation.
 */
package com.galvelor.publicexpress.ui.activity.applydeliver;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.bean.deliver.DeliverInfoDto;
import com.galvelor.publicexpress.common.GlobalApp;
import com.galvelor.publicexpress.common.URLConstants;
import com.galvelor.publicexpress.presenter.auth.deliver.GetDeliverInfoPresenter;
import com.galvelor.publicexpress.presenter.auth.deliver.GetDeliverInfoPresenterImpl;
import com.galvelor.publicexpress.ui.activity.SwipeBackActivity;
import com.galvelor.publicexpress.ui.activity.usehelp.WebViewActivity;
import com.galvelor.publicexpress.ui.inputfilter.IllegalInputFilter;
import com.galvelor.publicexpress.ui.mvpview.DeliverInfoView;
import com.galvelor.publicexpress.util.AccountInfoUtil;
import com.galvelor.publicexpress.util.BaseUtils;
import com.galvelor.publicexpress.util.DialogUtil;
import com.galvelor.publicexpress.util.NationUtils;
import com.galvelor.publicexpress.util.SharedPrefsUtil;
import com.galvelor.publicexpress.util.ValidateUtil;
import com.galvelor.publicexpress.util.photopicker.ImagePagerActivity;
import com.galvelor.publicexpress.util.photopicker.bean.ImageInfo;
import com.galvelor.publicexpress.util.photopicker.bean.UploadImageInfo;

import java.util.ArrayList;
import java.util.HashMap;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * Description : 基本信息填写第一步
 * <p/>
 */
@RuntimePermissions
public class ApplyDeliverFirstActivity extends SwipeBackActivity implements DeliverInfoView{

    /**
     * Request code for the contact picker. onActivityResult passes results with this code to
     * BaseUtils.getUserNameAndPhone whatever the resultCode is.
     */
    private final static int REQUEST_PHONE = 1;
    /**
     * Request code for the second step. Results with this code are read only when they come back
     * with RESULT_OK.
     */
    private final static int REQUEST_SEND_PAGE = 2;

    @Bind(R.id.toolbar)
    Toolbar mToolBar;
    @Bind(R.id.rl_notify)
    View mViewNotify;
    @Bind(R.id.tv_notify)
    TextView mTvNotify;
    @Bind(R.id.et_first_name)
    EditText mEtFirstName;
    @Bind(R.id.et_family_name)
    EditText mEtFamilyName;
    @Bind(R.id.et_sex)
    TextView mEtSex;
    @Bind(R.id.rl_sex)
    View rippleSex;
    @Bind(R.id.rl_nation)
    View rippleNation;
    @Bind(R.id.iv_select_arm_user)
    ImageView mIvSelectArmUser;
    @Bind(R.id.iv_down)
    ImageView mIvDown;
    @Bind(R.id.et_nationality)
    TextView mEtNationality;
    @Bind(R.id.et_address)
    EditText mEtAddress;
    @Bind(R.id.et_arm_user)
    EditText mEtArmUser;
    @Bind(R.id.et_arm_phone)
    EditText mEtArmPhone;
    @Bind(R.id.ll_cert_info)
    LinearLayout mLlCertInfo;
    @Bind(R.id.ll_cert_detail)
    LinearLayout mLlCertDetail;
    @Bind(R.id.ll_pic_text)
    TextView ll_pic_text;
    @Bind(R.id.rl_cert)
    View rippleCert;
    @Bind(R.id.tv_id_type)
    TextView mTvIdType;
    @Bind(R.id.et_identity)
    EditText mEtIdentity;
    @Bind(R.id.tv_identity)
    TextView mTvIdentity;
    @Bind(R.id.iv_photo1)
    ImageView mIvPhoto1;
    @Bind(R.id.iv_photo2)
    ImageView mIvPhoto2;
    @Bind(R.id.iv_photo3)
    ImageView mIvPhoto3;
    @Bind(R.id.ll_ivgroup)
    LinearLayout mLlIvGroup;
    @Bind(R.id.ll_bottom_btn)
    LinearLayout mLlNext;
    @Bind(R.id.cb_ins_1)
    CheckBox cb_ins_1;
    @Bind(R.id.deliver_agree)
    TextView deliver_agree;
    @Bind(R.id.ll_pic_line)
    View ll_pic_line;
    @Bind(R.id.rl_content)
    RelativeLayout mRlContent;
    @Bind(R.id.rl_loading)
    View rl_loading;

    /**
     * When true, onResume fetches the application again and shows the form 500 ms later. onDestroy
     * resets it to false.
     */
    public static boolean isSuccess = false;
    /**
     * Holds the last status: the ret from setData or the status passed to setInfo. For example,
     * ret 12 first sets it to 12, then setCannotEdit calls setInfo with 1 and it ends as 1.
     * onBackPressed then exits without asking.
     */
    public static int applyStatus = 0;

    /**
     * Key of the chosen nationality, as opposed to its display text. It is set by the nationality
     * dialog or by setInfo, and submit sends it as the nation.
     */
    private String nationKey;
    private String[] genderArr;
    private MaterialDialog genderDialog;
    private MaterialDialog nationalityDialog;
    private GetDeliverInfoPresenter getDeliverInfoPresenter;
    private DeliverInfoDto currentDeliverInfo;
    /**
     * Gender code sent on submit: the dialog position plus one, or the server's numeric sex value.
     * It stays 0 until one of these sets it.
     */
    private int selectGender;
    /**
     * Full-size card image URLs that peekImg shows. Only setInfo fills this list.
     */
    private ArrayList<String> urlList = new ArrayList<>();
    /**
     * The three card images passed to the second step as "first". The "second" result from that
     * step replaces the list.
     */
    private ArrayList<UploadImageInfo> imgList = new ArrayList<>();
    /**
     * Makes the ret-13 prefill run once per instance. onStart fetches on every start, and without
     * this flag putImgToMap would append three more images each time.
     */
    private boolean infoFilled;
    /**
     * Set true in initView and false once submit opens the second step. putImgToMap adds images
     * only while it is true.
     */
    private static boolean isFirst;
    public static boolean isBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_deliver_first);
        // Binding must happen before initToolbar and initView, because both read the bound fields.
        ButterKnife.bind(this);
        initToolbar(mToolBar, R.string.title_activity_apply_deliverer);
        initView();
        initValid();
    }

    private void initView(){
        isFirst = true;
        isBack = false;
        getDeliverInfoPresenter = new GetDeliverInfoPresenterImpl(this);
        genderArr = getResources().getStringArray(R.array.data_gender);
        // Fills the name fields from the account; setInfo may replace them later with the server's
        // values.
        mEtFirstName.setText(GlobalApp.accountInfo.getFirstName());
        mEtFamilyName.setText(GlobalApp.accountInfo.getFamilyName());
        // The certificate sections stay hidden until setInfo shows them for status 1 or 12.
        mLlCertInfo.setVisibility(View.GONE);
        mLlCertDetail.setVisibility(View.GONE);
    }

    /**
     * Adds IllegalInputFilter to the typed fields only. Sex and nationality are TextViews that
     * only the dialogs or setInfo fill.
     */
    private void initValid(){
        ValidateUtil.addTextFilter(mEtFirstName, new IllegalInputFilter());
        ValidateUtil.addTextFilter(mEtFamilyName, new IllegalInputFilter());
        ValidateUtil.addTextFilter(mEtIdentity, new IllegalInputFilter());
        ValidateUtil.addTextFilter(mEtArmPhone, new IllegalInputFilter());
        ValidateUtil.addTextFilter(mEtArmUser, new IllegalInputFilter());
        ValidateUtil.addTextFilter(mEtAddress, new IllegalInputFilter());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Hides the form while data loads. setData shows it again for ret 1, 11, 12 and 13, but
        // not for 0.
        mRlContent.setVisibility(View.INVISIBLE);
        getDeliverInfoPresenter.getDeliverInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When isSuccess is set, onStart has already started one fetch, so this adds a second. The
        // form is shown after 500 ms whatever that fetch returns.
        if(isSuccess){
            getDeliverInfoPresenter.getDeliverInfo();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showContent();
                }
            }, 500);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static flag so that a later instance does not start in the refetch mode.
        isSuccess = false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // Only statuses 11 and 13 leave the form editable. Leaving then asks for confirmation if
        // any of the five listed fields has text. The name fields are not checked because initView
        // prefills them from the account.
        if(applyStatus==11||applyStatus==13){
            if(TextUtils.isEmpty(mEtSex.getText())&&TextUtils.isEmpty(mEtNationality.getText())&&
                    TextUtils.isEmpty(mEtAddress.getText())&&TextUtils.isEmpty(mEtArmUser.getText())&&
                    TextUtils.isEmpty(mEtArmPhone.getText())){
                super.onBackPressed();
            }else {
                DialogUtil.notCommitBeforeExit(this);
            }
        }else {
            super.onBackPressed();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==REQUEST_SEND_PAGE&&resultCode==RESULT_OK){
            // Replaces the image list with the one the second step edited. The identity and
            // id-type views take the values it returns.
            imgList = (ArrayList<UploadImageInfo>) data.getSerializableExtra("second");
            mEtIdentity.setText(data.getStringExtra("identity"));
            mTvIdType.setText(data.getStringExtra("idType"));
        }else if(requestCode == REQUEST_PHONE){
            // The helper receives resultCode itself. A null result means nothing usable came back,
            // and both fields are left as they were.
            HashMap<String, String> temContactHashMap = BaseUtils.getUserNameAndPhone(this, resultCode, data);
            if(temContactHashMap != null){
                mEtArmUser.setText(temContactHashMap.get("userName"));
                mEtArmPhone.setText(temContactHashMap.get("userPhone"));
            }
        }
    }

    @OnClick(R.id.rl_nation)
    public void selectNationality() {
        // The nationality dialog is built once and reused. Its callback stores the key for submit
        // and shows the display name.
        if (nationalityDialog == null) {
            nationalityDialog = DialogUtil.showSelectNationality(this, new DialogUtil.OnNationItemSelected() {
                @Override
                public void onSelect(String nk, String nation) {
                    nationKey = nk;
                    mEtNationality.setText(nation);
                }
            });
        }
        nationalityDialog.show();
    }

    @OnClick(R.id.deliver_agree)
    public void deliverAgree(){
        Intent intent = new Intent(this, WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", URLConstants.getRuleApply());
        bundle.putString("title", getString(R.string.apply_deliver_agree_title));
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @OnClick(R.id.rl_sex)
    public void selectSex() {
        // A new gender dialog is built on each click. It is kept so that changeGender can dismiss
        // it after a choice.
        genderDialog = DialogUtil.showSelectGender(this, new MaterialDialog.ListCallback() {
            @Override
            public void onSelection(MaterialDialog materialDialog, View view, int position, CharSequence text) {
                changeGender(position);
            }
        });
    }

    private void changeGender(int position) {
        System.out.println(genderArr[position]);
        mEtSex.setText(genderArr[position]);
        //注意,【position】的值,需要+1才是【选择性别】对应的值
        selectGender = (position + 1);
        if (genderDialog != null)
            genderDialog.dismiss();
    }

    @OnClick(R.id.iv_select_arm_user)
    public void selectEmergencyPerson() {
        // The generated dispatcher calls openReadContact(REQUEST_PHONE) if the permission is
        // already granted. Otherwise it requests it, routing through show, deny or never as the
        // outcome requires.
        ApplyDeliverFirstActivityPermissionsDispatcher.openReadContactWithCheck(ApplyDeliverFirstActivity.this, REQUEST_PHONE);
    }

    @NeedsPermission({Manifest.permission.READ_CONTACTS})
    void openReadContact(int requestCode) {
        // The catch covers devices with no app for ACTION_PICK on contacts; the user then gets a
        // toast instead of a crash.
        try {
            Intent contactIntent = new Intent(Intent.ACTION_PICK,
                    ContactsContract.Contacts.CONTENT_URI);
            startActivityForResult(contactIntent, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
            BaseUtils.Toast(R.string.common_tip_can_not_open_contact);
        }
    }

    @OnShowRationale({Manifest.permission.READ_CONTACTS})
    void show(final PermissionRequest request) {
        // The rationale dialog receives the request so that it can go on with or cancel the
        // permission prompt.
        DialogUtil.buildRationalDialog(this, getString(R.string.permission_contacts_grant), request);
    }

    @OnPermissionDenied({Manifest.permission.READ_CONTACTS})
    void deny() {
        BaseUtils.ToastLong(R.string.permission_contacts_no);
    }

    @OnNeverAskAgain({Manifest.permission.READ_CONTACTS})
    void never() {
        DialogUtil.buildNoPermissionAndGoSetting(this, getString(R.string.permission_contacts_go_to_setting));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the grant results lets the dispatcher finish the pending call to
        // openReadContact or route it to deny or never.
        ApplyDeliverFirstActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode,
                grantResults);
    }

    //第一部分就这一个下一步的按钮
    @OnClick(R.id.tv_next)
    public void submit() {
        // Seven fields are required here. Identity and id type are not checked, because the second
        // step supplies them.
        if (TextUtils.isEmpty(mEtSex.getText()) ||
                TextUtils.isEmpty(mEtFamilyName.getText()) ||
                TextUtils.isEmpty(mEtFirstName.getText()) ||
                TextUtils.isEmpty(mEtNationality.getText()) ||
                TextUtils.isEmpty(mEtAddress.getText()) ||
                TextUtils.isEmpty(mEtArmUser.getText()) ||
                TextUtils.isEmpty(mEtArmPhone.getText())) {
            BaseUtils.Toast(R.string.common_tip_inpu_not_allow_empty);
        } else {
            if (!cb_ins_1.isChecked()) {
                BaseUtils.Toast(R.string.apply_deliver_agree_agreement_tip);
            } else {
                // Clearing isFirst stops later refetches from appending card images to imgList
                // again.
                isFirst = false;
                Intent intent = new Intent(this, ApplyDeliverSecondActivity.class);
                intent.putExtra("first", imgList);
                if(currentDeliverInfo==null){
                    currentDeliverInfo = new DeliverInfoDto();
                }
                // The DeliverInfo sent to the second step is a fresh object built from the form,
                // not currentDeliverInfo.getRes().
                DeliverInfoDto.DeliverInfo deliverInfo = new DeliverInfoDto.DeliverInfo();
                if(currentDeliverInfo.getRes()==null){
                    currentDeliverInfo.setRes(new DeliverInfoDto.DeliverInfo());
                }
                // For example, a selectGender of 2 is sent as the string "2".
                deliverInfo.setSex(String.valueOf(selectGender));
                deliverInfo.setFamilyName(mEtFamilyName.getText().toString());
                deliverInfo.setFirstName(mEtFirstName.getText().toString());
                deliverInfo.setNation(nationKey);
                deliverInfo.setAddress(mEtAddress.getText().toString());
                deliverInfo.setArmUser(mEtArmUser.getText().toString());
                deliverInfo.setArmPhone(mEtArmPhone.getText().toString());
                deliverInfo.setIdentity(mEtIdentity.getText().toString());
                deliverInfo.setIdType(mTvIdType.getText().toString());
                // Passes the caller's "from" extra on unchanged.
                intent.putExtra("from",getIntent().getStringExtra("from"));
                intent.putExtra("deliverInfo", deliverInfo);
                // The second step is started for a result so that its identity data can flow back
                // through onActivityResult.
                startActivityForResult(intent, REQUEST_SEND_PAGE);
            }
        }
    }

    @OnClick(R.id.iv_photo1)
    public void showPhoto1(){
        peekImg(0);
    }

    @OnClick(R.id.iv_photo2)
    public void showPhoto2(){
        peekImg(1);
    }

    @OnClick(R.id.iv_photo3)
    public void showPhoto3(){
        peekImg(2);
    }

    /**
     * position indexes urlList, which holds one entry per card image only after setInfo has run.
     */
    private void peekImg(int position){
        Intent intent = new Intent(this,ImagePagerActivity.class);
        intent.putExtra("mPagerPosition",position);
        intent.putExtra("arrayUri",urlList);
        startActivity(intent);
    }

    @Override
    public void setData(DeliverInfoDto deliverInfoDto) {
        // Whatever ret the server sends, the loading view is hidden and the notice bar is shown;
        // case 11 then hides the notice bar again.
        currentDeliverInfo = deliverInfoDto;
        applyStatus = deliverInfoDto.getRet();
        mViewNotify.setVisibility(View.VISIBLE);
        rl_loading.setVisibility(View.GONE);
        switch (deliverInfoDto.getRet()){
            case 1:
                mTvNotify.setText(R.string.apply_deliver_congratulate_already);
                setCannotEdit(deliverInfoDto);
                // An approved application is stored as deliver = 1 in both shared preferences and
                // the in-memory account.
                SharedPrefsUtil.putInt("account_deliver",1);
                GlobalApp.accountInfo.setDeliver(1);
                break;
            case 0:
                break;
            case 11:
                mViewNotify.setVisibility(View.GONE);
                showContent();
                break;
            case 12:
                mTvNotify.setText(R.string.apply_deliver_info_has_benn_submit_wait);
                setCannotEdit(deliverInfoDto);
                break;
            case 13:
                mTvNotify.setText(R.string.apply_deliver_not_pass_retry_input);
                // Rejected applications are prefilled on the first response only, so that later
                // refetches do not overwrite the user's corrections.
                if(!infoFilled){
                    infoFilled = true;
                    putImgToMap(deliverInfoDto.getRes());
                    setInfo(deliverInfoDto.getRes(),13);
                }
                showContent();
                break;
        }
    }

    @Override
    public void putImgToMap(DeliverInfoDto.DeliverInfo info){
        if(isFirst){
            UploadImageInfo uploadImageInfo1 = new UploadImageInfo(
                    URLConstants.getBaseUrl() + info.getCardPic1().getMinPath(), URLConstants.getBaseUrl() + info.getCardPic1().getPath(),info.getCardPic1().getId());
            ImageInfo imgInfo1 = new ImageInfo("");
            uploadImageInfo1.setImageInfo(imgInfo1);
            UploadImageInfo uploadImageInfo2 = new UploadImageInfo(
                    URLConstants.getBaseUrl() + info.getCardPic2().getMinPath(), URLConstants.getBaseUrl() + info.getCardPic2().getPath(),info.getCardPic2().getId());
            ImageInfo imgInfo2 = new ImageInfo("");
            uploadImageInfo2.setImageInfo(imgInfo2);
            UploadImageInfo uploadImageInfo3 = new UploadImageInfo(
                    URLConstants.getBaseUrl() + info.getCardPic3().getMinPath(), URLConstants.getBaseUrl() + info.getCardPic3().getPath(),info.getCardPic3().getId());
            ImageInfo imgInfo3 = new ImageInfo("");
            uploadImageInfo3.setImageInfo(imgInfo3);
            imgList.add(uploadImageInfo1);
            imgList.add(uploadImageInfo2);
            imgList.add(uploadImageInfo3);
        }
    }

    @Override
    public void setInfo(DeliverInfoDto.DeliverInfo info,int status){
        // Clearing first keeps urlList at exactly three entries when setInfo runs again.
        urlList.clear();
        urlList.add(URLConstants.getBaseUrl() + info.getCardPic1().getPath());
        urlList.add(URLConstants.getBaseUrl() + info.getCardPic2().getPath());
        urlList.add(URLConstants.getBaseUrl() + info.getCardPic3().getPath());
        mEtFirstName.setText(info.getFirstName());
        // Puts the cursor after the restored first name.
        mEtFirstName.setSelection(mEtFirstName.getText().toString().length());
        mEtFamilyName.setText(info.getFamilyName());
        // Only "1" is shown as male; any other value, null included, is shown as female.
        mEtSex.setText("1".equals(info.getSex()) ? getString(R.string.gender_male) : getString(R.string.gender_female));
        // The isEmpty check is needed because isDigitsOnly accepts "", and parseInt would throw on
        // it.
        if(!TextUtils.isEmpty(info.getSex()) && TextUtils.isDigitsOnly(info.getSex())){
            selectGender = Integer.parseInt(info.getSex());
        }
        // The assignment inside the argument stores the server's key for submit and looks up its
        // display name in the same step.
        mEtNationality.setText(NationUtils.getNationByKey(nationKey = info.getNation()));
        mEtAddress.setText(info.getAddress());
        mEtArmUser.setText(info.getArmUser());
        mEtArmPhone.setText(info.getArmPhone());
        mTvIdType.setText(AccountInfoUtil.getIdTypeByNum(info.getIdType()));
        mEtIdentity.setText(info.getIdentity());
        applyStatus = status;
        // Statuses 1 and 12 show the certificate sections, mask the identity number and stop the
        // agreement checkbox from toggling.
        if(status==1||status==12){
            mLlCertInfo.setVisibility(View.VISIBLE);
            mLlCertDetail.setVisibility(View.VISIBLE);
            mEtIdentity.setVisibility(View.GONE);
            mTvIdentity.setText("**********");
            ll_pic_text.setVisibility(View.GONE);
            cb_ins_1.setClickable(false);
        }
    }

    private void setCannotEdit(DeliverInfoDto deliverInfoDto){
        // The form is locked and the next button hidden before the data is filled in. Passing
        // status 1 makes applyStatus 1 even when the server sent 12.
        setEditDisable();
        hideNextButton();
        setInfo(deliverInfoDto.getRes(),1);
        showContent();
    }

    @Override
    public void setEditDisable() {
        // Removing focusability blocks typing in the fields. Disabling the ripple rows stops their
        // click listeners from opening the dialogs.
        mEtFirstName.setFocusable(false);
        mEtFamilyName.setFocusable(false);
        rippleSex.setEnabled(false);
        mEtAddress.setFocusable(false);
        rippleNation.setEnabled(false);
        mEtArmUser.setFocusable(false);
        mEtArmPhone.setFocusable(false);
        mEtIdentity.setFocusable(false);
        mIvSelectArmUser.setVisibility(View.GONE);
        mIvDown.setVisibility(View.GONE);
        rippleCert.setEnabled(false);
    }

    @Override
    public void showApplyImg(){
        mLlIvGroup.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideNextButton(){
        mLlNext.setVisibility(View.GONE);
    }

    @Override
    public void showContent(){
        // Called by setData, setCannotEdit and the delayed task in onResume. It undoes the
        // INVISIBLE state set in onStart.
        mRlContent.setVisibility(View.VISIBLE);
    }
}
