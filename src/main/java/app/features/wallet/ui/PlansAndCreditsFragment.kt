/*
 * Shows the wallet tab with the credits and the active plans. The view model's wallet LiveData
 * drives the screen: each emission rewrites the credits text and replaces the list's adapter. A
 * null wallet shows the unavailable text over an empty list. The fetch is launched in the view's
 * lifecycle scope after the observer is attached, so its result reaches the screen. Three buttons
 * each open the payment web view with their page type's id.
 */
package app.features.wallet.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.wallet.viewmodel.PlansCreditsViewModel
import app.wallet.viewmodel.PlansCreditsWalletFetch
import com.proyecto.clubnataciobarcelona.R
import com.zalnerix.common.entities.api.wallet.UrlsPremiumType
import com.zalnerix.wallet.activity.WebViewPaymentsActivity
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import wallet.ui.adapter.PlanSubscriptionAdapter

/** Plans and credits tab: the credits, the active plans, and the payment pages. */
class PlansAndCreditsFragment : Fragment() {
    private val viewModel: PlansCreditsViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_plans_and_credits, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val list = view.findViewById<RecyclerView>(R.id.rv_plan_subscriptions)
        list.layoutManager = LinearLayoutManager(context)
        viewModel.wallet.observe(viewLifecycleOwner) { wallet ->
            view.findViewById<TextView>(R.id.tv_credits).text = if (wallet == null) {
                getString(R.string.txt_wallet_unavailable)
            } else {
                getString(R.string.txt_credits_value, wallet.credits)
            }
            // A new adapter is set on each emission; a null wallet or a null plan list gives an
            // empty list.
            list.adapter = PlanSubscriptionAdapter(wallet?.planSubscriptions ?: arrayListOf())
        }
        mapOf(
            R.id.btn_buy_services to UrlsPremiumType.SERVICES,
            R.id.btn_buy_credits to UrlsPremiumType.CREDITS,
            R.id.btn_pay_fee to UrlsPremiumType.FEE
        ).forEach { (id, type) ->
            view.findViewById<View>(id).setOnClickListener {
                // The type travels as its id under the URL_PREMIUM_TYPE extra, so this key must
                // match the one WebViewPaymentsActivity reads.
                startActivity(Intent(requireContext(), WebViewPaymentsActivity::class.java).putExtra("URL_PREMIUM_TYPE", type.id))
            }
        }
        viewLifecycleOwner.lifecycleScope.launch { PlansCreditsWalletFetch(viewModel)() }
    }
}
