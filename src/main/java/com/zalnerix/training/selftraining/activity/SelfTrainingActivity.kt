/*
 * Activity that only sets activity_self_training as its content on creation and leaves everything
 * else to BaseActivity.
 */
package com.zalnerix.training.selftraining.activity

import android.os.Bundle

import com.proyecto.clubnataciobarcelona.R
import app.fitness.common.base.BaseActivity

class SelfTrainingActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_self_training)
    }
}
