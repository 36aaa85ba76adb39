/*
 * Stands for the library pl.rafman.scrollcalendar (ScrollCalendar), which no package registry reachable
 * here serves. This is a small working replacement written for this project.
 */
package pl.rafman.scrollcalendar.contract;

/**
 * Decides how far the calendar goes. Months are numbered as in java.util.Calendar (0-11).
 */
public interface MonthScrollListener {

    /**
     * @return true to show the month (year, month) after the months already shown
     */
    boolean shouldAddNextMonth(int year, int month);

    /**
     * @return true to show the month (year, month) before the months already shown
     */
    boolean shouldAddPreviousMonth(int year, int month);
}
