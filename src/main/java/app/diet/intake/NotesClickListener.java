package app.diet.intake;

import android.view.View;

import com.proyecto.clubnataciobarcelona.R;
import com.zalnerix.common.entities.api.diet.Intake;

import java.util.Objects;

/**
 * Opens the intake's notes with a title made from the notes label and the lowercased intake type.
 */
public final class NotesClickListener implements View.OnClickListener {
    public final IntakeListener listener;
    public final IntakeViewHolder holder;
    public final String dietIntakeType;
    public final Intake intake;

    public NotesClickListener(IntakeListener listener, IntakeViewHolder holder, String dietIntakeType, Intake intake) {
        this.listener = listener;
        this.holder = holder;
        this.dietIntakeType = dietIntakeType;
        this.intake = intake;
    }

    @Override
    public final void onClick(View v) {
        String notesLabel = holder.itemView.getContext().getString(R.string.txt_notes);
        // For example, "Notes" with type "LUNCH" gives "Notes lunch". toLowerCase uses the default
        // locale.
        String title = notesLabel + " " + dietIntakeType.toLowerCase();
        String observation = intake.getObservation();
        // A null observation throws here, before the listener is called.
        Objects.requireNonNull(observation);
        listener.onShowNotes(title, observation);
    }
}
