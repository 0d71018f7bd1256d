/*
 * An abstract base fragment that holds the file actions shared by its subclasses. At creation it
 * applies the language saved in preferences. The activity-scoped FileViewModel drives list
 * filtering by MIME type, a per-file popup menu, a rename dialog and copying picked Uris into temp
 * files. The popup first reads the favorite flag on the IO dispatcher, then builds the menu on
 * Main and dispatches the chosen item. Work that changes a list reaches subclasses through the
 * open hooks onFileRenamed, refreshRecentList and refreshFavoriteList, whose default bodies do
 * nothing.
 */
package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.app

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.text.Editable
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.seldarix.logomaker.sharepreference.PreferencesUtils
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.getUriPath
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.R
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.databinding.DialogLayoutRenameFileBinding
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.db.FavoriteEntity
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.dialog.DeleteFileDialog
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.dialog.FileInfoDialog
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.*
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.model.EnumType
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.model.FileModel
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.utils.Sharing
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.viewmodel.FileViewModel
import java.io.File
import java.io.FileNotFoundException
import java.util.ArrayList
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.activityViewModel

abstract class BaseFragment : Fragment() {

    /**
     * Koin's activityViewModel scopes this FileViewModel to the host activity, so every fragment
     * in that activity shares one instance and its favorite, recent and database state.
     */
    val fileViewModel: FileViewModel by activityViewModel()
    /**
     * Timestamp in SystemClock.elapsedRealtime units that menu clicks are compared against. Clicks
     * less than 1500 ms after it are ignored.
     */
    var lastClickTime = 0L


    /**
     * Keeps only entries whose fileType equals pdfMimeType exactly. An empty input gives an empty
     * list.
     */
    fun filterPdfList(files: List<FileModel>): List<FileModel> {
        return files.filter { file ->
            file.fileType == pdfMimeType
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The language code is read through a PreferencesUtils extension on Context. With no
        // attached context, lang and locale stay null and the default locale is left unchanged.
        val lang = context?.let { with(PreferencesUtils) { it.getLanguage() } }
        val locale = lang?.let { Locale(lang) }
        locale?.let {
            Locale.setDefault(it)
        }
        val config = resources.configuration
        // The fragment's own resources are updated after the JVM default locale, so strings loaded
        // from them follow the saved language.
        config.setLocale(locale)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            context?.createConfigurationContext(config)
        }
        resources.updateConfiguration(config, resources.displayMetrics)


    }


    /**
     * Keeps PDF, Word, PowerPoint, Excel and plain-text entries, matching fileType against eight
     * MIME constants by exact equality. Any other type, such as images, is dropped.
     */
    fun filterDocList(files: List<FileModel>): List<FileModel> {
        return files.filter { file ->
            file.fileType == pdfMimeType ||
                    file.fileType == docMimeType ||
                    file.fileType == docxMimeType ||
                    file.fileType == PPTMimeType ||
                    file.fileType == PPTxMimeType ||
                    file.fileType == xlsMimeType ||
                    file.fileType == xlsxMimeType ||
                    file.fileType == txtMimeType

        }

    }


