// Stand-in for ML Kit's Barcode (com.google.mlkit:barcode-scanning). Not the library: only the members this app
// calls.
package com.google.mlkit.vision.barcode.common

class Barcode internal constructor(val rawValue: String?)
