/*
 * Reacts to each new LaunchNavigationState delivered to this androidx.lifecycle Observer by moving
 * the LaunchFragment's navigation to the matching screen. The state's ordinal is mapped through
 * LaunchFragment.StateCases.caseByOrdinal to a case number. Each case reads the fragment's
 * navController, checks that the current destination offers one navigation action, and then runs
 * that action through AppUtils.navigateTo. The fragment must have set navController before any
 * state arrives, or the observer throws. One case also finishes the hosting activity after
 * navigating.
 */
package app.launch;

import android.app.Activity;

import androidx.navigation.NavController;

import com.Intelinova.TgApp.LaunchFragment;
import com.proyecto.clubnataciobarcelona.R;

import androidx.lifecycle.Observer;
import androidx.navigation.NavDestination;

import kotlin.jvm.internal.Intrinsics;

import app.launch.state.LaunchNavigationState;
import app.utils.AppUtils;

/**
 * Keeps only the fragment it navigates for and no state between calls. A repeated state therefore
 * repeats the check, which passes only if the new current destination defines the same action id.
 */
public final class AuthStateObserver implements Observer {
    public final LaunchFragment fragment;

    @Override
    public final void onChanged(Object o) {
        // Any value that is not a LaunchNavigationState throws ClassCastException here, while null
        // passes through to the null branch below.
        LaunchNavigationState state = (LaunchNavigationState) o;
        // Throws NullPointerException if the observer was built with a null fragment, before any
        // state is examined.
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // A null state yields -1, and any table entry outside 1 to 7 also falls to default, so
        // both do nothing; for example, an entry of 2 selects the login action.
        int caseNumber = state == null ? -1 : LaunchFragment.StateCases.caseByOrdinal[state.ordinal()];
        // Each state navigates only when the current destination defines the matching action.
        switch (caseNumber) {
            case 1: {
                NavController navController = fragment.navController;
                if (navController == null) {
                    // The Intrinsics helper always throws UninitializedPropertyAccessException, so
                    // the following throw is never reached and only ends this path for Java's flow
                    // analysis.
                    Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                }
                Intrinsics.checkNotNullParameter(navController, "<this>");
                // Returns null before a graph is set, and in that case nothing is navigated.
                NavDestination destination = navController.getCurrentDestination();
                // NavController.navigate throws IllegalArgumentException for an action the current
                // destination does not know, which this lookup avoids.
                if (destination != null && destination.getAction(R.id.action_to_sign_up_verify_email) != null) {
                    AppUtils.navigateTo(navController, R.id.action_to_sign_up_verify_email, null);
                }
                return;
            }
            case 2: {
                NavController navController = fragment.navController;
                if (navController == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                }
                Intrinsics.checkNotNullParameter(navController, "<this>");
                NavDestination destination = navController.getCurrentDestination();
                if (destination != null && destination.getAction(R.id.action_launchFragment_to_login) != null) {
                    AppUtils.navigateTo(navController, R.id.action_launchFragment_to_login, null);
                }
                return;
            }
            case 3: {
                NavController navController = fragment.navController;
                if (navController == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                }
                Intrinsics.checkNotNullParameter(navController, "<this>");
                NavDestination destination = navController.getCurrentDestination();
                if (destination != null && destination.getAction(R.id.action_launchFragment_to_create_new_password_graph) != null) {
                    AppUtils.navigateTo(navController, R.id.action_launchFragment_to_create_new_password_graph, null);
                }
                return;
            }
            case 4: {
                NavController navController = fragment.navController;
                if (navController == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                }
                Intrinsics.checkNotNullParameter(navController, "<this>");
                NavDestination destination = navController.getCurrentDestination();
                if (destination != null && destination.getAction(R.id.action_launchFragment_to_terms_conditions_graph) != null) {
                    AppUtils.navigateTo(navController, R.id.action_launchFragment_to_terms_conditions_graph, null);
                }
                return;
            }
            case 5: {
                NavController navController = fragment.navController;
                if (navController == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                }
                Intrinsics.checkNotNullParameter(navController, "<this>");
                NavDestination destination = navController.getCurrentDestination();
                if (destination != null && destination.getAction(R.id.action_launchFragment_to_induction_graph) != null) {
                    AppUtils.navigateTo(navController, R.id.action_launchFragment_to_induction_graph, null);
                }
                return;
            }
            case 6: {
                NavController navController = fragment.navController;
                if (navController == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                }
                Intrinsics.checkNotNullParameter(navController, "<this>");
                NavDestination destination = navController.getCurrentDestination();
                if (destination != null && destination.getAction(R.id.action_launchFragment_to_homeActivity) != null) {
                    // Navigation is requested first so that the home destination is started before
                    // the activity is finished below.
                    AppUtils.navigateTo(navController, R.id.action_launchFragment_to_homeActivity, null);
                }
                // The activity is finished even when the action was skipped. This state therefore
                // always ends the activity returned by getActivity() unless that value is null.
                Activity activity = fragment.getActivity();
                if (activity != null) {
                    activity.finish();
                    return;
                }
                return;
            }
            case 7: {
                NavController navController = fragment.navController;
                if (navController == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                }
                Intrinsics.checkNotNullParameter(navController, "<this>");
                NavDestination destination = navController.getCurrentDestination();
                if (destination != null && destination.getAction(R.id.action_launchFragment_to_select_center_graph) != null) {
                    AppUtils.navigateTo(navController, R.id.action_launchFragment_to_select_center_graph, null);
                }
                return;
            }
            // Reached for a null state and for unmapped ordinals, leaving navigation untouched.
            default:
                return;
        }
    }

    /**
     * The fragment is stored as given; the null check happens on each onChanged call.
     */
    public AuthStateObserver(LaunchFragment fragment) {
        this.fragment = fragment;
    }
}
