/*
 * Shows house rules as rows, with each pair's key as a plain title and its value rendered from
 * HTML as the description. The adapter keeps the list it was given rather than a copy, so the
 * caller must notify it after changing that list.
 */
package com.valvarex.rentroompro.ui.adapter.recycler;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvarex.rentroompro.R;
import com.valvarex.rentroompro.model.KeyValuePair;

import java.util.ArrayList;

public class HouseRulesAdapter extends RecyclerView.Adapter<HouseRulesAdapter.HouseRuleViewHolder> {

    private ArrayList<KeyValuePair> houseRules;

    private LayoutInflater inflater;

    public HouseRulesAdapter(Context context, ArrayList<KeyValuePair> houseRules) {
        this.houseRules = houseRules;

        // The inflater is fetched once here and reused for every row created in
        // onCreateViewHolder.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @NonNull
    @Override
    public HouseRuleViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself, while passing the
        // parent still lets the row take its layout params from it.
        View view = inflater.inflate(R.layout.item_house_rule, viewGroup, false);

        return new HouseRuleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HouseRuleViewHolder houseRuleViewHolder, int i) {

        KeyValuePair houseRule = houseRules.get(i);

        houseRuleViewHolder.ruleTitle.setText(houseRule.getKey());

        // From API 24 the flag-taking fromHtml is used, and older versions only have the
        // single-argument form, so markup in the value renders on both.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            houseRuleViewHolder.ruleDescription.setText(Html.fromHtml(houseRule.getValue(), Html.FROM_HTML_MODE_COMPACT));

        } else {
            houseRuleViewHolder.ruleDescription.setText(Html.fromHtml(houseRule.getValue()));
        }

    }

    @Override
    public int getItemCount() {
        return houseRules.size();
    }

    class HouseRuleViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ruleTitle)
        TextView ruleTitle;

        @BindView(R.id.ruleDescription)
        TextView ruleDescription;

        HouseRuleViewHolder(@NonNull View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
