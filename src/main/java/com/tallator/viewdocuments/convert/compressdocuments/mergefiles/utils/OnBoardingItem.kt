/*
 * Holds one onboarding page's data: an integer lottie value plus large and small text strings.
 */
package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.utils

data class OnBoardingItem(val lottie: Int, val largeText:String, val smallText: String)
