/*
 * Stands for the library pl.rafman.scrollcalendar (ScrollCalendar), which no package registry reachable
 * here serves. This is a small working replacement written for this project: a vertical list of months,
 * built in code, that asks a DateWatcher for each day's state and tells an OnDateClickListener of taps.
 */
package pl.rafman.scrollcalendar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import pl.rafman.scrollcalendar.contract.DateWatcher;
import pl.rafman.scrollcalendar.contract.MonthScrollListener;
import pl.rafman.scrollcalendar.contract.OnDateClickListener;

/**
 * Lists months from the current one on, adding the following (and preceding) months while the
 * {@link MonthScrollListener} agrees. Each month shows its title and its days; a day is a TextView whose text
 * is its day number and whose tag is its date as "yyyy-MM-dd". Months are numbered as in {@link Calendar} (0-11).
 * <p>
 * Day states, from the {@link DateWatcher}: {@link #STATE_DEFAULT} plain; {@link #STATE_DISABLED} grey text,
 * not enabled, taps ignored; {@link #STATE_SELECTED} white text on a filled background, selected.
 * Unlike the library, all the months are added at once rather than while scrolling.
 */
public class ScrollCalendar extends RecyclerView {

    public static final int STATE_DEFAULT = 0;
    public static final int STATE_DISABLED = 1;
    public static final int STATE_SELECTED = 3;

    // Months are added at once, so a listener that always agrees needs a bound
    private static final int MAX_MONTHS_EACH_WAY = 120;

    private static final int COLOR_TEXT = Color.parseColor("#333333");
    private static final int COLOR_DISABLED = Color.parseColor("#BDBDBD");
    private static final int COLOR_SELECTED = Color.parseColor("#00A699");

    // Each month as year * 12 + month
    private final ArrayList<Integer> months = new ArrayList<>();

    private MonthScrollListener monthScrollListener;
    private DateWatcher dateWatcher;
    private OnDateClickListener onDateClickListener;

    public ScrollCalendar(Context context) {
        this(context, null);
    }

