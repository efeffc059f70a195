/*
 * A compound view that inflates its layout and redraws a row of seven day cells from firstDay each
 * time the week moves or a day is tapped. buildCalendarView sets firstDay and selectedDay and has
 * to run before any days appear; the arrows then shift firstDay by a week, and a tapped cell
 * copies its date into selectedDay, redraws and hands the formatted date to the listener. The
 * letter and month setters do not redraw, so their lists show from the next draw on.
 */
package com.zalnerix.calendaritem;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.proyecto.clubnataciobarcelona.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.fitness.calendar.CalendarWeekSelectorListener;
import app.fitness.calendar.model.TypeWeekDay;

/**
 * A one-week strip of days with the month above it and arrows to the weeks before and after.
 * Picking a day selects it and tells the listener the date as "yyyy-MM-dd".
 */
public class CalendarWeekSelector extends LinearLayout {
    private CalendarWeekSelectorListener calendarWeekSelectorListener;
    // Day letters start on Monday, as weekdayLetters() gives them; month names start on January.
    private ArrayList<String> arrayLetterDays = new ArrayList<>();
    private ArrayList<String> arrayMonthsName = new ArrayList<>();
    /**
     * Both calendars are changed in place; firstDay is the leftmost cell, selectedDay the
     * highlighted date.
     */
    private final Calendar firstDay = Calendar.getInstance();
    private final Calendar selectedDay = Calendar.getInstance();
    private final TextView monthView;
    private final LinearLayout daysView;

    public CalendarWeekSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.component_calendar_week_selector, this, true);
        monthView = findViewById(R.id.tv_calendar_month);
        daysView = findViewById(R.id.ll_calendar_days);
        // The arrows move only firstDay, so the highlight shows again only when a shown week holds
        // selectedDay.
        findViewById(R.id.tv_calendar_previous_week).setOnClickListener(v -> moveWeek(-7));
        findViewById(R.id.tv_calendar_next_week).setOnClickListener(v -> moveWeek(7));
    }

    public CalendarWeekSelectorListener getCalendarWeekSelectorListener() {
        return calendarWeekSelectorListener;
    }

    public void setCalendarWeekSelectorListener(CalendarWeekSelectorListener listener) {
        calendarWeekSelectorListener = listener;
    }

    public void setArrayLetterDays(ArrayList<String> letterDays) {
        arrayLetterDays = letterDays;
    }

    public void setArrayMonthsName(ArrayList<String> monthsName) {
        arrayMonthsName = monthsName;
    }

    /** Shows the week holding date, starting on typeWeekDay, with date selected; the listener is not told. */
    public void buildCalendarView(Date date, TypeWeekDay typeWeekDay) {
        selectedDay.setTime(date);
        firstDay.setTime(date);
        // Days to step back to the week start, with getCalendarDay() taken in Calendar's
        // day-of-week numbering: a Wednesday (4) in a Monday (2) week gives (4 - 2 + 7) % 7 = 2, a
        // Sunday (1) gives 6. The + 7 keeps the left side from going negative, since Java's %
        // keeps the sign of the dividend.
        int back = (firstDay.get(Calendar.DAY_OF_WEEK) - typeWeekDay.getCalendarDay() + 7) % 7;
        firstDay.add(Calendar.DAY_OF_MONTH, -back);
        drawWeek();
    }

    private void moveWeek(int days) {
        firstDay.add(Calendar.DAY_OF_MONTH, days);
        drawWeek();
    }

    private void selectDay(Calendar day) {
        selectedDay.setTime(day.getTime());
        drawWeek();
        if (calendarWeekSelectorListener != null) {
            // Formatted only when a listener is set, and only after the redraw.
            String date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(day.getTime());
            calendarWeekSelectorListener.onDateSelected(date);
        }
    }

    private void drawWeek() {
        int month = firstDay.get(Calendar.MONTH);
        // Month and year come from the first shown day, so a week running into the next month
        // still shows the earlier one; a month index past the list gives an empty name.
        String monthName = month < arrayMonthsName.size() ? arrayMonthsName.get(month) : "";
        monthView.setText(monthName + " " + firstDay.get(Calendar.YEAR));
        daysView.removeAllViews();
        for (int i = 0; i < 7; i++) {
            // Each cell gets its own copy so its click keeps its own date while firstDay moves on.
            final Calendar day = (Calendar) firstDay.clone();
            day.add(Calendar.DAY_OF_MONTH, i);
            // Calendar counts Sunday as 1, the letters start on Monday
            int letterIndex = (day.get(Calendar.DAY_OF_WEEK) + 5) % 7;
            // Sunday (1) gives (1 + 5) % 7 = 6, the last letter, and Monday (2) gives 0; a list
            // shorter than the index gives no letter.
            String letter = letterIndex < arrayLetterDays.size() ? arrayLetterDays.get(letterIndex) : "";
            // Year plus day of year compares dates and ignores the time of day.
            boolean selected = day.get(Calendar.YEAR) == selectedDay.get(Calendar.YEAR)
                    && day.get(Calendar.DAY_OF_YEAR) == selectedDay.get(Calendar.DAY_OF_YEAR);
            TextView cell = new TextView(getContext());
            // Zero width with weight 1 splits the row equally among the seven cells.
            cell.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            cell.setGravity(Gravity.CENTER);
            cell.setPadding(0, 12, 0, 12);
            cell.setText(letter + "\n" + day.get(Calendar.DAY_OF_MONTH));
            cell.setSelected(selected);
            if (selected) {
                cell.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.corporate_color));
                cell.setTextColor(Color.WHITE);
            }
            cell.setOnClickListener(v -> selectDay(day));
            daysView.addView(cell);
        }
    }
}
