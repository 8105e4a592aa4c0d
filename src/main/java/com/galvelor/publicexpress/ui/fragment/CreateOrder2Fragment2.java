/*
 * Second form step of an order: the goods name, weight, declared value, offered amount and photos
 * are edited into the shared OrderFormBean, checked, then sent through CreateOrderPresenter2.
 * showForm copies formBean into the widgets and saveForm copies it back. When weight loses focus,
 * a reference-price request starts, and its outcome is shown by onPriceSuccess. Photos live in
 * imageInfoList, a slot list taken from the listener and shown as a four-cell grid; picked images
 * fill empty slots and are then uploaded one at a time. onCreateView must bind views and create
 * the adapter before showForm runs, because showForm uses both.
 */
package com.galvelor.publicexpress.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.bean.order.OrderFormBean;
import com.galvelor.publicexpress.bean.order.ReferMoneyReqDto;
import com.galvelor.publicexpress.bean.order.ReferMoneyResDto;
import com.galvelor.publicexpress.bean.upload.UploadImgRes;
import com.galvelor.publicexpress.callback.order.CreateOrderFormListener;
import com.galvelor.publicexpress.common.Constants;
import com.galvelor.publicexpress.common.URLConstants;
import com.galvelor.publicexpress.model.common.UploadImgModel;
import com.galvelor.publicexpress.presenter.BaseOnListener;
import com.galvelor.publicexpress.presenter.order.send.CreateOrderPresenter2;
import com.galvelor.publicexpress.ui.activity.common.CommonSuccessActivity;
import com.galvelor.publicexpress.ui.activity.usehelp.WebViewActivity;
import com.galvelor.publicexpress.ui.inputfilter.MoneyInputFilter;
import com.galvelor.publicexpress.ui.inputfilter.MoneyInputIntFilter;
import com.galvelor.publicexpress.ui.mvpview.CreateOrderFrag2View;
import com.galvelor.publicexpress.util.BaseUtils;
import com.galvelor.publicexpress.util.DialogUtil;
import com.galvelor.publicexpress.util.ImageLoaderUtil;
import com.galvelor.publicexpress.util.LocationUtil;
import com.galvelor.publicexpress.util.Log;
import com.galvelor.publicexpress.util.Tools;
import com.galvelor.publicexpress.util.ValidateUtil;
import com.galvelor.publicexpress.util.photopicker.ImagePagerActivity;
import com.galvelor.publicexpress.util.photopicker.bean.ImageInfo;
import com.galvelor.publicexpress.util.photopicker.bean.UploadImageInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * 发布
 *
 */
@RuntimePermissions
public class CreateOrder2Fragment2 extends BaseFormFragment<OrderFormBean> implements CreateOrderFrag2View, View.OnFocusChangeListener {

    /**
     * Passed to UploadImgModel.upload as the file type of every photo sent from uploadImage.
     */
    private static final String FILE_TYPE_IMG = "1";
    private static final int REQUEST_PHOTO_SET = 8126;
    /**
     * Request code for ImagePagerActivity. onActivityResult only handles results carrying this
     * code.
     */
    private static final int REQUEST_EDIT_IMAGE = 101;


    public static final String FRAGMENT_TAG = "CreateOrder2Fragment";
    public static final int FORM_INDEX = 1;
    protected CreateOrderFormListener listener;
    /**
     * Created in onCreate with this fragment as its view. It runs both the reference-price lookup
     * and the order creation.
     */
    public CreateOrderPresenter2 presenter;
    /**
     * Kept from onAttach so that platformServicesRule can read a string resource from the host.
     */
    private Activity containerActivity;
    private GridViewAdapter adapter;


    /**
     * While true, the next showForm works out the distance and requests a reference price, then
     * sets this to false. Later showForm calls therefore skip that work until something sets it
     * true again.
     */
    public boolean needRefreshPrice = true;


    @Bind(R.id.et_send_goods_money)
    EditText money;
    @Bind(R.id.et_send_goods_money_rmb)
    TextView et_send_goods_money_rmb ;
    @Bind(R.id.et_send_goods_name)
    EditText name;
    @Bind(R.id.et_send_goods_weight)
    EditText weight;
    @Bind(R.id.et_goods_value)
    EditText value;


