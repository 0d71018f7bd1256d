package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.viewmodel

import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.itextpdf.text.Document
import com.itextpdf.text.pdf.PdfCopy
import com.itextpdf.text.pdf.PdfReader
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.db.FavoriteEntity
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.db.PdfDao
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.db.RecentEntity
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.getMergerFolderPath
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.getPdfMimeType
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.utils.getProgressPercentage
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.getTempFolderPath
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.model.EnumSortType
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.model.EnumType
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.model.FileModel
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.repository.FileRepository
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.utils.ApplicationPreference
import java.io.File
import java.io.FileOutputStream
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class FileViewModel(
    internal val fileRepository: FileRepository,
    private val dbRepo: PdfDao
) : ViewModel() {
    /**
     * Loading starts false and is set true at the start of each list load and back to false once
     * its result is emitted.
     */
    val isLoading = MutableLiveData<Boolean>(false)
    /** The latest list is replayed, so a screen that starts collecting after the load still gets it. */
    val allDocFiles = MutableSharedFlow<List<FileModel>>(replay = 1)
    private var recentItemList: MutableList<FileModel> = mutableListOf()
    private var favoriteItemList: MutableList<FileModel> = mutableListOf()
    var selectedTypeId: Int = 0
    var selectedRecentId: Int = 0
    val isListEnable = MutableLiveData<Boolean>(true)
    val searchQuery = MutableLiveData<String>()
    val sortFiles = MutableLiveData<EnumSortType>()
    fun getAllDocFiles(context: Context) {
        isLoading.postValue(true)
        // Initial list to hold documents
        val documents = mutableListOf<FileModel>()

        // Launch a coroutine for background work
        viewModelScope.launch(Dispatchers.IO) {
            // Get document files from the fileRepository
            val docFiles = fileRepository.getAllDocFiles()

            // Add the document files to the documents list
            documents.addAll(docFiles)

            Log.d(
                "sortValue",
                "getAllDocFiles: ${ApplicationPreference.getSortValue(context)}"
            )
            Log.d(
                "sortValue",
                "getAllDocFiles: current sort value  ${sortFiles.value}"
            )
            // The list is emitted unsorted; the two log lines only record the stored and current
            // sort values.
            allDocFiles.emit(documents)
            isLoading.postValue(false)
        }
    }

    fun getFilesByType(types: Array<String>) {
        // Initialize a list to hold the files
        val convertedList = mutableListOf<FileModel>()

        // Post a value indicating loading has started
        isLoading.postValue(true)

        // Launch a coroutine for background work
        viewModelScope.launch(Dispatchers.IO) {
            // Log the size of the convertedList
            Log.d("fileviewModal", "${convertedList.size}")

            // Initialize a mutable list to store filtered files
            var files = mutableListOf<FileModel>()
            val docFiles = fileRepository.getAllDocFiles()

            // A file is kept when its fileType equals any entry in types; an empty array yields an
            // empty list.
            for (model in docFiles) {
                for (type in types) {
                    if (model.fileType == type) {
                        files.add(model)

                    }
                }

            }
            // The filtered list goes out on the same flow as the full list, so collectors see
            // whichever call finished last.
            allDocFiles.emit(files)

            // Post a value indicating loading has finished
            isLoading.postValue(false)
        }
    }

    fun getRecentFiles(context: Context) {
        isLoading.postValue(true)

        // Launch a coroutine for background work
        viewModelScope.launch(Dispatchers.IO) {
            // Initialize a mutable list to store recent files
            var recentFiles: MutableList<FileModel> = mutableListOf()

            // Retrieve all recent files from the database
            val dbRecentList = dbRepo.getAllRecentFiles()

            // Retrieve all document files from the file repository
            val docFiles = fileRepository.getAllDocFiles()

            // Match recent files from the database with documents from the repository
            for (docFile in docFiles) {
                // Each document on disk is matched by path against every stored recent row; a path
                // stored twice is added twice, and documents with no stored row are left out.
                for (dbFile in dbRecentList) {
                    if (docFile.filePath == dbFile.filePath) {
                        // The database id is copied onto the file model so later actions on this
                        // item can refer to its stored row.
                        docFile.id = dbFile.id
                        recentFiles.add(docFile)
                        // recentItemList is only ever appended to, so it keeps entries from every
                        // earlier call as well.
                        recentItemList.add(docFile)
                    }
                }
            }

            // An unknown or missing sort value leaves the list in the order the repository
            // returned it.
            when (ApplicationPreference.getSortValue(context)) {
                "ByName" -> {
                    recentFiles.sortWith { first, second -> first.fileName.compareTo(second.fileName, ignoreCase = true) }
                }

                "BySize" -> {
                    // Arguments are swapped here so size sorts largest first, while name sorts A
                    // to Z ignoring case.
                    recentFiles.sortWith { first, second -> second.fileSize.compareTo(first.fileSize) }
                }

                "ByDate" -> {
                    // Swapped arguments sort by date newest first.
                    recentFiles.sortWith { first, second -> second.fileDate.compareTo(first.fileDate) }
                }
            }
            // Emit the filtered list of recent files
            allDocFiles.emit(recentFiles)
            isLoading.postValue(false)
        }
    }

    fun getFavoriteFiles(context: Context) {
        isLoading.postValue(true)

        // Launch a coroutine for background work
        viewModelScope.launch(Dispatchers.IO) {
            // Initialize a mutable list to store favorite files
            var favoriteFiles: MutableList<FileModel> = mutableListOf()

            // Retrieve all favorite files from the database
            val dbFavoriteList = dbRepo.getAllFavoriteFiles()

            // Retrieve all document files from the file repository
            val docFiles = fileRepository.getAllDocFiles()

            // Match favorite files from the database with documents from the repository
            for (docFile in docFiles) {
                // Same path match as for recents, against the stored favourite rows.
                for (dbFile in dbFavoriteList) {
                    if (docFile.filePath == dbFile.filePath) {
                        docFile.id = dbFile.id
                        favoriteFiles.add(docFile)
                        // favoriteItemList is only ever appended to, so it keeps entries from
                        // every earlier call as well.
                        favoriteItemList.add(docFile)
                    }
                }
            }
            // An unknown or missing sort value leaves the list in repository order.
            when (ApplicationPreference.getSortValue(context)) {
                "ByName" -> {
                    favoriteFiles.sortWith { first, second -> first.fileName.compareTo(second.fileName, ignoreCase = true) }
                }

                "BySize" -> {
                    favoriteFiles.sortWith { first, second -> second.fileSize.compareTo(first.fileSize) }
                }

                "ByDate" -> {
                    favoriteFiles.sortWith { first, second -> second.fileDate.compareTo(first.fileDate) }
                }
            }
            // Emit the filtered list of favorite files
            allDocFiles.emit(favoriteFiles)
            isLoading.postValue(false)
        }
    }


    /**
     * A file opened again replaces its earlier row, so Recents lists it once; the lock keeps two
     * quick opens from both inserting.
     */
    private val recentLock = Mutex()

    fun insertRecent(recent: RecentEntity) {
        viewModelScope.launch(Dispatchers.IO) {
            recentLock.withLock {
                dbRepo.deleteRecent(recent.filePath)
                dbRepo.insertRecent(recent)
            }
        }
    }

    /**
     * Toggles a favourite by path: an existing row is deleted and reported as false, otherwise the
     * entity is inserted and reported as true.
     */
    fun handleFavorite(favorite: FavoriteEntity, onResult: (Boolean) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            val existingFavorite = dbRepo.getFavorite(favorite.filePath)
            val result = if (existingFavorite != null) {
                dbRepo.deleteFavorite(existingFavorite.filePath)
                false // Item was removed from favorites
            } else {
                dbRepo.insertFavorite(favorite)
                true // Item was added to favorites
            }
            // The callback runs on the main thread so it may touch views.
            withContext(Dispatchers.Main) {
                onResult(result)
            }
        }
    }

    /**
     * Calls the DAO directly on the caller's thread rather than in a coroutine.
     */
    fun checkFavorite(filePath: String): Boolean {
        val existingFavorite = dbRepo.getFavorite(filePath)
        return existingFavorite != null
    }

    /**
     * Removes the path from both the favourite and recent tables.
     */
    fun deleteFromDatabase(filePath: String) {
        viewModelScope.launch(Dispatchers.IO) {
            dbRepo.deleteFavorite(filePath)
            dbRepo.deleteRecent(filePath)
        }
    }

    fun removeRecent(filePath: String, onResult: (() -> Unit)? = null) {
        viewModelScope.launch(Dispatchers.IO) {
            dbRepo.deleteRecent(filePath)
            withContext(Dispatchers.Main){
                onResult?.invoke()
            }
        }
    }

    fun setListValue(value: Boolean) {
        isListEnable.postValue(value)
    }

    fun callSearchQuery(query: String) {
        searchQuery.postValue(query)

    }

    fun sortQuery(sortType: EnumSortType) {
        sortFiles.postValue(sortType)
    }

    fun mergePdfFiles(
        context: Context,
        selectedFilesList: List<FileModel>,
        listener: (FileModel) -> Unit,
        error: (Exception) -> Unit,
        onProgressUpdate: ((Int) -> Unit)? = null,
    ) {
        viewModelScope.launch(Dispatchers.IO) {

            var outputFile: File
            var outputPath: String
            var outputName: String
            // The name carries the current time in milliseconds, so two merges started in the same
            // millisecond would target the same file.
            outputName = "Merge_" + System.currentTimeMillis() + ".pdf"
            outputPath = context.getMergerFolderPath()
            var parentDir = File(outputPath)
            outputFile = File(parentDir, outputName)
            // The output folder is created before the PdfCopy stream opens the file inside it.
            if (!parentDir.exists()) parentDir.mkdirs()
            var outputStream: FileOutputStream? = null
            try {
                val document = Document()
                outputStream = FileOutputStream(outputFile)
                val pdfCopy = PdfCopy(document, outputStream)
                document.open()
                var currentPage = 0
                var totalPages = 0
                for (selectedFile in selectedFilesList) {
                    val pdfReader = PdfReader(selectedFile.filePath)
                    totalPages += pdfReader.numberOfPages
                    pdfReader.close()
                }
                // Pages are counted first in a separate pass so progress is a true fraction of all
                // pages across every file; a file with no pages adds nothing to either count.
                for (selectedFile in selectedFilesList) {
                    val pdfReader = PdfReader(selectedFile.filePath)
                    val pages = pdfReader.numberOfPages

                    // iText page numbers start at 1, so the range runs 1..pages inclusive.
                    for (page in 1..pages) {
                        currentPage++
                        pdfCopy.addPage(pdfCopy.getImportedPage(pdfReader, page))
                        // Progress is posted on the main thread once per copied page, so with
                        // three files of 10 pages each the callback fires 30 times, and at the
                        // 15th page currentPage is 15 of totalPages 30.
                        withContext(Dispatchers.Main) {
                            onProgressUpdate?.invoke(getProgressPercentage(currentPage, totalPages))
                        }
                    }
                    // Its pages are written, so the copy and the reader let go of this file.
                    pdfCopy.freeReader(pdfReader)
                    pdfReader.close()
                }

                // Closing the document finishes writing the merged PDF; the FileModel below reads
                // length and lastModified, so it must be built after this close.
                document.close()


                val file = FileModel(
                    outputFile.name,
                    outputFile.absolutePath.toString(),
                    outputFile.lastModified(),
                    outputFile.length(),
                    getPdfMimeType()
                )
                file.isSelected = false
                file.type = EnumType.File
                Log.e("model_", file.toString())
                withContext(Dispatchers.Main) {
                    listener(file)
                }

            } catch (e: Exception) {
                // A failed merge can leave a partial output file behind, so it is closed and
                // removed before the error callback runs.
                outputStream?.close()
                if (outputFile.exists()) if (outputFile.delete()) {
                    // Log data
                    Log.e("mergerExp", e.toString())
                }
                e.printStackTrace()
                Log.e("mergerExp", e.toString())
                outputFile.delete()
                withContext(Dispatchers.Main) {
                    error(e)
                }
            }
        }

    }

    /**
     * The file name is the current time in milliseconds plus the extension, and the file is
     * created only when it does not yet exist.
     */
    fun getTempFile(context: Context, strExtension: String): File {
        val timeStamp = Calendar.getInstance().timeInMillis.toString()
        val tempFile = File(
            context.getTempFolderPath(),
            timeStamp + "." + strExtension
        )
        if (!tempFile.exists()) {
            tempFile.createNewFile()
        }
        return tempFile
    }

    fun checkIfNameAlreadyExists(
        fileExistOrNot: File,
        fileExtension: String,
        result: (Boolean) -> Unit
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // The extension is added to the string form of the given file, so a path "dir/report"
            // with "pdf" checks "dir/report.pdf".
            val checkFile =
                File(
                    "$fileExistOrNot." + fileExtension
                )
            Log.d("FilePath___", "checkIfNameAlreadyExists:" + checkFile.absoluteFile + " ")
            var isFile =
                false
            if (checkFile.exists()) {
                isFile = true
            }
            withContext(Dispatchers.Main) { result(isFile) }
        }
    }

    /**
     * The recent and favourite rows are updated in separate try blocks, so a failure in one still
     * lets the other run, and any exception is dropped.
     */
    fun updateFileInDatabase(file: FileModel, oldPath: String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                dbRepo.updateRecentPath(oldPath, file.filePath)
            } catch (e: Exception) {
            }
            try {
                dbRepo.updateFavoritePath(oldPath, file.filePath)
            } catch (e: Exception) {
            }

        }
    }
}
