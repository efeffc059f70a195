/*
 * Binds a fixed list of label/value rows to item_test_result views. The list is set once when the
 * adapter is built, so showing new results means building a new adapter. Subclasses only build the
 * row list.
 */
package app.health.test.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.proyecto.clubnataciobarcelona.R

/** The rows of a health-test result list: a label and a value; a row with [Row.onClick] is tappable. */
open class TestResultAdapter(private val rows: List<Row>) : RecyclerView.Adapter<TestResultAdapter.ViewHolder>() {

    class Row(val label: String, val value: String, val onClick: (() -> Unit)? = null)

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val label: TextView = view.findViewById(R.id.tv_test_result_label)
        val value: TextView = view.findViewById(R.id.tv_test_result_value)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_test_result, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val row = rows[position]
        holder.label.text = row.label
        holder.value.text = row.value
        // Passing null clears the listener left by the previous row on a recycled holder.
        holder.itemView.setOnClickListener(row.onClick?.let { click -> View.OnClickListener { click() } })
        // This runs after the listener is set because setting a listener also makes the view
        // clickable. This line turns that back off for rows without an action.
        holder.itemView.isClickable = row.onClick != null
    }

    override fun getItemCount() = rows.size
}
