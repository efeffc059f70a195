package app.poll.dialog;

import android.view.View;
import android.widget.Button;

import com.proyecto.clubnataciobarcelona.R;

/**
 * Fills every star up to and including the clicked one and outlines the rest.
 */
public final class StarRatingClickListener implements View.OnClickListener {
    public final PollFragment fragment;

    public StarRatingClickListener(PollFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        int size = fragment.getStarViews().size();
        // Stars up to the clicked one are filled, the rest are outlined
        boolean selectedFound = false;
        int i = 0;
        // Each star is matched to the clicked one by view id. If no id matches, all stars stay
        // filled and selectedIcon keeps its old value.
        while (i < size) {
            if (selectedFound) {
                fragment.getStarViews().get(i).setImageResource(R.drawable.ic_star_poll_line);
            } else {
                if (fragment.getStarViews().get(i).getId() == v.getId()) {
                    fragment.selectedIcon = i;
                    selectedFound = true;
                }
                fragment.getStarViews().get(i).setImageResource(R.drawable.ic_star_poll);
            }
            i++;
        }
        ((Button) fragment.findCachedViewById(R.id.btn_send_poll)).setEnabled(true);
    }
}
