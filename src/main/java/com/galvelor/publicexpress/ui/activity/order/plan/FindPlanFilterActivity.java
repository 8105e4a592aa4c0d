/*
 * Screen where the user enters trip search conditions (departure, destination, start date and
 * transport tool) and sends them as a TripPlanFilter. onCreate binds the views, builds a date
 * picker whose callback writes a yyyy-MM-dd string into tv_startDate, and clears every input. The
 * tool dialog stores the chosen code in toolCode. The search menu action reads the views back in
 * setBindResult, posts the filter on the default EventBus, and then opens PlanTabActivity, whose
 * subscriber applies the filter to its current list.
 */
package com.galvelor.publicexpress.ui.activity.order.plan;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.bean.plan.TripPlanFilter;
import com.galvelor.publicexpress.bean.plan.TripTools;
import com.galvelor.publicexpress.ui.activity.SwipeBackActivity;
import com.galvelor.publicexpress.ui.widget.EditTextWithDel;
import com.galvelor.publicexpress.ui.widget.TrafficToolsDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择条件页面
 *
 */
public class FindPlanFilterActivity extends SwipeBackActivity {
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.et_departure)
    EditTextWithDel et_departure;
    @Bind(R.id.et_destination)
    EditTextWithDel et_destination;
    @Bind(R.id.tv_startDate)
    TextView tv_startDate;
    @Bind(R.id.tv_transport_tool)
    TextView tv_transport_tool;

    private TimePickerView pvTimeStart;
    private SimpleDateFormat localDateFormat;
    String tool;
    String toolCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pans the window instead of resizing it when the keyboard opens, so the layout keeps its
        // size while the address fields are edited.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_plan_filter);
        ButterKnife.bind(this);
        initToolbar(mToolbar, R.string.title_activity_search_condition);
        // The same pattern formats the picker's output and parses it back in setBindResult, so the
        // displayed text and the parsed date stay consistent.
        localDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        //时间选择器
        pvTimeStart = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY, true);
        pvTimeStart.setCyclic(false);
        pvTimeStart.setCancelable(true);
        //时间选择后回调
        pvTimeStart.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                tv_startDate.setText(localDateFormat.format(date));
            }
        });

        // Starts with every input empty, which setBindResult treats as no date condition.
        resetData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_plan_filter, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.action_search:
                // The filter is posted before the tab screen is started, so only subscribers
                // already registered at that moment receive it.
                setBindResult();
                startActivity(new Intent(this, PlanTabActivity.class));
                break;
        }

        return super.onOptionsItemSelected(item);
    }


    public void resetData() {
        et_departure.setText("");
        et_destination.setText("");
        tv_transport_tool.setText("");
        tv_startDate.setText("");
    }

    @OnClick(R.id.trip_line_start_time)
    public void setStartDate() {
        pvTimeStart.show();
    }

    @OnClick(R.id.trip_choose_tool)
    void getReceiverTools() {
        TrafficToolsDialog dialog = new TrafficToolsDialog(this);
        dialog.setOnItemClickListener(new TrafficToolsDialog.OnItemClickListener() {
            @Override
            public void onItemClick(TripTools tool) {
                tv_transport_tool.setText(tool.getName());
                // getName is passed to both setText and getString, so it is a string resource id.
                // tool keeps the resolved text, while toolCode keeps the code that setBindResult
                // sends.
                FindPlanFilterActivity.this.tool = getString(tool.getName());
                FindPlanFilterActivity.this.toolCode = tool.getCode();
            }
        });
        dialog.show();
    }

    public void setBindResult() {
        TripPlanFilter result = new TripPlanFilter();
        result.setBeginAddr(et_departure.getText().toString());
        result.setEndAddr(et_destination.getText().toString());
        String date = tv_startDate.getText().toString();
        //当选择了条件判断是否选择了时间,其他条件的时候全部时间搜索
        if (!TextUtils.isEmpty(date)) {
            Date d = null;
            try {
                // Parsing uses the default time zone, so a picked day becomes that day's local
                // midnight in epoch milliseconds, sent as a decimal string. If parsing fails, the
                // begin time is left unset and the search covers all dates.
                d = localDateFormat.parse(date);
                result.setBeginTime(String.valueOf(d.getTime()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // The tool name is read from the text view, while the code comes from the field. If no
        // tool was picked, the name is empty and toolCode stays null.
        result.setTool(tv_transport_tool.getText().toString());
        result.setToolCode(toolCode);
        // Delivered to every TripPlanFilter subscriber registered on the default bus at this
        // moment.
        EventBus.getDefault().post(result);
    }

}
