package app.launch;

import android.app.Activity;

import androidx.navigation.NavController;

import com.Intelinova.TgApp.LaunchFragment;
import com.proyecto.clubnataciobarcelona.R;

import e.r.x;
import e.u.m_2;

import i.p.b.g_2;

import app.launch.state.LaunchNavigationState;
import app.utils.AppUtils;

/**
 * Maps each launch state to one navigation action; a null state or an unmapped index does nothing.
 */
public final class AuthStateObserver implements x {
    public final LaunchFragment fragment;

    @Override // e.r.x
    public final void a(Object o) {
        LaunchFragment launchFragment = this.fragment;
        LaunchNavigationState state = (LaunchNavigationState) o;
        int classFlags = LaunchFragment.classFlags;
        g_2.e(launchFragment, "this$0");
        // The case number comes from the mapping table, not from the raw ordinal, so reordering
        // the enum does not by itself change which branch runs. A null state becomes -1.
        int ordinal = state == null ? -1 : LaunchFragment.WhenMappings.$SwitchMap$app$launch$state$LaunchNavigationState[state.ordinal()];
        // Each state navigates only when the current destination defines the matching action.
        switch (ordinal) {
            case 1: {
                NavController navController = launchFragment.navController;
                // Every branch needs the controller before it can check the destination. A null
                // controller ends in throw null, a NullPointerException, rather than silently
                // skipping navigation.
                if (navController == null) {
                    g_2.k("navController");
                    throw null;
                }
                g_2.e(navController, "<this>");
                m_2 destination = navController.c();
                if (destination != null && destination.d(R.id.action_to_sign_up_verify_email) != null) {
                    AppUtils.navigateTo(navController, R.id.action_to_sign_up_verify_email, null);
                }
                return;
            }
            case 2: {
                NavController navController = launchFragment.navController;
                if (navController == null) {
                    g_2.k("navController");
                    throw null;
                }
                g_2.e(navController, "<this>");
                m_2 destination = navController.c();
                if (destination != null && destination.d(R.id.action_launchFragment_to_login) != null) {
                    AppUtils.navigateTo(navController, R.id.action_launchFragment_to_login, null);
                }
                return;
            }
            case 3: {
                NavController navController = launchFragment.navController;
                if (navController == null) {
                    g_2.k("navController");
                    throw null;
                }
                g_2.e(navController, "<this>");
                m_2 destination = navController.c();
                if (destination != null && destination.d(R.id.action_launchFragment_to_create_new_password_graph) != null) {
                    AppUtils.navigateTo(navController, R.id.action_launchFragment_to_create_new_password_graph, null);
                }
                return;
            }
            case 4: {
                NavController navController = launchFragment.navController;
                if (navController == null) {
                    g_2.k("navController");
                    throw null;
                }
                g_2.e(navController, "<this>");
                m_2 destination = navController.c();
                if (destination != null && destination.d(R.id.action_launchFragment_to_terms_conditions_graph) != null) {
                    AppUtils.navigateTo(navController, R.id.action_launchFragment_to_terms_conditions_graph, null);
                }
                return;
            }
            case 5: {
                NavController navController = launchFragment.navController;
                if (navController == null) {
                    g_2.k("navController");
                    throw null;
                }
                g_2.e(navController, "<this>");
                m_2 destination = navController.c();
                if (destination != null && destination.d(R.id.action_launchFragment_to_induction_graph) != null) {
                    AppUtils.navigateTo(navController, R.id.action_launchFragment_to_induction_graph, null);
                }
                return;
            }
            case 6: {
                NavController navController = launchFragment.navController;
                if (navController == null) {
                    g_2.k("navController");
                    throw null;
                }
                g_2.e(navController, "<this>");
                m_2 destination = navController.c();
                if (destination != null && destination.d(R.id.action_launchFragment_to_homeActivity) != null) {
                    AppUtils.navigateTo(navController, R.id.action_launchFragment_to_homeActivity, null);
                }
                // The activity is finished even when the action was skipped. This state therefore
                // always ends the activity returned by t0() unless that value is null.
                Activity t0 = launchFragment.t0();
                if (t0 != null) {
                    t0.finish();
                    return;
                }
                return;
            }
            case 7: {
                NavController navController = launchFragment.navController;
                if (navController == null) {
                    g_2.k("navController");
                    throw null;
                }
                g_2.e(navController, "<this>");
                m_2 destination = navController.c();
                if (destination != null && destination.d(R.id.action_launchFragment_to_select_center_graph) != null) {
                    AppUtils.navigateTo(navController, R.id.action_launchFragment_to_select_center_graph, null);
                }
                return;
            }
            // Covers -1 from a null state and any index outside 1 to 7, so unknown states leave
            // the screen where it is.
            default:
                return;
        }
    }

    public AuthStateObserver(LaunchFragment fragment) {
        this.fragment = fragment;
    }
}
