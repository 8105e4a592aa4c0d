/*
 * Drives the first step of order creation: pickup and arrival times, sender and receiver
 * addresses, names and phones, all mirrored into the shared formBean. onCreateView binds the
 * views, adds input filters, builds the two linked time pickers and fills the views from the bean.
 * Clicks open a picker, a location-based address chooser, the contacts picker behind a
 * READ_CONTACTS check, or a history dialog. Their results update the views and the bean and mark
 * the second step's price stale. nextPage checks every field before asking the host listener to
 * switch to step 1. saveForm and showForm copy values between the views and the bean.
 */
package com.galvelor.publicexpress.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.google.android.gms.maps.model.LatLng;
import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.bean.detail.AddressDto;
import com.galvelor.publicexpress.bean.googlemap.AddressMapDto;
import com.galvelor.publicexpress.bean.order.OrderFormBean;
import com.galvelor.publicexpress.callback.order.CreateOrderFormListener;
import com.galvelor.publicexpress.common.GlobalApp;
import com.galvelor.publicexpress.ui.inputfilter.IllegalInputFilter;
import com.galvelor.publicexpress.ui.inputfilter.PhoneInputFilter;
import com.galvelor.publicexpress.ui.widget.HistoryAddressDialog;
import com.galvelor.publicexpress.util.BaseUtils;
import com.galvelor.publicexpress.util.DialogUtil;
import com.galvelor.publicexpress.util.LocationUtil;
import com.galvelor.publicexpress.util.NetWorkUtils;
import com.galvelor.publicexpress.util.SharedPrefsUtil;
import com.galvelor.publicexpress.util.ValidateUtil;

import java.text.ParseException;
import java.util.Date;
import java.util.HashMap;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * formBean and the base listener come from BaseFormFragment. RuntimePermissions lets
 * CreateOrder1Fragment2PermissionsDispatcher route the contacts request through the READ_CONTACTS
 * methods below.
 */
@SuppressWarnings("ConstantConditions")
@RuntimePermissions
public class CreateOrder1Fragment2 extends BaseFormFragment<OrderFormBean> {
    public final static String FRAGMENT_TAG = "CreateOrder1Fragment";
    /**
     * Position of this step among the order forms; nextPage moves on to position 1.
     */
    public static final int FORM_INDEX = 0;
    /**
     * Contact-picker request codes. onActivityResult uses 100 versus 101 to decide whether the
     * chosen contact fills the sender or the receiver fields.
     */
    private final static int REQUEST_SENDER_PHONE = 100;
    private final static int REQUEST_RECEIVER_PHONE = 101;
    /**
     * Address-chooser request codes. 200 writes the sender's address and coordinates, 201 the
     * receiver's.
     */
    private final static int REQUEST_SENDER_ADDRESS = 200;
    private final static int REQUEST_RECEIVER_ADDRESS = 201;


    /**
     * Captured in onCreate and used as the context for both time pickers, so initTimeView depends
     * on onCreate having run.
     */
    private Activity containerActivity;
    /**
     * Hides the base class's listener field; onAttach stores the same object here, cast to the
     * order-form callback type.
     */
    protected CreateOrderFormListener listener;

    /**
     * Rebuilt on each view creation in initTimeView. Choosing a pickup time sets the arrival
     * picker's range.
     */
    private TimePickerView pvTimeStart;
    private TimePickerView pvTimeEnd;

    @Bind(R.id.tv_goods_time_getTime)
    EditText mEtPickTime;//取货时间

    @Bind(R.id.tv_goods_time_finTime)
    EditText finTime;//到货时间

    @Bind(R.id.tv_goods_sender_address)
    EditText senderAddress; //寄件人地址

    @Bind(R.id.tv_goods_receiver_address)
    EditText receiverAddress; //收件人地址

    @Bind(R.id.et_goods_sender)
    EditText mEtSender; //寄件人

    @Bind(R.id.tv_host_1)
    TextView tv_host_1;

    @Bind(R.id.et_goods_receiver)
    EditText receiver; //收件人

    @Bind(R.id.et_goods_sender_phone)
    EditText senderPhone; //寄件人电话

