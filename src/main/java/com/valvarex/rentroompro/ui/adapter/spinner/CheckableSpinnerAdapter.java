/*
 * Spinner adapter that shows each CheckableOptionItem by its name in black text, both in the
 * closed spinner and in its drop-down list. Count, item lookup and row text all read the list
 * reference kept from the constructor. ArrayAdapter builds the rows from the given layout
 * resource, whose root must be a TextView because both view methods cast to it.
 */
package com.valvarex.rentroompro.ui.adapter.spinner;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.valvarex.rentroompro.model.CheckableOptionItem;

import java.util.ArrayList;

public class CheckableSpinnerAdapter extends ArrayAdapter<CheckableOptionItem> {
    private Context context;
    private ArrayList<CheckableOptionItem> items;

    public CheckableSpinnerAdapter(Context context, @LayoutRes int resource, ArrayList<CheckableOptionItem> data) {
        super(context, resource, data);
        this.context = context;
        this.items = data;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public CheckableOptionItem getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the ID, so IDs follow row order rather than the item itself.
        return position;
    }

    // Returns dropView for spinner
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        TextView textView = (TextView) super.getDropDownView(position, convertView, parent);

        textView.setTextColor(Color.BLACK);
        // Replaces the text ArrayAdapter put in the row, which comes from the item's toString,
        // with the item's name.
        textView.setText(items.get(position).getName());

        return textView;
    }

    // Returns main view for spinner
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = (TextView) super.getView(position, convertView, parent);

        textView.setTextColor(Color.BLACK);
        textView.setText(items.get(position).getName());

        return textView;
    }
}