    @Bind(R.id.et_goods_value_rmb)
    TextView et_goods_value_rmb ;
    @Bind(R.id.tv_goods_comment)
    EditText comment;
    @Bind(R.id.gridview)
    GridView gridView;

    @Bind(R.id.cb_rule)
    CheckBox mCbRule;
    private MaterialDialog uploadDialog;
    /**
     * Shared slot list from listener.getPicPath(). Entries are changed in place here, and showForm
     * fetches the list again. Slot states: empty, picked with a local path only, or uploaded with
     * a server URL and fid.
     */
    private List<UploadImageInfo> imageInfoList;
    @Bind(R.id.tv_distance)
    TextView mTvDistance;
    @Bind(R.id.referencePrice)
    TextView mTvReferencePrice;
    @Bind(R.id.ll_reference_price_unknown)
    View v_reference_price_unknown;
    @Bind(R.id.ll_reference_price)
    View v_reference_price;
    @Bind(R.id.tv_refer_price_unknown)
    TextView tv_refer_price_unknown;
    @Bind(R.id.ll_price)
    View mLlPrice;
    @Bind(R.id.ll_progress)
    View mLlProgress;
    @Bind(R.id.tv_calc_retry)
    View mTvCalcRetry;
    @BindString(R.string.create_order_2_tip_refer_manual)
    String strReferManual;
    @BindString(R.string.create_order_2_tip_refer_100)
    String strRefer100;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The base class keeps the listener in its own field. It is cast once here to reach
        // changeFragment, getPicPath, timeHasExpired and getActivityFrom.
        listener = (CreateOrderFormListener) super.listener;
        containerActivity = getActivity();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new CreateOrderPresenter2(this);
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_create_order_2, container, false);
        // Binding has to come first, since every following step reads bound fields.
        ButterKnife.bind(this, view);
        initImageGridView();
        // initImageGridView has already run at this point, so the adapter that showForm refreshes
        // is not null.
        showForm(formBean);
        // The input filters are added after showForm fills the fields, so only later edits go
        // through them.
        initValid();
        // Only the weight field uses this fragment as its focus listener. onFocusChange therefore
        // always refers to weight.
        weight.setOnFocusChangeListener(this);
        return view;
    }


    private void initImageGridView() {
        //实例化GridView
        imageInfoList = listener.getPicPath();


        // The adapter is kept across view rebuilds. Only the grid's listener and adapter link are
        // set again for each new view.
        if (adapter == null) {
            adapter = new GridViewAdapter(getActivity());
        }
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap on a slot without a server URL opens the photo picker. A tap on an
                // uploaded slot opens the pager on all uploaded images.
                if (TextUtils.isEmpty(imageInfoList.get(position).getServerUrl())) {
                    CreateOrder2Fragment2.this.startPhotoPickActivity();
                } else {

                    Intent intent = new Intent(getActivity(), ImagePagerActivity.class);
                    ArrayList<String> arrayUri = new ArrayList<String>();
                    for (UploadImageInfo item : imageInfoList) {
                        if (!TextUtils.isEmpty(item.getServerUrl())) {
                            arrayUri.add(item.getServerUrl());
                        }
                    }
                    intent.putExtra("arrayUri", arrayUri);
                    // Uploaded entries are sorted ahead of empty ones in onActivityResult, so the
                    // tapped grid position lines up with its index in arrayUri.
                    intent.putExtra("mPagerPosition", position);
                    intent.putExtra("needEdit", true);
                    startActivityForResult(intent, REQUEST_EDIT_IMAGE);
                }
            }
        });
        gridView.setAdapter(adapter);

    }

    @OnClick(R.id.tv_calc_retry)
    public void retryCalcMoney() {

        // Unlike calcMoney, this skips checkHasJwd and always sends the request with the current
        // weight text.
        getReferMoney(weight.getText().toString());
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The price is only worked out when focus leaves the field, not on every keystroke.
        if (!hasFocus) {
            calcMoney(weight.getText());
        }

    }

    private void calcMoney(CharSequence weightCharS) {
        // Without all four coordinate strings, checkHasJwd shows the unknown-price panel and no
        // request is made.
        if (checkHasJwd()) {
            getReferMoney(weightCharS.toString());
        }
    }

    private void getReferMoney(String weight) {
        ReferMoneyReqDto reqDto = new ReferMoneyReqDto();
        reqDto.sendJd = formBean.getSendJd();
        reqDto.sendWd = formBean.getSendWd();
        reqDto.receiveJd = formBean.getReceiveJd();
        reqDto.receiveWd = formBean.getReceiveWd();
        reqDto.gWeight = weight;
        // Hides the price and retry views and shows progress until onPriceSuccess swaps them back.
        mLlPrice.setVisibility(View.GONE);
        mLlProgress.setVisibility(View.VISIBLE);
        mTvCalcRetry.setVisibility(View.GONE);
        presenter.getReferMoney(reqDto);
    }

    @Override
    public void onPriceSuccess(ReferMoneyResDto res) {
        // A null result hides both the price and the progress views and shows only the retry view.
        // Any non-null result first shows the price area and hides progress.
        if (res != null) {
            mLlPrice.setVisibility(View.VISIBLE);
            mLlProgress.setVisibility(View.GONE);
            mTvCalcRetry.setVisibility(View.GONE);
            // A ret of 1 shows the returned price with "C$" after it. A ret of 2 shows the unknown
            // panel with strRefer100. Any other value leaves the two sub-panels as they were.
            switch (res.getRet()) {
                case 1:
                    String price = res.getRes().getPrice();
                    v_reference_price_unknown.setVisibility(View.GONE);
                    v_reference_price.setVisibility(View.VISIBLE);
                    mTvReferencePrice.setText(price + "C$");
                    break;
                case 2:
                    System.out.println(getString(R.string.create_order_2_tip_refer_100));
                    v_reference_price_unknown.setVisibility(View.VISIBLE);
                    tv_refer_price_unknown.setText(strRefer100);
                    v_reference_price.setVisibility(View.GONE);
                    break;


            }
        } else {
            mLlPrice.setVisibility(View.GONE);
            mLlProgress.setVisibility(View.GONE);
            mTvCalcRetry.setVisibility(View.VISIBLE);
        }


    }


    @OnTextChanged(R.id.et_send_goods_money)
    public void focusChangeMoney(){
        String moneyTmp = money.getText().toString();
        // Empty text, or a result of 0.0 from Tools.getExchangeRMB, shows "¥" alone. Otherwise the
        // Double is appended, so a result of 12.5 shows "¥12.5".
        if (!"".equals(moneyTmp)) {
            Double rmb = Tools.getExchangeRMB(moneyTmp);
            if (rmb!=0.0){
                et_send_goods_money_rmb.setText("¥"+rmb);
            }else{
                et_send_goods_money_rmb.setText("¥");
            }
        }else{
            et_send_goods_money_rmb.setText("¥");
        }
    }



    @OnTextChanged(R.id.et_goods_value)
    public void et_goods_value(){
        // Same rule as focusChangeMoney, applied to the declared value field and its label.
        String moneyTmp = value.getText().toString();
        if (!"".equals(moneyTmp)&&moneyTmp!=null) {
            Double rmb = Tools.getExchangeRMB(moneyTmp);
            if (rmb!=0.0){
                et_goods_value_rmb.setText("¥"+rmb);
            }else{
                et_goods_value_rmb.setText("¥");
            }
        }else{
            et_goods_value_rmb.setText("¥");
        }
    }





    private void initValid() {
        //金额输入框过滤
        ValidateUtil.addTextFilter(money, new MoneyInputIntFilter());
        ValidateUtil.addTextFilter(value, new MoneyInputFilter());
        ValidateUtil.addTextFilter(weight, new MoneyInputFilter());

    }


    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        if(requestCode==REQUEST_EDIT_IMAGE){
            if (resultCode == Activity.RESULT_OK) {
                //编辑图片
                ArrayList<String> delUris = data.getStringArrayListExtra("mDelUrls");
                for (String item : delUris) {
                    for (int i = 0; i < imageInfoList.size(); i++) {
                        if (imageInfoList.get(i).getServerUrl().equals(item)) {
                            UploadImageInfo uploadImageInfo = imageInfoList.get(i);
                            resetUploadImageInfo(uploadImageInfo);
                        }
                    }

                    // Collections.sort is stable, so this only moves slots without a server URL
                    // behind uploaded ones and keeps the order within each group. For example [A,
                    // empty, B] becomes [A, B, empty].
                    Collections.sort(imageInfoList, new Comparator<UploadImageInfo>() {
                        @Override
                        public int compare(UploadImageInfo lhs, UploadImageInfo rhs) {
                            if ((TextUtils.isEmpty(lhs.getServerUrl()) && TextUtils.isEmpty(rhs.getServerUrl()))
                                    || (!TextUtils.isEmpty(lhs.getServerUrl()) && !TextUtils.isEmpty(rhs.getServerUrl()))) {
                                return 0;
                            }
                            return TextUtils.isEmpty(lhs.getServerUrl()) ? 1 : -1;
                        }
                    });

                    adapter.notifyDataSetChanged();
                }

            }
        }
    }


    private void uploadImage() {
        // Handles one slot per call: the first slot with a local path but no server URL is
        // uploaded, and the method returns. onSuccess calls uploadImage again for the next slot,
        // so three picked photos make three uploads in a row.
        for (final UploadImageInfo info : imageInfoList) {
            Log.d("CreateOrder2Fragment2", "" + info.getImageInfo().photoId);
            if (TextUtils.isEmpty(info.getServerUrl()) && !TextUtils.isEmpty(info.getImageInfo().getPath())) {
                UploadImgModel.upload(getActivity(), info.getImageInfo().getPath(), "CreateOrder", FILE_TYPE_IMG, new BaseOnListener<UploadImgRes>() {


                    @Override
                    public void onDisconnected() {
                        super.onDisconnected();
                        BaseUtils.Toast(R.string.common_tip_no_network);
                        // uploadDialog must already exist. openGallery creates it before the first
                        // call.
                        uploadDialog.dismiss();
                    }

                    @Override
                    public void onTimeOut() {
                        super.onTimeOut();
                        BaseUtils.Toast(R.string.common_tip_network_timeout);
                        uploadDialog.dismiss();
                    }

                    @Override
                    public void onSuccess(final UploadImgRes response) {
                        // Storing the server URL also marks this slot as done, so the next
                        // uploadImage call moves past it.
                        info.setServerUrl(URLConstants.getBaseUrl() + response.getPath());
                        info.setServerMinUrl(URLConstants.getBaseUrl() + response.getMinPath());
                        info.setFid(response.getFid());
                        uploadImage();

                    }

                    @Override
                    public void onError(Object error) {
                        // A failure ends the chain. Later slots keep their local path without a
                        // server URL, so currentPicCount and saveForm leave them out.
                        uploadDialog.dismiss();
                        BaseUtils.Toast(R.string.common_tip_upload_img_fail);
                    }
                });
                // Returning here allows only one upload at a time. The dialog is closed only once
                // no slot is left waiting.
                return;
            }
        }
        uploadDialog.dismiss();
        adapter.notifyDataSetChanged();
    }


    private void startPhotoPickActivity() {
        System.out.println("CreateOrder2Fragment2.startPhotoPickActivity");
        int count = 0;
        for (final UploadImageInfo imageInfo : imageInfoList) {
            // Counts slots with neither a local path nor a server URL. That count is the most
            // photos the picker may return.
            if (TextUtils.isEmpty(imageInfo.getImageInfo().getPath())&&TextUtils.isEmpty(imageInfo.getServerUrl())){
                count++;
                Log.d("CreateOrder2Fragment2",""+count);
            }
        }

        // With no free slot, nothing opens.
        if (count > 0) {
            // Goes through the permission dispatcher, so openGallery runs only once camera
            // permission is granted.
            CreateOrder2Fragment2PermissionsDispatcher.openGalleryWithCheck(this, count);
        }
    }


    @NeedsPermission({Manifest.permission.CAMERA})
    void openGallery(int count) {
        GalleryFinal.openGalleryMuti(1001, count, new GalleryFinal.OnHanlderResultCallback() {
            @Override
            public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                if (resultList != null) {
                    int i = 0;
                    // Uploaded slots lead the list after the sort, so picked photos are written
                    // from index i onward. With two uploaded slots and two picks, slots 2 and 3
                    // are filled.
                    for (UploadImageInfo info : imageInfoList) {
                        if (!TextUtils.isEmpty(info.getServerUrl())) {
                            i++;
                        }
                    }
                    for (PhotoInfo info : resultList) {
                        UploadImageInfo uploadImageInfo = imageInfoList.get(i);
                        ImageInfo item = new ImageInfo();
                        item.path = info.getPhotoPath();
                        item.width = info.getWidth();
                        // The slot's existing photoId is kept. Only the path and size come from
                        // the picked photo.
                        item.photoId = uploadImageInfo.getImageInfo().photoId;
                        item.height = info.getHeight();
                        uploadImageInfo.setImageInfo(item);
                        uploadImageInfo.setServerUrl("");
                        i++;
                    }
                    // The dialog cannot be cancelled, so it stays until uploadImage dismisses it
                    // at the end of the chain or on a failure.
                    uploadDialog = new MaterialDialog.Builder(getActivity())
                            .cancelable(false)
                            .theme(Theme.LIGHT)
                            .title(R.string.common_tip_loading)
                            .content(R.string.common_tip_uploading)
                            .progress(true, 0).show();
                    uploadImage();
                }
            }

            @Override
            public void onHanlderFailure(int requestCode, String errorMsg) {
                Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @OnShowRationale({Manifest.permission.CAMERA})
    void show(PermissionRequest request) {
        DialogUtil.buildRationalDialog(getActivity(), getString(R.string.permission_camera_grant), request);
    }

    @OnPermissionDenied({Manifest.permission.CAMERA})
    void deny() {
        BaseUtils.ToastLong(R.string.permission_camera_no);
    }

    @OnNeverAskAgain({Manifest.permission.CAMERA})
    void never() {
        DialogUtil.buildNoPermissionAndGoSetting(getActivity(), getString(R.string.permission_camera_go_to_setting));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the grant result to the dispatcher, which then calls openGallery, deny or never.
        CreateOrder2Fragment2PermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }


    @OnClick({R.id.create_order_arrow, R.id.tv_goods_comment})
    void goToComment() {
        // Changes to form step 2 through the host listener.
        listener.changeFragment(2);
    }

    @OnClick(R.id.platform_services_rule)
    void platformServicesRule() {
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", URLConstants.getRuleSend());
        bundle.putString("title", containerActivity.getString(R.string.create_order_2_title_rule_send));
        intent.putExtras(bundle);
        startActivity(intent);

    }

    @OnClick(R.id.btn_release_order_good)
    public void nextStep() {
        // Checks run in a fixed order: name, weight, value, comment text, money, photos, rule box,
        // time. The first failure shows a toast and ends the method.
        String strName = name.getText().toString().trim();
        if (TextUtils.isEmpty(strName)) {
            BaseUtils.Toast(R.string.create_order_2_toast_g_name_not_empty);
        } else {
            String nameMatch = Constants.matchKeyword(strName);
            if (!TextUtils.isEmpty(nameMatch)) {
                BaseUtils.Toast(BaseUtils.getString(R.string.create_order_2_name_can_not_contain) + nameMatch);
            } else {
                String weightStr = weight.getText().toString();
                if (TextUtils.isEmpty(weightStr)) {
                    BaseUtils.Toast(R.string.create_order_2_weight_not_empty);
                } else if ("0.00".equals(weightStr) || "0.0".equals(weightStr) || "0".equals(weightStr)) {
                    BaseUtils.Toast(R.string.create_order_2_weight_not_allow_0);
                } else if (weightStr.endsWith(".")) {
                    BaseUtils.Toast(R.string.create_order_2_weight_ends_with_dot);
                } else {

                    // An empty value passes, since only zero forms and a trailing dot are rejected
                    // here.
                    String valueStr = value.getText().toString();
                    if ("0".equals(valueStr) || "0.0".equals(valueStr) || "0.00".equals(valueStr)) {
                        BaseUtils.Toast(R.string.create_order_2_value_not_allow_0);
                    } else if (valueStr.endsWith(".")) {
                        BaseUtils.Toast(R.string.create_order_2_value_ends_with_dot);
                    } else {
                        // The comment text is read from formBean, not from the comment field.
                        String info = formBean.getInfo();
                        if (!TextUtils.isEmpty(info)) {
                            String descMatch = Constants.matchKeyword(info);
                            if (!TextUtils.isEmpty(descMatch)) {
                                BaseUtils.Toast(BaseUtils.getString(R.string.create_order_2_comment_can_not_contain) + descMatch);
                                return;
                            }
                        }

                        String strMoney = money.getText().toString().trim();
                        if (TextUtils.isEmpty(strMoney)) {
                            BaseUtils.Toast(R.string.create_order_2_tips_money_not_empty);
                        } else if ("0".equals(strMoney)) {
                            BaseUtils.Toast(R.string.create_order_2_money_not_allow_0);
                        } else if (strMoney.endsWith(".")) {
                            BaseUtils.Toast(R.string.create_order_2_money_ends_with_dot);
                        } else if (currentPicCount() == 0) {
                            BaseUtils.Toast(R.string.create_order_2_pic_not_empty);
                        } else if (!mCbRule.isChecked()) {
                            BaseUtils.Toast(R.string.create_order_tip_accept_rule_first);
                        } else if (!listener.timeHasExpired()) {
                            // The widget values and photo fids are copied into formBean before it
                            // is sent.
                            saveForm(formBean);

                            {//防止重复发单
                                // createOrder runs only when Tools.isClickAllowed() returns
                                // true; this guards against sending the order twice.
                                if (Tools.isClickAllowed()) {
                                    presenter.createOrder(formBean);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private int currentPicCount() {
        int c = 0;
        for (UploadImageInfo imageInfo : imageInfoList) {
            // A slot only has a fid after a successful upload. resetUploadImageInfo clears it
            // again.
            if (!TextUtils.isEmpty(imageInfo.getFid())) {
                c++;
            }
        }
        return c;
    }

    @Override
    public void onSuccess(String orderId) {
        // The host's origin string is passed to the success screen as its action.
        String from = listener.getActivityFrom();
        Intent intent = new Intent(getActivity(), CommonSuccessActivity.class);
        intent.putExtra("activityTitle", getString(R.string.title_activity_success));
        intent.putExtra("title", getString(R.string.success_release_order_title));
        intent.putExtra("desc", getString(R.string.success_release_order_content));
        // ",draft" is removed, so "x,draft" becomes "x". A re-edit has no from.
        intent.putExtra("intentAction", from == null ? null : from.replaceAll(",draft", ""));
        startActivity(intent);
        // The host is finished with no transition animation, so this step closes together with it.
        getActivity().finish();
        getActivity().overridePendingTransition(0, 0);
    }

    @Override
    public void onError(Object obj) {
        BaseUtils.Toast(R.string.create_order_2_tips_order_release_fail);
    }

    private int showDistance(String sendJd, String sendWd, String receiveJd, String receiveWd) {
        // Callers run checkHasJwd first, so none of the four strings is empty when parsed.
        double dist = LocationUtil.calcDistance(Double.parseDouble(sendJd), Double.parseDouble(sendWd), Double.parseDouble(receiveJd), Double.parseDouble(receiveWd));

        // The distance is cut to a whole number before it is formatted, so 1234.9 becomes 1234.
        int distance = (int) dist;
        String distanceStr = LocationUtil.formatDistance(String.valueOf(distance));

        mTvDistance.setText(distanceStr);
        return distance;
    }


    private boolean checkHasJwd() {

        String sendJd = formBean.getSendJd();
        String sendWd = formBean.getSendWd();
        String receiveJd = formBean.getReceiveJd();
        String receiveWd = formBean.getReceiveWd();

        boolean b = true;
        // If any of the four coordinates is missing, the unknown-price panel is shown instead of
        // the price panel.
        if (TextUtils.isEmpty(sendJd) || TextUtils.isEmpty(sendWd)
                || TextUtils.isEmpty(receiveJd) || TextUtils.isEmpty(receiveWd)) {
            v_reference_price_unknown.setVisibility(View.VISIBLE);
            v_reference_price.setVisibility(View.GONE);
            b = false;
        }
        return b;
    }


    @Override
    public void saveForm(OrderFormBean formBean) {
        String strMoney = money.getText().toString().trim();
        String strName = this.name.getText().toString().trim();
        String strWeight = this.weight.getText().toString().trim();
        String strValue = this.value.getText().toString().trim();

        formBean.setMoney(strMoney);
        formBean.setgName(strName);
        formBean.setgWeight(strWeight);
        formBean.setgValue(strValue);


        // Joins the fids of uploaded slots with commas and drops the trailing comma. Fids a and b
        // give "a,b". No uploads give "".
        StringBuilder sb = new StringBuilder();
        for (UploadImageInfo imageInfo : imageInfoList) {
            if (!TextUtils.isEmpty(imageInfo.getFid())) {
                sb.append(imageInfo.getFid()).append(",");
            }
        }
        String pics = sb.toString();
        if (!TextUtils.isEmpty(pics)) {
            pics = pics.substring(0, pics.length() - 1);
        }
        formBean.setPics(pics);
    }

    @Override
    public void showForm(OrderFormBean formBean) {
        //隐藏输入框
        ValidateUtil.closeSoftInput(getActivity(), name);
        // Sets the money label from the stored amount at once. Setting the money text further down
        // runs focusChangeMoney again.
        Double rmb = Tools.getExchangeRMB(formBean.getMoney());
        if (rmb!=0.0){
            et_send_goods_money_rmb.setText("¥"+rmb);
        }else{
            et_send_goods_money_rmb.setText("¥");
        }
        name.setText(formBean.getgName());
        name.setSelection(name.getText().length());
        String w = formBean.getgWeight();

        // A stored weight of "0", "0.0" or "0.00" is shown as an empty field, not as zero.
        if (TextUtils.isEmpty(w) || "0".equals(w) || "0.00".equals(w) || "0.0".equals(w)) {
            weight.setText("");
        } else {
            weight.setText(w);
        }


        if (needRefreshPrice) {
            needRefreshPrice = false;
            if (checkHasJwd()) {
                String sendJd = formBean.getSendJd();
                String sendWd = formBean.getSendWd();
                String receiveJd = formBean.getReceiveJd();
                String receiveWd = formBean.getReceiveWd();
                showDistance(sendJd, sendWd, receiveJd, receiveWd);
            } else {
                // Without coordinates, the unknown panel that checkHasJwd just showed gets
                // strReferManual as its text.
                tv_refer_price_unknown.setText(strReferManual);
            }

            // Weight is filled in above, so this request uses the stored weight.
            calcMoney(weight.getText());
        }
        value.setText(formBean.getgValue());
        this.money.setText(formBean.getMoney());
        comment.setText(CreateOrderCommentFragment2.parseStr(formBean.getInfo(), formBean.getLabels()));
        // The slot list is fetched from the listener again before the grid is redrawn.
        imageInfoList = listener.getPicPath();
        adapter.notifyDataSetChanged();

    }

    private void resetUploadImageInfo(UploadImageInfo uploadImageInfo) {
        // Clears the server URLs, the local path and the fid. The slot then counts as free in
        // startPhotoPickActivity and is left out of currentPicCount and saveForm.
        uploadImageInfo.setServerUrl("");
        uploadImageInfo.setServerMinUrl("");
        uploadImageInfo.getImageInfo().path = "";
        uploadImageInfo.setFid("");
    }


    //Grid条目的ViewHolder
    class ViewHolder {
        @Bind(R.id.iv_image)
        ImageView image;

        public ViewHolder(View view) {
            // Binds the image field of one grid cell through the ViewHolder binder.
            ButterKnife.bind(this, view);
        }
    }


    //实现GridView适配器
    class GridViewAdapter extends BaseAdapter {

        LayoutInflater inflater;

        public GridViewAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }


        @Override
        public int getCount() {
            // The grid always has four cells. getItem and getView read imageInfoList by position,
            // so the list has to hold entries for positions 0 to 3.
            return 4;
        }

        @Override
        public Object getItem(int position) {
            return imageInfoList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder;

            // Cells are reused: a new cell gets its holder stored as its tag, and a recycled cell
            // gets its holder back from that tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_create_order_image_item, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            String uri = "";
            if (imageInfoList != null && imageInfoList.size() != 0) {
                uri = imageInfoList.get(position).getServerMinUrl();
            }
            // A slot without a thumbnail URL shows the add-photo icon. Otherwise the thumbnail is
            // loaded over HTTP.
            if (TextUtils.isEmpty(uri)) {
                holder.image.setImageResource(R.mipmap.icon_photo_add);
            } else {
                ImageLoaderUtil.displayImageFromHttp(holder.image, uri);
            }

            return convertView;
        }
    }


}
