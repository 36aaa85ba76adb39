/*
 * Stands for the library pl.rafman.scrollcalendar (ScrollCalendar), which no package registry reachable
 * here serves. This is a small working replacement written for this project.
 */
package pl.rafman.scrollcalendar.contract;

/**
 * Told of a tap on a day that is not disabled. Months are numbered as in java.util.Calendar (0-11).
 */
public interface OnDateClickListener {

    void onCalendarDayClicked(int year, int month, int day);
}