    public ScrollCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        MonthAdapter adapter = new MonthAdapter();
        adapter.setHasStableIds(true);
        setAdapter(adapter);
        loadMonths();
    }

    public void setMonthScrollListener(MonthScrollListener monthScrollListener) {
        this.monthScrollListener = monthScrollListener;
        loadMonths();
    }

    public void setDateWatcher(DateWatcher dateWatcher) {
        this.dateWatcher = dateWatcher;
        getAdapter().notifyDataSetChanged();
    }

    public void setOnDateClickListener(OnDateClickListener onDateClickListener) {
        this.onDateClickListener = onDateClickListener;
    }

    private void loadMonths() {
        Calendar now = Calendar.getInstance();
        int currentMonth = now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH);
        int firstMonth = currentMonth;
        int lastMonth = currentMonth;

        if (monthScrollListener != null) {
            while (lastMonth - currentMonth < MAX_MONTHS_EACH_WAY
                    && monthScrollListener.shouldAddNextMonth((lastMonth + 1) / 12, (lastMonth + 1) % 12)) {
                lastMonth++;
            }
            while (currentMonth - firstMonth < MAX_MONTHS_EACH_WAY
                    && monthScrollListener.shouldAddPreviousMonth((firstMonth - 1) / 12, (firstMonth - 1) % 12)) {
                firstMonth--;
            }
        }

        months.clear();
        for (int month = firstMonth; month <= lastMonth; month++) {
            months.add(month);
        }
        getAdapter().notifyDataSetChanged();
        scrollToPosition(currentMonth - firstMonth);
    }

    private int getStateForDate(int year, int month, int day) {
        return dateWatcher == null ? STATE_DEFAULT : dateWatcher.getStateForDate(year, month, day);
    }

    private void onDayClicked(MonthHolder holder, int year, int month, int day) {
        if (getStateForDate(year, month, day) == STATE_DISABLED) {
            return;
        }
        if (onDateClickListener != null) {
            onDateClickListener.onCalendarDayClicked(year, month, day);
        }
        holder.showDayStates();
        getAdapter().notifyDataSetChanged();
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    private class MonthAdapter extends RecyclerView.Adapter<MonthHolder> {

        @Override
        public MonthHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MonthHolder(parent.getContext());
        }

        @Override
        public void onBindViewHolder(MonthHolder holder, int position) {
            holder.bind(months.get(position));
        }

        @Override
        public int getItemCount() {
            return months.size();
        }

        @Override
        public long getItemId(int position) {
            return months.get(position);
        }
    }

    private class MonthHolder extends RecyclerView.ViewHolder {

        private final TextView title;
        private final LinearLayout weeks;
        private final ArrayList<TextView> dayViews = new ArrayList<>();
        private int year, month;
        private boolean isBuilt = false;

        MonthHolder(Context context) {
            super(new LinearLayout(context));
            LinearLayout root = (LinearLayout) itemView;
            root.setOrientation(LinearLayout.VERTICAL);
            root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            root.setPadding(dp(8), dp(8), dp(8), dp(16));

            title = new TextView(context);
            title.setTextSize(18);
            title.setTextColor(COLOR_TEXT);
            title.setPadding(dp(8), dp(8), dp(8), dp(8));
            root.addView(title);

            weeks = new LinearLayout(context);
            weeks.setOrientation(LinearLayout.VERTICAL);
            root.addView(weeks);
        }

        void bind(int yearAndMonth) {
            if (!isBuilt || year * 12 + month != yearAndMonth) {
                build(yearAndMonth / 12, yearAndMonth % 12);
            }
            showDayStates();
        }

        private void build(int year, int month) {
            this.year = year;
            this.month = month;
            isBuilt = true;

            Context context = itemView.getContext();
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            calendar.set(year, month, 1);
            title.setText(new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(calendar.getTime()));

            weeks.removeAllViews();
            dayViews.clear();

            // Header: the week days' short names, from the locale's first day of the week
            int firstDayOfWeek = calendar.getFirstDayOfWeek();
            String[] weekDayNames = DateFormatSymbols.getInstance().getShortWeekdays();
            LinearLayout header = newWeekRow(context);
            for (int i = 0; i < 7; i++) {
                TextView weekDay = newCell(context);
                weekDay.setText(weekDayNames[(firstDayOfWeek - 1 + i) % 7 + 1]);
                weekDay.setTextColor(COLOR_DISABLED);
                header.addView(weekDay);
            }
            weeks.addView(header);

            int leadingBlanks = (calendar.get(Calendar.DAY_OF_WEEK) - firstDayOfWeek + 7) % 7;
            int daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

            LinearLayout week = newWeekRow(context);
            for (int i = 0; i < leadingBlanks; i++) {
                week.addView(newBlank(context));
            }
            for (int day = 1; day <= daysInMonth; day++) {
                if (week.getChildCount() == 7) {
                    weeks.addView(week);
                    week = newWeekRow(context);
                }
                final int dayOfMonth = day;
                TextView dayView = newCell(context);
                dayView.setText(String.valueOf(day));
                dayView.setTag(String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day));
                dayView.setOnClickListener(v -> onDayClicked(this, year, month, dayOfMonth));
                week.addView(dayView);
                dayViews.add(dayView);
            }
            while (week.getChildCount() < 7) {
                week.addView(newBlank(context));
            }
            weeks.addView(week);
        }

        void showDayStates() {
            for (int i = 0; i < dayViews.size(); i++) {
                TextView dayView = dayViews.get(i);
                int state = getStateForDate(year, month, i + 1);

                dayView.setEnabled(state != STATE_DISABLED);
                dayView.setSelected(state == STATE_SELECTED);

                if (state == STATE_SELECTED) {
                    GradientDrawable background = new GradientDrawable();
                    background.setColor(COLOR_SELECTED);
                    background.setCornerRadius(dp(4));
                    dayView.setBackground(background);
                    dayView.setTextColor(Color.WHITE);
                } else {
                    dayView.setBackground(null);
                    dayView.setTextColor(state == STATE_DISABLED ? COLOR_DISABLED : COLOR_TEXT);
                }
            }
        }

        private LinearLayout newWeekRow(Context context) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return row;
        }

        private TextView newCell(Context context) {
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setPadding(0, dp(10), 0, dp(10));
            cell.setLayoutParams(newCellParams());
            return cell;
        }

        private View newBlank(Context context) {
            View blank = new View(context);
            blank.setLayoutParams(newCellParams());
            return blank;
        }

        private LinearLayout.LayoutParams newCellParams() {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
            params.setMargins(dp(2), dp(2), dp(2), dp(2));
            return params;
        }
    }
}
