/*
 * Shows the loyalty points tab. Three LiveData of LoyaltyViewModel drive it: the points (null
 * shows the unavailable text), the external app (its button shows only when the URL is non-empty)
 * and error messages, shown as toasts. Both fetches run as separate coroutines in the view's
 * lifecycle scope and are launched after the observers, so their results are shown.
 */
package app.features.wallet.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.wallet.viewmodel.LoyaltyExternalAppFetch
import app.wallet.viewmodel.LoyaltyPointsFetch
import app.wallet.viewmodel.LoyaltyViewModel
import com.proyecto.clubnataciobarcelona.R
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/** Points tab: the user's loyalty points and the centre's loyalty app. */
class PointsFragment : Fragment() {
    private val viewModel: LoyaltyViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_points, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val button = view.findViewById<Button>(R.id.btn_external_app)
        viewModel.points.observe(viewLifecycleOwner) { points ->
            view.findViewById<TextView>(R.id.tv_points).text =
                points?.toString() ?: getString(R.string.txt_points_unavailable)
        }
        // The button is rebound on each emission: a click opens that emission's URL, and the
        // button stays hidden while the URL is null or empty.
        viewModel.externalApp.observe(viewLifecycleOwner) { app ->
            button.visibility = if (app?.url.isNullOrEmpty()) View.GONE else View.VISIBLE
            button.text = app?.name
            button.setOnClickListener { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(app?.url))) }
        }
        viewModel.errorMessage.observe(viewLifecycleOwner) { message ->
            Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
        }
        // Two separate launches, so the points and the app requests run concurrently rather than
        // one after the other.
        viewLifecycleOwner.lifecycleScope.launch { LoyaltyPointsFetch(viewModel)() }
        viewLifecycleOwner.lifecycleScope.launch { LoyaltyExternalAppFetch(viewModel)() }
    }
}
