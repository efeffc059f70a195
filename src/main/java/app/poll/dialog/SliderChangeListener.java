package app.poll.dialog;

import android.widget.Button;

import com.google.android.material.slider.Slider;
import com.proyecto.clubnataciobarcelona.R;

/**
 * Turns slider movement into the selected icon and allows sending.
 */
public final class SliderChangeListener implements Slider.OnChangeListener {
    public final PollDialogFragment fragment;

    public SliderChangeListener(PollDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onValueChange(Slider source, float value, boolean fromUser) {
        ((Button) fragment.findCachedViewById(R.id.btn_send_poll)).setEnabled(true);
        // The float is truncated toward zero, so 3.7 becomes 3. The send listener compares the
        // icon to this value directly.
        fragment.selectedIcon = (int) value;
    }
}
