/*
 * Shows a form for entering one weighing by hand, checks each value and passes the valid data to
 * ViewModelHealthReport.save. onViewCreated sets the hints for the user's unit system, prefills
 * today's date and any stored height, wires the listeners and finally observes saveResult. The
 * save button runs validateAndSave, which marks every field's error and, only when all checks
 * pass, shows the loading frame and calls save. weightObserver then hides that frame and, on true,
 * pops back. Every view is reached through findViewCached, whose cache is valid only between
 * onViewCreated and onDestroyView.
 */
package com.zalnerix.health.ui.fragments

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.proyecto.clubnataciobarcelona.R
import com.zalnerix.common.round
import com.zalnerix.common.roundFloat
import com.zalnerix.common.toFormattedString
import com.zalnerix.common.ui.ToolbarComponent
import app.fitness.FloatRanges
import app.fitness.MeasureInput
import app.util.HeightConverter
import com.zalnerix.health.viewmodel.ViewModelHealthReport
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.math.roundToInt

class ManualRegisterWeightFragment : Fragment() {

    companion object {
        private const val DEFAULT_INDEX = 0
    }

    private lateinit var navController: NavController
    /**
     * Maps view ids to views of the current view hierarchy. findViewCached fills it lazily, and
     * onDestroyView must empty it, or a recreated view would be served views from the old
     * hierarchy.
     */
    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    private val viewModel by viewModel<ViewModelHealthReport>()

    /**
     * Runs for each saveResult value. The loading frame shown by validateAndSave is hidden whether
     * or not the save succeeded, and only true leaves the screen by popping the back stack.
     */
    private val weightObserver = Observer<Boolean> { saved ->
        (findViewCached(R.id.frame_loading) as FrameLayout).visibility = View.GONE
        if (saved) {
            navController.popBackStack()
        }
    }

