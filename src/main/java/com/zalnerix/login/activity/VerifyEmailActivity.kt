/*
 * Shows the email verification screen by setting its layout, with no behaviour beyond
 * BaseActivity.
 */
package com.zalnerix.login.activity

import android.os.Bundle
import app.fitness.common.base.BaseActivity
import com.proyecto.clubnataciobarcelona.R

class VerifyEmailActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_verify_email)
    }

}
