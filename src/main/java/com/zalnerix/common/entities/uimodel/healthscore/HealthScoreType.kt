/*
 * Lists the seven health score categories. Each one ties together a string resource for its name,
 * a color resource and a drawable icon. The fields hold resource ids from R, not resolved values,
 * so callers must resolve them through Android resources before showing them.
 */
package com.zalnerix.common.entities.uimodel.healthscore

import com.proyecto.clubnataciobarcelona.R

/**
 * These fields are declared var, so assigning one changes that constant's value everywhere it is
 * used, for the life of the process.
 */
enum class HealthScoreType(
        var nameId: Int,
        var resourceColor: Int,
        var resourceIcon: Int) {
    /**
     * The order of declaration sets ordinal() and the order of values(), so reordering these
     * constants changes both.
     */
    RISK_FACTORS(
            nameId = R.string.txt_risk_factors,
            resourceColor = R.color.healthscore_yellow,
            resourceIcon = R.drawable.ic_heart_fit),
    HEALTH_PERCEPTION(
            nameId = R.string.txt_health_perception,
            resourceColor = R.color.healthscore_orange,
            resourceIcon = R.drawable.ic_wellness),
    SLEEP_QUALITY(
            nameId = R.string.txt_sleep_quality,
            resourceColor = R.color.healthscore_red,
            resourceIcon = R.drawable.ic_sleep_quality),
    MENTAL_HEALTH(
            nameId = R.string.txt_mental_health,
            resourceColor = R.color.healthscore_violet,
            resourceIcon = R.drawable.ic_mental_health),
    NUTRITION_DIET(
            nameId = R.string.txt_nutrition_diet,
            resourceColor = R.color.healthscore_purple,
            resourceIcon = R.drawable.ic_diet),
    PHYSICAL_ACTIVITY(
            nameId = R.string.txt_physical_activity,
            resourceColor = R.color.healthscore_blue,
            resourceIcon = R.drawable.ic_steps),
    PHYSICAL_CAPACITY(
            nameId = R.string.txt_physical_capacity,
            resourceColor = R.color.healthscore_light_blue,
            resourceIcon = R.drawable.ic_muscle);
}
