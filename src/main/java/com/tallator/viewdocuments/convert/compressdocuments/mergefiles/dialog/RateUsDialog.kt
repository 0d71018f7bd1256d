/*
 * Asks for a star rating and routes the user by score: ratings above 4 call rateUs, and nonzero
 * ratings up to 4 call composeEmail for feedback. The rating-bar listener only changes the message
 * and the button label. The action runs when the rate button is pressed, which rereads the bar's
 * current rating. Both routes store the RateUs preference as true and then dismiss. A zero rating
 * shows a toast and keeps the dialog open, and the finish button dismisses without storing
 * anything.
 */
package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.R
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.databinding.RateUsDialogBinding
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.composeEmail
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.rateUs
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.showToast
import com.evtavo.office.ads.SharedPreferenceData

class RateUsDialog(
    private val context: Activity,
    private val isExit: Boolean = false
) : Dialog(context) {
    private lateinit var binding: RateUsDialogBinding
    /**
     * The comparison is strict, so a rating of exactly 4.0 counts as low and goes to composeEmail;
     * only values such as 4.5 or 5 reach rateUs.
     */
    private val minRate = 4f
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RateUsDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window?.setGravity(Gravity.CENTER)
        window?.setBackgroundDrawableResource(R.drawable.round)
        window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        binding.ratingBar.setOnRatingBarChangeListener { _, rating, _ ->

            if (rating == 0f) {
                binding.txtMsg.text = context.getString(R.string.do_you_like_our_app)
                binding.rate.text = context.getString(R.string.continued)

            } else if (rating > minRate) {
                binding.txtMsg.text = context.getString(R.string.rate_app_)
                binding.rate.text = context.getString(R.string.continued)

            } else {
                binding.txtMsg.text = context.getString(R.string.we_r_sorry)
                binding.rate.text = context.getString(R.string.feedback)
            }
        }

        binding.finishBtn.setOnClickListener {
            dismiss()
        }

        binding.rate.setOnClickListener {
            // Zero means no star has been chosen yet, so the dialog stays open.
            if (binding.ratingBar.rating == 0f) {
                context.showToast("Kindly Rate Our Application")
            } else {
                if (binding.ratingBar.rating > minRate) {
                    SharedPreferenceData.putBoolean(context, "RateUs", true)
                    context.rateUs()
                } else {
                    SharedPreferenceData.putBoolean(context, "RateUs", true)
                    context.composeEmail()
                }
                dismiss()
            }
        }
    }
}
