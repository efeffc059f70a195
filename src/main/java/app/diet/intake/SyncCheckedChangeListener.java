package app.diet.intake;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ProgressBar;

/**
 * Shows the row's progress bar and reports the new checked state for this position.
 */
public final class SyncCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final ProgressBar progressBar;
    public final IntakeListener listener;
    public final int position;

    public SyncCheckedChangeListener(ProgressBar progressBar, IntakeListener listener, int position) {
        this.progressBar = progressBar;
        this.listener = listener;
        this.position = position;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The progress bar is shown before the listener runs and is passed to it, so the listener
        // controls when it is hidden.
        progressBar.setVisibility(View.VISIBLE);
        listener.onIntakeChecked(position, isChecked, progressBar);
    }
}
