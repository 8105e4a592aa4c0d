/*
 * Builds the app's MaterialDialog prompts: tips, list pickers, a searchable nationality picker,
 * password and number input, progress and download bars, update notices, location, GPS and
 * permission prompts, and dial or SMS confirmations. Most static methods set up a
 * MaterialDialog.Builder and then either show the dialog at once or return it unshown from
 * build(), so callers must check which kind they got. Button presses go either to callbacks passed
 * in or to inline handlers that open system screens or finish the Activity. No state is kept
 * between calls apart from the default theme constant.
 */
package com.galvelor.publicexpress.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.afollestad.materialdialogs.simplelist.MaterialSimpleListAdapter;
import com.afollestad.materialdialogs.simplelist.MaterialSimpleListItem;
import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.bean.version.VersionInfo;
import com.galvelor.publicexpress.ui.activity.MainActivity;
import com.galvelor.publicexpress.ui.adapter.NationAdapter;
import com.galvelor.publicexpress.ui.textwatcher.BaseTextWatcher;

import java.util.ArrayList;
import java.util.List;

import permissions.dispatcher.PermissionRequest;

public class DialogUtil {
    /**
     * Light theme given to most builders here; several methods pass Theme.LIGHT directly, so
     * changing this constant does not reach them.
     */
    public static final Theme THEME_DEFAULT = Theme.LIGHT;

    /**
     * Shows a one-button tip at once and returns the visible dialog; content is a string resource
     * id, and callback receives the OK press.
     */
    public static MaterialDialog showOkDialog(Context context, int content, MaterialDialog.ButtonCallback callback) {
        return new MaterialDialog.Builder(context)
                .theme(THEME_DEFAULT)
                .title(R.string.common_tip_title)
                .content(content)
                .positiveText(R.string.common_ok)
                .callback(callback)
                .show();
    }

    /**
     * Shows an untitled list built from an array resource id; listCallback receives the tapped
     * item's index and text.
     */
    public static void showSelectList(Context context, int array, MaterialDialog.ListCallback listCallback) {
        new MaterialDialog.Builder(context)
                .theme(THEME_DEFAULT)
                .items(array)
                .itemsCallback(listCallback)
                .show();
    }

