package app.ui.description

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.proyecto.clubnataciobarcelona.R

/**
 * Fragment that shows a text description; set description before the view is created, because it
 * is copied into the TextView only once, in onViewCreated.
 */
class DescriptionFragment: Fragment() {

    // MEMBERS
    var description: String? = null

    /**
     * Inflates de Layout on the vew
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_tab_description, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Throws if the layout has no tv_description; a null description leaves the text empty.
        view.findViewById<TextView>(R.id.tv_description)!!.text = description
    }
}