    fun showPopupMenu(
        view: View,
        isFav: Boolean,
        showRecentMenu: Boolean,
        showFavorite: Boolean,
        listener: (menu: MenuItem) -> Unit
    ) {
        // The popup is inflated through a themed wrapper so ThemePopUpMenu styles it. The same
        // wrapper later resolves the title color.
        val wrapper = ContextThemeWrapper(context, R.style.ThemePopUpMenu)
        val menu = PopupMenu(wrapper, view)
        menu.inflate(R.menu.item_menu)
        val menuBuilder = menu.menu as MenuBuilder
        // MenuBuilder is cast to so that item icons, which PopupMenu normally hides, are drawn
        // beside the titles.
        menuBuilder.setOptionalIconsVisible(true)

        // The favorite item toggles: isFav true gives the remove title and icon, false gives the
        // add ones.
        menu.menu.findItem(R.id.favorite).setTitle(
            if (isFav) "Remove from Favorite" else "Add to Favorite"
        )
        menu.menu.findItem(R.id.favorite).setIcon(
            if (isFav) ContextCompat.getDrawable(
                view.context,
                R.drawable.ic_remove_from_fav
            ) else ContextCompat.getDrawable(
                view.context,
                R.drawable.ic_add_to_fav
            )
        )
        menu.menu.findItem(R.id.recent).isVisible = showRecentMenu
        menu.menu.findItem(R.id.favorite).isVisible = showFavorite


        // Each visible or hidden item's title is wrapped in a span that colors its full length
        // black. Items with a null title are left alone.
        for (position in 0 until menu.menu.size()) {
            val menuItem = menu.menu.getItem(position)
            val originalTitle = menuItem.title

            if (originalTitle != null) {
                val spannableTitle = SpannableString(originalTitle)
                spannableTitle.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            wrapper,
                            R.color.black
                        )
                    ), 0, spannableTitle.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                menuItem.title = spannableTitle
            }
        }

        // Returning true marks the click as handled after the caller's listener runs.
        menu.setOnMenuItemClickListener {
            listener(it)
            true
        }
        menu.show()

    }


    /**
     * Shows the popup for one file row. position is passed through to the rename flow, and
     * listener runs only after a file is deleted from disk.
     */
    fun onOptionClick(
        view: View,
        model: FileModel,
        position: Int,
        showRecentMenu: Boolean = false,
        showFavorite: Boolean = true,
        listener: () -> Unit,
    ) {

        // The favorite lookup runs on Dispatchers.IO, and the menu is shown only after switching
        // back to Main, because views must be touched on the main thread.
        lifecycleScope.launch(Dispatchers.IO) {

            val isFav = fileViewModel.checkFavorite(model.filePath)
            withContext(Dispatchers.Main) {

                showPopupMenu(view, isFav, showRecentMenu, showFavorite) {

                    //skipping menuItem double click
                    if (SystemClock.elapsedRealtime() - lastClickTime < 1500) {
                        return@showPopupMenu
                    }
                    // If the fragment is detached by the time an item is tapped, the click is
                    // dropped.
                    val fragmentActivity = activity ?: return@showPopupMenu
                    when (it.itemId) {
                        R.id.rename -> {
                            activity?.let { showRenameFileDialog(it, position, model) }
                        }
                        R.id.detail -> {
                            FileInfoDialog(fragmentActivity, model).show()
                        }

                        R.id.share -> {
                            // Saved-folder lists carry no Uri, so one is made from the path.
                            (model.fileUri ?: requireContext().getUriPath(model.filePath))?.let { uri ->
                                Log.e("TAG", "onOptionClick: ")
                                Sharing.onShareClick(requireContext(), uri)
                            }
                        }
                        R.id.favorite -> {
                            // handleFavorite reports through added whether the path is now a
                            // favorite. The subclass hook refreshes its list before the toast is
                            // shown.
                            fileViewModel.handleFavorite(FavoriteEntity(model.filePath)) { added ->

                                refreshFavoriteList()

                                if (added) {
                                    context?.showToast("Added to Favorites!")
                                } else {
                                    context?.showToast("Removed from Favorites!")
                                }
                            }
                        }
                        R.id.recent -> {
                            // Removes the path from recents, then lets the subclass reload its
                            // recent list.
                            fileViewModel.removeRecent(model.filePath) {
                                refreshRecentList()
                                context?.showToast("Removed from Recents!")
                            }
                        }
                        R.id.delete -> {

                            // Deletion happens only after the user confirms in DeleteFileDialog.
                            // The database row is removed and listener runs only when the file
                            // existed and File.delete returned true. Otherwise an error toast is
                            // shown.
                            DeleteFileDialog(fragmentActivity) {
                                try {
                                    val file = File(model.filePath)
                                    if (file.exists() &&
                                        file.delete()
                                    ) {
                                        fileViewModel.deleteFromDatabase(model.filePath)
                                        listener()
                                    } else {
                                        fragmentActivity.showToast("Something Wrong with File")
                                    }
                                } catch (e: FileNotFoundException) {
                                    Log.e("error", "FileNotFoundException")
                                }
                            }.show()
                        }

                        else -> {}
                    }
                }
            }
        }





    }

    /**
     * The dialog fills 85% of the window width and wraps its height. The edit field starts with
     * the current name minus its extension, fully selected on focus.
     */
    fun showRenameFileDialog(activity: Activity, position: Int, srcModel: FileModel) {
        val dialog = Dialog(activity)
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        val binding =
            DialogLayoutRenameFileBinding.inflate(LayoutInflater.from(this@BaseFragment.activity))
        dialog.setContentView(binding.root)
        dialog.window?.setLayout(
            activity.getWindowWidth(.85f),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog.window?.setBackgroundDrawable(
            ResourcesCompat.getDrawable(
                activity.resources,
                R.drawable.file_item_background,
                activity.theme
            )
        )
        val filePath = File(srcModel.filePath)
        val oldFileNameWithFormat = filePath.name
        binding.etName.setSelectAllOnFocus(true)
        binding.etName.setText(oldFileNameWithFormat.getFileNameWithoutExtension())
        // LengthFilter(50) stops input at 50 characters. afterTextChanged then shows the limit
        // toast once the text reaches 50.
        binding.etName.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(50))
        binding.etName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                if (editable.toString().length >= 50) {
                    activity.showToast("Text limit reached!")
                }
            }
        })
        binding.txtSave.setOnClickListener {
            // The name is trimmed before the empty check, so input made only of spaces counts as
            // empty. The source file's extension, if the user typed it, is stripped and added back
            // below; other dots stay part of the name ("Report v1.2").
            var newFileName = binding.etName.text.toString().trim()
            if (newFileName.isNotEmpty()) {
                // For example, renaming "Report.pdf" when the user typed "Summary.PDF":
                // endsWith(".pdf", ignoreCase) matches, so newFileName becomes "Summary".
                if (newFileName.endsWith(".${filePath.extension}", true)) {
                    newFileName = newFileName.getFileNameWithoutExtension()
                }
                binding.progressBar.beVisible()
                // The collision check gets the target path without extension plus the source
                // extension separately, for example "dir/Summary" and "pdf". The progress bar
                // stays visible until the callback runs.
                fileViewModel.checkIfNameAlreadyExists(
                    File(
                        srcModel.filePath.getFilePathWithoutFileName() + "/" +
                                newFileName
                    ),
                    filePath.extension
                ) {
                    binding.progressBar.beGone()
                    Log.d("document___", it.toString())

                    if (it) {
                        activity.showToast("File name already exists!")
                    } else {

                        val oldFileNameExtension = filePath.extension
                        // The source extension is always re-appended, so the file type cannot be
                        // changed through rename. "Summary" becomes "Summary.pdf" in the source's
                        // folder.
                        newFileName = "$newFileName.$oldFileNameExtension"
                        val destination =
                            srcModel.filePath.getFilePathWithoutFileName() + "/" + newFileName
                        val destinationFile = File(destination)
                        Log.d("FilePath___", "showRenameFileDialog: ${destinationFile.absoluteFile} ")
                        if (filePath.renameFileTo(destinationFile)) {
                            // The new path is scanned so the media store picks up the renamed
                            // file.
                            activity.scanMediaFile(destinationFile)
                            dialog.dismiss()
                            // The replacement model keeps the source's date and type but takes the
                            // new name, path, length and content Uri.
                            val fileModel = FileModel(
                                destinationFile.name,
                                destinationFile.absolutePath,
                                srcModel.fileDate,
                                destinationFile.length(),
                                srcModel.fileType,
                                activity.getUriPath(destinationFile.absolutePath)

                            )

                            // Subclasses get the row index and the old path so they can swap the
                            // entry in their list.
                            onFileRenamed(position, fileModel, srcModel.filePath)
                            activity.showToast("File Renamed Successfully!")
                        } else activity.showToast("Something went wrong, Please try again!")
                    }
                }
            } else {
                activity.showToast("Please enter name of file to rename!")
            }
        }
        binding.txtCancel.setOnClickListener { dialog.dismiss() }
        if (dialog.isShowing) dialog.dismiss()
        else dialog.show()
        binding.etName.showSoftInputKeyboard(dialog)
    }

    /**
     * Hook called after a successful rename. The base version does nothing.
     */
    open fun onFileRenamed(index: Int, newModel: FileModel, oldPath: String) {
    }

    open fun refreshRecentList() {
    }

    open fun refreshFavoriteList() {
    }

    /**
     * Defined as a Context extension so contentResolver and the Uri helpers resolve against the
     * caller's context. Each Uri is copied into a fresh temp file from the view model, named with
     * the extension minus its dot.
     */
    fun Context.copySelectedFiles(
        uriArrayList: ArrayList<Uri>,
        strExtension: String = ".pdf",
        listener: (files: ArrayList<FileModel>) -> Unit
    ) {
        val array = arrayListOf<FileModel>()
        uriArrayList.forEach { uri ->

            val filePath = fileViewModel.getTempFile(this, strExtension.removePrefix("."))

            // Only ".pdf" selects the PDF type and MIME. Every other extension, including ".docx",
            // is tagged as Image with imageMimeType.
            val type = if (strExtension == ".pdf") {
                EnumType.PDF
            } else {
                EnumType.Image
            }

            val mimeType = if (strExtension == ".pdf") {
                pdfMimeType
            } else {
                imageMimeType
            }

            try {
                val input = contentResolver.openInputStream(uri)

                // A Uri whose stream cannot be opened (null) is skipped silently and adds nothing
                // to the result.
                if (input != null) {

                    copyFiles(input, filePath) {

                        // The model's name comes from the Uri, while its path, date and size come
                        // from the temp copy. It starts unselected.
                        array.add(
                            FileModel(
                                getFileNameByUri(this, uri),
                                filePath.absolutePath,
                                filePath.lastModified(),
                                filePath.length(),
                                mimeType
                            ).apply {
                                this.type = type
                                this.isSelected = false
                            }
                        )

                    }


                }

            } catch ( e :  Exception) {
                // A failure on one Uri is shown as a toast on the UI thread, and the loop
                // continues with the next Uri.
                activity?.runOnUiThread {
                    showToast("$e")
                }
            }

        }

        // listener is called once after the loop with the models collected so far. An empty input
        // list gives an empty result.
        listener(array)

    }

}
