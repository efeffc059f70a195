package com.Intelinova.TgApp

import android.os.Bundle
import app.fitness.common.base.BaseActivity
import com.proyecto.clubnataciobarcelona.R

/** Home: hosts the main graph, whose start is the diary. */
class HomeActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Navigation comes from the host in this layout, so nothing else is set up here.
        setContentView(R.layout.activity_home)
    }
}
