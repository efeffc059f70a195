/*
 * Lists the string resource IDs for the muscle-group labels in one fixed order, with separate
 * right and left entries for paired muscles. Callers resolve the IDs to text themselves.
 */
package app.fitness

import com.proyecto.clubnataciobarcelona.R

object MuscleGroupLabels {

    /**
     * Holds resource IDs rather than text, so each entry needs getString before display.
     */
    val muscleGroupNames = arrayOf(
            R.string.txt_spinner_grupo_hombros,
            R.string.txt_spinner_grupo_pecho,
            R.string.txt_spinner_grupo_biceps_der,
            R.string.txt_spinner_grupo_biceps_izq,
            R.string.txt_spinner_grupo_antebrazo_der,
            R.string.txt_spinner_grupo_antebrazo_izq,
            R.string.txt_spinner_grupo_abdominales,
            R.string.txt_spinner_grupo_cintura,
            R.string.txt_spinner_grupo_cadera,
            R.string.txt_spinner_grupo_muslo_der,
            R.string.txt_spinner_grupo_muslo_izq,
            R.string.txt_spinner_grupo_gemelo_der,
            R.string.txt_spinner_grupo_gemelo_izq,
            R.string.txt_spinner_grupo_cuello
    )
}
