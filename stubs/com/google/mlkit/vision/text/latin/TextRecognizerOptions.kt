// Stand-in for ML Kit's Latin TextRecognizerOptions (com.google.mlkit:text-recognition). Not the library: only the
// members this app calls.
package com.google.mlkit.vision.text.latin

class TextRecognizerOptions private constructor() {
    companion object {
        @JvmField val DEFAULT_OPTIONS = TextRecognizerOptions()
    }
}
