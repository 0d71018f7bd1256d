/*
 * Shows a list of documents in a RecyclerView, drawing each row as a section header, a native ad,
 * a merge-pick row or a plain file row, in list or grid form. updateList loads the rows and keeps
 * an unfiltered copy, and the Filter rebuilds the shown rows from that copy by file name. Every
 * sort first takes the ad row out and then calls insertAds, which puts one ad back at index 3. Row
 * taps go to FileListener, and under selection modes the rows track isSelected, capped at eight
 * selected rows. Call setNativeAd before ads can appear.
 */
package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.adapter

import android.app.Activity
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.R
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ads.isAlreadyPurchased
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ads.populateNativeAdView
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.databinding.ItemFileBinding
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.databinding.ItemFileMergerBinding
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.databinding.ItemHeaderBinding
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.databinding.NativeAdListBinding
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.beGone
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.beVisible
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.callToAction
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.getDocDrawable
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.showToast
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.docMimeType
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.docxMimeType
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.formatToDMY
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.getExtensionFromType
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.millisToDate
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.pdfMimeType
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.sizeFormatter
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.txtMimeType
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.xlsMimeType
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.xlsxMimeType
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.PPTMimeType
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.PPTxMimeType
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.model.EnumSortType
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.model.EnumType
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.model.FileModel
import com.evtavo.office.ads.isNetworkAvailable
import java.util.Locale

/**
 * Holds two row lists: fileList is what the RecyclerView shows, and fileListFull is the unfiltered
 * copy used by the Filter and kept in step by deleteModel and updateModel.
 */
