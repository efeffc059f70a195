/*
 * Turns the text of a search field into a name filter. The text is split into letters and
 * combining marks (NFD) and the marks are removed, so "Café" becomes "Cafe". Four or more
 * characters filter through the fragment's view model. Empty text hides the no-content message and
 * clears the adapter's rows.
 */
package dalvotix.ui.args

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import com.proyecto.clubnataciobarcelona.R
import com.zalnerix.dalvotix.ui.fragment.DalvoTixFragment
import java.text.Normalizer
import java.util.regex.Pattern

class DalvoTixSearchWatcher(val fragment:DalvoTixFragment):TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(editable: Editable?) {
        val text = editable.toString()
        var search = Normalizer.normalize(text, Normalizer.Form.NFD)
        search = Pattern.compile("\\p{Mn}+").matcher(search).replaceAll("")

        // Lengths 1 to 3 do nothing, so the last shown results stay until the text reaches four
        // characters or is cleared.
        if (search.length >= SEARCH_COUNT){
            fragment.viewModel.filterByName(search)
        }else if (search.isEmpty()){
            fragment.requireView().findViewById<TextView>(R.id.tv_info_not_content).visibility = View.GONE
            fragment.adapter?.isFiltering = false

            fragment.adapter?.let {
                fragment.adapter?.items?.clear()
                fragment.adapter?.notifyDataSetChanged()
            }

        }

    }

    companion object{
        /**
         * Counted after the marks are stripped.
         */
        const val SEARCH_COUNT = 4
    }

}
