/*
 * Binds a list of key/value pairs to rows whose title shows the key and whose description shows
 * the value as plain text. The holder also gets up and down arrow drawables when it is bound. The
 * constructor is package-private, so only code in this package can create the adapter.
 */
package com.valvarex.rentroompro.ui.adapter.recycler;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvarex.rentroompro.R;
import com.valvarex.rentroompro.model.KeyValuePair;

import java.util.ArrayList;

public class KeyValuePairAdapter extends RecyclerView.Adapter<KeyValuePairAdapter.KeyValuePairHolder> {

    private ArrayList<KeyValuePair> keyValuePairs;

    private LayoutInflater inflater;

    KeyValuePairAdapter(Context context, ArrayList<KeyValuePair> keyValuePairs) {

        this.keyValuePairs = keyValuePairs;

        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @NonNull
    @Override
    public KeyValuePairHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        // Rows use the expandable key/value layout, which must contain the title and description
        // ids that the holder binds.
        View view = this.inflater.inflate(R.layout.item_key_value_pair_expandable, viewGroup, false);

        return new KeyValuePairHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull KeyValuePairHolder keyValuePairHolder, int i) {

        KeyValuePair keyValuePair = this.keyValuePairs.get(i);

        keyValuePairHolder.title.setText(keyValuePair.getKey());

        // Unlike house-rule rows, the value is set as is, so any HTML tags in it appear literally.
        keyValuePairHolder.description.setText(keyValuePair.getValue());
    }

    @Override
    public int getItemCount() {
        return this.keyValuePairs.size();
    }

    class KeyValuePairHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title)
        TextView title;

        @BindView(R.id.description)
        TextView description;

        @BindDrawable(R.drawable.ic_arrow_up)
        Drawable upIcon;

        @BindDrawable(R.drawable.ic_arrow_down)
        Drawable downIcon;

        KeyValuePairHolder(@NonNull View itemView) {

            super(itemView);

            ButterKnife.bind(this, itemView);
        }

    }
}
