/*
 * Shows one row per DayEarning, placing its date and earning text in an item_day_earning row. The
 * adapter keeps the caller's list and takes only the inflater from the context. It has no click
 * handling or paging.
 */
package com.valvarex.rentroompro.ui.adapter.recycler;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvarex.rentroompro.R;
import com.valvarex.rentroompro.model.DayEarning;

import java.util.ArrayList;

public class EarningsAdapter extends RecyclerView.Adapter<EarningsAdapter.DayEarningHolder> {

    private ArrayList<DayEarning> dayEarnings;
    private LayoutInflater inflater;

    public EarningsAdapter(Context context, ArrayList<DayEarning> dayEarningArrayList) {
        dayEarnings = dayEarningArrayList;
        // Fetched once here; the context itself is not stored.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @NonNull
    @Override
    public DayEarningHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_day_earning, parent, false);
        return new DayEarningHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DayEarningHolder holder, int position) {
        DayEarning dayEarning = dayEarnings.get(position);
        holder.date.setText(dayEarning.getDate());
        // The earning is shown exactly as DayEarning returns it; no formatting happens here.
        holder.earning.setText(dayEarning.getEarning());
    }

    @Override
    public int getItemCount() {
        // Read from the shared list on each call, so items the caller adds show up once it
        // notifies the adapter.
        return dayEarnings.size();
    }

    class DayEarningHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.date)
        TextView date;
        @BindView(R.id.earning)
        TextView earning;

        DayEarningHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
