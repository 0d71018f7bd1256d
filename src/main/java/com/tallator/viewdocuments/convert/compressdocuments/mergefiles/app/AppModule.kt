/*
 * Declares the Koin dependency graph: a shared repository and a shared object returned by pdfDao()
 * on a Room database, plus view models that are built anew on each request.
 */
package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.app

import androidx.room.Room

import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.db.PdfDatabase
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.localization.viewmodel.LanguageVM
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.repository.FileRepository
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ui.more_features.PdfViewModel
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.viewmodel.CamViewModel
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.viewmodel.FileViewModel
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.viewmodel.FolderContentViewModel

import org.koin.dsl.module

object AppModule {
    val getModule = module {
        single { FileRepository(get()) }
        // The builder's first get() resolves a Context, which the Koin setup must provide. Only
        // pdfDao()'s result is registered. Renaming the database string would open a different,
        // empty database file.
        single {
            Room.databaseBuilder(
                get(),
                PdfDatabase::class.java,
                "pdf_database_pdf_reader_and_converter"
            ).build().pdfDao()
        }
        // Each factory call builds a new instance. Both arguments are resolved by type.
        factory { FileViewModel(get(),get()) }
        factory { LanguageVM() }
        factory { PdfViewModel() }
        factory { CamViewModel() }
        factory { FolderContentViewModel() }
    }
}
