// Stand-in: the wallet part of the replacement server (tgcenter API): the wallet, each user's
// loyalty points and the centre's external apps, held in memory.
package stubs.server

import com.zalnerix.common.entities.api.ErrorArray
import com.zalnerix.common.entities.api.ErrorData
import com.zalnerix.common.entities.api.ExternalApp
import com.zalnerix.common.entities.api.loyalty.PointsRewards
import com.zalnerix.common.entities.api.wallet.PlanSubscription
import com.zalnerix.common.entities.api.wallet.WalletData
import stubs.server.ReplacementServer.Reply

object WalletArea : ReplacementServer.Area {
    var wallet = startWallet()
    /** Points per user id; a user with no entry has none yet. */
    val points = HashMap<String, Int>()
    /** The centre's external apps by key ("loyalty"). */
    val externalApps = HashMap<String, ExternalApp>()

    init {
        reset()
    }

    private fun startWallet() = WalletData(
        12, arrayListOf(PlanSubscription("Premium plan", "Renews every month"), PlanSubscription("Virtual classes", null))
    )

    override fun reset() {
        wallet = startWallet()
        points.clear()
        points["1"] = 350
        externalApps.clear()
        externalApps["loyalty"] = ExternalApp("Club rewards", "http://127.0.0.1:${ReplacementServer.PORT}/tgcenter/apps/loyalty")
    }

    override fun handle(call: ReplacementServer.Call): Reply? {
        call.match("GET", "/tgcenter/wallet/info")?.let { return Reply.json(wallet) }
        call.match("GET", "/tgcenter/loyalty/points/{user}")?.let { (user) ->
            return Reply.json(PointsRewards(points[user] ?: 0, "points"))
        }
        call.match("GET", "/tgcenter/external-apps/{key}")?.let { (key) ->
            return externalApps[key]?.let { Reply.json(it) }
                ?: Reply.json(ErrorArray(listOf(ErrorData("The centre has no $key app"))), 404)
        }
        return null
    }
}
