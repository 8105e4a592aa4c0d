/*
 * Screen for creating a trip plan. The user picks start and end addresses, start and end times
 * from two linked time pickers, a transport tool from a dialog, and an optional description with a
 * live count of remaining characters. submitPlan checks the required fields in a fixed order,
 * builds a TripPlan and hands it to the presenter, which reports back through submitOk or
 * submitError. Address choosing needs a location fix: without one it starts locating and sets
 * waitToOpenChooseAddress, and chooseAddress later reopens the chooser for the row stored in
 * chooseAddrIndex. Leaving with any field filled shows a dialog instead of closing.
 */
package com.galvelor.publicexpress.ui.activity.order.plan;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindInt;
import butterknife.BindString;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.google.android.gms.maps.model.LatLng;
import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.bean.googlemap.AddressMapDto;
import com.galvelor.publicexpress.bean.plan.TripPlan;
import com.galvelor.publicexpress.bean.plan.TripTools;
import com.galvelor.publicexpress.callback.ChooseAddressInterface;
import com.galvelor.publicexpress.common.GlobalApp;
import com.galvelor.publicexpress.event.common.RefreshEvent;
import com.galvelor.publicexpress.presenter.plan.CreatePlanPresenter;
import com.galvelor.publicexpress.presenter.plan.CreatePlanPresenterImpl;
import com.galvelor.publicexpress.ui.activity.BaseLocateActivity;
import com.galvelor.publicexpress.ui.inputfilter.EmojiFilter;
import com.galvelor.publicexpress.ui.mvpview.TripPlanView;
import com.galvelor.publicexpress.ui.textwatcher.BaseTextWatcher;
import com.galvelor.publicexpress.ui.widget.EditTextWithDel;
import com.galvelor.publicexpress.ui.widget.TrafficToolsDialog;
import com.galvelor.publicexpress.util.BaseUtils;
import com.galvelor.publicexpress.util.DialogUtil;
import com.galvelor.publicexpress.util.LocationUtil;
import com.galvelor.publicexpress.util.Tools;
import com.galvelor.publicexpress.util.ValidateUtil;