class AllFilesAdapter(
    private val context: Activity,
    private var isListEnable: Boolean,
    private var listener: FileListener,
    private var showMenuOption: Boolean = true,
    private var allFiles: Boolean = false
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() , Filterable {
    /**
     * Null until updateList runs, and then a separate list, so clearing or filtering fileList does
     * not change it.
     */
    private var fileListFull: MutableList<FileModel>? = null
    /**
     * The sort last asked for through sortList.
     */
    private var sortType: EnumSortType? = null
    /**
     * The rows bound right now, in display order, with any ad row included; positions passed to
     * listeners index into this list.
     */
    private var fileList = ArrayList<FileModel>()
    /**
     * Shared Glide options: ic_file is shown while an icon loads and when loading fails.
     */
    private var options: RequestOptions = RequestOptions()
        .placeholder(R.drawable.ic_file)
        .error(R.drawable.ic_file)
    /**
     * The ad shown in every ad row; insertAds adds no ad row while this is null.
     */
    private  var nativeAd: NativeAd? =null
    /**
     * Only stores the ad; nothing is redrawn until insertAds or a sort runs.
     */
    fun setNativeAd(nativeAd: NativeAd) {
        this.nativeAd = nativeAd
    }
    /**
     * Turns the codes from getItemViewType back into holders; any code not matched here, including
     * ITEM_TYPE_ITEM, gets a plain file row.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        when (viewType) {
            ITEM_TYPE_HEADER -> {
                // Inflate the header view here
                val itemHeaderBinding = ItemHeaderBinding.inflate(inflater, parent, false)
                return MyHeaderViewHolder(itemHeaderBinding)
            }

            ITEM_TYPE_AD -> {
                val itemAdBinding = NativeAdListBinding.inflate(inflater, parent, false)
                return MyAdViewHolder(itemAdBinding)

            }
            ITEM_TYPE_MERGE -> {
                val itemFileMergerBinding = ItemFileMergerBinding.inflate(inflater, parent, false)
                return PdfMergeViewHolder(itemFileMergerBinding)
            }
            else -> {
                val itemFileBinding = ItemFileBinding.inflate(inflater, parent, false)
                return MyFileViewHolder(itemFileBinding)
            }
        }
    }

    /**
     * Adds the ad row only when a native ad is set, the user has not purchased, the network is
     * available and more than three rows exist. For example, with five rows the ad goes to index 3
     * as the fourth row and the list grows to six, while with exactly three rows no ad is added.
     * The contains check depends on how FileModel compares, so the ad row is matched by type.
     */
    fun insertAds() {
        if(fileList.isNotEmpty()){
            Log.d("AllFilesAdapter", "insertAds:fileList.isNotEmpty ")
            nativeAd?.let {
                Log.d("AllFilesAdapter", "insertAds:inside let ")
                val model=FileModel()
                model.type=EnumType.Ads
                if(!isAlreadyPurchased(context) && isNetworkAvailable(context)){
                    if(!fileList.contains(model)){
                        // Index 3 must be inside the list, so a list of three or fewer rows gets
                        // no ad.
                        if(3<fileList.size){
                            fileList.add(3,model)
                        }
                    }
                }
            } ?: run {
                Log.d("AllFilesAdapter", "insertAds:fileList.isNotEmpty null")
            }
            // Runs whenever the list is not empty, even if no ad was added, so callers that change
            // fileList rely on this call to redraw.
            notifyDataSetChanged()
        }else{
            Log.d("AllFilesAdapter", "insertAds:fileList.isNotEmpty ")
        }
    }
    /**
     * Builds a blank ad-typed model and removes every row equal to it. Sorts call this first so
     * the ad row does not move with the sorted files.
     */
    fun removeAdsIfExist() {
        val model =FileModel()
        model.type=EnumType.Ads
        fileList.removeAll(listOf(model))
    }
    /**
     * Chooses the layout from the row's type: Header, Ads and Merger have their own codes, and
     * every other type is a plain file row.
     */
    override fun getItemViewType(position: Int): Int {
        Log.d("typeFile", "getItemViewType: ${fileList[position].type} ")
        return when (fileList[position].type) {
            EnumType.Header -> ITEM_TYPE_HEADER
            EnumType.Ads -> ITEM_TYPE_AD
            EnumType.Merger -> ITEM_TYPE_MERGE
            else -> ITEM_TYPE_ITEM
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // Read once and passed to the file and merge holders, which also keep the position for
        // their click handlers.
        val model = fileList[position]
        if (holder is MyHeaderViewHolder) {
            holder.bindData(fileList[position])
        } else if (holder is MyAdViewHolder) {
            holder.bindData()
            // The ad row fills the full width of a staggered grid instead of taking one column.
            setFullSpan(holder)
        } else if(holder is PdfMergeViewHolder) {
            holder.bindData(model, position)
        }else{
            (holder as MyFileViewHolder).bindData(model, position)
        }
    }
    /**
     * Changes only StaggeredGridLayoutManager params; under any other layout manager the ad row
     * keeps its normal width.
     */
    private fun setFullSpan(holder: RecyclerView.ViewHolder) {
        if (holder.itemView.layoutParams is StaggeredGridLayoutManager.LayoutParams) {
            val params = holder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams
            params.isFullSpan = true
        }
    }

    override fun getItemCount(): Int {
        return fileList.size
    }

    override fun getFilter(): Filter {
        return filterData
    }
    /**
     * Matches by file name only, without regard to case, against fileListFull rather than the
     * filtered fileList, so a shorter query can bring back rows that an earlier query hid.
     */
    private val filterData: Filter = object : Filter() {
        override fun performFiltering(charSequence: CharSequence): FilterResults {
            val filteredList: MutableList<FileModel> = ArrayList()
            // A non-empty query needs updateList to have run first, because fileListFull is read
            // with !!.
            if (charSequence.isNotEmpty()) {
                // Lowercased with Locale.ROOT and trimmed of spaces and control characters. For
                // example, "  Rep " becomes "rep" and matches "Report.pdf", while a query of only
                // spaces becomes "" and matches every name.
                val filterPattern = charSequence.toString()
                    .lowercase(Locale.ROOT).trim { it <= ' ' }
                for (item in fileListFull!!) {
                    if (item.fileName.lowercase(Locale.ROOT)
                            .contains(filterPattern)
                    ) {
                        filteredList.add(item)
                    }
                }
            } else {
                // An empty query brings back the whole unfiltered list.
                fileListFull?.let { filteredList.addAll(it) }
            }
            val results = FilterResults()
            results.values = filteredList
            return results
        }
        // Runs on the main thread. It replaces fileList with the matches, skips any value that is
        // not a FileModel, sorts again and re-adds the ad before redrawing, then tells the
        // listener so it can recount the selection.
        override fun publishResults(
            charSequence: CharSequence,
            filterResults: FilterResults
        ) {
            filterResults.values?.let {
                fileList.clear()
                for (filteredItem in it as List<*>) {
                    if (filteredItem is FileModel) {
                        fileList.add(filteredItem)
                    }
                }
                // The results keep the sort asked for earlier.
                sortType?.let { type -> sortList(type) }
                Log.d("adapters","calling")
                insertAds()
                notifyDataSetChanged()
                listener.checkItems()
            }
        }
    }
    /**
     * Flips the flag on the model itself, so the change is also seen through fileListFull, which
     * holds the same objects.
     */
    private fun toggleSelection(position: Int) {
        val item = fileList[position]
        item.isSelected = !item.isSelected
        notifyItemChanged(position)
    }
    /**
     * Callbacks for the screen that hosts the list; checkItems is called after each selection
     * change and after each filter result.
     */
    interface FileListener {
        fun onFileClick(fileModel: FileModel)
        fun onOptionClick(view: View, fileModel: FileModel, position: Int)

        fun checkItems()
    }

    /**
     * Gives a background matched to the MIME type only when allFiles is set and the default night
     * mode is not MODE_NIGHT_YES. In every other case it gives the plain file_item_background.
     * Types are compared by exact string equality.
     */
    fun getBgDocDrawable(fileType: String): Drawable? {
        if (allFiles && AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_YES) return when {
            fileType.equals(txtMimeType) -> {
                ContextCompat.getDrawable(context, R.drawable.file_item_background_txt)
            }

            fileType.equals(pdfMimeType) -> {
                ContextCompat.getDrawable(context, R.drawable.file_item_background_pdf)
            }

            (fileType.equals(docMimeType) || fileType.equals(docxMimeType)) -> {
                ContextCompat.getDrawable(context, R.drawable.file_item_background_word)
            }

            (fileType.equals(PPTMimeType) || fileType.equals(PPTxMimeType)) -> {
                ContextCompat.getDrawable(context, R.drawable.file_item_background_ppt)
            }

            (fileType.equals(xlsMimeType) || fileType.equals(xlsxMimeType)) -> {
                ContextCompat.getDrawable(context, R.drawable.file_item_background_xls)
            }

            else -> {
                ContextCompat.getDrawable(context, R.drawable.file_item_background)
            }
        } else return ContextCompat.getDrawable(context, R.drawable.file_item_background)
    }

    /**
     * Scans only the shown rows, so a selected row hidden by the current filter is not counted or
     * returned. The eight-file cap is checked against this count.
     */
    fun getSelectedItems(): ArrayList<FileModel> {
        val selectedArray= ArrayList<FileModel>()
        for (item in fileList){
            if(item.isSelected){
                selectedArray.add(item)
            }
        }
        return selectedArray
    }

    /**
     * Clears the flags without notifying the adapter, so checkboxes on screen keep their checked
     * state until the rows are bound again.
     */
    fun resetSelectedItems() {
        for (item in fileList){
            item.isSelected=false
        }
    }

    /**
     * Removes the row from both lists and animates its removal. It then takes the ad row out and
     * adds it back, so the ad stays at index 3 after the removal, and insertAds redraws the whole
     * list. Even when the model is not present, the ad row is still reset.
     */
    fun deleteModel(model: FileModel) {
        if (fileList.contains(model)) {
            val position = fileList.indexOf(model)
            fileList.remove(model)
            notifyItemRemoved(position)
            deleteModelFromSearch(model)
        }
        removeAdsIfExist()
        Log.d("adapters","calling")
        insertAds()
    }

    private fun deleteModelFromSearch(model: FileModel) {
        fileListFull?.apply {
            if (contains(model)) {
                remove(model)
            }
        }
    }

    /**
     * Sorts the shown rows without saving the choice in sortType, so a later filter or updateList
     * does not repeat it. Unlike sortList, a null or unmatched type leaves the order as it is. Ads
     * are taken out before sorting and put back after.
     */
    fun performSorting(sortType: EnumSortType?) {
        removeAdsIfExist()
        when (sortType) {
            EnumSortType.ByName -> {
                // Name order ignores case, so "b", "A", "c" sorts to "A", "b", "c".
                fileList.sortWith { item1, item2 ->
                    item1.fileName.compareTo(item2.fileName, true)
                }
            }

            EnumSortType.ByDate -> {
                if (fileList.size > 1) {
                    // Newest first: the largest fileDate comes first.
                    fileList.sortByDescending {
                        it.fileDate
                    }
                }
            }

            EnumSortType.BySize -> {
                // Largest first: sizes 10, 30, 20 sort to 30, 20, 10.
                fileList.sortWith { item1, item2 ->
                    item2.fileSize.compareTo(item1.fileSize)
                }
            }
            else->{}
        }
        Log.d("adapters","calling")
        insertAds()
        notifyDataSetChanged()
    }

    /**
     * Replaces the row at a fileList index and redraws only that row.
     */
    fun updateModel(
        model: FileModel,
        index: Int
    ) {
        // The unfiltered copy gets the new row too, so a cleared search doesn't show the old one.
        fileListFull?.let { full -> full.indexOf(fileList[index]).takeIf { it >= 0 }?.let { full[it] = model } }
        // The fileListFull lookup above must run before this line, because it finds the old row
        // through fileList[index], and that row is gone once it is replaced here.
        fileList[index] = model
        notifyItemChanged(index)
    }

    /**
     * Switches between list and grid layouts. Each file and merge row holds both layouts and shows
     * one of them when bound, so this only needs a full rebind.
     */
    fun updateListMode(enable: Boolean) {
        isListEnable = enable
        notifyDataSetChanged()
    }

    /**
     * Saves the choice so that filter results and updateList apply it again. Name is A to Z
     * ignoring case, size is largest first, and ByDate, null and any other value all sort newest
     * first. It ends by adding the ad row back but does not notify, so each caller must redraw.
     */
    fun sortList(sortType: EnumSortType?) {
        this.sortType = sortType
        removeAdsIfExist()
        Log.d("sortValue", "sortList: $sortType ")
        when (sortType) {
            EnumSortType.ByName -> {
                fileList.sortWith { item1, item2 ->
                    item1.fileName.compareTo(item2.fileName, true)
                }
            }

            EnumSortType.BySize -> {
                fileList.sortWith { item1, item2 ->
                    item2.fileSize.compareTo(item1.fileSize)
                }
            }


            else -> {
                fileList.sortWith { item1, item2 ->
                    (item2.fileDate).compareTo(item1.fileDate)
                }
            }
        }
        Log.d("adapters","calling")
        insertAds()
    }

    /**
     * fileListFull is taken as a separate copy so filtering fileList never shrinks the source; ads
     * are inserted here only through the kept sort.
     */
    fun updateList(listWithHeaders: List<FileModel>) {
        fileList.clear()
        fileList.addAll(listWithHeaders)
        // A new list keeps the sort asked for earlier.
        sortType?.let { sortList(it) }
        fileListFull= fileList.toMutableList()
        Log.d("checkFiles", "file size ${fileList.size}" )
        notifyDataSetChanged()
    }

    /**
     * Draws a file row in list or grid form, depending on isListEnable. The global callToAction
     * decides whether a tap opens the file or toggles its selection.
     */
    inner class MyFileViewHolder(private val binding: ItemFileBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindData(item: FileModel, position: Int) {

            // callToAction 4 means files are picked with the checkboxes instead of opened
            if (callToAction == -1) {
                // Mode -1 shows the options menu and hides the checkbox. For callToAction values
                // other than -1 and 4, neither branch runs, and the row keeps whatever checkbox
                // and options visibility it had from earlier binding.
                if (isListEnable) {
                    showMenuOption = true
                    binding.checkbox.beGone()
                    binding.imgOptions.beVisible()
                } else {
                    showMenuOption = true
                    binding.checkboxGrid.beGone()
                    binding.imgOptionsGrid.beVisible()
                }
            } else if (callToAction == 4) {
                if (isListEnable) {
                    binding.imgOptions.visibility = View.GONE
                    binding.checkbox.beVisible()
                }
                else {
                    Log.d("visibilty", "bindData:${binding.checkboxGrid.visibility} ")
                    binding.imgOptionsGrid.beGone()
                    binding.checkboxGrid.beVisible()
                }
            }
            // Checked state comes from the model only in selection mode; in other modes the
            // checkboxes are not updated here.
            if (callToAction == 4) {
                binding.checkbox.isChecked = item.isSelected
                binding.checkboxGrid.isChecked = item.isSelected
            }
            if (isListEnable) {
                binding.clItemFile.beVisible()
                binding.clItemGrid.beGone()
            } else {
                binding.clItemFile.beGone()
                binding.clItemGrid.beVisible()
            }
            val imageView =
                if (isListEnable) binding.imgFile else binding.imgFileGrid


            // Both the list and grid layouts use the same Glide call; only the target view changes
            // with the mode.
            Glide.with(imageView)
                .load(getDocDrawable(item.fileType))
                .apply(
                    options
                )
                .into(imageView)
            val tvFileName =
                if (isListEnable) binding.txtTitle else binding.txtTitleGrid
            tvFileName.text = item.fileName

            // Builds the subtitle as the uppercased extension, then the date from formatToDMY,
            // then the formatted size, separated by spaced bars.
            val typeString = getExtensionFromType(item.fileType).uppercase()
            val textData =
                "$typeString  |  ${item.fileDate.millisToDate().formatToDMY()}  |  ${
                    context.sizeFormatter(item.fileSize)
                }"
            val lastModified =
                if (isListEnable) binding.txtDate else binding.txtDateGrid
            lastModified.text = textData
            val bgDrawable = getBgDocDrawable(item.fileType)
            // With a null drawable the row keeps whatever background it already had.
            if (bgDrawable != null) {
                binding.root.background = bgDrawable
            }

            // These listeners hold the position from bind time. The toggle runs first and is then
            // undone if it pushes the count above eight. For example, with eight rows selected, a
            // ninth tap makes nine, so a toast is shown and that row is unselected again.
            binding.checkbox.setOnClickListener {
                if (callToAction == 4) {
                    toggleSelection(position)
                    if(getSelectedItems().size>8){
                       context.showToast("Can't Select More than 8 Files!")
                        fileList[position].isSelected=false
                        binding.checkbox.isChecked=false
                    }
                    listener.checkItems()
                }
            }
            binding.checkboxGrid.setOnClickListener {
                if (callToAction == 4) {
                    toggleSelection(position)
                    if(getSelectedItems().size>8){
                       context.showToast("Can't Select More than 8 Files!")
                        fileList[position].isSelected=false
                        binding.checkbox.isChecked=false
                        binding.checkboxGrid.isChecked=false
                    }
                    listener.checkItems()
                }
            }

            // Modes 0, 1, 2, 3, 5 and -1 all open the file through the listener. Mode 4 toggles
            // selection under the same cap of eight, and any other mode ignores the tap.
            binding.root.setOnClickListener {
                when (callToAction) {
                    0 -> {
                        listener.onFileClick(item)
                    }

                    1 -> {
                        listener.onFileClick(item)
                    }

                    2 -> {
                        listener.onFileClick(item)
                    }

                    3 -> {
                        listener.onFileClick(item)
                    }

                    4 -> {
                        toggleSelection(position)
                        if(getSelectedItems().size>8){
                           context.showToast("Can't Select More than 8 Files!")
                            fileList[position].isSelected=false
                            binding.checkbox.isChecked=false
                            binding.checkboxGrid.isChecked=false
                        }
                        listener.checkItems()
                    }

                    5 -> {
                        listener.onFileClick(item)
                    }
                    -1 -> {
                        listener.onFileClick(item)
                    }
                }
            }
            // Both the list and grid menu icons report the same item and position, so the listener
            // does not need to know which layout is shown.
            binding.imgOptions.setOnClickListener {
                listener.onOptionClick(it, item, position)
            }
            binding.imgOptionsGrid.setOnClickListener {
                listener.onOptionClick(it, item, position)
            }

        }
    }

    /**
     * Headers reuse the model's fileName as their title text.
     */
    inner class MyHeaderViewHolder(private val binding: ItemHeaderBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindData(item: FileModel) {
            binding.txtHeader.text = item.fileName
        }
    }

    /**
     * Each bind inflates a new native_ads_country view and fills it from the shared ad, replacing
     * what the frame held. If no ad is set, the frame keeps its old content.
     */
    inner class MyAdViewHolder(private val binding: NativeAdListBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindData() {
                val adView = (context.layoutInflater.inflate(
                            R.layout.native_ads_country,
                            binding.root,
                            false
                        ) as NativeAdView)
                nativeAd?.let { ad ->
                    context.populateNativeAdView(ad, adView)
                    binding.adFrameLarge.removeAllViews()
                    binding.adFrameLarge.addView(adView)
                }
            }
        }
    /**
     * Draws a row that is always in selection mode, whatever callToAction is. The list and grid
     * views are both filled on every bind, and isListEnable only chooses which one is visible.
     */
    inner class PdfMergeViewHolder(private val binding : ItemFileMergerBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindData(modelItem: FileModel, position: Int) {
            Glide.with(context.applicationContext)
                .load(getDocDrawable(modelItem.fileType))
                .apply(options)
                .into(binding.imgFile)
            Glide.with(context.applicationContext)
                .load(getDocDrawable(modelItem.fileType))
                .apply(options)
                .into(binding.imgFileGrid)
            val bgDrawable = getBgDocDrawable(modelItem.fileType)
            if (bgDrawable != null) {
                binding.itemCard.background = bgDrawable
            }

            if (isListEnable) {
                binding.clItemFile.beVisible()
                binding.clItemGrid.beGone()
            } else {
                binding.clItemFile.beGone()
                binding.clItemGrid.beVisible()
            }
            binding.txtTitle.text = modelItem.fileName
            binding.txtTitleGrid.text = modelItem.fileName
            // Reads the flag from fileList by position rather than from modelItem; both are the
            // same row when bound from onBindViewHolder.
            binding.checkbox.isChecked=fileList[position].isSelected
            binding.checkboxGrid.isChecked=fileList[position].isSelected
            val textData =
                "${modelItem.fileDate.millisToDate().formatToDMY()} | ${
                    context.sizeFormatter(modelItem.fileSize)
                }"
            binding.txtDate.text = textData
            binding.txtDateGrid.text = textData

            // The same cap as in file rows applies: toggle, and if more than eight rows are then
            // selected, undo the toggle and show a toast.
            binding.checkbox.setOnClickListener {
                toggleSelection(position)
                if(getSelectedItems().size>8){
                    context.showToast("Can't Select More than 8 Files!")
                    fileList[position].isSelected=false
                    binding.checkbox.isChecked=false
                }
                listener.checkItems()
            }
            binding.root.setOnClickListener {
                toggleSelection(position)
                if(getSelectedItems().size>8){
                    context.showToast("Can't Select More than 8 Files!")
                    fileList[position].isSelected=false
                    binding.checkbox.isChecked=false
                }
                listener.checkItems()
            }
            binding.checkboxGrid.setOnClickListener {
                toggleSelection(position)
                if(getSelectedItems().size>8){
                    context.showToast("Can't Select More than 8 Files!")
                    fileList[position].isSelected=false
                    binding.checkbox.isChecked=false
                }
                listener.checkItems()
            }

            // A tap on the card is forwarded to the list checkbox, so it runs the same toggle, cap
            // and callback as that checkbox.
            binding.itemCard.setOnClickListener {
                binding.checkbox.performClick()
            }

        }
    }

    /**
     * View type codes: getItemViewType returns them and onCreateViewHolder maps them back to
     * holders, so they must stay different from one another.
     */
    companion object {
        private const val ITEM_TYPE_AD: Int = 0
        private const val ITEM_TYPE_ITEM: Int = 1
        private const val ITEM_TYPE_MERGE: Int = 2
        private const val ITEM_TYPE_HEADER = 7
    }

}
