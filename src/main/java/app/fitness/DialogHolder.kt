/*
 * Delays a progress dialog so that short loads never show it. showDialog schedules the dialog on
 * the main looper; hideDialog cancels a pending show or dismisses the dialog if it is already up.
 * The dialog is looked up by TAG, so one holder never stacks two of them.
 */
package app.fitness

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.ProgressBar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * Loading dialog of a screen: shown [delay] ms after showDialog() unless hidden before, so that
 * quick answers do not flash it.
 */
class DialogHolder(private val fragmentManager: FragmentManager, private val delay: Long) {
    private val handler = Handler(Looper.getMainLooper())
    private val show = Runnable {
        // Skipped once state is saved, when show() would throw, and when a dialog with TAG is
        // already present.
        if (!fragmentManager.isStateSaved && fragmentManager.findFragmentByTag(TAG) == null) {
            LoadingDialogFragment().show(fragmentManager, TAG)
        }
    }

    fun showDialog() {
        handler.removeCallbacks(show)
        handler.postDelayed(show, delay)
    }

    fun hideDialog() {
        handler.removeCallbacks(show)
        (fragmentManager.findFragmentByTag(TAG) as? DialogFragment)?.dismissAllowingStateLoss()
    }

    class LoadingDialogFragment : DialogFragment() {
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
            Dialog(requireContext()).apply { setContentView(ProgressBar(context)) }
    }

    companion object {
        const val TAG = "DialogHolder"
    }
}
