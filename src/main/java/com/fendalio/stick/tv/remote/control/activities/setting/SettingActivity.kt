/*
 * Settings screen with a back button, a language entry that opens LanguageActivity with
 * "fromSetting" set to true, and a vibration switch. The switch state is stored in the
 * package-named shared preferences under "KEY_VIBRATE", which reads as true until it is first
 * written.
 */
package com.fendalio.stick.tv.remote.control.activities.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.CompoundButton
import androidx.core.content.edit
import base.BaseActivity
import com.fendalio.stick.tv.remote.control.activities.splash_lang_intro.LanguageActivity
import app.ui.viewbindings.SettingBinding
import app.remote2.AppHelper

class SettingActivity : BaseActivity() {
    private lateinit var binding: SettingBinding

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AppHelper.applyTheme(this)
        super.onCreate(savedInstanceState)
        binding = SettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        AppHelper.logEvent(this, "setting_screen")
        val sp = getSharedPreferences(packageName, Context.MODE_PRIVATE)
        val isEnableVibrate: Boolean = sp.getBoolean("KEY_VIBRATE", true)
        // The switch is set from the stored value before its change listener is attached below, so
        // this initial sync does not write the preference back.
        binding.swVibrate.setChecked(isEnableVibrate)

        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.tvLanguage.setOnClickListener {
            startActivity(
                Intent(
                    this,
                    LanguageActivity::class.java
                ).putExtra("fromSetting", true)
            )
        }
        // Each toggle persists the new state immediately. The edit extension applies the change
        // asynchronously unless commit is requested.
        binding.swVibrate.setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
            getSharedPreferences(packageName, Context.MODE_PRIVATE).edit {
                putBoolean(
                    "KEY_VIBRATE",
                    isChecked
                )
            }
        }
    }

    companion object {
        const val INITIAL_VALUE = 0
    }

    override fun onResume() {
        super.onResume()
    }
}
