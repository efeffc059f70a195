package app.launch;

import android.widget.Toast;

import androidx.navigation.NavController;

import com.Intelinova.TgApp.LaunchFragment;
import com.proyecto.clubnataciobarcelona.R;

import e.r.x;

import i.p.b.g_2;

import app.utils.AppUtils;

/**
 * Shows each posted message as a long toast, then moves the user to login; the toast is raised
 * before navigating.
 */
public final class MessageObserver implements x {
    public final LaunchFragment fragment;

    @Override // e.r.x
    public final void a(Object o) {
        LaunchFragment launchFragment = this.fragment;
        String str = (String) o;
        int classFlags = LaunchFragment.classFlags;
        g_2.e(launchFragment, "this$0");
        g_2.d(str, "message");
        Toast.makeText(launchFragment.t0(), str, 1).show();
        NavController navController = launchFragment.navController;
        // A missing controller stops with throw null, so no navigation is attempted after the
        // toast.
        if (navController != null) {
            AppUtils.navigateTo(navController, R.id.action_launchFragment_to_login, null);
        } else {
            g_2.k("navController");
            throw null;
        }
    }

    public MessageObserver(LaunchFragment fragment) {
        this.fragment = fragment;
    }
}
