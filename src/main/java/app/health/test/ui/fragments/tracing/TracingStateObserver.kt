/*
 * Puts loaded tracing results into the fragment's list as plain rows, one per value pair. The
 * adapter is replaced on each change. A failed load never reaches this observer.
 */
package app.health.test.ui.fragments.tracing

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.health.test.adapters.TestResultAdapter
import com.proyecto.clubnataciobarcelona.R
import com.zalnerix.common.entities.api.healthtest.DownloadTestData
import com.zalnerix.healthtest.ui.fragments.tracing.TracingFragment

/** Lists the tracing results, each a label and its value. */
class TracingStateObserver(private val fragment: TracingFragment) : Observer<DownloadTestData> {
    override fun onChanged(data: DownloadTestData) {
        fragment.requireView().findViewById<RecyclerView>(R.id.recycler_tracing).adapter =
            TestResultAdapter(data.values.map { TestResultAdapter.Row(it.first, it.second) })
    }
}
