package app.diet.intake;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.ui.animation.CallbackHideListener;

import com.proyecto.clubnataciobarcelona.R;
import com.zalnerix.common.entities.api.diet.Intake;

/**
 * Toggles an intake row between expanded and collapsed, and records the state by intake id so the
 * adapter can restore it.
 */
public final class IntakeExpandClickListener implements View.OnClickListener {
    public final IntakeViewHolder holder;
    public final IntakeAdapter adapter;
    public final int position;

    public IntakeExpandClickListener(IntakeViewHolder holder, IntakeAdapter adapter, int position) {
        this.holder = holder;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        LinearLayout linearLayout = holder.itemView.findViewById(R.id.ly_item_intake_content);
        ImageView imageView = holder.itemView.findViewById(R.id.iv_item_intake_arrow);
        boolean expanded = true;
        if (linearLayout.getVisibility() != View.VISIBLE) {
            expanded = false;
        }
        if (expanded) {
            // Collapse: fade out the content and rotate the arrow back
            adapter.expandedIntakeIds.remove(Integer.valueOf(adapter.intakeList.get(position).getIdIntake()));
            // The content is only hidden once the fade-out ends, through HideCallback, so that the
            // animation stays visible.
            HideCallback callback = new HideCallback(linearLayout);
            Animation fadeOut = AnimationUtils.loadAnimation(linearLayout.getContext(), R.anim.anim_fade_out);
            fadeOut.setAnimationListener(new CallbackHideListener(callback, linearLayout));
            linearLayout.startAnimation(fadeOut);
            imageView.startAnimation(AnimationUtils.loadAnimation(imageView.getContext(), R.anim.anim_rotate_left));
        } else {
            // Expand: bind the content, fade it in and rotate the arrow
            adapter.expandedIntakeIds.add(Integer.valueOf(adapter.intakeList.get(position).getIdIntake()));
            Intake intake = adapter.intakeList.get(position);
            // Content is bound before it becomes visible so that fresh data is shown.
            holder.bindContent(linearLayout, intake, adapter.dietIntakeType, adapter.listener);
            linearLayout.startAnimation(AnimationUtils.loadAnimation(linearLayout.getContext(), R.anim.anim_fade_in));
            linearLayout.setVisibility(View.VISIBLE);
            imageView.startAnimation(AnimationUtils.loadAnimation(imageView.getContext(), R.anim.anim_rotate_right));
        }
    }
}
