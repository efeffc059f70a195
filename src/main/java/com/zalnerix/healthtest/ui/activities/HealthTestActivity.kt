package com.zalnerix.healthtest.ui.activities

import app.fitness.common.base.BaseActivity

/**
 * Host of the health tests; the health-test issue completes it. textValue is the text that
 * AppUtils.getActivityText reads.
 */
class HealthTestActivity : BaseActivity() {
    var textValue: String = ""
}
