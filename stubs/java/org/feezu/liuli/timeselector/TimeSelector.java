/* Stand-in for TimeSelector (not served by any registry here): a dialog with a date picker (and a time picker
   in YMDHM mode) held between the start and end dates given; "确定" hands the picked time, formatted
   "yyyy-MM-dd HH:mm", to the ResultHandler, "取消" only closes. Units whose scrolling is turned off keep the
   start date's value. */
package org.feezu.liuli.timeselector;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.EnumSet;
import java.util.Locale;
import java.util.Set;

public class TimeSelector {

    public interface ResultHandler {
        void handle(String time);
    }

    public enum MODE {
        YMD, YMDHM
    }

    public enum SCROLLTYPE {
        HOUR, MINUTE
    }

    private static final String FORMAT = "yyyy-MM-dd HH:mm";

    private final Context context;
    private final ResultHandler handler;
    private final Calendar start;
    private final Calendar end;
    private final Set<SCROLLTYPE> fixedUnits = EnumSet.noneOf(SCROLLTYPE.class);
    private MODE mode = MODE.YMDHM;
    private boolean loop = true;

    /** startDate, endDate: "yyyy-MM-dd HH:mm". */
    public TimeSelector(Context context, ResultHandler resultHandler, String startDate, String endDate) {
        this.context = context;
        this.handler = resultHandler;
        this.start = parse(startDate);
        this.end = parse(endDate);
    }

    /** The given units cannot be changed: they keep the start date's value. */
    public void disScrollUnit(SCROLLTYPE... types) {
        fixedUnits.addAll(Arrays.asList(types));
    }

    public void setMode(MODE mode) {
        this.mode = mode;
    }

    /** Whether wheels wrap round; the pickers here do not use it. */
    public void setIsLoop(boolean isLoop) {
        loop = isLoop;
    }

    /** Opens the dialog at the start date. */
    public void show() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context themed = dialog.getContext();
        float d = context.getResources().getDisplayMetrics().density;
        int pad = (int) (8 * d);

        LinearLayout root = new LinearLayout(themed);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout bar = new LinearLayout(themed);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setPadding(pad, pad, pad, pad);
        Button cancel = new Button(themed);
        cancel.setId(android.R.id.button2);
        cancel.setText("取消");
        bar.addView(cancel);
        TextView title = new TextView(themed);
        title.setText("选择时间");
        title.setGravity(Gravity.CENTER);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        Button confirm = new Button(themed);
        confirm.setId(android.R.id.button1);
        confirm.setText("确定");
        bar.addView(confirm);
        root.addView(bar);

        final Calendar initial = start != null ? start : Calendar.getInstance();
        final DatePicker datePicker = new DatePicker(themed);
        if (end != null) {
            datePicker.setMaxDate(end.getTimeInMillis());
        }
        if (start != null) {
            datePicker.setMinDate(start.getTimeInMillis());
        }
        datePicker.updateDate(initial.get(Calendar.YEAR), initial.get(Calendar.MONTH),
                initial.get(Calendar.DAY_OF_MONTH));
        root.addView(datePicker);

        final TimePicker timePicker = new TimePicker(themed);
        timePicker.setIs24HourView(true);
        timePicker.setHour(initial.get(Calendar.HOUR_OF_DAY));
        timePicker.setMinute(initial.get(Calendar.MINUTE));
        timePicker.setVisibility(mode == MODE.YMDHM ? View.VISIBLE : View.GONE);
        root.addView(timePicker);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar picked = (Calendar) initial.clone();
                picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                if (mode == MODE.YMDHM && !fixedUnits.contains(SCROLLTYPE.HOUR)) {
                    picked.set(Calendar.HOUR_OF_DAY, timePicker.getHour());
                }
                if (mode == MODE.YMDHM && !fixedUnits.contains(SCROLLTYPE.MINUTE)) {
                    picked.set(Calendar.MINUTE, timePicker.getMinute());
                }
                if (start != null && picked.before(start)) {
                    picked = start;
                }
                if (end != null && picked.after(end)) {
                    picked = end;
                }
                dialog.dismiss();
                handler.handle(new SimpleDateFormat(FORMAT, Locale.CHINA).format(picked.getTime()));
            }
        });

        dialog.setContentView(root);
        dialog.show();
    }

    private static Calendar parse(String date) {
        if (date == null) {
            return null;
        }
        try {
            Date parsed = new SimpleDateFormat(FORMAT, Locale.CHINA).parse(date);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(parsed);
            return calendar;
        } catch (ParseException e) {
            return null;
        }
    }
}