    /**
     * Builds a nationality picker whose list narrows as the user types, but does not show it, so
     * the caller must show the returned dialog; onNationItemSelected gets the chosen entry after
     * the dialog is dismissed.
     */
    public static MaterialDialog showSelectNationality(Activity activity, final OnNationItemSelected onNationItemSelected) {

        // Chinese names are shown and searched only when the reported system language is exactly
        // "zh"; any other value uses English names.
        boolean isZh = "zh".equals(BaseUtils.getSystemLanguage());

        final MaterialDialog nationalityDialog = new MaterialDialog.Builder(activity)
                .title(R.string.select_nationality)
                .titleColor(activity.getResources().getColor(R.color.main_green_26a65b))
                .backgroundColor(activity.getResources().getColor(android.R.color.white))
                .customView(R.layout.dialog_select_nationality, false)
                .build();

        // getCustomView() can return null, and then the dialog is returned with no list or search
        // wired up.
        View view = nationalityDialog.getCustomView();
        if (view != null) {

            // nationalityArr is the full source list and is never changed; nationalityList is a
            // separate copy that the adapter shows and the search clears and refills, so clearing
            // it never loses entries.
            final List<NationUtils.NationBean> nationalityArr = NationUtils.getNationBeanList();
            final List<NationUtils.NationBean> nationalityList = new ArrayList<>();
            nationalityList.addAll(nationalityArr);
            final NationAdapter adapter = new NationAdapter(nationalityList, activity.getLayoutInflater(), isZh);
            ListView  listView = (ListView) view.findViewById(R.id.lv_nationality);
            listView.setAdapter(adapter);

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    nationalityDialog.dismiss();
                    // position indexes the filtered list, not the full one, so the bean is read
                    // from nationalityList. Example: with only two matches shown, position 1 is
                    // the second match, wherever it sits in the full list.
                    NationUtils.NationBean nationBean = nationalityList.get(position);
                    // Passes the bean key and whatever NationUtils.getNationByKey maps that key
                    // to.
                    onNationItemSelected.onSelect(nationBean.key, NationUtils.getNationByKey(nationBean.key));
                }
            });



            EditText mEtSearch = (EditText) view.findViewById(R.id.et_search_nationality);
            mEtSearch.addTextChangedListener(new BaseTextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Reads the whole field text rather than the changed slice, then rebuilds the
                    // shown list from scratch on every keystroke.
                    String word = mEtSearch.getText().toString();

                    // The list must be cleared before it is refilled, or matches from earlier
                    // keystrokes would pile up; notifyDataSetChanged then makes the ListView
                    // redraw from the new contents.
                    nationalityList.clear();
                    getListSub(nationalityList, word, isZh);
                    adapter.notifyDataSetChanged();
                }

                // Filters the full list into subItems by the Chinese or English name
                private void getListSub(List<NationUtils.NationBean> subItems, String s, boolean isZh) {


                    // Scans the full list in its original order, so matches keep that order. An
                    // empty search string matches every entry because String.contains("") is true,
                    // which restores the whole list when the field is cleared.
                    for (NationUtils.NationBean nationality : nationalityArr) {
                        if (isZh) {

                            if (nationality.zhValue.contains(s)) {
                                subItems.add(nationality);
                            }
                        } else {
                            // English matching tries the typed text as it is and in upper case;
                            // for example "us" matches a name containing "us" or "US". Chinese
                            // matching uses the text unchanged.
                            if (nationality.enValue.contains(s) || nationality.enValue.contains(s.toUpperCase())) {
                                subItems.add(nationality);
                            }
                        }
                    }

                }
            });


        }

        // Returned unshown, because build() was used instead of show().
        return nationalityDialog;
    }


    public static MaterialDialog showSelectGender(Context context, MaterialDialog.ListCallback listCallback) {

        MaterialSimpleListAdapter adapter = new MaterialSimpleListAdapter(context);

        String[] data_gender = context.getResources().getStringArray(R.array.data_gender);

        // Each gender label is paired with the icon at the same index, so genderIconArr(true) must
        // have at least as many entries as the data_gender array, or the loop throws
        // ArrayIndexOutOfBoundsException.
        int[] genderIconArr = BaseUtils.genderIconArr(true);

        for (int i = 0; i < data_gender.length; i++) {
            adapter.add(new MaterialSimpleListItem.Builder(context)
                    .content(data_gender[i])
                    .icon(genderIconArr[i])
                    .build());
        }

        // Shows at once; listCallback receives the index of the tapped row from the simple list
        // adapter.
        return new MaterialDialog.Builder(context)
                .theme(THEME_DEFAULT)
                .title(R.string.dialog_select_gender)
                .adapter(adapter, listCallback)
                .show();
    }


    /**
     * Returns an unshown password prompt of at most 20 characters. Because autoDismiss is false,
     * pressing a button does not close it: Cancel closes it through onNegative, and the caller's
     * InputCallback must dismiss the dialog once the input is accepted, so it can keep the dialog
     * open on a wrong password. allowEmpty is false, so the positive button stays disabled while
     * the field is empty.
     */
    public static MaterialDialog createInputPwdDialog(Context context, int titleRes, MaterialDialog.InputCallback callback) {


        return new MaterialDialog.Builder(context)
                .theme(THEME_DEFAULT)
                .title(titleRes)
                .inputType(InputType.TYPE_TEXT_VARIATION_PASSWORD)
                .inputMaxLength(20)
                .autoDismiss(false)
                .callback(new MaterialDialog.ButtonCallback() {

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .negativeText(R.string.common_dialog_cancel)
                .input(context.getString(R.string.dialog_input_your_password), "", false, callback)
                .build();
    }

    /**
     * Works like createInputPwdDialog but takes numbers only, capped at 6 digits, with the hint
     * taken from inputResid; the caller's callback must dismiss it on success.
     */
    public static MaterialDialog createInputDialog(Context context, int titleRes, int inputResid, MaterialDialog.InputCallback callback) {
        return new MaterialDialog.Builder(context)
                .theme(THEME_DEFAULT)
                .title(titleRes)
                .inputType(InputType.TYPE_CLASS_NUMBER)
                .inputMaxLength(6)
                .autoDismiss(false)
                .callback(new MaterialDialog.ButtonCallback() {

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .negativeText(R.string.common_dialog_cancel)
                .input(context.getString(inputResid), "", false, callback)
                .build();
    }


    /**
     * Lets callers of showInputPwd receive the entered text without depending on the library's
     * InputCallback type.
     */
    public interface MaterialDialogListener {
        void onInput(MaterialDialog dialog, CharSequence input);
    }

    /**
     * Shows a password prompt at once and returns it. autoDismiss keeps its default here, unlike
     * createInputPwdDialog, so the positive press also closes the dialog.
     */
    public static MaterialDialog showInputPwd(Context context, final MaterialDialogListener listener) {

        MaterialDialog materialDialog = new MaterialDialog.Builder(context)
                .theme(THEME_DEFAULT)
                .title(R.string.acc_info_set_pay_pwd_first)
                .inputType(InputType.TYPE_TEXT_VARIATION_PASSWORD)
                .inputMaxLength(20)
                .input(context.getString(R.string.dialog_input_your_password), "", false, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {

                        // Forwards the dialog and the typed text unchanged.
                        listener.onInput(dialog, input);

                    }
                })
                .build();

        materialDialog.show();

        return materialDialog;
    }

    /**
     * Non-cancelable shorthand for the four-argument overload.
     */
    public static MaterialDialog buildProgress(Context context, @Nullable String title, String content) {
        return buildProgress(context, false, title, content);
    }


    /**
     * Returns an unshown spinner dialog. autoDismiss is false, and when cancelable is false back
     * and outside touches are ignored, so the caller must dismiss it when the work ends.
     */
    public static MaterialDialog buildProgress(Context context, boolean cancelable,
                                               @Nullable String title, String content) {

        MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
                .cancelable(cancelable)
                .autoDismiss(false)
                .theme(THEME_DEFAULT);
        // TextUtils.isEmpty covers both null and "", so either one leaves out the title row.
        if (!TextUtils.isEmpty(title)) {
            builder.title(title);
        }

        // progress(true, 0) makes the bar indeterminate; the 0 maximum is not used in that mode.
        return builder.content(content)
                .progress(true, 0)
                .build();

    }

    /**
     * Returns an unshown determinate download bar ranging from 0 to max; the final true shows the
     * current and maximum numbers as text. The caller updates progress on the returned dialog.
     */
    public static MaterialDialog buildDownload(Context context, int max, boolean mustDo,
                                               MaterialDialog.ButtonCallback callback) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
                .theme(THEME_DEFAULT)
                .title(R.string.dialog_downloading)
                .content(R.string.dialog_download_need_time)
                .contentGravity(GravityEnum.CENTER)
                .progress(false, max, true)
                .callback(callback);
        // A required download is non-cancelable and has no buttons, so it can only be closed from
        // code; an optional one offers background and cancel buttons, both reported through
        // callback.
        if (mustDo) {

            builder.cancelable(false);

        } else {

            builder.positiveText(R.string.dialog_download_background)
                    .negativeText(R.string.dialog_download_cancel);

        }
        return builder.build();
    }


    /**
     * Shows a forced-update notice with one button and no cancel, so the callback's positive
     * action is the user's only way forward.
     */
    public static void showMustUpdateApp(Context context, MaterialDialog.ButtonCallback callback) {

        new MaterialDialog.Builder(context)
                .theme(THEME_DEFAULT)
                .cancelable(false)
                .title(R.string.dialog_version_force_update_title)
                .content(R.string.dialog_version_force_update_content)
                .positiveText(R.string.dialog_version_go_now)
                .callback(callback)
                .show();
    }

    public static void showUpdateAppDialog(Context context, VersionInfo versionInfo,
                                           MaterialDialog.ButtonCallback callback) {

        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);

        builder.theme(Theme.LIGHT)
                .title(R.string.dialog_version_update_title)
                .content(versionInfo.getVersionDes())
                .positiveText(R.string.dialog_version_update_now);

        // getMustDo() of 0 means the update is optional and adds a "not now" button; any other
        // value leaves that button out and blocks back and outside cancel. Example: mustDo 1
        // leaves only the update button.
        if (versionInfo.getMustDo() == 0) {
            builder.negativeText(R.string.dialog_version_not_now);
        } else {
            builder.cancelable(false);
        }

        builder.callback(callback).show();
    }


    /**
     * 拨打电话
     *
     * @param activity
     * @param phone
     */
    public static void callPhone(final Activity activity, final String phone) {
        // Asks for confirmation before opening the dialer; Cancel does nothing further.
        new MaterialDialog.Builder(activity)
                .theme(Theme.LIGHT)
                .title(R.string.common_dialog_warning)
                .content(R.string.common_dialog_phone_tip)
                .positiveText(R.string.common_ok)
                .negativeText(R.string.common_cancel)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        try {
                            // ACTION_DIAL only opens the dialer with the number filled in; the
                            // user still places the call.
                            Intent receiverPhoneIntent = new Intent(
                                    Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                            receiverPhoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            activity.overridePendingTransition(R.anim.slide_right_in, 0);
                            activity.startActivity(receiverPhoneIntent);
                        } catch (Exception e) {
                            // Any launch failure, such as no app handling tel: links, is shown as
                            // a toast instead of crashing.
                            BaseUtils.Toast(R.string.common_dialog_unable_open_tip);
                            e.printStackTrace();
                        }
                    }
                })
                .show();
    }


    public static void sendSms(final Activity activity, final String phone) {

        new MaterialDialog.Builder(activity)
                .theme(Theme.LIGHT)
                .title(R.string.common_dialog_warning)
                .content(R.string.common_dialog_msg_tip)
                .positiveText(R.string.common_ok)
                .negativeText(R.string.common_cancel)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        try {
                            // The action string is the value of Intent.ACTION_SENDTO, and the
                            // smsto: scheme lets a messaging app open a conversation with phone as
                            // the recipient.
                            Intent SMSIntent = new Intent("android.intent.action.SENDTO",
                                    Uri.parse("smsto:" + phone));
                            activity.overridePendingTransition(R.anim.slide_right_in, 0);
                            activity.startActivity(SMSIntent);
                        } catch (Exception e) {
                            // A failure here is only printed; no toast is shown.
                            e.printStackTrace();
                        }
                    }
                }).show();
    }

    /**
     * 提示是否去投递
     *
     * @param activity
     * @param callback
     */
    public static void notDeliverToApply(Activity activity, MaterialDialog.ButtonCallback callback) {
        // Shows an OK/Cancel confirmation and leaves both presses to callback.
        new MaterialDialog.Builder(activity)
                .theme(Theme.LIGHT)
                .title(R.string.common_tip_title)
                .content(R.string.common_tip_is_not_deliver_go_to_apply)
                .positiveText(R.string.common_ok)
                .negativeText(R.string.common_cancel)
                .callback(callback)
                .show();

    }

    /**
     * Asks the user to turn on location services. Cancel, back and outside touches finish the
     * calling Activity unless it is MainActivity, which stays open.
     */
    public static void openLocateDialog(final Activity activity) {

        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity)
                .theme(Theme.LIGHT)
                .title(R.string.location_service)
                .content(R.string.location_service_go_to_open_location)
                .positiveText(R.string.dialog_version_go_now)
                .negativeText(R.string.common_cancel)
                .cancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface mDialog) {
                        if (!(activity instanceof MainActivity)) {
                            activity.finish();
                        }
                    }
                })
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        // Passes 1350, the same number the default callback in
                        // openLocServerNotSuccessRetry uses; openGPSDialog passes 1351.
                        LocationUtil.openLocationSetting(activity,
                                1350);
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        if (!(activity instanceof MainActivity)) {
                            activity.finish();
                        }
                    }
                });
        // Any exception from show() is printed and swallowed, so the dialog may simply not appear.
        try {
            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Shows and returns a non-cancelable location retry prompt. A null callback selects a default
     * whose OK opens location settings and whose Cancel only closes the dialog; a non-null
     * callback replaces that behaviour entirely.
     */
    public static MaterialDialog openLocServerNotSuccessRetry(final Activity activity, MaterialDialog.ButtonCallback callback) {

        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity)
                .theme(Theme.LIGHT)
                .title(R.string.location_service)
                .content(R.string.location_service_not_open_location_service)
                .positiveText(R.string.common_ok)
                .cancelable(false)
                .negativeText(R.string.common_cancel);
        if (callback == null) {

            builder.callback(new MaterialDialog.ButtonCallback() {
                @Override
                public void onPositive(MaterialDialog dialog) {
                    LocationUtil.openLocationSetting(activity, 1350);
                }
            });

        } else {
            builder.callback(callback);
        }
        return builder.show();
    }


    /**
     * Overload that uses the default location-settings callback.
     */
    public static MaterialDialog openLocServerNotSuccessRetry(final Activity activity) {
        return openLocServerNotSuccessRetry(activity, null);
    }


    /**
     * Same flow as openLocateDialog but for GPS; Cancel or back finishes the Activity unless it is
     * MainActivity.
     */
    public static void openGPSDialog(final Activity activity, MaterialDialog.SingleButtonCallback negativeCallback) {


        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity)
                .theme(Theme.LIGHT)
                .title(R.string.location_service)
                .content(R.string.location_service_go_to_open_gps)
                .positiveText(R.string.dialog_version_go_now)
                .negativeText(R.string.common_cancel)
                .cancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface mDialog) {
                        if (!(activity instanceof MainActivity)) {
                            activity.finish();
                        }
                    }
                })
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        LocationUtil.openLocationSetting(activity,
                                1351);
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        if (!(activity instanceof MainActivity)) {
                            activity.finish();
                        }
                    }
                });

        // negativeCallback is stored in a separate builder slot from the ButtonCallback, so it is
        // added next to the finish-on-cancel handler instead of replacing it.
        if (negativeCallback != null) {
            builder.onNegative(negativeCallback);
        }

        try {
            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 提示是否确定退出
     */
    public static MaterialDialog notCommitBeforeExit(final Activity activity) {

        return new MaterialDialog.Builder(activity)
                .theme(Theme.LIGHT)
                .title(R.string.common_tip_title)
                .content(R.string.common_tip_confirm_exit)
                .positiveText(R.string.common_ok)
                .negativeText(R.string.common_cancel)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        activity.finish();
                        // Calling overridePendingTransition right after finish() sets the
                        // slide-out animation for this Activity's closing transition.
                        activity.overridePendingTransition(0, R.anim.slide_right_out);
                    }
                })
                .show();
    }

    /**
     * Shows and returns a cancelable retry prompt; back or an outside touch finishes the Activity
     * in every case, MainActivity included, while the buttons go to buttonCallback.
     */
    public static MaterialDialog showNetworkDisconnectRetry(final Activity activity,
                                                            MaterialDialog.ButtonCallback buttonCallback) {
        return new MaterialDialog.Builder(activity)
                .theme(Theme.LIGHT)
                .cancelable(true)
                .content(R.string.dialog_retry_disconnect)
                .positiveText(R.string.common_ok)
                .negativeText(R.string.common_cancel)
                .cancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface mDialog) {
                        activity.finish();
                    }
                }).callback(buttonCallback).show();
    }

    /**
     * Returns a listener that finishes activity on cancel; a null activity makes it do nothing.
     */
    public static DialogInterface.OnCancelListener getDefaultCancelListener(final Activity activity) {
        return new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface mDialog) {
                if (activity != null) {
                    activity.finish();
                }
            }
        };
    }

    /**
     * 构建提示去打开权限的 Dialog
     *
     * @param activity       调用该方法的Activity
     * @param content        内容
     * @param cancelCallback 取消按钮的回调
     */
    public static MaterialDialog buildNoPermissionAndGoSetting(final Activity activity, String content,
                                                               MaterialDialog.SingleButtonCallback... cancelCallback) {

        MaterialDialog.SingleButtonCallback callback = null;

        // Only the first varargs element is used; with none passed, callback stays null and Cancel
        // just closes the dialog.
        if (cancelCallback != null && cancelCallback.length > 0) {
            callback = cancelCallback[0];
        }

        // Non-cancelable, so the user must choose OK, which opens settings, or Cancel.
        return new MaterialDialog.Builder(activity)
                .theme(Theme.LIGHT)
                .cancelable(false)
                .content(content)
                .positiveText(R.string.common_ok)
                .negativeText(R.string.common_cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {

                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        try {

                            // The package name comes from a string resource, trimmed of
                            // surrounding whitespace, to build the package: URI that the
                            // app-details settings screen expects.
                            Uri packageURI = Uri.parse("package:" + BaseUtils.getString(R.string.package_name).trim());

                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                            activity.startActivity(intent);

                        } catch (Exception e) {
                            e.printStackTrace();
                            // If the settings screen cannot be opened, a toast tells the user
                            // instead of crashing.
                            BaseUtils.Toast(R.string.permission_can_not_open_app_setting);
                        }
                    }
                })
                .onNegative(callback)
                .show();

    }


    /**
     * permission PermissionRequest
     * 根据 PermissionRequest 构建一个 Dialog
     *
     * @param activity            调用该方法的Activity
     * @param content             内容
     * @param request             PermissionRequest 对象
     */
    public static MaterialDialog buildRationalDialog(final Activity activity, String content,
                                                     final PermissionRequest request) {

        // Back or an outside touch calls neither proceed() nor cancel(), since only button
        // handlers are set and the dialog stays cancelable by default.
        return new MaterialDialog.Builder(activity)
                .theme(THEME_DEFAULT)
                .content(content)
                .positiveText(R.string.common_ok)
                .negativeText(R.string.common_cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        request.proceed();  //继续执行
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        request.cancel();   //中断请求
                    }
                }).show();

    }


    /**
     * Receives the nationality picked in showSelectNationality.
     */
    public interface OnNationItemSelected{

        void onSelect(String nationKey, String nationCode);

    }


}