    /**
     * Called by the DatePickerDialog opened from the date field. monthOfYear is zero-based like
     * Calendar.MONTH, so it is set with no offset. The time of day stays the current one, and only
     * the fields in the regional pattern reach the text.
     */
    private val dateSetListener = DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
        val dateFormat = viewModel.userRepository.getRegionalSettings().date
        val cal = Calendar.getInstance()
        cal.set(Calendar.YEAR, year)
        cal.set(Calendar.MONTH, monthOfYear)
        cal.set(Calendar.DAY_OF_MONTH, dayOfMonth)
        val sdf = SimpleDateFormat(dateFormat, Locale.getDefault())
        (findViewCached(R.id.et_date_information) as TextInputEditText).setText(sdf.format(cal.time))
        // Picking a date can complete the required pair, so the button state is rechecked here as
        // well as on weight edits.
        updateSaveButtonState()
    }

    /**
     * Enables saving only when both required fields, date and weight, hold some text. Their values
     * are not checked here; validateAndSave does that.
     */
    private fun updateSaveButtonState() {
        val date = (findViewCached(R.id.et_date_information) as TextInputEditText).text.toString()
        val weight = (findViewCached(R.id.et_weight_information) as TextInputEditText).text.toString()

        (findViewCached(R.id.btn_save_weighing) as Button).isEnabled = date.isNotEmpty() && weight.isNotEmpty()
    }

    /**
     * Returns the cached view for id, or else looks it up in the fragment's current view and
     * caches it. With no view and no cache entry it returns null, and the callers' non-null casts
     * then throw, so it must only be used while the view exists.
     */
    private fun findViewCached(id: Int): View? {
        return viewCache[id] ?: view?.findViewById<View>(id)?.also {
            viewCache[id] = it
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?)
            : View? = inflater.inflate(R.layout.fragment_manual_register_weight, container, false)

    /**
     * The observer is also bound to viewLifecycleOwner. Removing it first stops saveResult from
     * reaching views that are being torn down. The cache is cleared last so that no view from this
     * hierarchy carries over to the next onCreateView.
     */
    override fun onDestroyView() {
        viewModel.saveResult.removeObserver(weightObserver)
        super.onDestroyView()
        viewCache.clear()
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Set here because weightObserver uses it, and that observer can only fire after the
        // observe call at the end of this method.
        navController = view.findNavController()

        val toolBarComponent = findViewCached(R.id.toolbar_component) as ToolbarComponent
        // The close icon ends the whole hosting activity rather than popping this destination.
        toolBarComponent.findViewById<View>(R.id.iv_close).setOnClickListener {
            activity?.finish()
        }

        // date
        (findViewCached(R.id.et_date_layout) as TextInputLayout).hint = String.format(
            "%s %s", getString(R.string.txt_register_date),
            "*"
        )

        // height
        if (viewModel.isImperialSystem()) {
            (findViewCached(R.id.et_height_layout_internacional) as TextInputLayout).visibility = View.GONE
            (findViewCached(R.id.ly_imperial_height) as LinearLayout).visibility = View.VISIBLE
        } else {
            (findViewCached(R.id.et_height_layout_internacional) as TextInputLayout).visibility = View.VISIBLE
            (findViewCached(R.id.et_height_layout_internacional) as TextInputLayout).hint = getString(
                R.string.txt_height_unit_label, viewModel.userRepository.getRegionalSettings().centimetersText
            )
            (findViewCached(R.id.ly_imperial_height) as LinearLayout).visibility = View.GONE
        }

        // weight
        (findViewCached(R.id.et_weight_layout) as TextInputLayout).hint = String.format(
            "%s %s", getString(R.string.txt_weight_unit_label, viewModel.userRepository.getRegionalSettings().kilogramsText),
            "*"
        )

        (findViewCached(R.id.et_muscle_mass_layout) as TextInputLayout).hint =
            getString(R.string.txt_muscle_mass_label_percentage, viewModel.userRepository.getRegionalSettings().kilogramsText)

        // The legend uses the same asterisk that marks the date and weight hints as required.
        val requiredFieldMark = "*"
        val requiredText = getString(R.string.txt_required_fields)
        (findViewCached(R.id.tv_required_fields) as TextView).text = String.format(
            "%s %s", requiredFieldMark, requiredText
        )

        // today's date in the center's time zone
        val currentDateFormat = SimpleDateFormat(viewModel.userRepository.getRegionalSettings().date, Locale.getDefault())
        // The prefilled date is today in the centre's time zone, so near midnight it can differ
        // from the device's calendar day.
        currentDateFormat.timeZone = viewModel.userRepository.getCenterInfo().getTimeZoneByIana()
        (findViewCached(R.id.et_date_information) as TextInputEditText).setText(
            currentDateFormat.format(Calendar.getInstance().time)
        )

        (findViewCached(R.id.et_date_information) as TextInputEditText).setOnClickListener {
            // The picker opens on today's device date, not on the date already in the field.
            val cal = Calendar.getInstance()
            DatePickerDialog(
                requireContext(), dateSetListener, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
                cal.get(Calendar.DAY_OF_MONTH)
            ).apply {
                // Setting the maximum to now stops any later day from being picked.
                datePicker.maxDate = cal.timeInMillis
                show()
            }
        }

        (findViewCached(R.id.et_weight_information) as TextInputEditText).addTextChangedListener { updateSaveButtonState() }

        // Height is prefilled only when a positive stored height exists. Otherwise the height
        // fields stay empty, and validateAndSave treats empty fields as no height given.
        if (viewModel.userRepository.getUserHealthData().height > 0) {
            // The stored height is read as centimetres. In imperial mode it becomes rounded whole
            // inches split into feet and inches; in metric mode it is shown rounded with round(2).
            if (viewModel.isImperialSystem()) {
                // Whole feet and the remaining inches: 180 cm is 71 in, 5 ft 11 in.
                val totalInches = (viewModel.userRepository.getUserHealthData().height / HeightConverter.CM_PER_INCH).roundToInt()
                (findViewCached(R.id.et_height_feet_information) as TextInputEditText).setText((totalInches / 12).toString())
                (findViewCached(R.id.et_height_inches_information) as TextInputEditText).setText((totalInches % 12).toString())
            } else {
                (findViewCached(R.id.et_height_internacional_information) as TextInputEditText).setText(
                    viewModel.userRepository.getUserHealthData().height.round(2).toFormattedString()
                )
            }
        }

        (findViewCached(R.id.btn_save_weighing) as Button).setOnClickListener {
            validateAndSave()
        }

        // Observing last means navController and the listeners are ready before any saveResult
        // value arrives.
        viewModel.saveResult.observe(viewLifecycleOwner, weightObserver)
    }

    /**
     * Checks every field in turn and sets or clears its layout error each time, so all problems
     * show at once. Save runs only when all six checks pass. Weight is required and must lie in
     * weightRange, the date must not be after today, and height, imc, fat percentage and muscle
     * mass may be left empty.
     */
    private fun validateAndSave() {
        val dateString = (findViewCached(R.id.et_date_information) as TextInputEditText).text.toString()
        val dateFormatString = viewModel.userRepository.getRegionalSettings().date
        val sdf = SimpleDateFormat(dateFormatString, Locale.getDefault())
        // Today is taken in the centre's zone, as the prefilled date is.
        sdf.timeZone = viewModel.userRepository.getCenterInfo().getTimeZoneByIana()
        // Today is formatted and then parsed back with the same pattern, which drops the time of
        // day, so a date equal to today is not in the future. Example: if today is 12 May in the
        // centre's zone, an entry of 12 May compares equal and passes, while 13 May is greater and
        // gets the error. Text that fails to parse is not flagged by this check.
        val isFutureDate = try {
            sdf.parse(dateString)!!.time > sdf.parse(sdf.format(Calendar.getInstance().time))!!.time
        } catch (e: Exception) {
            false
        }
        val validDate = !isFutureDate
        (findViewCached(R.id.et_date_layout) as TextInputLayout).error =
            if (validDate) null else getString(R.string.txt_date_registry_error)

        // 2.20462 pounds per kilogram
        val validWeight = MeasureInput.getWeightValue(findViewCached(R.id.et_weight_information) as TextInputEditText, viewModel.isImperialSystem()) in FloatRanges.weightRange
        (findViewCached(R.id.et_weight_layout) as TextInputLayout).error =
            if (validWeight) null else getString(
                R.string.txt_incorrect_value,
                if (viewModel.isImperialSystem()) (FloatRanges.weightRange.start * 2.20462 + 0.01).round(2).toFormattedString()
                else FloatRanges.weightRange.start.roundFloat(1).toFormattedString(),
                if (viewModel.isImperialSystem()) (FloatRanges.weightRange.endInclusive * 2.20462).round(1).toFormattedString()
                else FloatRanges.weightRange.endInclusive.roundFloat(1).toFormattedString()
            )

        // An empty metric field means no height was given.
        val noHeightInfoInCm =
            (findViewCached(R.id.et_height_internacional_information) as TextInputEditText).text.toString().isEmpty()
        // In imperial mode height counts as absent only when both feet and inches are empty. If
        // either one is filled, the pair goes to getHeightFromFeetInches.
        val noHeightInfoInFt =
            (findViewCached(R.id.et_height_inches_information) as TextInputEditText).text.toString().isEmpty() &&
                    (findViewCached(R.id.et_height_feet_information) as TextInputEditText).text.toString().isEmpty()
        val noHeightInfo =
            if (viewModel.isImperialSystem()) noHeightInfoInFt else noHeightInfoInCm
        // An absent height is accepted. Otherwise the imperial pair or the metric integer must
        // fall within heightRange.
        val validHeight =
            when {
                noHeightInfo -> true
                viewModel.isImperialSystem() ->
                    MeasureInput.getHeightFromFeetInches(
                        findViewCached(R.id.et_height_feet_information) as TextInputEditText,
                        findViewCached(R.id.et_height_inches_information) as TextInputEditText
                    ) in FloatRanges.heightRange
                else -> MeasureInput.getIntValue(findViewCached(R.id.et_height_internacional_information) as TextInputEditText) in FloatRanges.heightRange
            }
        // These bounds appear in the metric error message, and heightRange is used as a range
        // with first and last values.
        val heightMin = FloatRanges.heightRange.first
        val heightMax = FloatRanges.heightRange.last
        // A valid height clears the errors on all three height layouts, since an earlier pass may
        // have marked any of them. An invalid height marks only the active unit's layout: the
        // inches field gets a confirmation text in imperial mode, and the metric field gets the
        // range bounds.
        when (validHeight) {
            true -> {
                (findViewCached(R.id.et_height_layout_feet) as TextInputLayout).error = null
                (findViewCached(R.id.et_height_layout_inches) as TextInputLayout).error = null
                (findViewCached(R.id.et_height_layout_internacional) as TextInputLayout).error = null
            }
            false -> when (viewModel.isImperialSystem()) {
                true -> {
                    (findViewCached(R.id.et_height_layout_inches) as TextInputLayout).error =
                        getString(R.string.txt_are_you_sure_height)
                }
                else -> {
                    (findViewCached(R.id.et_height_layout_internacional) as TextInputLayout).error =
                        getString(R.string.txt_incorrect_value, "$heightMin", "$heightMax")
                }
            }
        }

        // imc is optional: empty text passes, and otherwise the parsed double must lie in
        // imcRange. The error shows that range's bounds rounded with roundFloat(1).
        val validImc = (findViewCached(R.id.et_imc_information) as TextInputEditText).text.toString().isEmpty() ||
                MeasureInput.getDoubleValue(findViewCached(R.id.et_imc_information) as TextInputEditText) in FloatRanges.imcRange
        (findViewCached(R.id.et_imc_layout) as TextInputLayout).error =
            if (validImc) null else getString(
                R.string.txt_incorrect_value,
                FloatRanges.imcRange.start.roundFloat(1).toFormattedString(),
                FloatRanges.imcRange.endInclusive.roundFloat(1).toFormattedString()
            )

        // Fat percentage follows the same optional rule, checked against fatPercentageRange.
        val validFatPercentage =
            (findViewCached(R.id.et_percentage_grease_information) as TextInputEditText).text.toString().isEmpty() ||
                    MeasureInput.getDoubleValue(findViewCached(R.id.et_percentage_grease_information) as TextInputEditText) in FloatRanges.fatPercentageRange
        (findViewCached(R.id.et_percentega_grease_layout) as TextInputLayout).error =
            if (validFatPercentage) null else getString(
                R.string.txt_incorrect_value,
                FloatRanges.fatPercentageRange.start.roundFloat(1).toFormattedString(),
                FloatRanges.fatPercentageRange.endInclusive.roundFloat(1).toFormattedString()
            )

        // Muscle mass is optional as well. Like weight it is read with the imperial flag, and in
        // imperial mode its error message scales the range bounds by the same pounds factor.
        val validMuscleMass =
            (findViewCached(R.id.et_muscle_mass_information) as TextInputEditText).text.toString().isEmpty() ||
                    MeasureInput.getWeightValue(findViewCached(R.id.et_muscle_mass_information) as TextInputEditText, viewModel.isImperialSystem()) in FloatRanges.muscleMassRange
        (findViewCached(R.id.et_muscle_mass_layout) as TextInputLayout).error =
            if (validMuscleMass) null else getString(
                R.string.txt_incorrect_value,
                if (viewModel.isImperialSystem()) (FloatRanges.muscleMassRange.start * 2.20462 + 0.01).round(2).toFormattedString()
                else FloatRanges.muscleMassRange.start.roundFloat(1).toFormattedString(),
                if (viewModel.isImperialSystem()) (FloatRanges.muscleMassRange.endInclusive * 2.20462).round(1).toFormattedString()
                else FloatRanges.muscleMassRange.endInclusive.roundFloat(1).toFormattedString()
            )

        // The loading frame shown here stays visible until weightObserver receives a saveResult
        // value.
        if (validDate &&
            validWeight &&
            validHeight &&
            validImc &&
            validFatPercentage &&
            validMuscleMass
        ) {
            (findViewCached(R.id.frame_loading) as FrameLayout).visibility = View.VISIBLE
            // The date text is read again and converted from the regional pattern to yyyy-MM-dd
            // for save. Neither formatter sets a time zone, so both use the default one, and the
            // parsed day carries over unchanged.
            val dateText = (findViewCached(R.id.et_date_information) as TextInputEditText).text.toString()
            val dateFormat = viewModel.userRepository.getRegionalSettings().date
            val parser = SimpleDateFormat(dateFormat)
            val formattedDate = SimpleDateFormat("yyyy-MM-dd").format(parser.parse(dateText))

            // Each value is read again through the same MeasureInput readers used in the checks,
            // so the saved values are the ones that passed validation. Optional fields left empty
            // are passed through those readers too.
            viewModel.save(
                height = when (viewModel.isImperialSystem()) {
                    // In imperial mode, height is built from the feet and inches fields together
                    // by getHeightFromFeetInches.
                    true -> MeasureInput.getHeightFromFeetInches(findViewCached(R.id.et_height_feet_information) as TextInputEditText, findViewCached(R.id.et_height_inches_information) as TextInputEditText)
                    else -> MeasureInput.getIntValue(findViewCached(R.id.et_height_internacional_information) as TextInputEditText)
                },
                date = formattedDate,
                weight = MeasureInput.getWeightValue(findViewCached(R.id.et_weight_information) as TextInputEditText, viewModel.isImperialSystem()),
                fatPercentage = MeasureInput.getDoubleValue(findViewCached(R.id.et_percentage_grease_information) as TextInputEditText),
                imc = MeasureInput.getDoubleValue(findViewCached(R.id.et_imc_information) as TextInputEditText),
                muscleMass = MeasureInput.getWeightValue(findViewCached(R.id.et_muscle_mass_information) as TextInputEditText, viewModel.isImperialSystem())
            )
        }
    }

}
