package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ui.bottom_nav_fragments

/**
 * Top-level constant, visible to the whole package.
 */
const val TAG = "PDFfragment"
