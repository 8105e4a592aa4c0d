/*
 * Shows and edits the user's account profile: name, phone, email, nationality, gender, head
 * picture and a masked password field. It also offers links to the deliverer application, comments
 * and password pages, plus a logout action. AccountInfoPresenter is given this activity as its
 * view, and refreshInformation fills the screen from the data it returns; when offline or on
 * timeout, the cached GlobalApp.accountInfo is used instead. Fields start locked. The toolbar edit
 * item appears only when hasSetPwd is true, and it first asks for the password; after
 * verifyPwdSuccess unlocks the fields, the next tap validates the input and calls
 * updateInformation. A new head picture comes from the camera (checked through
 * PermissionsDispatcher) or the gallery, passes through onActivityResult into a square crop, and
 * is then uploaded.
 */
package com.galvelor.publicexpress.ui.activity.information;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.bean.account.AccountInfoRes;
import com.galvelor.publicexpress.common.Constants;
import com.galvelor.publicexpress.common.GlobalApp;
import com.galvelor.publicexpress.presenter.imformation.AccountInfoPresenter;
import com.galvelor.publicexpress.ui.activity.SwipeBackActivity;
import com.galvelor.publicexpress.ui.activity.applydeliver.ApplyDeliverFirstActivity;
import com.galvelor.publicexpress.ui.activity.auth.LoginActivity;
import com.galvelor.publicexpress.ui.activity.auth.LoginPwdActivity;
import com.galvelor.publicexpress.ui.inputfilter.AccountInputFilter;
import com.galvelor.publicexpress.ui.inputfilter.IllegalInputFilter;
import com.galvelor.publicexpress.ui.mvpview.AccountInfoView;
import com.galvelor.publicexpress.ui.widget.StarView;
import com.galvelor.publicexpress.util.BaseUtils;
import com.galvelor.publicexpress.util.DialogUtil;
import com.galvelor.publicexpress.util.FileUtils;
import com.galvelor.publicexpress.util.ImageLoaderUtil;
import com.galvelor.publicexpress.util.NationUtils;
import com.galvelor.publicexpress.util.NetWorkUtils;
import com.galvelor.publicexpress.util.SharedPrefsUtil;
import com.galvelor.publicexpress.util.Tools;
import com.galvelor.publicexpress.util.ValidateUtil;
import com.soundcloud.android.crop.Crop;

