/*
 * Shows a full-screen bottom sheet with a scrolling calendar, where a host's unavailable days can
 * be viewed, toggled and saved. setupDialog binds the views and requests the current month's
 * availability. On success, the reply is loaded into DateUtils and only then is the calendar wired
 * up, because its click and state callbacks read dateUtils. Tapping a future day toggles it, clear
 * marks every day available, and save or close sends the date map to the server and dismisses the
 * sheet. dateUtils stays null until a successful load, and maxMonths limits how far the calendar
 * may scroll forward.
 */
package com.valvarex.rentroompro.ui.fragment.bottomsheet;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.valvarex.rentroompro.R;
import com.valvarex.rentroompro.model.ScreenState;
import com.valvarex.rentroompro.network.APIClient;
import com.valvarex.rentroompro.network.APIInterface;
import com.valvarex.rentroompro.ui.activity.AddListingActivity;
import com.valvarex.rentroompro.ui.fragment.bottomsheet.keylistener.BottomSheetBackDismissListener;
import com.valvarex.rentroompro.util.AppUtils;
import com.valvarex.rentroompro.util.DateUtils;
import com.valvarex.rentroompro.util.DisplayUtils;
import com.valvarex.rentroompro.util.UiUtils;
import com.valvarex.rentroompro.util.sharedpref.PrefUtils;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import pl.rafman.scrollcalendar.ScrollCalendar;
import pl.rafman.scrollcalendar.contract.MonthScrollListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DateViewBottomSheet extends BottomSheetDialogFragment {


    private HashMap<Long, Boolean> dateAvailability = new HashMap<>();

    private Unbinder unbinder;

    /**
     * Read by the month scroll listener. A successful load that includes data sets it to
     * NUM_MAX_MONTHS, overwriting any value from setMaxMonths.
     */
    private int maxMonths;

    private static final int NUM_MAX_MONTHS = 3;


    @BindView(R.id.dateViewer)
    ScrollCalendar calendar;

    @BindView(R.id.loading)
    View loading;

    private APIInterface apiInterface;

    private PrefUtils prefUtils;

    private Context context;

    private static final String HOST_ID="hostId";

    private DateUtils dateUtils;

    private int hostId;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context=context;
    }

    /**
     * The host id goes into the arguments so that it survives the system recreating the sheet;
     * onCreate reads it back.
     */
    public static DateViewBottomSheet getInstance(int hostId){
        DateViewBottomSheet dateViewBottomSheet=new DateViewBottomSheet();
        Bundle b=new Bundle();
        b.putInt(HOST_ID,hostId);
        dateViewBottomSheet.setArguments(b);
        return dateViewBottomSheet;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        apiInterface=APIClient.getClient().create(APIInterface.class);
        prefUtils = PrefUtils.getInstance(context);
        // With no arguments, hostId stays 0, and the sheet shows an error and dismisses itself.
        if(getArguments()!=null){
            hostId=getArguments().getInt(HOST_ID);
        }else{
            UiUtils.showShortToast(context,getString(R.string.something_went_wrong));
            dismiss();
        }

    }

    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss();
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {

        }
    };


    private void getUnavailableDates() {
        updateScreenState(ScreenState.STATE_LOADING);
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so 1 is added and the result padded to two digits; for
        // example, MONTH 2 becomes "03". Locale.US keeps the digits ASCII.
        Call<String> call=apiInterface.checkHostAvailability(prefUtils.getIntValue("id",0),
                prefUtils.getStringValue("token",""),hostId,String.format(Locale.US, "%02d", now.get(Calendar.MONTH) + 1),now.get(Calendar.YEAR));
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                // The reply may arrive after the sheet is gone; nothing is touched in that case.
                if(!isAdded()){
                    return;
                }
                updateScreenState(ScreenState.STATE_LOADED);
                JSONObject responseObject=null;
                try{
                    // A body that cannot be parsed leaves responseObject null, which leads to the
                    // generic error below.
                    responseObject=new JSONObject(response.body());
                }catch (Exception e){
                    e.printStackTrace();
                }

                if(responseObject!=null){
                    if(responseObject.optString("success").equals("true")){
                        // The order matters: dateUtils must exist before setUpCalender installs
                        // the callbacks that read it.
                        setUpDateUtils(responseObject.optJSONArray("data"),NUM_MAX_MONTHS);
                        setUpCalender();
                    }else {
                        onError(responseObject.optString("error"));
                    }
                }else {
                    onError(getString(R.string.something_went_wrong));
                }
            }

            // Any server-side or parse error shows a message and closes the sheet.
            private void onError(String message) {
                UiUtils.showShortToast(context,message);
                dismiss();
            }

            @Override
            public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                if(!isAdded()){
                    return;
                }
                // STATE_ERROR also shows a message and dismisses the sheet.
                updateScreenState(ScreenState.STATE_ERROR);
            }
        });
    }

    private void setUpDateUtils(JSONArray jsonArray,int numMaxMonths){
        // Created once and reused if the data is loaded again.
        if(dateUtils==null){
            dateUtils=new DateUtils();
        }

        // With a null array, DateUtils is still created but no dates are loaded, and maxMonths
        // keeps its previous value.
        if(jsonArray!=null){
            dateUtils.setUnavailableDatesFromSavedData(jsonArray);
            maxMonths=numMaxMonths;
        }
    }


    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        View view = View.inflate(getContext(), R.layout.layout_date_view, null);
        unbinder = ButterKnife.bind(this, view);
        dialog.setContentView(view);
        dialog.setOnKeyListener(new BottomSheetBackDismissListener());
        DisplayUtils.makeBottomSheetFullScreen(getActivity(), mBottomSheetBehaviorCallback, view);
        setCancelable(false);
        // The request starts only after binding, because updateScreenState uses loading and
        // calendar at once.
        getUnavailableDates();
    }

    private void setUpCalender() {


        calendar.setOnDateClickListener((year, month, day) -> doOnCalendarDayClicked(year,month,day));

        calendar.setDateWatcher((year, month, day) -> doGetStateForDate(year,month,day));



        // Queued on the calendar's message loop, so the redraw happens after the current pass and
        // already uses the watcher set above.
        calendar.post(() -> calendar.getAdapter().notifyDataSetChanged());

        calendar.setMonthScrollListener(new MonthScrollListener() {
            @Override
            public boolean shouldAddNextMonth(int year, int month) {
                return DateUtils.shouldAddMonth(year,month,maxMonths);
            }

            @Override
            public boolean shouldAddPreviousMonth(int year, int month) {
                // The calendar never scrolls back before the month it starts on.
                return false;
            }
        });

    }


    @OnClick({R.id.close_btn, R.id.clear, R.id.saveBtn})
    protected void closeClicked(View view) {
        switch (view.getId()) {

            case R.id.clear:
                // every day is made available again, and saved so
                if (dateUtils != null) {
                    // Entry.setValue writes false into the returned map; keys are kept with the
                    // value false rather than removed.
                    for (Map.Entry<Long, Boolean> day : dateUtils.getUnavailableDates().entrySet()) day.setValue(false);
                }
                calendar.getAdapter().notifyDataSetChanged();
                break;
            case R.id.saveBtn:
            // Save and close act the same way: both send the dates, then dismiss.
            case R.id.close_btn:
                // Dates are only known once the availability request has loaded
                if (dateUtils != null) {
                    saveUnavailableDatesInBackend(dateUtils.getUnavailableDates());
                }
                // The sheet is dismissed at once, without waiting for the save request.
                dismiss();
                break;
        }
    }

    /**
     * Sends the day map to the server, converted by AppUtils.getDateAvailabilityJson. The host id
     * here comes from AddListingActivity.hostIdForGlobalUse, not from this sheet's hostId.
     */
    private void saveUnavailableDatesInBackend(HashMap<Long, Boolean> unavailableDates) {
        Call<String> call = APIClient.getClient().create(APIInterface.class)
                .saveUnavailableDates(PrefUtils.getInstance(context).getIntValue("id", 0),
                        PrefUtils.getInstance(context).getStringValue("token", ""),
                        AddListingActivity.hostIdForGlobalUse,
                        AppUtils.getDateAvailabilityJson(unavailableDates));
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                // the sheet is closed as the dates are sent: the result is told on the screen below it
                JSONObject responseJson = null;
                try {
                    responseJson = new JSONObject(response.body());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (responseJson != null) {
                    if (responseJson.optString("success").equals("true")) {
                        // A success reply carries its text under "message", and a failed one under
                        // "error".
                        UiUtils.showShortToast(context, responseJson.optString("message"));
                    } else {
                        UiUtils.showShortToast(context, responseJson.optString("error"));
                    }
                } else {
                    UiUtils.showShortToast(context, context.getString(R.string.problem_saving_unavailable_dates));
                }
            }

            @Override
            public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                // The context saved in onAttach is used, because the fragment is usually dismissed
                // by the time this runs.
                UiUtils.showShortToast(context, context.getString(R.string.problem_saving_unavailable_dates));
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Gives the calendar a state code for each day. Past days are checked first, so a past day
     * that is also unavailable still returns 1; unavailable future days return 3, and all others
     * 0.
     */
    private int doGetStateForDate(int year, int month, int dayOfMonth) {
        if (dateUtils.isInThePast(year, month, dayOfMonth)) {
            return 1;
        } else if (dateUtils.isUnavailable(year, month, dayOfMonth)) {
            return 3;
        }
        return 0;
    }

    private void doOnCalendarDayClicked(int year, int month, int dayOfMonth) {
        // Past days ignore taps; any other day is toggled in DateUtils.
        if (dateUtils.isInThePast(year, month, dayOfMonth)) {
            return;
        }
        dateUtils.toggleSelectedDate(year,month,dayOfMonth);
    }

    /**
     * Only takes effect until a successful load with data, which sets maxMonths to NUM_MAX_MONTHS.
     */
    public void setMaxMonths(int maxMonths) {
        this.maxMonths=maxMonths;

    }

    private void updateScreenState(ScreenState state){
        // Skipped when the sheet is detached, since the bound views and the string resources would
        // not be usable.
        if(!isAdded()){
            return;
        }
        switch (state){
            case STATE_LOADING:
                loading.setVisibility(View.VISIBLE);
                calendar.setVisibility(View.GONE);
                break;
            case STATE_LOADED:
                loading.setVisibility(View.GONE);
                calendar.setVisibility(View.VISIBLE);
                break;
            case STATE_ERROR:
                loading.setVisibility(View.GONE);
                UiUtils.showShortToast(context,getString(R.string.something_went_wrong));
                // An error always closes the sheet after the message.
                dismiss();
                break;
        }
    }

}
