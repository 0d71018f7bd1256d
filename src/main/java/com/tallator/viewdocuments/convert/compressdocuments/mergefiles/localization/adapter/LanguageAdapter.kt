/*
 * Shows a list of languages as radio rows in a RecyclerView and keeps one selected code shared
 * with BaseActivity.selectLanguage. setList stores a working copy and a master copy of the list.
 * filter rebuilds the working copy from the master, and the row count and binding read only the
 * working copy. Tapping a row writes its code to both the adapter field and BaseActivity, then
 * redraws every row so only the matching one stays checked.
 */
package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.localization.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.app.BaseActivity
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.databinding.LanguageAdapterBinding
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.localization.model.LanguageData
import java.util.ArrayList
import java.util.Locale

class LanguageAdapter(var context: Context) :
    RecyclerView.Adapter<LanguageAdapter.ViewHolder>() {

    /**
     * This is read once when the adapter is built, so a later change to
     * BaseActivity.selectLanguage made elsewhere is not seen here until a row is tapped.
     */
    var selectLanguageCode = BaseActivity.selectLanguage
    private var langList = ArrayList<LanguageData>()
    private var originalLangList: ArrayList<LanguageData> = ArrayList()
    fun setList(langList: ArrayList<LanguageData>) {
        // Both lists are fresh copies, so filtering never changes the caller's list or the master
        // list.
        this.langList = ArrayList(langList)
        originalLangList = ArrayList(langList)
        notifyDataSetChanged()
    }

   inner class ViewHolder(var binding: LanguageAdapterBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        var binding = LanguageAdapterBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        var data = langList[position]
        holder.binding.apply {
            radioButton.isChecked = selectLanguageCode == data.code
            languageName.text = data.languageName
            languageTranslation.text = data.nativeName
        }
        holder.itemView.setOnClickListener {
            // Redrawing all rows is what unchecks the previously selected radio button, since each
            // row compares its code with the new selection.
            holder.binding.radioButton.isChecked = true
            selectLanguageCode = data.code
            BaseActivity.selectLanguage = data.code
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return langList.size
    }
    fun filter(query: String) {
        // Refilling from the master list means each query starts from all languages, not from the
        // previous result.
        langList.clear()
        if (query.isEmpty()) {
            langList.addAll(originalLangList)
        } else {
            // Only languageName is searched, not the nativeName text.
            val matches = originalLangList.filter { item: LanguageData ->
                item.languageName.lowercase(Locale.ROOT)
                    .contains(query.lowercase(Locale.ROOT))
            }
            langList.addAll(matches)
        }
        notifyDataSetChanged()
    }

}