import java.io.File;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class AccountInformationActivity extends SwipeBackActivity implements AccountInfoView,
		SwipeRefreshLayout.OnRefreshListener {
	@Bind(R.id.toolbar)
	Toolbar mToolbar;
	@Bind(R.id.head_pic)
	ImageView mIvHeadPic;
	@Bind(R.id.account_family_name)
	EditText mEtFamilyName;
	@Bind(R.id.account_first_name)
	EditText mEtFirstName;
	@Bind(R.id.account_phone)
	EditText mEtPhone;
	@Bind(R.id.account_password)
	EditText mEtPwd;
	@Bind(R.id.tv_pay_pwd)
	EditText mTvPayPwd;
	@Bind(R.id.account_email)
	EditText mEtEmail;
	@Bind(R.id.account_nation)
	TextView mTvNation;
	@Bind(R.id.starview)
	StarView starView;
    @Bind(R.id.family_name_edit_img)
    ImageView family_name_edit_img;
    @Bind(R.id.first_name_edit_img)
    ImageView mIvFirstName;
	@Bind(R.id.iv_gender_edit_img)
	ImageView mIvGenderEdit;
	@Bind(R.id.phone_edit_img)
	ImageView mIvPhone;
	@Bind(R.id.email_edit_img)
	ImageView mIvEmail;

	@Bind(R.id.tv_gender)
	TextView mTvGender;
	@Bind(R.id.iv_gender)
	ImageView mIvGender;
	@Bind(R.id.ll_gender)
	View mLlGender;

	@Bind(R.id.rl_content)
	View mContentView;
	@Bind(R.id.swipe_container)
	SwipeRefreshLayout mSwipeRefreshLayout;

	@Bind(R.id.ll_un_modified)
	View llUnModifyContainer;
	@Bind(R.id.rl_account)
	View rl_account;
	@Bind(R.id.rl_account_line)
	View rl_account_line;
	@Bind(R.id.rl_loading)
	View rl_loading;
	@Bind(R.id.ll_logout)
	View mLlLogout;

	/**
	 * The toolbar edit/save item, taken from the inflated menu. It stays null until
	 * onCreateOptionsMenu runs, yet onPrepareOptionsMenu and changeMenuItem dereference it.
	 */
	private MenuItem item;

	private AccountInfoPresenter presenter;

	/**
	 * Request code for the camera capture intent, matched in onActivityResult alongside
	 * Crop.REQUEST_PICK and Crop.REQUEST_CROP.
	 */
	private static final int REQUEST_CAMERA = 10001;
	/**
	 * The file the camera app writes the photo to. onActivityResult reads it back for
	 * REQUEST_CAMERA instead of using the returned intent.
	 */
	private Uri saveUri;

	private String[] genderArr;
	private int[] genderIconArr;
	/**
	 * Gender code sent by updateInformation. changeGender stores the list position plus one,
	 * giving 1 or 2 once a gender is chosen and 0 before that.
	 */
	private int selectedGender;

	/**
	 * Nationality key sent on save. It is set from the server value in refreshInformation or from
	 * the nationality dialog, and stays null if neither has happened.
	 */
	private String nationKey;

	private MaterialDialog genderDialog;
	private MaterialDialog nationalityDialog;
	private MaterialDialog verifyPwdDialog;

	/**
	 * Mask for the password field: it is set as the text when locked (changeCanNotEdit) and as the
	 * hint, with the text emptied, in edit mode.
	 */
	private String defaultPayPwd = "******";

	/**
	 * whether the password has been set
	 */
	protected boolean hasSetPwd;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_information);
		// Binding must come before initView and any other view access, since it fills every @Bind
		// field.
		ButterKnife.bind(this);

		// initData runs first because it creates the presenter used just below and loads
		// genderArr, which changeGender needs.
		initData();
		initView();
		initToolbar(mToolbar, R.string.title_activity_person_center);

		// When offline, no request is made and the cached account info is shown at once.
		if (NetWorkUtils.isNetWorkUsed(this)) {
			presenter.getInformation(false);
		} else {
			noNet();
		}

		// Hides the logout row without a token. setViewEnable(false) sets it visible again, so
		// this lasts only until the fields are next locked.
		if(GlobalApp.token == null){
			mLlLogout.setVisibility(View.GONE);
		}

		initValid();
	}

	private void initView() {
		// The gender row starts unclickable and the content starts hidden; refreshInformation
		// shows the content and removes the loading view once data arrives.
		mLlGender.setEnabled(false);
		mContentView.setVisibility(View.INVISIBLE);
		mSwipeRefreshLayout.setOnRefreshListener(this);
		mSwipeRefreshLayout.setColorSchemeColors(BaseUtils.getRefreshColors());

		// Shows a head picture right away, before any server data arrives.
		ImageLoaderUtil.displayUserHeadPick(mIvHeadPic);

		mEtPwd.setTextColor(getResources().getColor(R.color.main_black_333));
		mTvPayPwd.setTextColor(getResources().getColor(R.color.main_black_333));
	}

	private void initData() {
		genderArr = getResources().getStringArray(R.array.data_gender);
		genderIconArr = BaseUtils.genderIconArr(false);

		presenter = new AccountInfoPresenter(this);

		// Initial edit-menu visibility comes from a stored flag equal to "1". refreshInformation
		// later replaces it with the server's setPwd value.
		hasSetPwd = "1".equals(SharedPrefsUtil.getString("pwd_pwd_member", ""));
	}

	/**
	 * Name fields get IllegalInputFilter and email gets AccountInputFilter; phone and password get
	 * no filter here.
	 */
	private void initValid() {
		ValidateUtil.addTextFilter(mEtFamilyName, new IllegalInputFilter());
		ValidateUtil.addTextFilter(mEtFirstName, new IllegalInputFilter());
        ValidateUtil.addTextFilter(mEtEmail, new AccountInputFilter());
    }

	@Override public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_account_info, menu);
		// Assumes the edit action is the menu's first item.
		item = menu.getItem(0);
		return super.onCreateOptionsMenu(menu);
	}

	@Override public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.action_edit:
				// The same item both saves and starts editing. An enabled name field means edit
				// mode, so the input is validated and sent; otherwise the password must be
				// verified first, with action 1.
				if (mEtFamilyName.isEnabled()) {
					if (validInput()) {
						presenter.updateInformation(mEtFamilyName.getText().toString(),
								mEtFirstName.getText().toString(), mEtEmail.getText().toString(), nationKey,
								mEtPwd.getText().toString(), selectedGender);
					}
				} else {
					showInputPwd(1);
				}

				break;
			default:
				break;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override public boolean onPrepareOptionsMenu(Menu menu) {
		// onCreateOptionsMenu must already have run, since item is used here. refreshInformation
		// calls invalidateOptionsMenu so that this reruns after hasSetPwd changes.
		if (hasSetPwd) {
			this.item.setVisible(true);
		} else {
			this.item.setVisible(false);
		}

		return super.onPrepareOptionsMenu(menu);
	}

	public void showInputPwd(final int action) {
		// The dialog is built once and reused, so its callback keeps the action passed on the
		// first call. Empty input is ignored and sends no request.
		if (verifyPwdDialog == null) {
			verifyPwdDialog = DialogUtil.createInputPwdDialog(this, R.string.dialog_valid_your_identity,
					new MaterialDialog.InputCallback() {
						@Override public void onInput(MaterialDialog materialDialog, CharSequence charSequence) {
							if (!TextUtils.isEmpty(charSequence.toString())) {
								presenter.verifyPwd(charSequence.toString(), action);
							}
						}
					});
		}

		// Clears any earlier entry before each showing.
		if (verifyPwdDialog.getInputEditText() != null) {
			verifyPwdDialog.getInputEditText().setText("");
		}

		verifyPwdDialog.show();
	}

	@Override public void changeMenuItem(boolean isEdit) {
		if (isEdit) {
			this.item.setTitle(R.string.common_tip_save);
			this.item.setIcon(R.mipmap.icon_save);
		} else {
			this.item.setTitle(R.string.common_edit);
			this.item.setIcon(R.mipmap.icon_account_edit_big);
		}
	}

	@Override public void changeToEdit(boolean isEdit) {
		// Puts the cursor at the end of the family name.
		mEtFamilyName.setSelection(mEtFamilyName.getText().toString().length());
		changeMenuItem(isEdit);

		setEditImgShow(isEdit);

		// Fields are enabled whatever isEdit is; only the menu item, the edit icons and the
		// password reset follow the flag.
		setViewEnable(true);

		// Empties the password so the mask shows only as a hint above new input.
		if(isEdit){
			mEtPwd.setText("");
			mEtPwd.setHint(defaultPayPwd);
		}
	}

	@Override
	public void setEditImgShow(boolean isEdit){
		// Hidden icons use INVISIBLE rather than GONE, so the rows keep their layout.
		int visibility = isEdit ? View.VISIBLE: View.INVISIBLE;

		family_name_edit_img.setVisibility(visibility);
		mIvFirstName.setVisibility(visibility);

		mIvPhone.setVisibility(visibility);

		mIvEmail.setVisibility(visibility);
		mIvGenderEdit.setVisibility(visibility);
	}

	private void setViewEnable(boolean enable){
		mEtFamilyName.setEnabled(enable);
		mEtFirstName.setEnabled(enable);

		mEtPhone.setEnabled(enable);
		mEtPwd.setEnabled(enable);
		mEtEmail.setEnabled(enable);
		mTvNation.setEnabled(enable);
		mLlGender.setEnabled(enable);

		// While editing, pull-to-refresh is off and the read-only rows, account rows and logout
		// row are hidden. Locking reverses each of these.
		mSwipeRefreshLayout.setEnabled(!enable);
		llUnModifyContainer.setVisibility(enable ? View.GONE : View.VISIBLE);
		rl_account.setVisibility(enable ? View.GONE : View.VISIBLE);
		rl_account_line.setVisibility(enable ? View.GONE : View.VISIBLE);

		mLlLogout.setVisibility(!enable ? View.VISIBLE : View.GONE);
	}

	@OnClick(R.id.head_pic)
	public void uploadFace() {
		new MaterialDialog.Builder(this).theme(Theme.LIGHT).title(R.string.acc_info_upload_head_pic)
				.items(getResources().getStringArray(R.array.data_head_pic))
				.itemsCallback(new MaterialDialog.ListCallback() {
					// Position 0 takes a photo through the permission check. Any other position
					// opens the gallery, whose result returns with Crop.REQUEST_PICK.
					@Override public void onSelection(MaterialDialog materialDialog, View view, int position,
							CharSequence charSequence) {
						if (position == 0) { //从摄像头
							getFromCamera();
						} else { //从文件夹
							Crop.pickImage(AccountInformationActivity.this);
						}
					}
				}).show();
	}

	@OnClick(R.id.account_nation)
	public void selectNationality() {
		if (nationalityDialog == null) {
			nationalityDialog = DialogUtil.showSelectNationality(this, new DialogUtil.OnNationItemSelected() {
				@Override
				public void onSelect(String key, String nation) {
					AccountInformationActivity.this.nationKey = key;
					mTvNation.setText(nation);
				}
			});
		}
		nationalityDialog.show();
	}

	private void changeGender(int position) {
		// Only positions 0 and 1 index genderArr and genderIconArr. Any other value, for example
		// sex 3 passed in as 2, shows the not-input text and leaves selectedGender unchanged. As
		// an example, position 1 shows genderArr[1] and sets selectedGender to 2.
		if (position != 1 & position != 0) {
			mTvGender.setText(R.string.acc_info_not_input);
			mIvGender.setVisibility(View.GONE);
			mTvGender.setTextColor(getResources().getColor(R.color.edit_text_hint));
		} else {
			mIvGender.setVisibility(View.VISIBLE);
			mTvGender.setTextColor(getResources().getColor(R.color.tv_value));

			mTvGender.setText(genderArr[position]);
			mTvGender.setTextColor(getResources().getColor(R.color.tv_value));
			mIvGender.setImageResource(genderIconArr[position]);
			selectedGender = position + 1;
			// genderDialog is null when this is called from refreshInformation before any pick has
			// been made.
			if(genderDialog != null){
				genderDialog.dismiss();
			}
		}
	}

	@OnClick(R.id.rl_deliver_info)
	public void applyDeliver() {
		// Each of these navigations also requires Tools.isClickAllowed to return true, on top of
		// the binder's debouncing.
		if(Tools.isClickAllowed()){
			Intent intent = new Intent(this, ApplyDeliverFirstActivity.class);
			intent.putExtra("from", AccountInformationActivity.class.getSimpleName());
			startActivity(intent);
		}
	}

	@OnClick(R.id.rl_deliver_comment)
	public void deliverComment() {
		if(Tools.isClickAllowed()){
			Intent intent = new Intent(this, DeliverCommentListActivity.class);
			startActivity(intent);
		}
	}

	@OnClick(R.id.rl_account_password)
	public void accountPwd() {
		if(Tools.isClickAllowed()){
			startActivity(new Intent(this, LoginPwdActivity.class));
		}
	}

	@Override
	public void getFromCamera() {
		// Goes through the PermissionsDispatcher helper so that openCamera runs only with CAMERA
		// granted; otherwise the rationale, denial or never-ask handlers below take over.
		AccountInformationActivityPermissionsDispatcher.openCameraWithCheck(this);
	}

	@NeedsPermission(Manifest.permission.CAMERA) void openCamera() {
		// The target path is the SD card cache directory plus a name from
		// FileUtils.genUploadImgName.
		saveUri = Uri.fromFile(Constants.SD_CARD_CACHE_DIR).buildUpon().
				appendPath(FileUtils.genUploadImgName()).build();
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, saveUri);
		startActivityForResult(intent, REQUEST_CAMERA);
	}

	@OnShowRationale(Manifest.permission.CAMERA) void show(PermissionRequest request) {
		DialogUtil.buildRationalDialog(this, getString(R.string.permission_camera_grant), request);
	}

	@OnPermissionDenied(Manifest.permission.CAMERA) void deny() {
		BaseUtils.ToastLong(R.string.permission_camera_no);
	}

	@OnNeverAskAgain(Manifest.permission.CAMERA) void never() {
		DialogUtil.buildNoPermissionAndGoSetting(this, getString(R.string.permission_camera_go_to_setting));
	}

	@Override public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
			@NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		// Forwarding the result lets the helper call openCamera, deny or never.
		AccountInformationActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
	}

	@Override public void refreshInformation(final AccountInfoRes dto) {
		if (dto != null) {
			// The server value replaces the stored flag read in initData.
			hasSetPwd = "1".equals(dto.getSetPwd());

			// Each field shows the server value in the value colour. An empty value only sets a
			// not-input hint and leaves any current text as it is.
			if (notEmpty(dto.getPhone())) {
				mEtPhone.setText(dto.getPhone());
				mEtPhone.setTextColor(getResources().getColor(R.color.tv_value));
			}else {
				mEtPhone.setHint(R.string.acc_info_not_input);
			}

			if (notEmpty(dto.getFamilyName())) {
				mEtFamilyName.setText(dto.getFamilyName());
				mEtFamilyName.setTextColor(getResources().getColor(R.color.tv_value));
			}else {
				mEtFamilyName.setHint(R.string.acc_info_not_input);
			}

			if (notEmpty(dto.getFirstName())) {
				mEtFirstName.setText(dto.getFirstName());
				mEtFirstName.setTextColor(getResources().getColor(R.color.tv_value));
			}else {
				mEtFirstName.setHint(R.string.acc_info_not_input);
			}

			if (notEmpty(dto.getEmail())) {
				mEtEmail.setTextColor(getResources().getColor(R.color.tv_value));
				mEtEmail.setText(dto.getEmail());
			}else {
				mEtEmail.setHint(R.string.acc_info_not_input);
			}

			if (notEmpty(dto.getNation())) {
				mTvNation.setTextColor(getResources().getColor(R.color.tv_value));
				// nationKey is assigned inline, so a later save sends the server's key unless the
				// dialog changes it.
				mTvNation.setText(NationUtils.getNationByKey(nationKey = dto.getNation()));
			}else {
				mTvNation.setHint(R.string.acc_info_not_input);
			}

			if (notEmpty(dto.getHeadPic())) {
				ImageLoaderUtil.displayImage(mIvHeadPic, dto.getHeadPic());
			} else {
				ImageLoaderUtil.displayDefaultHeadPic(mIvHeadPic);
			}

			// The star rating is read from the cached GlobalApp.accountInfo, not from dto.
			if (GlobalApp.accountInfo != null) {
				starView.setStar(GlobalApp.accountInfo.getPtitle());
			}

			// Gender is shown only when a password is set. Otherwise it is blanked. The menu is
			// re-prepared either way, so the edit item shows exactly when a password is set.
			if (hasSetPwd) {
				invalidateOptionsMenu();
				if (dto.getSex() != null) {
					// Server sex is 1-based: sex 1 becomes position 0 and then selectedGender 1
					// again. A null sex leaves the gender row unchanged.
					changeGender(dto.getSex() - 1);
				}
			} else {
				mIvGender.setVisibility(View.GONE);
				mTvGender.setText("");
				mTvGender.setHint(R.string.acc_info_not_input);

				invalidateOptionsMenu();
			}

			// A null dto skips all of this, so the content stays hidden and the refresh spinner is
			// not stopped.
			mContentView.setVisibility(View.VISIBLE);
			rl_loading.setVisibility(View.GONE);

			resetRefresh();
		}
	}

	public boolean notEmpty(String text){
		return !TextUtils.isEmpty(text);
	}

	@Override
	public boolean isEmpty() {
		// Always reports true, whatever the views hold.
		return true;
	}

	/**
	 * Closes the progress shown in handleCrop once loading of the new image has ended.
	 */
	@Override public void notifyHeadPicChange(String imgUrl) {
		ImageLoaderUtil.displayImage(mIvHeadPic, imgUrl, new SimpleImageLoadingListener() {
			@Override public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				dismissProgress();
			}

			@Override public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				dismissProgress();
			}

			@Override public void onLoadingCancelled(String imageUri, View view) {
				dismissProgress();
			}
		});
	}

	@Override public void changeCanNotEdit() {
		setViewEnable(false);

		// Puts the mask back as the password text and restores the edit icon.
		mEtPwd.setText(defaultPayPwd);
		changeMenuItem(false);
	}

	@Override public void resetRefresh() {
		mSwipeRefreshLayout.setRefreshing(false);
	}

	@Override public void noNet() {
		// Falls back to the cached account info; if that is null, nothing is filled and the
		// loading view stays.
		refreshInformation(GlobalApp.accountInfo);
		BaseUtils.Toast(R.string.main_no_net);
	}

	@Override public void timeout() {
		refreshInformation(GlobalApp.accountInfo);
		BaseUtils.Toast(R.string.common_tip_time_out);
	}

	@Override public void verifyPwdFailed() {
		// Relies on showInputPwd having created the dialog. The dialog stays open so the user can
		// retry.
		if (verifyPwdDialog.getInputEditText() != null) {
			verifyPwdDialog.getInputEditText().setText("");
		}
		BaseUtils.Toast(R.string.login_password_error);
	}

	@Override public void verifyPwdSuccess() {
		changeToEdit(true);

		verifyPwdDialog.dismiss();
	}

	@Override public void showDialog() {

	}

	@Override public void dismissDialog() {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent result) {
		// Head picture flow: a gallery or camera result starts a crop, and a crop result starts
		// the upload. Results that are not RESULT_OK do nothing.
		switch (requestCode) {
			case Crop.REQUEST_CROP: {
				handleCrop(resultCode, result);
				break;
			}
			case Crop.REQUEST_PICK: {
				if (resultCode == RESULT_OK) {
					// A gallery result carries the image URI in its data.
					Uri result_uri = result.getData();
					beginCrop(result_uri);
				}
				break;
			}
			case REQUEST_CAMERA: {
				if (resultCode == RESULT_OK) {
					beginCrop(saveUri);
				}
				break;
			}
			default:
				break;
		}
	}

	private void beginCrop(Uri source) {
		// Every crop writes to the same cropped.jpg in the app cache, replacing the previous one;
		// asSquare fixes a 1:1 ratio.
		File file = new File(getCacheDir(), "cropped.jpg");
		Uri cacheUri = Uri.fromFile(file);
		Crop.of(source, cacheUri).asSquare().start(this);
	}

	private void handleCrop(int resultCode, Intent result) {
		if (resultCode == RESULT_OK) {
			Uri uri = Crop.getOutput(result);
			// The progress opened here is closed in notifyHeadPicChange once the new image loads,
			// fails or is cancelled.
			showProgress();
			presenter.uploadHeadPic(uri.getPath());
		}
	}

	@Override
	public void onRefresh() {
		// Pull-to-refresh reloads from the server; refreshInformation stops the spinner through
		// resetRefresh.
		presenter.getInformation(false);
	}

	@OnClick(R.id.ripple_btn_bottom) public void logout(){
		new MaterialDialog.Builder(this).theme(Theme.LIGHT).title(R.string.setting_tips_quit_dialog_title)
				.content(R.string.setting_tips_quit_dialog_content)
				.positiveText(R.string.common_ok).negativeText(R.string.common_cancel)
				.callback(new MaterialDialog.ButtonCallback() {
					@Override
					public void onPositive(MaterialDialog dialog) {
						// Clears login state, then opens the login screen and finishes this one.
						GlobalApp.instance.clearLoginInfo();
						BaseUtils.Toast(getString(R.string.setting_tips_toast_quit_ok));
						Intent intent = new Intent(AccountInformationActivity.this, LoginActivity.class);
						startActivity(intent);
						AccountInformationActivity.this.finish();
					}
				}).show();
	}

	@OnClick(R.id.ll_gender) public void selectGender() {
		// A new dialog is built on every tap and kept so that changeGender can dismiss it after a
		// pick.
		genderDialog = DialogUtil.showSelectGender(this, new MaterialDialog.ListCallback() {
			@Override public void onSelection(MaterialDialog materialDialog, View view, int position,
					CharSequence text) {
				changeGender(position);
			}
		});
	}

	private boolean validInput() {
		String email = mEtEmail.getText().toString();

        boolean valid = true;
        // Email is optional: an empty value passes, while a non-empty one must pass
        // ValidateUtil.emailPass. Names and phone are not checked here.
        if (!TextUtils.isEmpty(email)) {
            if (!ValidateUtil.emailPass(mEtEmail)) {
                BaseUtils.Toast(getString(R.string.acc_info_email_invalid));
                valid = false;
            }
        }

		return valid;
	}
}
