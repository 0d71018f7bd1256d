/*
 * Builds the fixed set of languages offered for selection and publishes it through a read-only
 * StateFlow for the screen to collect. The flow starts as an empty list, so observers see nothing
 * until getList is called with a Context that can resolve the string resources.
 */
package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.localization.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.R
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.localization.model.LanguageData
import java.util.ArrayList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class LanguageVM : ViewModel() {


    private val _languageList = MutableStateFlow(ArrayList<LanguageData>())
    val languageList: StateFlow<ArrayList<LanguageData>> = _languageList.asStateFlow()


    /**
     * Each entry pairs a display name translated into the current app language with a native name
     * kept as a literal, so the second text stays the same whatever language is active. Calling
     * this again with unchanged strings builds an equal list, and StateFlow does not emit a value
     * equal to the current one.
     */
    fun getList(context: Context) {
        _languageList.value = arrayListOf(
            LanguageData(
                "en",
                context.getString(R.string.english),
                R.drawable.english,
                "English"
            ),

            LanguageData(
                "hi",
                context.getString(R.string.hindi),
                R.drawable.hindi,
                "हिन्दी"
            ),
            LanguageData(
                "pt",
                context.getString(R.string.portuguese),
                R.drawable.portuguese,
                "Português"
            ),
            LanguageData(
                "es",
                context.getString(R.string.spanish),
                R.drawable.spanish,
                "Español"
            ),
            LanguageData(
                "in",
                context.getString(R.string.indonesian),
                R.drawable.indonesian,
                "Bahasa Indonesia"
            ),
            LanguageData(
                "ko",
                context.getString(R.string.korean),
                R.drawable.korean,
                "한국어"
            )
        )

    }


}
