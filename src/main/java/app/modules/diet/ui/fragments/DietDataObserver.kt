package app.modules.diet.ui.fragments

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.modules.diet.ui.adapter.DietPresenter
import com.google.android.material.tabs.TabLayout
import com.proyecto.clubnataciobarcelona.R
import com.zalnerix.common.entities.api.diet.DietViewData
import com.zalnerix.diet.ui.fragments.DietFragment

/**
 * Lists a loaded day: a new date gets a new presenter (the fragment drops the old one), another
 * menu of the same date refreshes the current one.
 */
class DietDataObserver(private val fragment: DietFragment) : Observer<DietViewData> {
    /**
     * When a presenter exists, only its lists change; the list adapter and the tab listener stay.
     */
    override fun onChanged(data: DietViewData) {
        val view = fragment.requireView()
        fragment.dietPresenter?.let {
            it.update(data)
            return
        }
        val presenter = DietPresenter(fragment, data)
        fragment.dietPresenter = presenter
        view.findViewById<RecyclerView>(R.id.rv_diet_list).adapter = presenter.adapter
        // Clearing first leaves the new presenter as the only tab listener, so a tab change
        // reloads once.
        view.findViewById<TabLayout>(R.id.tab_layout_main_diet).run {
            clearOnTabSelectedListeners()
            addOnTabSelectedListener(presenter)
        }
    }
}
