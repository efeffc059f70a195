/*
 * Shows each observed message as a long Toast on the LaunchFragment's activity, then sends the
 * fragment to its login action.
 */
package app.launch;

import android.widget.Toast;

import androidx.navigation.NavController;

import com.Intelinova.TgApp.LaunchFragment;
import com.proyecto.clubnataciobarcelona.R;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

import app.utils.AppUtils;

public final class MessageObserver implements Observer {
    public final LaunchFragment fragment;

    @Override
    public final void onChanged(Object o) {
        String message = (String) o;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // A null message throws here, before any toast is shown.
        Intrinsics.checkNotNullExpressionValue(message, "message");
        Toast.makeText(fragment.getActivity(), message, Toast.LENGTH_LONG).show();
        NavController navController = fragment.navController;
        if (navController != null) {
            // No getAction check is made here, so navigate runs whatever the current destination
            // is.
            AppUtils.navigateTo(navController, R.id.action_launchFragment_to_login, null);
        } else {
            // The toast has already been shown when this throws.
            Intrinsics.throwUninitializedPropertyAccessException("navController");
            throw null;
        }
    }

    public MessageObserver(LaunchFragment fragment) {
        this.fragment = fragment;
    }
}