import java.text.ParseException;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CreatePlanActivity extends BaseLocateActivity implements TripPlanView, ChooseAddressInterface {
    @Bind(R.id.toolbar)
    Toolbar mToolBar;
    @Bind(R.id.tv_startDate)
    TextView tv_startDate;
    @Bind(R.id.tv_endDate)
    TextView tv_endDate;
    @Bind(R.id.et_desc)
    EditTextWithDel et_desc;
    @Bind(R.id.tv_from)
    TextView mEtFrom;
    @Bind(R.id.tv_to)
    TextView mEtTo;
    @Bind(R.id.tv_transport_tool)
    TextView tv_transport_tool;
    /**
     * The start picker's listener changes the end picker's allowed range, so both must exist
     * before the first selection.
     */
    private TimePickerView pvTimeStart;
    private TimePickerView pvTimeEnd;
    private CreatePlanPresenter createPlanPresenter;

    /**
     * Rebuilt from scratch on every submit that passes validation.
     */
    private TripPlan tripPlan;
    /**
     * Holds the tool code sent to the server, while tv_transport_tool shows the display name.
     */
    private String tool;

    /**
     * Coordinates kept as strings; they are set only in the onActivityResult branch that carries a
     * "location" extra and are otherwise null when sent.
     */
    private String from_latitude, from_longitude, to_longtitude, to_latitude;
    /**
     * Request codes that tell onActivityResult whether the chooser was opened for the start row or
     * the end row.
     */
    private static final int REQUEST_CODE_ONE = 1000, REQUEST_CODE_TWO = 1002;

    /**
     * Used both as the hard input limit on et_desc and as the base of the remaining-character
     * count.
     */
    @BindInt(R.integer.create_plan_comment_max)
    int MAX_LENGTH;

    @BindString(R.string.common_tip_input_words)
    String textCountTmp;

    @Bind(R.id.tv_words)
    TextView mTvWords;

    /**
     * The detail fields hold the full address sent with the plan, taken from formatAddress(true)
     * or the '#'-joined parts of an address event; manualServerAddress is the last concatenated
     * address from an event.
     */
    String beginAddrDetail, endAddrDetai, manualServerAddress;

    /**
     * 1 means the start row and 2 the end row; chooseAddress reads it to retry the same chooser
     * once a location arrives.
     */
    public int chooseAddrIndex;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_plan);
        // Binding has to come before init, which reads et_desc, mTvWords and MAX_LENGTH.
        ButterKnife.bind(this);
        initToolbar(mToolBar, R.string.title_activity_trip_plan);
        init();
        initData();
        initTimeView();
        // Runs after init because setFilters there replaces the whole filter array, so any filter
        // added before it would be lost.
        ValidateUtil.addTextFilter(et_desc, new EmojiFilter());
    }

    private void init() {
        createPlanPresenter = new CreatePlanPresenterImpl(this);
        // Caps both typing and pasting at MAX_LENGTH characters.
        et_desc.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH)});
        // A null argument counts as empty text, so the tip starts with the full MAX_LENGTH
        // remaining.
        mTvWords.setText(getWordTip(null));
        et_desc.addTextChangedListener(new BaseTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Updated on every edit; for example, if MAX_LENGTH were 200, 15 typed characters
                // would show 185.
                mTvWords.setText(getWordTip(s));
            }
        });
    }

    private void initTimeView() {
        pvTimeStart = new TimePickerView(this, TimePickerView.Type.MONTH_DAY_HOUR_MIN);
        pvTimeStart.setCyclic(false);
        pvTimeStart.setCancelable(true);
        pvTimeStart.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // A start time that is not strictly later than now is rejected: the field is
                // cleared and the picker reopens after 300 ms.
                if (date.getTime() <= System.currentTimeMillis()) {
                    BaseUtils.ToastLong(R.string.common_tip_time_timeout);
                    tv_startDate.setText("");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            pvTimeStart.show();
                        }
                    }, 300);
                } else {
                    // The start text is written before the date is moved forward, so it shows the
                    // chosen time and not the shifted one.
                    tv_startDate.setText(BaseUtils.newLocaleDateFormat().format(date));
                    // set the end default min time
                    date.setTime(date.getTime() + 15 * 60 * 1000);
                    // The end picker allows times from start plus 15 minutes up to two months
                    // later; a start of 10:00 gives an earliest end of 10:15.
                    pvTimeEnd.setStartTime(date.getYear(), date.getMonth(), date.getDate(), date.getHours(), date.getMinutes());
                    pvTimeEnd.setEndTime(date.getYear(), date.getMonth() + 2, date.getDate(), date.getHours(), date.getMinutes());
                    // Preselects the earliest allowed end time.
                    pvTimeEnd.setTime(date);
                    String finTime = tv_endDate.getText().toString();
                    // An end time already entered that is now earlier than the new minimum is
                    // cleared: with start 10:00 and end 10:10, the minimum 10:15 is later, so the
                    // end text is cleared.
                    if (!TextUtils.isEmpty(finTime)) {
                        try {
                            // Parses with the same formatter that wrote the text; if parsing fails
                            // the end text is kept.
                            long finTimeL = BaseUtils.newLocaleDateFormat().parse(finTime).getTime();
                            if (date.getTime() > finTimeL) {
                                tv_endDate.setText("");
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
        pvTimeEnd = new TimePickerView(this, TimePickerView.Type.MONTH_DAY_HOUR_MIN);
        pvTimeEnd.setCyclic(false);
        pvTimeEnd.setCancelable(true);

        pvTimeEnd.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {

                // No future-time check here; it depends on the range set from the start time.
                tv_endDate.setText(BaseUtils.newLocaleDateFormat().format(date));
            }
        });
        pvTimeStart.setAssociated(pvTimeEnd);
    }


    private void initData() {
    }


    @OnClick(R.id.trip_line_start_address)
    public void locateFrom() {
        // The row is recorded before the location check so that a retry through chooseAddress
        // reopens the same chooser.
        chooseAddrIndex = 1;
        waitToOpenChooseAddress = true;
        if (GlobalApp.currentLatLng == null || TextUtils.isEmpty(GlobalApp.currentCountry)) {
            // Avoids starting a second location request while one is running.
            if (!isLocating) {
                initLocationService();
            }
            BaseUtils.Toast(R.string.common_tip_wait_locate);
            waitToOpenChooseAddress = true;
            // The retry flag expires after 3 seconds, so a fix that arrives later does not open
            // the chooser without a new tap.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    waitToOpenChooseAddress = false;
                }
            }, 3000);

        } else {
            waitToOpenChooseAddress = false;
            // The chosen address comes back in onActivityResult under REQUEST_CODE_ONE.
            LocationUtil.strategyOpenChooseAddress(null, this, getString(R.string.create_plan_from), "TYPE_LATLNG_ONLY", REQUEST_CODE_ONE);
        }
    }

    @OnClick(R.id.trip_line_end_address)
    public void locateTo() {
        // Same flow as locateFrom, but for the end row and REQUEST_CODE_TWO.
        chooseAddrIndex = 2;
        waitToOpenChooseAddress = true;
        if (GlobalApp.currentLatLng == null || TextUtils.isEmpty(GlobalApp.currentCountry)) {
            if (!isLocating) {
                initLocationService();
            }
            BaseUtils.Toast(R.string.common_tip_wait_locate);
            waitToOpenChooseAddress = true;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    waitToOpenChooseAddress = false;
                }
            }, 3000);

        } else {
            waitToOpenChooseAddress = false;
            LocationUtil.strategyOpenChooseAddress(null, this, getString(R.string.create_plan_t0), "TYPE_LATLNG_ONLY", REQUEST_CODE_TWO);
        }
    }

    @OnClick(R.id.trip_line_start_time)
    public void setStartDate() {
        pvTimeStart.show();
    }

    @OnClick(R.id.trip_line_end_time)
    public void setEndDate() {
        // An end time needs a start time first, because the end picker's range is only set when a
        // start is chosen.
        if (tv_startDate.getText().toString().isEmpty()) BaseUtils.Toast(R.string.create_plan_input_start_date_first);
        else pvTimeEnd.show();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home arrow goes through cancelPlan, and the event is reported as handled.
        boolean toReject = false;
        if (item.getItemId() == android.R.id.home) {
            cancelPlan();
            toReject = true;
        } else {
            toReject = super.onOptionsItemSelected(item);
        }
        return toReject;
    }

    @OnClick(R.id.btn_cancel)
    public void cancelPlan() {
        if (Tools.isClickAllowed())
            onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Closes directly only when every input is empty; otherwise DialogUtil.notCommitBeforeExit
        // is called and the screen stays open.
        if (TextUtils.isEmpty(et_desc.getText().toString())
                && TextUtils.isEmpty(mEtTo.getText().toString())
                && TextUtils.isEmpty(mEtFrom.getText().toString())
                && TextUtils.isEmpty(tv_startDate.getText().toString())
                && TextUtils.isEmpty(tv_endDate.getText().toString())
                && TextUtils.isEmpty(tv_endDate.getText().toString())
                && TextUtils.isEmpty(tv_transport_tool.getText().toString())
                && TextUtils.isEmpty(et_desc.getText().toString()))
            super.onBackPressed();
        else {
            DialogUtil.notCommitBeforeExit(this);
        }
    }

    @OnClick(R.id.btn_sure)
    public void submitPlan() {
        // Fields are checked in on-screen order and only the first empty one is reported; the
        // description is not required.
        if (Tools.isClickAllowed()) {
            if (TextUtils.isEmpty(mEtFrom.getText().toString()))
                BaseUtils.Toast(getString(R.string.create_plan_start_addr_not_empty));
            else if (TextUtils.isEmpty(mEtTo.getText().toString()))
                BaseUtils.Toast(getString(R.string.create_plan_end_addr_not_empty));
            else if (TextUtils.isEmpty(tv_startDate.getText().toString()))
                BaseUtils.Toast(R.string.create_plan_start_time);
            else if (TextUtils.isEmpty(tv_endDate.getText().toString()))
                BaseUtils.Toast(R.string.create_plan_end_time);
            else if (tv_transport_tool.getText().toString().isEmpty())
                BaseUtils.Toast(R.string.create_plan_select_transport_tool);
            else {
                tripPlan = new TripPlan();

                tripPlan.setBeginAddr(mEtFrom.getText().toString());
                tripPlan.setBeginAddrDetail(beginAddrDetail);
                // Jd receives the longitude and Wd the latitude.
                tripPlan.setBeginJd(from_longitude);
                tripPlan.setBeginWd(from_latitude);
                tripPlan.setEndAddr(mEtTo.getText().toString());
                tripPlan.setEndAddrDetail(endAddrDetai);
                tripPlan.setEndJd(to_longtitude);
                tripPlan.setEndWd(to_latitude);
                // Times go from the displayed locale format to the server format through
                // Tools.setServerTime.
                tripPlan.setBeginTime(Tools.setServerTime(tv_startDate.getText().toString()));
                tripPlan.setEndTime(Tools.setServerTime(tv_endDate.getText().toString()));
                tripPlan.setTool(tool);
                tripPlan.setInfo(et_desc.getText().toString());
                // The presenter answers through submitOk or submitError.
                createPlanPresenter.submitTripInfo(tripPlan);
            }
        }

    }

    @Subscribe
    public void handleEventBus(AddressMapDto addressMapDto) {
        if (addressMapDto != null) {
            String manualAddress = addressMapDto.getCountry() + "#"
                    + addressMapDto.getProvince() + "#"
                    + addressMapDto.getCity() + "#" + addressMapDto.getArea() + "#" + addressMapDto.getStreet();
            manualServerAddress = addressMapDto.getCountry() + addressMapDto.getProvince() + addressMapDto.getCity() + addressMapDto.getArea() + addressMapDto.getStreet();
            if (!TextUtils.isEmpty(addressMapDto.getType())) {
                try {
                    if ("1".equals(addressMapDto.getType())) {//起点
                        mEtFrom.setText(manualServerAddress);
                        beginAddrDetail = manualAddress;
                    } else if ("2".equals(addressMapDto.getType())) {//终点
                        mEtTo.setText(manualServerAddress);
                        endAddrDetai = manualAddress;
                    }
                } catch (Exception e) {
                }

            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data leave the form unchanged.
        if (resultCode == RESULT_OK) {
            if (data != null) {
                // The result has one of two forms: a serialized AddressMapDto under "result", or a
                // plain address with a LatLng under "location".
                AddressMapDto addressMapDto = (AddressMapDto) data.getSerializableExtra("result");
                if (addressMapDto != null) {
                    // In this form the short format is shown and the full format is kept as the
                    // detail, and the coordinate fields are not touched.
                    if (requestCode == REQUEST_CODE_ONE) {
                        mEtFrom.setText(addressMapDto.formatAddress(false));
                        beginAddrDetail = addressMapDto.formatAddress(true);
                    } else if (requestCode == REQUEST_CODE_TWO) {
                        mEtTo.setText(addressMapDto.formatAddress(false));
                        endAddrDetai = addressMapDto.formatAddress(true);
                    }

                } else {
                    String address = data.getStringExtra("address");
                    // Latitude and longitude are both read from the same "location" extra, so they
                    // come from one LatLng.
                    LatLng latitude = data.getParcelableExtra("location");
                    LatLng longitude = data.getParcelableExtra("location");
                    // Without a location, the returned address text is ignored.
                    if (latitude != null && longitude != null) {
                        String latitudeStr = String.valueOf(latitude.latitude);
                        String longitudeStr = String.valueOf(longitude.longitude);
                        if (requestCode == REQUEST_CODE_ONE) {
                            from_latitude = latitudeStr;
                            from_longitude = longitudeStr;
                            mEtFrom.setText(address);

                        } else if (requestCode == REQUEST_CODE_TWO) {
                            to_latitude = latitudeStr;
                            to_longtitude = longitudeStr;
                            mEtTo.setText(address);

                        }
                    }
                }
            }
        }
    }


    @Override
    public void submitOk() {
        // Posts a RefreshEvent so subscribers can reload, then closes the screen with a slide-out
        // animation.
        EventBus.getDefault().post(new RefreshEvent());
        BaseUtils.Toast(R.string.common_tip_save_success);
        overridePendingTransition(0, R.anim.slide_right_out);
        finish();
        dismissProgress();
    }

    @Override
    public void submitError(int status) {
        // Status -1 is handled like success, closing the screen with a different message; any
        // other status keeps the form open so the user can try again.
        if (status == -1) {
            BaseUtils.Toast(R.string.common_tip_success_no_repeat);
            overridePendingTransition(0, R.anim.slide_right_out);
            finish();
            dismissProgress();
        } else {
            BaseUtils.Toast(R.string.common_tip_unknown_error);
            dismissProgress();
        }
    }

    /**
     * Has no body, so a TripPlan passed in has no effect on this screen.
     */
    @Override
    public void setData(TripPlan tripPlan) {

    }

    private String getWordTip(CharSequence currentString) {
        if (currentString == null) currentString = "";
        String tmp = "";
        try {
            // Puts the remaining count into the template; if replaceContent throws, the tip
            // becomes an empty string.
            tmp = BaseUtils.replaceContent(textCountTmp, String.valueOf(MAX_LENGTH - currentString.length()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tmp;
    }

    @OnClick(R.id.trip_choose_tool)
    void getReceiverTools() {
        TrafficToolsDialog dialog = new TrafficToolsDialog(this);
        dialog.setOnItemClickListener(new TrafficToolsDialog.OnItemClickListener() {
            @Override
            public void onItemClick(TripTools tripTools) {
                // getName supplies a string resource id, which setText(int) resolves to the
                // display name; the code is stored separately for submission.
                tv_transport_tool.setText(tripTools.getName().intValue());
                tool = tripTools.getCode();
            }
        });
        dialog.show();
    }

    @Override
    protected void receiveLocation() {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // The broadcast receiver is bound in onStart and unregistered in onStop, so it is active
        // only while the screen is visible.
        bindBroadcast();
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterReceiver(receiver);
    }

    @Override
    public void chooseAddress() {
        // Acts only while the 3-second wait flag is still set, and clears it first. Any
        // chooseAddrIndex other than 1, including the initial 0, opens the end chooser.
        if (waitToOpenChooseAddress) {
            waitToOpenChooseAddress = false;
            if (chooseAddrIndex == 1) {
                locateFrom();
            } else {
                locateTo();
            }
        }
    }
}
