/*
 * Holds the ad-placement settings that Gson builds from a remote JSON object, one property per
 * JSON key. Each property is a RemoteAdDetails, except InterstitialHighSplashId, which is a
 * RemoteAdDetailsStr. Any key missing from the JSON keeps the default written in the constructor.
 * Callers read these properties to get each placement's values, and the constructor alone decides
 * every fallback.
 */
package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.config

import com.google.gson.annotations.SerializedName

data class RemoteAdSettings(
    @SerializedName(
        "appOpen"
    ) val appOpen: RemoteAdDetails = RemoteAdDetails(),
    @SerializedName(
        "preLoadInterstitial"
    ) val preLoadInterstitial: RemoteAdDetails = RemoteAdDetails(1),
    @SerializedName(
       "preLoadInterstitialnew"
    ) val preLoadInterstitialnew: RemoteAdDetails = RemoteAdDetails(1),
    @SerializedName(
        "splashInterstitial"
    ) val splashInterstitial: RemoteAdDetails = RemoteAdDetails(),

    @SerializedName(
        "splashInterstitialnew"
    ) val splashInterstitialnew: RemoteAdDetails = RemoteAdDetails(),


    @SerializedName(
        "isSplashAppOpenStatus"
    ) val isSplashAppOpenStatus: RemoteAdDetails = RemoteAdDetails(1),

    @SerializedName(
        "scannerBanner"
    ) val scannerBanner: RemoteAdDetails = RemoteAdDetails(1),

    @SerializedName(
      "admob_banner_more"
    ) val admob_banner_more: RemoteAdDetails = RemoteAdDetails(1),

    @SerializedName(
        "magnifierBanner"
    ) val magnifierBanner: RemoteAdDetails = RemoteAdDetails(),

    @SerializedName(
        "nativeSplash"
    ) val nativeSplash: RemoteAdDetails = RemoteAdDetails(),

    @SerializedName(
        "nativeSplashnew"
    ) val nativeSplashnew: RemoteAdDetails = RemoteAdDetails(1),


    @SerializedName(
        "nativeAllFiles"
    ) val nativeAllFiles: RemoteAdDetails = RemoteAdDetails(0),

    @SerializedName(
        "nativeAllFilesnew"
    ) val nativeAllFilesnew: RemoteAdDetails = RemoteAdDetails(1),


    @SerializedName(
        "nativeTool"
    ) val nativeTool: RemoteAdDetails = RemoteAdDetails(),

    @SerializedName(
        "fullnativeonboarding"
    ) val fullnativeonboarding: RemoteAdDetails = RemoteAdDetails(1),
    @SerializedName(
        "onbaordingnative"
    ) val onbaordingnative: RemoteAdDetails = RemoteAdDetails(1),
    @SerializedName(
        "nativeSavedFiles"
    ) val nativeSavedFiles: RemoteAdDetails = RemoteAdDetails(),

    @SerializedName(
    "nativeMoreFragment"
    ) val nativeMoreFragment: RemoteAdDetails = RemoteAdDetails(),

    @SerializedName(
        "nativeLanguagesScreen"
    ) val nativeLanguagesScreen: RemoteAdDetails = RemoteAdDetails(),


    @SerializedName(
        "nativeLanguagesScreennew"
    ) val nativeLanguagesScreennew: RemoteAdDetails = RemoteAdDetails(1),

    @SerializedName(
        "nativeViewDocs"
    ) val nativeViewDocs: RemoteAdDetails = RemoteAdDetails(),

    @SerializedName(
        "nativeSelectPdf"
    ) val nativeSelectPdf: RemoteAdDetails = RemoteAdDetails(),

    @SerializedName(
        "nativeSelectPdfnew"
    ) val nativeSelectPdfnew: RemoteAdDetails = RemoteAdDetails(1),

    @SerializedName(
        "InterstitialHighSplashId"
    ) val InterstitialHighSplashId: RemoteAdDetailsStr = RemoteAdDetailsStr(),

    @SerializedName(
        "collapsable_banner_select_pdf"
    ) val collapsableBannePdfFragment: RemoteAdDetails = RemoteAdDetails(1),

    @SerializedName(
        "collapsable_banner_all_files"
    ) val collapsableBanneAllFilesFragment: RemoteAdDetails = RemoteAdDetails(1),
    @SerializedName(
        "collapseable_banner_pdf_tool"
    ) val collapsableBannePdfToolFragment: RemoteAdDetails = RemoteAdDetails(1),


    @SerializedName(
        "collapseable_banner_save_pdf"
    ) val collapsableBanneAllDocsSaveFragment: RemoteAdDetails = RemoteAdDetails(1),

    @SerializedName(
        "collapseable_banner_pdf_view"
    ) val collapseable_banner_pdf_view: RemoteAdDetails = RemoteAdDetails(0),

    @SerializedName(
        "collapseable_banner_language"
    ) val collapseable_banner_language: RemoteAdDetails = RemoteAdDetails(0),

    @SerializedName(
        "admob_banner_selectpdf"
    ) val admob_banner_selectpdf: RemoteAdDetails = RemoteAdDetails(1),

    @SerializedName(
        "admob_banner_showpdf"
    ) val admob_banner_showpdf: RemoteAdDetails = RemoteAdDetails(1),

    @SerializedName(
        "interstial_resume"
    ) val interstial_resume: RemoteAdDetails = RemoteAdDetails(1),
)
