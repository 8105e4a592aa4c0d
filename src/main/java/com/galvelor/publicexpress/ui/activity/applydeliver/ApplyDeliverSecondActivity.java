/*
 * Second step of the apply-to-deliver flow. The screen receives the applicant's info and the slot
 * images from the previous step, lets the user pick, view or delete an image for each of three
 * slots, and lets the user choose an id type. On submit it uploads the images one after another
 * and hands the file ids to the presenter. imgInfoList, imageViewList and containerList are
 * parallel lists indexed by slot 0..2, and each slot shows either its image or its empty
 * container. Picking and editing go through startActivityForResult and come back in
 * onActivityResult, and the back key returns the slots, id number and id-type text to the caller.
 */
package com.galvelor.publicexpress.ui.activity.applydeliver;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.Theme;
import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.bean.deliver.DeliverInfoDto;
import com.galvelor.publicexpress.bean.upload.UploadImgRes;
import com.galvelor.publicexpress.model.common.UploadImgModel;
import com.galvelor.publicexpress.presenter.BaseOnListener;
import com.galvelor.publicexpress.presenter.auth.deliver.ApplyDeliverPresenter;
import com.galvelor.publicexpress.presenter.auth.deliver.ApplyDeliverPresenterImpl;
import com.galvelor.publicexpress.ui.activity.SwipeBackActivity;
import com.galvelor.publicexpress.ui.inputfilter.IllegalInputFilter;
import com.galvelor.publicexpress.ui.mvpview.ApplyView;
import com.galvelor.publicexpress.util.BaseUtils;
import com.galvelor.publicexpress.util.ImageLoaderUtil;
import com.galvelor.publicexpress.util.ValidateUtil;
import com.galvelor.publicexpress.util.photopicker.ImagePagerActivity;
import com.galvelor.publicexpress.util.photopicker.PhotoPickActivity;
import com.galvelor.publicexpress.util.photopicker.bean.ImageInfo;
import com.galvelor.publicexpress.util.photopicker.bean.UploadImageInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * @Description:申请成为派件员:提交派件人信息
 */
public class ApplyDeliverSecondActivity extends SwipeBackActivity implements ApplyView {
    /**
     * Sent as the file-type argument of every image upload.
     */
    private static final String FILE_TYPE_IMG = "1";
    @Bind(R.id.toolbar)
    Toolbar mToolBar;
    @Bind(R.id.tv_id_type)
    TextView mTvIdType;
    @Bind(R.id.et_identity)
    EditText mEtIdentity;
    @Bind(R.id.iv_container_1)
    ImageView mIvContainer1;
    @Bind(R.id.iv_container_2)
    ImageView mIvContainer2;
    @Bind(R.id.iv_container_3)
    ImageView mIvContainer3;
    @Bind(R.id.btn_submit)
    View mRpSubmit;
    @Bind(R.id.ll_container_1)
    View mContainer1;
    @Bind(R.id.ll_container_2)
    View mContainer2;
    @Bind(R.id.ll_container_3)
    View mContainer3;
    @Bind(R.id.tv_certificationkind)
    TextView mTvCertificationKind;

