/*
 * Screen that helps the user start or stop screen mirroring by opening system display or cast
 * settings, plus an instruction dialog. attachBaseContext runs before onCreate and wraps the
 * context in a locale built from the stored language code. onCreate reads a premium flag and a
 * language name from two preference files, turns the back arrow for some language names, clears
 * SplashActivity.showAds and wires three buttons. openWifiDisplaySettings tries three intent
 * actions in turn and stops at the first one that starts.
 */
package com.obnetix.tvremoteforall.activities

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.widget.TextView
import android.widget.Toast
import be.ActivityScreenMirrorBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.obnetix.tvremoteforall.R
import locale.LocaleHelper
import base.BaseActivity
import base.ThemeUtil

class ScreenMirrorActivity : BaseActivity() {
    lateinit var binding: ActivityScreenMirrorBinding
    private val handler: Handler = Handler()
    @JvmField var isPremium = false

    companion object {
        const val DEFAULT_MODE: Int = 0
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onCreate(savedInstanceState: Bundle?) {
        ThemeUtil.applyTheme()
        super.onCreate(savedInstanceState)
        binding = ActivityScreenMirrorBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The purchase flag lives in "MyAppPreferences", while the language name and code live in
        // the separate "preferences" file that attachBaseContext also reads.
        val sharedPreferences = getSharedPreferences("MyAppPreferences", MODE_PRIVATE)

        // Retrieve the purchase state from SharedPreferences
        isPremium = sharedPreferences.getBoolean("isPremiumPurchased", false)

        val sharedPreferences2 = getSharedPreferences("preferences", MODE_PRIVATE)
        // The default "English" matches no branch below, so the arrow keeps its normal rotation.
        val languages = sharedPreferences2.getString("Language", "English")
        // Right-to-left languages mirror the back arrow
        languages?.let {
            when (languages) {
                "Urdu-\u0627\u0631\u062f\u0648" -> binding.back.setRotation(180f)
                "Hebrew \u2013 \u05e2\u05b4\u05d1\u05e8\u05b4\u05d9\u05ea" -> binding.back.setRotation(180f)
                "Arabic \u2013 \u0639\u0631\u0628\u064a" -> binding.back.setRotation(180f)
                "Persian \u2013 \u0641\u0627\u0631\u0633\u06cc" -> binding.back.setRotation(180f)
            }
        }

        // This static field on SplashActivity is set to false each time this screen is created.
        SplashActivity.showAds = false

        binding.back.setOnClickListener {
            // Calls the base class's back handling directly, which is also all the onBackPressed
            // override below does.
            super.onBackPressed()
        }
        binding.startMirroring.setOnClickListener {
            showInstructionDialog()
        }
        // The disconnect button opens the same settings chain as connecting, where the user ends
        // the session.
        binding.disconnect.setOnClickListener {

            openWifiDisplaySettings()

        }
    }

    fun openWifiDisplaySettings() {
        // Each fallback runs only if the previous startActivity threw. The first catch covers only
        // ActivityNotFoundException, and the inner catches take any Exception.
        try {
            val intent = Intent("android.settings.WIFI_DISPLAY_SETTINGS")
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
            try {
                startActivity(Intent("com.samsung.wfd.LAUNCH_WFD_PICKER_DLG")) //specific for samsung devices
            } catch (e: Exception) {
                try {
                    startActivity(Intent("android.settings.CAST_SETTINGS"))
                } catch (e: Exception) {
                    Toast.makeText(
                        this,
                        "Device not supported",
                        Toast.LENGTH_LONG
                    ).show() // none of above works
                }
            }
        }
    }

    fun showInstructionDialog() {
        val alertDialog = MaterialAlertDialogBuilder(
            this,
            R.style.MyRounded_MaterialComponents_MaterialAlertDialog
        )
            .setView(R.layout.instruction_dialog)
            .setCancelable(true)
            .show()

        // The lookup works only after show(), because the dialog's custom view is inflated then.
        // The !! throws if the layout has no R.id.done.
        val doneBtn = alertDialog.findViewById<TextView>(R.id.done)
        doneBtn!!.setOnClickListener {
            alertDialog.dismiss()
        }
    }

    /**
     * Runs before onCreate, so resources already use this locale. For example, stored "de" wraps
     * with "de", an unset value becomes "en", and an unlisted code such as "xx" falls to the else
     * branch and also uses "en".
     */
    override fun attachBaseContext(newBase: Context) {
        val sharedPreferences = newBase.getSharedPreferences("preferences", Context.MODE_PRIVATE)
        val code = sharedPreferences.getString("LanguageCode", "en")
        if (code != null) {
            when (code) {
                "af",
                "ar",
                "bg",
                "bn",
                "ca",
                "cs",
                "da",
                "de",
                "el",
                "es",
                "et",
                "fa",
                "fi",
                "fr",
                "hi",
                "hr",
                "hu",
                "in",
                "is",
                "it",
                "ja",
                "ko",
                "lt",
                "lv",
                "ms",
                "nl",
                "no",
                "pl",
                "pt",
                "ro",
                "ru",
                "sl",
                "sv",
                "th",
                "tr",
                "uk",
                "ur",
                "vi",
                "zh",
                "fil",
                -> super.attachBaseContext(LocaleHelper.wrapContext(newBase, code))
                else -> super.attachBaseContext(LocaleHelper.wrapContext(newBase, "en"))
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }
}
