package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.response

// Empty holder class for D8 desugaring backports.
class ProcessResponseExternalSyntheticBackport0 {
}