    /**
     * These request codes tell a return from the picker apart from a return from the image pager
     * in onActivityResult.
     */
    private static final int REQUEST_SELECT_IMG = 100;
    private static final int REQUEST_EDIT_IMG = 101;
    private ApplyDeliverPresenter applyDeliverPresenter;
    private DeliverInfoDto.DeliverInfo deliverInfo;
    private ImageView currentImgView;
    /**
     * Holds the slot index plus one (1..3), so readers subtract one; the same number, as text, is
     * the uploadMap key.
     */
    private int position;//记录当前需要更新图片的位置
    /**
     * Index of the slot whose upload is in progress. uploadImage1 advances it after each slot, and
     * clearData resets it to 0.
     */
    public int uploadPos = 0;
    /**
     * 0 means no known type, while 1..3 is the one-based index into data_cert_kind. Only a
     * non-zero value replaces the id type sent on submit.
     */
    private int certPosition = 0;
    /**
     * File ids of the three slots. uploadImage1 fills them in order and passes them to the
     * presenter together.
     */
    String id1, id2, id3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set and bound before initImageInfo fills the view lists, and those
        // lists must exist before show reads them.
        setContentView(R.layout.activity_apply_deliver_second);
        ButterKnife.bind(this);
        // Runs while certPosition is still 0, so no case matches and the title keeps its layout
        // text until selectIdType sets a position.
        initCertTitle();
        initImageInfo();
        applyDeliverPresenter = new ApplyDeliverPresenterImpl(this);
        initToolbar(mToolBar, R.string.title_activity_apply_deliverer);
        show();
        ValidateUtil.addTextFilter(mEtIdentity, new IllegalInputFilter());
    }

    private void initCertTitle() {
        // Case numbers match certPosition. For example, the third dialog item gives 3 and the
        // third rule text, while 0 or any other value leaves the text unchanged.
        switch (certPosition) {
            case 1:
                mTvCertificationKind.setText(R.string.apply_photo_according_rule_id_card);
                break;
            case 2:
                mTvCertificationKind.setText(R.string.apply_photo_according_rule_driving);
                break;
            case 3:
                mTvCertificationKind.setText(R.string.apply_photo_according_rule_passport);
                break;
        }
    }

    /**
     * Both lists are filled in slot order 1, 2, 3, so index i in imgInfoList, imageViewList and
     * containerList refers to the same slot.
     */
    private void initImageInfo() {
        imageViewList.add(mIvContainer1);
        imageViewList.add(mIvContainer2);
        imageViewList.add(mIvContainer3);

        containerList.add(mContainer1);
        containerList.add(mContainer2);
        containerList.add(mContainer3);
        getMapData();
    }

    public void getMapData() {
        Intent intent = getIntent();
        imgInfoList = (ArrayList<UploadImageInfo>) intent.getSerializableExtra("first");
        // A missing or empty list from the first step is replaced by three fresh entries, so slots
        // 0..2 exist when nothing was handed over.
        if (imgInfoList == null || imgInfoList.size() == 0) {
            imgInfoList = new ArrayList<>();
            imgInfoList.add(UploadImageInfo.newInstance());
            imgInfoList.add(UploadImageInfo.newInstance());
            imgInfoList.add(UploadImageInfo.newInstance());
        }
        // The lines below call methods on deliverInfo without a null check, so the starting intent
        // must carry this extra.
        deliverInfo = (DeliverInfoDto.DeliverInfo) intent.getSerializableExtra("deliverInfo");

        mTvIdType.setText(deliverInfo.getIdType());
        // The first step hands over the type's shown name; its position is kept so that submit sends
        // the number also when no type is picked here.
        certPosition = Arrays.asList(getResources().getStringArray(R.array.data_cert_kind)).indexOf(deliverInfo.getIdType()) + 1;
        mEtIdentity.setText(deliverInfo.getIdentity());
    }


    @OnClick(R.id.fl_container_1)
    public void photoPick1() {
        photoPick(0);
    }

    @OnClick(R.id.fl_container_2)
    public void photoPick2() {
        photoPick(1);
    }

    @OnClick(R.id.fl_container_3)
    public void photoPick3() {
        photoPick(2);
    }

    /**
     * A hidden image view marks the slot as empty, so a tap opens the picker. A visible one opens
     * the pager over all filled images with editing enabled, passing this slot's index as the
     * start page.
     */
    private void photoPick(int index) {
        System.out.println("ApplyDeliverSecondActivity.photoPick index = " + index);
        // Stored one-based because the result arrives later in onActivityResult, which reads slot
        // position - 1.
        position = index + 1;
        currentImgView = imageViewList.get(index);
        if (currentImgView.getVisibility() != View.VISIBLE) {
            startPhotoPickActivity();
        } else {
            Intent intent = new Intent(this, ImagePagerActivity.class);
            ArrayList<String> arrayUri = setupUrl();
            intent.putExtra("arrayUri", arrayUri);
            intent.putExtra("mPagerPosition", index);
            intent.putExtra("needEdit", true);
            startActivityForResult(intent, REQUEST_EDIT_IMG);
        }
    }

    @NonNull
    private ArrayList<String> setupUrl() {
        ArrayList<String> arrayUri = new ArrayList<>();
        for (UploadImageInfo item : imgInfoList) {
            if (!TextUtils.isEmpty(item.getServerUrl())) {
                arrayUri.add(item.getServerUrl());
            } else if (!TextUtils.isEmpty(item.getImageInfo().getPath())) {
                arrayUri.add(item.getImageInfo().path);
            }
        }
        return arrayUri;
    }

    @Override
    public void clearData() {
        // Resetting to 0 lets the next submit restart the upload chain from the first slot.
        uploadPos = 0;
    }

    @Override
    public void setSuccess() {
        // Sets a static flag on the first step's activity class.
        ApplyDeliverFirstActivity.isSuccess = true;
    }

    @OnClick(R.id.btn_submit)
    public void submit() {
        // If either field is empty, a toast is shown and the method returns before anything is
        // uploaded.
        if (TextUtils.isEmpty(mEtIdentity.getText()) || TextUtils.isEmpty(mTvIdType.getText())) {
            BaseUtils.Toast(R.string.common_tip_inpu_not_allow_empty);
            return;
        }
        deliverInfo.setIdentity(mEtIdentity.getText().toString());
        // When no type was matched or chosen, the id type text from the first step is kept.
        if (certPosition != 0) {
            deliverInfo.setIdType(String.valueOf(certPosition));
        }
        boolean imgIsNull = true;
        // The loop stops at the first hidden view, so imgIsNull ends true if any slot lacks an
        // image, and also if the list is empty. All three images must be shown to continue.
        for (ImageView imageView : imageViewList) {
            if (imageView.getVisibility() == View.VISIBLE) {
                imgIsNull = false;
            } else {
                imgIsNull = true;
                break;
            }
        }

        if (imgIsNull) {
            BaseUtils.Toast(R.string.apply_photo_photo_not_allow_empty);
            return;
        }

        showProgress();
        // uploadImage1 places each id by uploadPos rather than by the entry it is passed, so the
        // chain relies on uploadPos being 0 when it starts.
        uploadImage1(imgInfoList.get(0));
    }

    /**
     * Walks the slots one at a time by recursion. A slot with a local path is uploaded and the
     * returned fid is kept, while a slot without one reuses its stored fid. uploadPos is then
     * incremented and the next slot is handled, and after slot 2 the three ids go to the
     * presenter. Example: with a new photo only in slot 1, slot 0 reuses its fid, slot 1 uploads,
     * and slot 2 reuses its fid.
     */
    private void uploadImage1(final UploadImageInfo info) {
        if (!TextUtils.isEmpty(info.getImageInfo().getPath())) {
            // The response arrives later in a callback, so the chain continues from onSuccess
            // rather than from this method.
            UploadImgModel.upload(this, info.getImageInfo().getPath(), "applyDeliver", FILE_TYPE_IMG, new BaseOnListener<UploadImgRes>() {
                @Override
                public void onSuccess(UploadImgRes response) {
                    switch (uploadPos) {
                        case 0:
                            id1 = response.getFid();
                            uploadImage1(imgInfoList.get(++uploadPos));
                            break;
                        case 1:
                            id2 = response.getFid();
                            uploadImage1(imgInfoList.get(++uploadPos));
                            break;
                        case 2:
                            id3 = response.getFid();
                            showProgress();
                            applyDeliverPresenter.applyDeliverInfo(deliverInfo, id1, id2, id3);
                            break;
                    }
                }

                @Override
                public void onError(Object error) {
                    dismissProgress();
                    BaseUtils.Toast(getString(R.string.common_tip_upload_img_fail));
                    clearData();
                }
            });
        } else {
            // Same ordering as onSuccess, but the stored fid is used without a network call.
            switch (uploadPos) {
                case 0:
                    id1 = imgInfoList.get(uploadPos).getFid();
                    uploadImage1(imgInfoList.get(++uploadPos));
                    break;
                case 1:
                    id2 = imgInfoList.get(uploadPos).getFid();
                    uploadImage1(imgInfoList.get(++uploadPos));
                    break;
                case 2:
                    id3 = imgInfoList.get(uploadPos).getFid();
                    showProgress();
                    applyDeliverPresenter.applyDeliverInfo(deliverInfo, id1, id2, id3);
                    break;
            }
        }
    }

    private void startPhotoPickActivity() {
        Intent intent = new Intent(this, PhotoPickActivity.class);
        // Limits the picker to one image, which onActivityResult reads as element 0.
        intent.putExtra("EXTRA_MAX", 1);
        startActivityForResult(intent, REQUEST_SELECT_IMG);
    }

    private List<ImageView> imageViewList = new ArrayList<>();
    private List<View> containerList = new ArrayList<>();

    public void show() {
        // Draws the first three slots; the guard only skips a null or empty list.
        if (imgInfoList != null && imgInfoList.size() > 0) {
            showImgInPos(0);
            showImgInPos(1);
            showImgInPos(2);
        }
    }

    /**
     * Sources are tried in order: thumbnail URL, then full server URL, then local file. A slot
     * with none of them is made invisible, which photoPick and submit treat as empty.
     */
    private void showImgInPos(int pos) {
        UploadImageInfo imageInfo = imgInfoList.get(pos);
        if (imageInfo != null) {
            String imgUrl = imageInfo.getServerMinUrl();
            if (TextUtils.isEmpty(imgUrl)) {
                imgUrl = imgInfoList.get(pos).getServerUrl();
            }
            if (!TextUtils.isEmpty(imgUrl)) {
                ImageView imageView = imageViewList.get(pos);
                imageView.setVisibility(View.VISIBLE);
                ImageLoaderUtil.displayImageFromHttp(imageView, imgUrl);
            } else {
                String path = imageInfo.getImageInfo().getPath();
                if (!TextUtils.isEmpty(path)) {
                    ImageLoaderUtil.displayDiskImage(imageViewList.get(pos), Uri.fromFile(new File(path)));
                    imageViewList.get(pos).setVisibility(View.VISIBLE);
                } else {
                    imageViewList.get(pos).setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    ArrayList<UploadImageInfo> imgInfoList;
    /**
     * Keyed by the one-based slot number as text, for example "2" for the middle slot; a new pick
     * for a slot replaces the earlier entry.
     */
    HashMap<String, ImageInfo> uploadMap = new HashMap<>();


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SELECT_IMG) {
            if (resultCode == RESULT_OK) {
                // The picked image replaces the slot's local image and both server URLs are
                // cleared. show then draws the local file, and uploadImage1 uploads it instead of
                // reusing the old file id.
                ArrayList<ImageInfo> pickPhotos = (ArrayList<ImageInfo>) data.getSerializableExtra("data");
                ImageInfo imageInfo = pickPhotos.get(0);
                UploadImageInfo uploadImageInfo = imgInfoList.get(position - 1);
                uploadImageInfo.setImageInfo(imageInfo);
                uploadImageInfo.setServerMinUrl("");
                uploadImageInfo.setServerUrl("");
                show();
                uploadMap.put(String.valueOf(position), pickPhotos.get(0));
                // Swapping visibility marks the slot as filled: the image is shown and the empty
                // container is hidden.
                imageViewList.get(position - 1).setVisibility(View.VISIBLE);
                containerList.get(position - 1).setVisibility(View.INVISIBLE);
            }
        } else if (requestCode == REQUEST_EDIT_IMG) {
            if (resultCode == RESULT_OK) {
                // mDelUrls holds the URLs or paths removed in the pager, in the form setupUrl
                // built them.
                ArrayList<String> delUris = data.getStringArrayListExtra("mDelUrls");
                Log.d("DelUris", "DelUrisSize-----------" + delUris.size());
                for (String delUri : delUris) {
                    for (int i = 0; i < imgInfoList.size(); i++) {//服务器地址进行匹配，删除本地进行后面匹配
                        // A server URL match clears both URLs, and otherwise a local path match
                        // clears the path. Any slot whose three sources are then all empty shows
                        // its container again.
                        if (delUri.equals(imgInfoList.get(i).getServerUrl()) || delUri.equals(imgInfoList.get(i).getImageInfo().path)) {
                            if (delUri.equals(imgInfoList.get(i).getServerUrl())) {
                                imgInfoList.get(i).setServerUrl("");
                                imgInfoList.get(i).setServerMinUrl("");
                            } else if (delUri.equals(imgInfoList.get(i).getImageInfo().path)) {
                                imgInfoList.get(i).getImageInfo().path = "";
                            }
                        }
                        if (TextUtils.isEmpty(imgInfoList.get(i).getServerUrl()) && TextUtils.isEmpty(imgInfoList.get(i).getServerMinUrl()) && TextUtils.isEmpty(imgInfoList.get(i).getImageInfo().path)) {//如果该位置对应的图片为空
                            ImageView imageView = imageViewList.get(i);
                            if (imageView != null) {
                                imageView.setVisibility(View.INVISIBLE);
                                containerList.get(i).setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    // show runs once per deleted entry and redraws all three slots from the
                    // updated list.
                    show();
                }
            }
        }
    }

    @OnClick(R.id.rl_cert)
    public void selectIdType() {
        new com.afollestad.materialdialogs.MaterialDialog.Builder(this)
                .theme(Theme.LIGHT)
                .items(R.array.data_cert_kind).itemsCallback(new com.afollestad.materialdialogs.MaterialDialog.ListCallback() {
            @Override
            public void onSelection(com.afollestad.materialdialogs.MaterialDialog dialog, View view, int which, CharSequence text) {
                mTvIdType.setText(text);
                // which is zero-based, so the first item gives certPosition 1 and the title is
                // refreshed to match.
                certPosition = which + 1;
                initCertTitle();
            }
        }).show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return false;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Returns the current slots, id number and id-type text with RESULT_OK so the first step
        // can restore them. setResult must come before super.onBackPressed, which finishes the
        // activity.
        Intent intent = new Intent();
        intent.putExtra("second", imgInfoList);
        intent.putExtra("identity", mEtIdentity.getText().toString());
        intent.putExtra("idType", mTvIdType.getText().toString());
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    @Override
    public void onError() {
        // After a presenter error, the submit button stops taking clicks.
        mRpSubmit.setClickable(false);
    }

    @Override
    public void dismissDialog() {
        dismissProgress();
    }
}
