/*
 * Shows the virtual classes layout once BaseActivity has done its own onCreate setup.
 */
package com.zalnerix.dalvotix.ui.activity

import android.os.Bundle
import app.fitness.common.base.BaseActivity
import com.proyecto.clubnataciobarcelona.R

class DalvoTixActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_virtual_classes)
    }
}
