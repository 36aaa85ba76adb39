/*
 * Displays saved payment cards in a list and passes row taps back to the host through
 * CardInterface. Each row shows the card type and last four digits, then either a "default" label
 * or a "make default" action, and a delete control. The adapter reads the list passed to its
 * constructor directly. The host must call a notify method after changing that list.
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
import com.valvarex.rentroompro.model.PaymentCard;

import java.util.ArrayList;

public class CardsAdapter extends RecyclerView.Adapter<CardsAdapter.CardViewHolder> {

    private Context context;

    private LayoutInflater inflater;

    private CardInterface cardInterface;

    /**
     * This is the caller's list itself, not a copy, so changes the caller makes show up after a
     * notify call.
     */
    private ArrayList<PaymentCard> cards;

    public interface CardInterface {
        void onMakeDefault(PaymentCard card);

        void onDeleteCard(PaymentCard card);
    }

    public CardsAdapter(Context context, CardInterface cardInterface, ArrayList<PaymentCard> cards) {
        this.context = context;
        this.cardInterface = cardInterface;
        this.cards = cards;
        // The inflater comes from the given context, so rows inherit that context's theme.
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @NonNull
    @Override
    public CardViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.item_card, viewGroup, false);
        return new CardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CardViewHolder holder, int position) {
        PaymentCard card = cards.get(position);

        // The string resource is formatted with the card type and last four digits as its
        // arguments.
        holder.cardName.setText(context.getString(R.string.card_ending, card.getCardType(), card.getLastFour()));
        holder.cardDefault.setText(card.isDefault() ? R.string.default_card : R.string.make_default);
        // Setting null for the default card makes a recycled row drop any "make default" listener
        // left from an earlier card, so tapping it does nothing.
        holder.cardDefault.setOnClickListener(card.isDefault() ? null : v -> cardInterface.onMakeDefault(card));
        // Each bind creates a new lambda that captures this row's card, so a recycled row never
        // deletes the card it showed before.
        holder.deleteCard.setOnClickListener(v -> cardInterface.onDeleteCard(card));
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    class CardViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cardName)
        TextView cardName;
        @BindView(R.id.cardDefault)
        TextView cardDefault;
        @BindView(R.id.deleteCard)
        View deleteCard;

        CardViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
