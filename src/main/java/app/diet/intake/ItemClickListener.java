package app.diet.intake;

import android.view.View;

/**
 * Forwards row clicks to the listener with the holder's position in its adapter.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final IntakeListener listener;
    public final IntakeViewHolder holder;

    public ItemClickListener(IntakeListener listener, IntakeViewHolder holder) {
        this.listener = listener;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        listener.onItemClick(holder.getBindingAdapterPosition());
    }
}
