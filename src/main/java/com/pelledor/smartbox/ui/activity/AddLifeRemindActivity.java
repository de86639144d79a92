/*
 * Screen that creates (intent type 1) or edits (type 2) a life reminder, with a day wheel listing
 * every day of the current year, hour and minute wheels, a reminder-type picker, a weekly repeat
 * picker and a remark field. initData reads the mode, builds the wheels through getWheelView and
 * initDateTimePicker and, when editing, fills the fields from the passed list bean and turns the
 * wheels to its stored date and time. Repeat days travel as text: the repeat picker returns
 * weekday labels, getDay turns them into a slash-joined digit string kept in mSb, and SetDay turns
 * stored digits back into labels. On save, saveUpdateRemind slices the getTime text into month,
 * weekday and time and sets mWeen through getDays. GetAddEvent or UpDateEvent then send a map
 * built from those values, mSb and the type, and close the screen on success.
 */
package com.pelledor.smartbox.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.fy.baselibrary.aop.annotation.ClickFilter;
import com.fy.baselibrary.aop.annotation.StatusBar;
import com.fy.baselibrary.aop.resultfilter.ResultCallBack;
import com.fy.baselibrary.application.IBaseActivity;
import com.fy.baselibrary.base.ViewHolder;
import com.fy.baselibrary.base.dialog.CommonDialog;
import com.fy.baselibrary.base.dialog.DialogConvertListener;
import com.fy.baselibrary.base.dialog.NiceDialog;
import com.fy.baselibrary.retrofit.RequestUtils;
import com.fy.baselibrary.retrofit.RxHelper;
import com.fy.baselibrary.retrofit.observer.IProgressDialog;
import com.fy.baselibrary.statusbar.StatusBarContentColor;
import com.fy.baselibrary.utils.JumpUtils;
import com.fy.baselibrary.utils.TimeUtils;
import com.fy.baselibrary.utils.notify.Toasty;
import com.pelledor.smartbox.R;
import com.pelledor.smartbox.base.BaseActivity;
import com.pelledor.smartbox.bean.AddLifeRemindBean;
import com.pelledor.smartbox.bean.LifeGetEventBean;
import com.pelledor.smartbox.dao.BaiDuEvent;
import com.pelledor.smartbox.request.ApiService;
import com.pelledor.smartbox.request.NetCallBack;
import com.pelledor.smartbox.request.NetDialog;
import com.pelledor.smartbox.ui.wigth.BaseWheelView;
import com.pelledor.smartbox.wheel.DateUtils;
import com.pelledor.smartbox.wheel.JudgeDate;
import com.pelledor.smartbox.wheel.NumericWheelAdapter;
import com.pelledor.smartbox.wheel.ScreenInfo;
import com.pelledor.smartbox.wheel.WeekAdapter;
import com.pelledor.smartbox.wheel.WheelView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class AddLifeRemindActivity extends BaseActivity implements IBaseActivity, View.OnClickListener {

    @BindView(R.id.hour)
    WheelView wv_hours;
    @BindView(R.id.mins)
    WheelView wv_mins;
    @BindView(R.id.year)
    WheelView wv_year;
    private int screenheight;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.Rl_base_bg)
    RelativeLayout Rl_base_bg;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_week)
    TextView tv_week;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    /**
     * 1 means add, 2 means edit, and -1 when the intent carries no "type" extra; most branches in
     * this class test this value.
     */
    private int mType;
    private String mEid;

    /**
     * One display string per day of the current year, for example "03月05日周日", or "今天" in place of
     * the weekday for today. The day wheel's position indexes into this list.
     */
    List<String> dateList;
    boolean hasSelectTime;
    private int mYear;/*年*/
    private final String EVETYDAY = "每周一/每周二/每周三/每周四/每周五/每周六/每周日";
    private final String WORK_DAY = "每周一/每周二/每周三/每周四/每周五";
    public String mMonthUpdate;
    public String mHourUpdate;
    private String eventString;
    public String mMonthAdd;
    public String mHourAdd;
    private String mWeen;
    String[] mWeek;
    /**
     * Repeat days as digit codes joined by "/", such as "1/3" for Monday and Wednesday, after
     * callers of getDay drop the trailing slash. Both request builders read it to choose
     * eventRepeat and repeatContent.
     */
    StringBuilder mSb;

    @Override
    public boolean isShowHeadView() {
        return false;
    }

    @Override
    public int setView() {
        return R.layout.activity_add_life_remind;
    }

    /**
     * Every click on the listed views comes through here; the remark and repeat rows open another
     * screen and take its result through a ResultCallBack keyed by the row's view id.
     */
    @Override
    @OnClick({R.id.iv_back, R.id.tv_right, R.id.Ll_remark, R.id.Ll_repetition, R.id.Ll_type})
    @ClickFilter
    public void onClick(View view) {
        Bundle bundle;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.Ll_type:
                SetType();
                break;
            case R.id.Ll_repetition:
                bundle = new Bundle();
                // The current label, possibly a summary such as "工作日", goes to the picker as its
                // starting value.
                bundle.putString("repeat", tv_week.getText().toString());
                if (mType == 1) {
                    JumpUtils.jump(this, MultiActivity.class, bundle, R.id.Ll_repetition, new ResultCallBack() {
                        @Override
                        public void onActResult(int requestCode, int resultCode, Intent data) {
                            // The picker returns labels such as ["每周一", "每周三"]. The list text
                            // "[每周一, 每周三]" becomes "[每周一/每周三]" after the comma and space
                            // replacements, and the bracket cut leaves "每周一/每周三".
                            if (resultCode == RESULT_OK && requestCode == R.id.Ll_repetition) {
                                mWeek = data.getStringArrayExtra("week");
                                String value = Arrays.asList(mWeek).toString().replaceAll(",", "/").replaceAll(" ", "");
                                // getDay rebuilds mSb as "1/3/", and the next line drops the
                                // trailing slash so mSb reads "1/3".
                                getDay(mWeek);
                                mSb.deleteCharAt(mSb.length() - 1);
                                String substance = value.substring(1, value.length() - 1);
                                // Exact matches of the full Monday–Friday or Monday–Sunday text
                                // are shown as the short labels "工作日" and "每天"; any other choice
                                // is shown as the joined list.
                                if (!TextUtils.isEmpty(substance) && substance.equals(WORK_DAY)) {
                                    tv_week.setText("工作日");
                                } else if (!TextUtils.isEmpty(substance) && substance.equals(EVETYDAY)) {
                                    tv_week.setText("每天");
                                } else {
                                    tv_week.setText(substance);
                                }
                            }
                        }
                    });
                } else if (mType == 2) {
                    // The edit mode handles the picker result the same way as the add mode above.
                    JumpUtils.jump(this, MultiActivity.class, bundle, R.id.Ll_repetition, new ResultCallBack() {
                        @Override
                        public void onActResult(int requestCode, int resultCode, Intent data) {
                            if (resultCode == RESULT_OK && requestCode == R.id.Ll_repetition) {
                                mWeek = data.getStringArrayExtra("week");
                                String value = Arrays.asList(mWeek).toString().replaceAll(",", "/").replaceAll(" ", "");
                                getDay(mWeek);
                                mSb.deleteCharAt(mSb.length() - 1);
                                String substance = value.substring(1, value.length() - 1);
                                if (!TextUtils.isEmpty(substance) && substance.equals(WORK_DAY)) {
                                    tv_week.setText("工作日");
                                } else if (!TextUtils.isEmpty(substance) && substance.equals(EVETYDAY)) {
                                    tv_week.setText("每天");
                                } else {
                                    tv_week.setText(substance);
                                }
                            }
                        }
                    });
                }
                break;
            case R.id.Ll_remark:
                bundle = new Bundle();
                // Type 3 is passed to the fill screen along with the current trimmed remark, and
                // the result comes back under the "trim" extra.
                bundle.putString("remark", tv_remark.getText().toString().trim());
                bundle.putInt("type", 3);
                JumpUtils.jump(this, PublicFillActivity.class, bundle, R.id.Ll_remark, new ResultCallBack() {
                    @Override
                    public void onActResult(int requestCode, int resultCode, Intent data) {
                        if (resultCode == RESULT_OK && requestCode == R.id.Ll_remark) {
                            mTrim = data.getStringExtra("trim");
                            tv_remark.setText(mTrim);
                        }
                    }
                });
                break;
            case R.id.tv_right:
                saveUpdateRemind();
                break;
        }
    }

    String mTrim;

    @StatusBar(statusColor = 2131100031, navColor = 2131100031)
    @Override
    public void initData(Activity activity, Bundle savedInstanceState) {
        StatusBarContentColor.setStatusTextColor(this, true, true);
        Intent intent = getIntent();
        // Missing "type" gives -1, which matches neither branch below, so only the title bar and
        // the default wheels are set up.
        mType = intent.getIntExtra("type", -1);
        Rl_base_bg.setBackgroundResource(R.color.white);
        // Kept as the year part of the date sent on save; the edit branch also uses the current
        // year, not the stored one.
        mYear = Calendar.getInstance().get(Calendar.YEAR);
        // Builds the wheels at today's date first; in edit mode initDateTimePicker runs again
        // further down with the stored date and replaces them.
        getWheelView();
        if (mType == 1) {
            tv_title.setText("添加提醒");
            tv_right.setVisibility(View.VISIBLE);
            tv_right.setText(R.string.save);
            tv_right.setTextColor(ContextCompat.getColor(this, R.color.blue));
        } else if (mType == 2) {
            // The edit screen expects the reminder under the "listBean" extra; its fields fill the
            // title bar, remark, type, repeat and wheels.
            LifeGetEventBean.ListBean data = (LifeGetEventBean.ListBean) getIntent().getSerializableExtra("listBean");
            tv_title.setText("修改提醒");
            tv_right.setVisibility(View.VISIBLE);
            tv_right.setText(R.string.save);
            tv_right.setTextColor(ContextCompat.getColor(this, R.color.blue));
            tv_remark.setText(data.getDesc());
            // Event type codes "0" to "3" map to the four type labels; any other code leaves
            // tv_type as laid out.
            switch (data.getEventType()) {
                case "0":
                    tv_type.setText("吃药");
                    break;
                case "1":
                    tv_type.setText("运动");
                    break;
                case "2":
                    tv_type.setText("吃饭");
                    break;
                case "3":
                    tv_type.setText("其他");
                    break;
            }
            mEid = data.getEId();
            StringBuilder builder = new StringBuilder();
            // Repeat codes are joined with no separator, so a list ["1", "3"] becomes "13" and
            // later splits into single characters.
            for (String beanData : data.getRepeatContent()) {
                builder.append(beanData);
            }
            String values = builder.toString();
            switch (values) {
                // An empty repeat list shows "永不". getDay on that label appends "null/" because
                // the label has no mapping, so mSb is cleared right after, leaving it empty for
                // the request builders.
                case "":
                    tv_week.setText("永不");
                    getDay(tv_week.getText().toString());
                    mSb.setLength(0);
                    break;
                default:
                    // Each character goes through SetDay, so "13" becomes "每周一/每周三/" wrapped in a
                    // one-element array, whose list text is "[每周一/每周三/]".
                    String value = Arrays.asList(SetDay(values.split(""))).toString();
                    // Text like "[null/每周一/每周三/]" or "[每周一/每周三/]": any "null/" is removed,
                    // then the cut of 1 from the front and 2 from the end drops "[" and the closing
                    // "/]", leaving "每周一/每周三". The "null" appears only when values.split("")
                    // yields an empty first element, which SetDay maps to null.
                    value = value.replace("null/", "");
                    value = value.substring(1, value.length() - 2);
                    if (!TextUtils.isEmpty(value) && value.equals(WORK_DAY)) {
                        tv_week.setText("工作日");
                    } else if (!TextUtils.isEmpty(value) && value.equals(EVETYDAY)) {
                        tv_week.setText("每天");
                    } else {
                        tv_week.setText(value);
                    }
                    // Re-derives mSb from the joined labels, giving "1/3/", and the trailing slash
                    // is dropped so mSb matches the picker path.
                    getDay(value);
                    mSb.deleteCharAt(mSb.length() - 1);
                    break;
            }
            String date = data.getDate();
            String time = data.getTime();
            Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            // The stored date is "yyyy-MM-dd" text. Only month and day are taken from it, so
            // "2021-03-05" yields month 3 and day 5.
            long aLong = TimeUtils.timeString2long(date, "yyyy-MM-dd");
            String month = TimeUtils.Long2DataString(aLong, "MM");
            String dayofmonth = TimeUtils.Long2DataString(aLong, "dd");
            // The fixed offsets assume "HH:mm", so "08:30" gives hour 8 and minute 30.
            String hourOfDay = time.substring(0, 2);
            String minute = time.substring(3, 5);
            // Month here is 1-based, which the non-add branch of initDateTimePicker relies on when
            // summing the days of earlier months.
            initDateTimePicker(year, Integer.parseInt(month), Integer.parseInt(dayofmonth), Integer.parseInt(hourOfDay), Integer.parseInt(minute));
        }
    }

    /**
     * Sizes the day wheel, records the screen height used later for wheel text size, and builds
     * the wheels at the current date.
     */
    private void getWheelView() {
        Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        int screenWidth = dm.widthPixels;
        ViewGroup.LayoutParams params = wv_year.getLayoutParams();
        // The day wheel takes 40% of the screen width, for example 432 px on a 1080 px wide
        // display.
        params.width = (int) (screenWidth * 0.4);
        wv_year.setLayoutParams(params);
        screenheight = new ScreenInfo(this).getHeight();
        String currentDate = DateUtils.currentMonth();
        Calendar cal = Calendar.getInstance();
        // The Calendar defaults to now and is only moved when DateUtils.currentMonth text passes
        // the "MM-DD" check; a failed Date parse is printed and the calendar stays at now.
        if (JudgeDate.isDate(currentDate, "MM-DD")) {
            try {
                cal.setTime(new Date(currentDate));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Calendar.MONTH is zero-based, so March is passed as 2; the add branch of
        // initDateTimePicker sums months up to month + 1 to match.
        initDateTimePicker(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH), cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE));
    }

    /**
     * Sets mWeen to the digit code "1" (Monday) through "7" (Sunday) for a two-character weekday
     * label.
     */
    private void getDays(String mWeek) {
        switch (mWeek) {
            case "周一":
                mWeen = "1";
                break;
            case "周二":
                mWeen = "2";
                break;
            case "周三":
                mWeen = "3";
                break;
            case "周四":
                mWeen = "4";
                break;
            case "周五":
                mWeen = "5";
                break;
            case "周六":
                mWeen = "6";
                break;
            case "周日":
                mWeen = "7";
                break;
            // Any other text, such as "今天" sliced from today's wheel entry, is replaced by today's
            // weekday label from getWeek and mapped by a recursive call.
            default:
                mWeek = getWeek(TimeUtils.Long2DataString(System.currentTimeMillis(), "yyyy-MM-dd"));
                getDays(mWeek);
                break;
        }

    }

    /**
     * Sets eventString to the type code "0" to "3" for a type label; an unknown label leaves the
     * previous value in place.
     */
    private void getEventType(String values) {
        switch (values) {
            case "吃药":
                eventString = "0";
                break;
            case "运动":
                eventString = "1";
                break;
            case "吃饭":
                eventString = "2";
                break;
            case "其他":
                eventString = "3";
                break;
        }

    }


    /**
     * @description 传入星期的数组，然后返回数字串
     */
    final String[] getDay(String... strList) {
        // Maps each weekday label to its digit and appends it with a "/" to a new mSb, so ["每周一",
        // "每周三"] gives "1/3/". A label with no entry appends "null/", and the split on ";" returns
        // the whole text as the only element.
        Map<String, String> maps = new ArrayMap<>();
        maps.put("每周一", "1");
        maps.put("每周二", "2");
        maps.put("每周三", "3");
        maps.put("每周四", "4");
        maps.put("每周五", "5");
        maps.put("每周六", "6");
        maps.put("每周日", "7");
        mSb = new StringBuilder();
        for (String s : strList) {

            String trims = s.replaceAll(",", "/");
            String trim = trims.replaceAll(" ", "");
            // An argument holding several labels, such as "每周一/每周三", is split on "/" and each part
            // is mapped on its own.
            if (trim.contains("/")) {
                for (String trim1 : s.split("/")) {
                    mSb.append(maps.get(trim1)).append("/");
                }

            } else {
                mSb.append(maps.get(s)).append("/");
            }
        }
        return mSb.toString().split(";");
    }

    /**
     * @description 传入星期的数字符串，然后返回星期的字符串
     */
    private String[] SetDay(String... strList) {
        // Inverse of getDay: each digit string becomes its weekday label followed by "/", so "1"
        // and "3" give "每周一/每周三/". Unmapped input, including an empty element, appends "null/",
        // and the result is a one-element array.
        Map<String, String> maps = new ArrayMap<>();
        maps.put("1", "每周一");
        maps.put("2", "每周二");
        maps.put("3", "每周三");
        maps.put("4", "每周四");
        maps.put("5", "每周五");
        maps.put("6", "每周六");
        maps.put("7", "每周日");
        StringBuilder s = new StringBuilder();
        for (String str : strList) {
            String s1 = maps.get(str);
            s.append(s1);
            s.append("/");
        }
        return s.toString().split(";");
    }

    /**
     * Shows a bottom dialog with a wheel over the REMIND labels. Confirming stores the matching
     * type code in eventString and shows the label in tv_type, while cancel leaves both as they
     * were.
     */
    public void SetType() {
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_person_wheel)
                .setDialogConvertListener(new DialogConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, CommonDialog dialog) {
                        BaseWheelView wheelView = holder.getView(R.id.wv_dialog_add_user);
                        // Offset 1 with selection 0 starts the wheel on the first REMIND entry.
                        wheelView.setOffset(1);
                        wheelView.setItems(Arrays.asList(REMIND));
                        wheelView.setSeletion(0);

                        TextView tv_cancel = holder.getView(R.id.tv_cancel);
                        TextView tv_ok = holder.getView(R.id.tv_ok);
                        TextView tv_title = holder.getView(R.id.tv_title);
                        tv_title.setText(R.string.selector_type);
                        tv_cancel.setOnClickListener(v -> dialog.dismiss());

                        tv_ok.setOnClickListener(view -> {
                            String item = wheelView.getSeletedItem();
                            getEventType(item);
                            tv_type.setText(item);
                            dialog.dismiss();
                        });
                    }
                })
                .setHide(true)
                .setWidthPixels(-1)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.5f)
                .show(getSupportFragmentManager());
    }

    /**
     * Add mode asks for a type before saving, because GetAddEvent sends eventString, which only
     * SetType fills. Edit mode sends without that check, since UpDateEvent derives the code from
     * the type label.
     */
    @BaiDuEvent(paramId = "sy_shenghuotixing_cj", paramTag = "生活提醒_创建")
    private void saveUpdateRemind() {
        if (mType == 1) {
            if (TextUtils.isEmpty(tv_type.getText().toString())) {
                Toasty.toastMsg("请选择提醒类型", false);
            } else {
                // The slices below assume the getTime layout of month, "月", day, "日", two weekday
                // characters and "HH:mm". For "03月05日周日08:30" they give "03-05", "周日" and "08:30".
                String timetest = DateUtils.formateStringH(getTime(), "yyyy-MM-dd HH:mm");
                mMonthAdd = timetest.substring(0, 5).replace("月", "-");
                mHourAdd = timetest.substring(8, 13);
                String week = timetest.substring(6, 8);
                // Sets mWeen, which is sent as repeatContent when mSb is empty, for example for a
                // reminder that never repeats.
                getDays(week);
                GetAddEvent();
            }
        } else if (mType == 2) {
            String timetest = DateUtils.formateStringH(getTime(), "yyyy-MM-dd HH:mm");
            mMonthUpdate = timetest.substring(0, 5).replace("月", "-");
            mHourUpdate = timetest.substring(8, 13);
            String week = timetest.substring(6, 8);
            getDays(week);
            UpDateEvent();
        }
    }

    /**
     * Builds the add request from eventString, mSb, mWeen, the wheel slices, mYear and the remark,
     * and finishes the screen once the server reports success.
     */
    public void GetAddEvent() {
        IProgressDialog progressDialog = new NetDialog().init(AddLifeRemindActivity.this).setDialogMsg(R.string.data_loading);
        Map<String, Object> map = new ArrayMap<>();
        map.put("eventType", eventString);
        // eventRepeat is 0 for "永不", 1 when mSb lists all seven days in order as "1/2/3/4/5/6/7",
        // and 2 otherwise.
        if (tv_week.getText().toString().equals("永不")) {
            map.put("eventRepeat", 0);
        } else {
            // mSb is still null when no repeat choice has been made on this screen; an empty
            // builder falls to eventRepeat 2 and to mWeen below.
            if (mSb == null) {
                mSb = new StringBuilder();
            }
            String toString = mSb.toString();
            switch (toString) {
                case "1/2/3/4/5/6/7":
                    map.put("eventRepeat", 1);
                    break;
                default:
                    map.put("eventRepeat", 2);
                    break;
            }
        }
        // repeatContent is the comma-joined day codes, "1/3" giving "1,3", or the single weekday
        // code of the chosen date when mSb is empty.
        if (TextUtils.isEmpty(mSb)) {
            map.put("repeatContent", mWeen);
        } else {
            map.put("repeatContent", mSb.toString().replaceAll("/", ","));
        }
        // Joins the current year with the month-day slice, giving "2021-03-05" for year 2021 and
        // "03-05".
        map.put("date", mYear + "-" + mMonthAdd);
        map.put("time", mHourAdd);
        // A blank remark is sent as "闹钟" in add mode only; UpDateEvent sends the trimmed remark as
        // is.
        if (tv_remark.getText().toString().trim().equals("")) {
            map.put("desc", "闹钟");
        } else {
            map.put("desc", tv_remark.getText().toString());
        }
        RequestUtils.create(ApiService.class)
                .GetAddEvent(map)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.bindToLifecycle(this))
                .subscribe(new NetCallBack<AddLifeRemindBean>(progressDialog) {
                    @Override
                    protected void onSuccess(AddLifeRemindBean addLifeRemindBean) {
                        Toasty.toastMsg(getString(R.string.save_success), false);
                        finish();
                    }
                });
    }

    /**
     * Edit counterpart of GetAddEvent: it adds the reminder's eId, derives the type code from the
     * shown label, uses the Update slices and finishes on success.
     */
    public void UpDateEvent() {
        IProgressDialog progressDialog = new NetDialog().init(AddLifeRemindActivity.this).setDialogMsg(R.string.loading_modify);
        Map<String, Object> map = new ArrayMap<>();
        map.put("eId", mEid);
        // An unknown label leaves eventType out of the map.
        String typevalues = tv_type.getText().toString();
        switch (typevalues) {
            case "吃药":
                map.put("eventType", "0");
                break;
            case "运动":
                map.put("eventType", "1");
                break;
            case "吃饭":
                map.put("eventType", "2");
                break;
            case "其他":
                map.put("eventType", "3");
                break;
        }
        // Unlike GetAddEvent there is no null guard here. mSb has been set in edit mode by
        // initData or by the repeat picker.
        if (tv_week.getText().toString().equals("永不")) {
            map.put("eventRepeat", 0);
        } else {
            String toString = mSb.toString();
            switch (toString) {
                case "1/2/3/4/5/6/7":
                    map.put("eventRepeat", 1);
                    break;
                default:
                    map.put("eventRepeat", 2);
                    break;
            }
        }
        if (TextUtils.isEmpty(mSb)) {
            map.put("repeatContent", mWeen);
        } else {
            map.put("repeatContent", mSb.toString().replaceAll("/", ","));
        }

        map.put("date", mYear + "-" + mMonthUpdate);
        map.put("time", mHourUpdate);
        map.put("desc", tv_remark.getText().toString().trim());
        RequestUtils.create(ApiService.class)
                .GetUpdateEvent(map)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.bindToLifecycle(this))
                .subscribe(new NetCallBack<Object>(progressDialog) {
                    @Override
                    protected void onSuccess(Object data) {
                        Toasty.toastMsg(getString(R.string.save_success), false);
                        finish();
                    }
                });
    }

    /**
     * 由给定的日期返回所对应的星期
     */
    private String getWeek(String dateStr) {
        String returnStr = "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();

        try {
            Date date = sdf.parse(dateStr);
            c.setTime(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so only one of the checks
        // below appends. If parsing fails the calendar keeps the current time, so today's weekday
        // is returned.
        int i = c.get(Calendar.DAY_OF_WEEK);
        if (i == 1) {
            returnStr = returnStr + "周日";
        }
        if ((c.get(Calendar.DAY_OF_WEEK)) == 2) {
            returnStr = returnStr + "周一";
        }
        if ((c.get(Calendar.DAY_OF_WEEK)) == 3) {
            returnStr = returnStr + "周二";
        }
        if ((c.get(Calendar.DAY_OF_WEEK)) == 4) {
            returnStr = returnStr + "周三";
        }
        if ((c.get(Calendar.DAY_OF_WEEK)) == 5) {
            returnStr = returnStr + "周四";
        }
        if ((c.get(Calendar.DAY_OF_WEEK)) == 6) {
            returnStr = returnStr + "周五";
        }
        if ((c.get(Calendar.DAY_OF_WEEK)) == 7) {
            returnStr = returnStr + "周六";
        }
        return returnStr;
    }

    /**
     * 从年份月份加载时间控件
     *
     * @param year        年
     * @param month       月
     * @param day         日
     * @param hourOfDay24 小时
     * @param minute      分钟
     */
    public void initDateTimePicker(int year, int month, int day, int hourOfDay24, int minute) {
        // Fills dateList with the current year's days, puts the three wheels on their adapters,
        // sets their positions from the given date and time, and scales their text size to the
        // screen height.
        dateList = new ArrayList<>();
        int index;
        // Runs only for the given year; each month's index is one past its length so the inner
        // loop covers days 1 to 31, 30, 29 or 28.
        for (int i = year; i <= year; i++) {
            for (int y = 1; y < 13; y++) {
                switch (y) {
                    case 1:
                    case 3:
                    case 5:
                    case 7:
                    case 8:
                    case 10:
                    case 12:
                        index = 32;
                        break;
                    case 4:
                    case 6:
                    case 9:
                    case 11:
                        index = 31;
                        break;
                    case 2:
                        if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) {
                            index = 30;
                        } else {
                            index = 29;
                        }
                        break;
                    default:
                        continue;
                }
                for (int j = 1; j < index; j++) {
                    formatDate(dateList, i, y, j);
                }
            }
        }

        // The day wheel is cyclic, so scrolling past the last day wraps around to the first.
        wv_year.setAdapter(new WeekAdapter(0, dateList.size(), dateList));
        wv_year.setCyclic(true);

        //Compute select position
        int y = 0;
        //Previous year
        for (int l = year - 1; l <= year - 1; l++) {
            for (int i = 1; i < 13; i++) {
                switch (i) {
                    case 1:
                    case 3:
                    case 5:
                    case 7:
                    case 8:
                    case 10:
                    case 12:
                        index = 31;
                        break;
                    case 4:
                    case 6:
                    case 9:
                    case 11:
                        index = 30;
                        break;
                    case 2:
                        if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) {
                            index = 29;
                        } else {
                            index = 28;
                        }
                        break;
                    default:
                        continue;
                }
                y += index;
            }
        }
        //current years
        if (mType == 1) {
            for (int i = 1; i < month + 1; i++) {
                switch (i) {
                    case 1:
                    case 3:
                    case 5:
                    case 7:
                    case 8:
                    case 10:
                    case 12:
                        index = 31;
                        break;
                    case 4:
                    case 6:
                    case 9:
                    case 11:
                        index = 30;
                        break;
                    case 2:
                        if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) {
                            index = 29;
                        } else {
                            index = 28;
                        }
                        break;
                    default:
                        continue;
                }
                y += index;
            }
        } else {
            // Edit mode receives a 1-based month, so i < month covers the months before it, again
            // Jan and Feb for March passed as 3.
            for (int i = 1; i < month; i++) {
                switch (i) {
                    case 1:
                    case 3:
                    case 5:
                    case 7:
                    case 8:
                    case 10:
                    case 12:
                        index = 31;
                        break;
                    case 4:
                    case 6:
                    case 9:
                    case 11:
                        index = 30;
                        break;
                    case 2:
                        if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) {
                            index = 29;
                        } else {
                            index = 28;
                        }
                        break;
                    default:
                        continue;
                }
                y += index;
            }
        }
        // Adds the zero-based day, so for 5 March in a non-leap year the index is 365 + 59 + 4 =
        // 428.
        int selectIndex = y + (day - 1);
        wv_year.setCurrentItem(selectIndex);
        // Hour and minute wheels list 0 to 23 and 0 to 59, so the item position equals the hour or
        // minute value.
        wv_hours.setAdapter(new NumericWheelAdapter(0, 23));
        wv_hours.setCyclic(true);
        wv_hours.setLabel("");
        wv_hours.setCurrentItem(hourOfDay24);

        wv_mins.setAdapter(new NumericWheelAdapter(0, 59));
        wv_mins.setCyclic(true);
        wv_mins.setLabel("");
        wv_mins.setCurrentItem(minute);
        // Both branches give screen height divided by 140, times 4 below, for example 1920 / 140 =
        // 13 and a size of 52.
        int textSize;
        if (hasSelectTime) {
            textSize = (screenheight / 140);
        } else {
            textSize = (screenheight / 140);
        }
        wv_year.TEXT_SIZE = (textSize * 4);
        wv_hours.TEXT_SIZE = (int) (textSize * 4);
        wv_mins.TEXT_SIZE = (int) (textSize * 4);
    }

    /**
     * Appends one day to the list as "MM月dd日" followed by the weekday, padding month and day to
     * two digits so that later fixed-offset slicing in saveUpdateRemind lines up.
     */
    public void formatDate(List<String> list, int i, int y, int j) {
        String month = String.valueOf(y);
        if (y <= 9) {
            month = "0" + y;
        }
        String day = String.valueOf(j);
        if (j <= 9) {
            day = "0" + j;
        }
        // Today's entry ends in "今天" instead of a weekday; getDays later maps that text to today's
        // weekday code.
        if (TimeUtils.Long2DataString(System.currentTimeMillis(), "yyyy-MM-dd").equals(i + "-" + month + "-" + day)) {
            list.add(month + "月" + day + "日今天");
        } else {
            // getWeek gets the unpadded date, such as "2021-3-5", which the "yyyy-MM-dd" parser
            // still reads as 5 March.
            list.add(month + "月" + day + "日" + getWeek(i + "-" + y + "-" + j));
        }

    }

    /**
     * Joins the selected dateList entry with two-digit hour and minute, for example
     * "03月05日周日08:30".
     */
    public String getTime() {
        String hours, mins;
        StringBuilder sb = new StringBuilder();
        int hour = wv_hours.getCurrentItem();
        int min = wv_mins.getCurrentItem();
        if (hour <= 9) {
            hours = "0" + hour;
        } else {
            hours = String.valueOf(hour);
        }
        if (min <= 9) {
            mins = "0" + min;
        } else {
            mins = String.valueOf(min);
        }
        // Both branches produce the same text.
        if (!hasSelectTime) {
            sb.append(dateList.get(wv_year.getCurrentItem())).append(hours).append(":").append(mins);
        } else {
            sb.append(dateList.get(wv_year.getCurrentItem())).append(hours).append(":").append(mins);
        }
        return sb.toString();
    }
}
