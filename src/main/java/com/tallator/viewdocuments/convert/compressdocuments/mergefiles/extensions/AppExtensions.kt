package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.R
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ads.OpenApp
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.localization.LocalizationLanguagesActivity

/**
 * The tool a tap on a PDF opens, chosen before the list is shown: -1 views the file. MainActivity
 * opens the More tab when it finds 5.
 */
var callToAction: Int = -1

/**
 * Above 0 when a screen returns from a file operation.
 */
var isComeFromOperation: Int = 0

/**
 * Kept in the "application" preferences file; until setFirstTime writes it, the absent key reads
 * as true.
 */
private const val firstTimeKey = "firstTime"

/**
 * True until the first run's onboarding is done.
 */
fun getFirstTime(context: Context): Boolean =
    context.getSharedPreferences("application", Context.MODE_PRIVATE).getBoolean(firstTimeKey, true)

fun Context.setFirstTime(value: Boolean) {
    // apply updates the in-memory copy at once and writes to disk in the background, so a later
    // getFirstTime already sees the new value.
    getSharedPreferences("application", Context.MODE_PRIVATE).edit().putBoolean(firstTimeKey, value).apply()
}

fun localizationActivity(activity: Activity) {
    activity.startActivity(Intent(activity, LocalizationLanguagesActivity::class.java))
}

private fun Context.storeLink(): String = "https://play.google.com/store/apps/details?id=$packageName"

/**
 * Opens the app's store page, in the store app when there is one.
 */
fun Activity.rateUs() {
    try {
        // The market scheme needs a store app; without one the web store page opens instead.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
    } catch (e: ActivityNotFoundException) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(storeLink())))
    }
}

/**
 * Opens an email draft with the app's name as the subject, for feedback.
 */
fun Activity.composeEmail() {
    // SENDTO with a bare mailto: offers only apps that handle email; no recipient is filled in.
    val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
        .putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) + " feedback")
    try {
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        showToast("No email app found")
    }
}

/**
 * Opens the share sheet for a text; coming back from it is not a return to the app.
 */
fun Context.shareTexts(text: String) {
    val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
    // Raised before the chooser starts, so it is already set when the app leaves the foreground.
    OpenApp.imagePickerInProgress = true
    startActivity(Intent.createChooser(intent, getString(R.string.share)))
}

fun shareAppLink(context: Context) {
    context.shareTexts(context.storeLink())
}

fun openPrivatePolicyLink(context: Context) {
    try {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(GlobalConstants.PrivatePolicyUrl)))
    } catch (e: ActivityNotFoundException) {
        context.showToast("No browser found")
    }
}

fun Context.copyText(text: String) {
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.setPrimaryClip(ClipData.newPlainText(getString(R.string.app_name), text))
    showToast("Copied")
}
