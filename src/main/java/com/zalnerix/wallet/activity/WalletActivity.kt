/*
 * Shows the wallet screen by inflating its layout and adds no behavior of its own.
 */
package com.zalnerix.wallet.activity

import android.os.Bundle
import com.proyecto.clubnataciobarcelona.R
import androidx.appcompat.app.AppCompatActivity

class WalletActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wallet)
    }
}
