/*
 * Stands for the library pl.rafman.scrollcalendar (ScrollCalendar), which no package registry reachable
 * here serves. This is a small working replacement written for this project.
 */
package pl.rafman.scrollcalendar.contract;

/**
 * Gives the state of each day shown. Months are numbered as in java.util.Calendar (0-11).
 */
public interface DateWatcher {

    /**
     * @return ScrollCalendar.STATE_DEFAULT (0), STATE_DISABLED (1) or STATE_SELECTED (3)
     */
    int getStateForDate(int year, int month, int day);
}