    @Bind(R.id.et_goods_receiver_phone)
    EditText receiverPhone; //收件人电话

    /**
     * Set to 1 by setSenderAddr and 2 by setReceiverAddr, recording which side the latest address
     * request was for.
     */
    public int chooseAddrIndex;
    /**
     * Cached lookup of the second step, filled lazily by refreshPrice.
     */
    private CreateOrder2Fragment2 createOrder2Fragment;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Casts the listener that super.onAttach set. A listener of any other type raises
        // ClassCastException here.
        listener = (CreateOrderFormListener) super.listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        containerActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_create_order_1, container, false);
        // Binding has to come first because initValid and showForm read the bound fields directly.
        ButterKnife.bind(this, view);
        initValid();

        initTimeView();
        // Fills the views from formBean. It also prefills the sender's name and phone from the
        // account when the name is empty.
        showForm(formBean);
        return view;
    }

    private void initTimeView() {
        //时间选择器
        pvTimeStart = new TimePickerView(containerActivity, TimePickerView.Type.MONTH_DAY_HOUR_MIN);
        pvTimeStart.setCyclic(false);
        pvTimeStart.setCancelable(true);
        //时间选择后回调
        pvTimeStart.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                //设定的时间必须大于当前时间
                if (date.getTime() <= System.currentTimeMillis()) {
                    // Rejects any moment not strictly after now. The field is cleared and the
                    // picker reopens after 300 ms so the user picks again.
                    BaseUtils.ToastLong(R.string.common_tip_time_timeout);
                    mEtPickTime.setText("");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            pvTimeStart.show();
                        }
                    }, 300);
                } else {
                    mEtPickTime.setText(BaseUtils.newLocaleDateFormat().format(date));
                    // The bean keeps the pickup as an epoch-millisecond string, while the field
                    // shows the localized text.
                    formBean.setGetTime(String.valueOf(date.getTime()));

                    // Moves the date forward by 30 * 30 * 1000 = 900,000 ms, i.e. 15 minutes. This
                    // mutates the date object, so every line below sees the shifted value. The
                    // arrival picker then starts at that moment and ends two months later at the
                    // same day and time. For example, a 10:00 pickup gives an earliest arrival of
                    // 10:15.
                    date.setTime(date.getTime() + 30 * 30 * 1000);
                    pvTimeEnd.setStartTime(date.getYear(), date.getMonth(), date.getDate(), date.getHours(), date.getMinutes());
                    pvTimeEnd.setEndTime(date.getYear(), date.getMonth() + 2, date.getDate(), date.getHours(), date.getMinutes());
                    pvTimeEnd.setTime(date);

                    //如果已选取到货时间，检查是否合理
                    String finTimeTemp = finTime.getText().toString();
                    // An arrival that is already chosen is cleared if it is earlier than the
                    // shifted pickup. With a 10:00 pickup, 10:10 is dropped but 10:15 stays, since
                    // only a strictly later shifted value clears it.
                    if (!TextUtils.isEmpty(finTimeTemp)) {
                        try {
                            // This local long hides the finTime field, hence the qualified
                            // CreateOrder1Fragment2.this.finTime below. Unparseable text only
                            // prints the stack trace and leaves the field as it was.
                            long finTime = BaseUtils.newLocaleDateFormat().parse(finTimeTemp).getTime();
                            if (date.getTime() > finTime) {
                                CreateOrder1Fragment2.this.finTime.setText("");
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }

                }
            }
        });

        // The arrival picker's start and end bounds are set only by the pickup callback above.
        pvTimeEnd = new TimePickerView(containerActivity, TimePickerView.Type.MONTH_DAY_HOUR_MIN, false);
        pvTimeEnd.setCyclic(false);
        pvTimeEnd.setCancelable(true);
        //时间选择后回调
        pvTimeEnd.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                finTime.setText(BaseUtils.newLocaleDateFormat().format(date));
                // Stored as epoch milliseconds, like the pickup time.
                formBean.setFinTime(String.valueOf(date.getTime()));
            }
        });
        pvTimeStart.setAssociated(pvTimeEnd);
    }

    private void initValid() {
        // The phone fields get PhoneInputFilter and the two name fields IllegalInputFilter;
        // addresses and times get no filter.
        ValidateUtil.addTextFilter(senderPhone, new PhoneInputFilter());
        ValidateUtil.addTextFilter(mEtSender, new IllegalInputFilter());
        ValidateUtil.addTextFilter(receiver, new IllegalInputFilter());
        ValidateUtil.addTextFilter(receiverPhone, new PhoneInputFilter());
    }

    @OnClick({R.id.tv_goods_time_getTime, R.id.iv_get_time})
    public void setGetTime() {
        pvTimeStart.show();
    }

    @OnClick({R.id.tv_goods_time_finTime, R.id.iv_arrive_time})
    public void setFinTime() {
        // The arrival picker is refused until a pickup time exists, because its range is only set
        // when a pickup is chosen.
        if (mEtPickTime.getText().toString().isEmpty()) {
            BaseUtils.Toast(R.string.create_order_2_tips_send_time_first);
        } else {
            pvTimeEnd.show();
        }
    }

    @OnClick({R.id.tv_goods_sender_address})
    public void setSenderAddr() {
        // Marks the sender side. The chooser opens only when both a current position and a country
        // are known.
        chooseAddrIndex = 1;
        if (GlobalApp.currentLatLng != null && !TextUtils.isEmpty(GlobalApp.currentCountry)) {
            listener.setWaitToOpenChooseAddress(false);
            // Passes the extra argument "type=1" here. setReceiverAddr passes none and instead
            // stores "type" = "2" and "manualAddress" = "order" in shared preferences.
            LocationUtil.strategyOpenChooseAddress(CreateOrder1Fragment2.this, null, getString(R.string.create_order_2_pickup_addr), "TYPE_LATLNG_ADDR", REQUEST_SENDER_ADDRESS, "type=1");
        } else {
            // Without a position, asks the host to start locating and raises the wait flag. The
            // flag is lowered again after 3000 ms even if no position has arrived.
            listener.initLocationService();
            BaseUtils.Toast(R.string.common_tip_wait_locate);
            listener.setWaitToOpenChooseAddress(true);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    CreateOrder1Fragment2.this.listener.setWaitToOpenChooseAddress(false);
                }
            }, 3000);
        }
    }


    @OnClick({R.id.tv_goods_receiver_address})
    public void setReceiverAddr() {
        chooseAddrIndex = 2;
        if (GlobalApp.currentLatLng != null && !TextUtils.isEmpty(GlobalApp.currentCountry)) {
            listener.setWaitToOpenChooseAddress(false);
            LocationUtil.strategyOpenChooseAddress(CreateOrder1Fragment2.this, null, getString(R.string.create_order_2_receive_addr), "TYPE_LATLNG_ADDR", REQUEST_RECEIVER_ADDRESS);
            SharedPrefsUtil.putString("manualAddress", "order");
            SharedPrefsUtil.putString("type", "2");//标识receiverAddress位置
        } else {
            listener.initLocationService();
            BaseUtils.Toast(R.string.common_tip_wait_locate);
            listener.setWaitToOpenChooseAddress(true);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    CreateOrder1Fragment2.this.listener.setWaitToOpenChooseAddress(false);
                }
            }, 3000);
        }
    }


    //开启通信录选择
    @OnClick({R.id.img_select_sender})
    public void setSenderAndPhone() {
        // Goes through the permissions dispatcher. It calls openReadContact with the request code
        // once READ_CONTACTS is granted, or ends in show, deny or never.
        CreateOrder1Fragment2PermissionsDispatcher.openReadContactWithCheck(this, REQUEST_SENDER_PHONE);
    }

    @OnClick({R.id.img_select_receiver})
    public void setReceiverAndPhone() {
        CreateOrder1Fragment2PermissionsDispatcher.openReadContactWithCheck(this, REQUEST_RECEIVER_PHONE);
    }

    @NeedsPermission({Manifest.permission.READ_CONTACTS})
    void openReadContact(int requestCode) {
        try {
            Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
            startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
            BaseUtils.Toast(R.string.common_tip_can_not_open_contact);
        }
    }

    /**
     * Runs before the system prompt when a rationale is due. The dialog gets the PermissionRequest
     * so it can proceed or cancel.
     */
    @OnShowRationale({Manifest.permission.READ_CONTACTS})
    void show(PermissionRequest request) {
        DialogUtil.buildRationalDialog(getActivity(), getString(R.string.permission_contacts_grant), request);
    }

    @OnPermissionDenied({Manifest.permission.READ_CONTACTS})
    void deny() {
        BaseUtils.ToastLong(R.string.permission_contacts_no);
    }

    /**
     * Runs once the user has permanently refused the permission; the dialog points to the app's
     * settings.
     */
    @OnNeverAskAgain({Manifest.permission.READ_CONTACTS})
    void never() {
        DialogUtil.buildNoPermissionAndGoSetting(getActivity(), getString(R.string.permission_contacts_go_to_setting));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding is required: without it the dispatcher never sees the outcome, and
        // openReadContact never runs after a grant.
        CreateOrder1Fragment2PermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_RECEIVER_PHONE:
            case REQUEST_SENDER_PHONE: //从通讯录取回姓名和电话
                // Returns null when no contact is available, and then neither side changes.
                HashMap<String, String> temContactHashMap = BaseUtils.getUserNameAndPhone(getActivity(), resultCode, data);
                if (temContactHashMap != null) {
                    String phone;
                    phone = temContactHashMap.get("userPhone");
                    System.out.println("phone = " + phone);
                    // Strips spaces and hyphens, e.g. "555 123-4567" becomes "5551234567". The
                    // cleaned number goes to the side chosen by the request code.
                    phone = phone.replaceAll(" ", "").replace("-", "");
                    if (requestCode == REQUEST_SENDER_PHONE) {
                        mEtSender.setText(temContactHashMap.get("userName"));
                        senderPhone.setText(phone);
                    } else {
                        receiver.setText(temContactHashMap.get("userName"));
                        receiverPhone.setText(phone);
                    }
                }
                break;
            case REQUEST_SENDER_ADDRESS:
                // -1 is Activity.RESULT_OK; any other result leaves the address untouched.
                if (-1 == resultCode) {
                    // The second step's price is flagged before the extras are read, so it is
                    // flagged even if reading them fails.
                    refreshPrice();

                    try {
                        AddressMapDto addressMapDto = (AddressMapDto) data.getSerializableExtra("result");
                        // A map result fills the short text, keeps the long form as detail and
                        // clears the stored coordinates. Otherwise the plain "address" text and
                        // "location" LatLng are used, with longitude going to Jd, latitude to Wd,
                        // and the detail emptied.
                        if (addressMapDto != null) {
                            senderAddress.setText(addressMapDto.formatAddress(false));

                            formBean.setSenderAddressDetail(addressMapDto.formatAddress(true));

                            formBean.clearSendJwd();
                        } else {
                            String address = data.getStringExtra("address");
                            LatLng latLng = data.getParcelableExtra("location");
                            senderAddress.setText(address);

                            formBean.setSendJd(String.valueOf(latLng.longitude));
                            formBean.setSendWd(String.valueOf(latLng.latitude));
                            formBean.setSenderAddressDetail("");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                break;
            case REQUEST_RECEIVER_ADDRESS:
                // Same handling as the sender case, writing the receiver's text, detail and
                // coordinates.
                if (-1 == resultCode) {
                    refreshPrice();
                    try {
                        AddressMapDto addressMapDto = (AddressMapDto) data.getSerializableExtra("result");
                        if (addressMapDto != null) {
                            receiverAddress.setText(addressMapDto.formatAddress(false));

                            formBean.setReceiverAddressDetail(addressMapDto.formatAddress(true));

                            formBean.clearReceiveJwd();
                        } else {
                            String address = data.getStringExtra("address");
                            LatLng latLng = data.getParcelableExtra("location");
                            receiverAddress.setText(address);

                            formBean.setReceiveJd(String.valueOf(latLng.longitude));
                            formBean.setReceiveWd(String.valueOf(latLng.latitude));
                            formBean.setReceiverAddressDetail("");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                break;
        }
    }

    //修改地址要重新取价格
    private void refreshPrice() {
        // Looks up the second step by tag only while nothing is cached. If it is not added yet,
        // nothing is flagged and the lookup is retried on the next call.
        if (createOrder2Fragment == null) {
            createOrder2Fragment = (CreateOrder2Fragment2) getFragmentManager()
                    .findFragmentByTag("CreateOrder2Fragment");
        }

        if (createOrder2Fragment != null) {
            // Only sets the flag; the second step decides when to fetch a new price.
            createOrder2Fragment.needRefreshPrice = true;
        }
    }


    @OnClick(R.id.btn_send_next_step)
    public void nextPage() {
        // Without a network, only a toast appears and no field is checked.
        if (NetWorkUtils.isNetWorkUsed(getActivity())) {

            // Checks run in this fixed order and stop at the first empty trimmed field, so only
            // one tip shows. With both addresses set but no pickup time, the pickup-time tip
            // appears even if the names are also missing.
            String strSenderAddress = senderAddress.getText().toString().trim();
            if (TextUtils.isEmpty(strSenderAddress)) {
                BaseUtils.Toast(R.string.create_order_2_tips_send_addr_not_empty);
                return;
            }
            String strReceiveAddress = receiverAddress.getText().toString().trim();
            if (TextUtils.isEmpty(strReceiveAddress)) {
                BaseUtils.Toast(R.string.create_order_2_tips_receive_addr_not_empty);
                return;
            }
            String strGetTime = mEtPickTime.getText().toString().trim();
            if (TextUtils.isEmpty(strGetTime)) {
                BaseUtils.Toast(R.string.create_order_2_tips_pick_time_not_empty);
                return;
            }
            String strFinTime = finTime.getText().toString().trim();
            if (TextUtils.isEmpty(strFinTime)) {
                BaseUtils.Toast(R.string.create_order_2_tips_arrival_time_not_empty);
                return;
            }

            String strSender = mEtSender.getText().toString().trim();
            if (TextUtils.isEmpty(strSender)) {
                BaseUtils.Toast(R.string.create_order_2_tips_send_name_not_empty);
                return;
            }
            String strSenderPhone = senderPhone.getText().toString().trim();
            if (TextUtils.isEmpty(strSenderPhone)) {
                BaseUtils.Toast(R.string.create_order_2_tips_send_phone_not_empty);
                return;
            }

            String strReceiver = receiver.getText().toString().trim();
            if (TextUtils.isEmpty(strReceiver)) {
                BaseUtils.Toast(R.string.create_order_2_tips_receiver_name_not_empty);
                return;
            }
            String strReceiverPhone = receiverPhone.getText().toString().trim();
            if (TextUtils.isEmpty(strReceiverPhone)) {
                BaseUtils.Toast(R.string.create_order_2_tips_receive_phone_not_empty);
                return;
            }

            // Even after every field passes, the host can still block the move, and nothing
            // further happens here.
            if (listener.timeHasExpired()) {
                return;
            }

            // Moves to form index 1, the step after FORM_INDEX 0.
            listener.changeFragment(1);
        } else {
            BaseUtils.Toast(R.string.main_no_net);
        }
    }

    public void restrictReleaseOrder(){
        // Only shows the tip; no state changes.
        BaseUtils.Toast(R.string.create_order_2_tips_can_not_order);
    }

    @OnClick(R.id.iv_goods_sender_address)
    void getSenderHistoryAddress() {
        // Picking a history entry sets the visible address name and the sender coordinates in
        // formBean, then flags the price as stale.
        HistoryAddressDialog dialog = new HistoryAddressDialog(getActivity());
        dialog.setOnItemClickListener(new HistoryAddressDialog.OnItemClickListener() {
            @Override
            public void onItemClick(AddressDto address) {
                CreateOrder1Fragment2.this.senderAddress.setText(address.getName());
                CreateOrder1Fragment2.this.formBean.setSendJd(address.getJd());
                CreateOrder1Fragment2.this.formBean.setSendWd(address.getWd());
                refreshPrice();
            }
        });
        dialog.show();
    }

    @OnClick(R.id.iv_goods_receiver_address)
    void getReceiverHistoryAddress() {
        // Receiver counterpart of the sender history dialog, writing the receive coordinates.
        HistoryAddressDialog dialog = new HistoryAddressDialog(getActivity());
        dialog.setOnItemClickListener(new HistoryAddressDialog.OnItemClickListener() {
            @Override
            public void onItemClick(AddressDto address) {
                CreateOrder1Fragment2.this.receiverAddress.setText(address.getName());
                CreateOrder1Fragment2.this.formBean.setReceiveJd(address.getJd());
                CreateOrder1Fragment2.this.formBean.setReceiveWd(address.getWd());
                refreshPrice();
            }
        });
        dialog.show();
    }

    @Override
    public void saveForm(OrderFormBean formBean) {
        // Copies the trimmed view text into the bean. The times saved here are the displayed
        // formatted text, replacing the millisecond strings the pickers stored.
        String strGetTime = mEtPickTime.getText().toString().trim();
        String strFinTime = finTime.getText().toString().trim();

        String strSenderAddress = senderAddress.getText().toString().trim();
        String strReceiveAddress = receiverAddress.getText().toString().trim();

        String strSender = mEtSender.getText().toString().trim();
        String strReceiver = receiver.getText().toString().trim();
        String strSenderPhone = senderPhone.getText().toString().trim();
        String strReceiverPhone = receiverPhone.getText().toString().trim();

        // The status is always "1" for this step.
        String status = "1";

        formBean.setGetTime(strGetTime);
        formBean.setFinTime(strFinTime);
        formBean.setSenderAddress(strSenderAddress);
        formBean.setReceiverAddress(strReceiveAddress);
        formBean.setSender(strSender);
        formBean.setReceiver(strReceiver);
        formBean.setSenderPhone(strSenderPhone);
        formBean.setReceiverPhone(strReceiverPhone);
        formBean.setStatus(status);
    }

    @Override
    public void showForm(OrderFormBean formBean) {

        // getShowTime turns stored millisecond strings back into display text.
        mEtPickTime.setText(getShowTime(formBean.getGetTime()));
        finTime.setText(getShowTime(formBean.getFinTime()));
        senderAddress.setText(formBean.getSenderAddress());
        receiverAddress.setText(formBean.getReceiverAddress());
        mEtSender.setText(formBean.getSender());
        receiver.setText(formBean.getReceiver());
        senderPhone.setText(formBean.getSenderPhone());
        receiverPhone.setText(formBean.getReceiverPhone());

        // Applies only when account info is loaded and the sender name is still empty. It then
        // fills in the account's name and phone, with a null phone becoming empty. The sender
        // phone is overwritten even if the bean already held one.
        if (GlobalApp.accountInfo != null && TextUtils.isEmpty(mEtSender.getText().toString())) {
            String firstName = GlobalApp.accountInfo.getFirstName();
            String lastName = GlobalApp.accountInfo.getFamilyName();
            String phone = GlobalApp.accountInfo.getPhone();
            mEtSender.setText(BaseUtils.getUserName(firstName, lastName).trim());
            senderPhone.setText(phone == null ? "" : phone);
        }
    }

    private String getShowTime(String time) {
        // A value of 13 characters or fewer, including null or empty, is treated as epoch
        // milliseconds. A 13-digit millisecond string is formatted for display, while null or ""
        // make parseLong throw and yield "". Longer text, such as a formatted time saved by
        // saveForm, is returned unchanged. A formatted text of 13 characters or fewer fails
        // parsing and also becomes empty.
        if (TextUtils.isEmpty(time) || time.length() <= 13) {
            try {
                time = BaseUtils.newLocaleDateFormat().format(new Date(Long.parseLong(time)));
            } catch (NumberFormatException e) {
                time = "";//防止闪退
            }
        }
        return time;
    }

}
