/*
 * Reads multi-line text aloud with the Android TextToSpeech engine, one line at a time.
 * resetAndSpeak cleans the text, splits it into sentenceList and starts at line zero. Each
 * finished utterance triggers nextLine, so reading continues to the end without further calls.
 * sentenceCounter tracks the current line and is shared by the toggle, next and previous controls.
 * speakerCallback reports true when speech starts or advances, and false when it stops, fails or
 * runs out of lines.
 */
package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.utils

import android.content.Context
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.util.Log
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.showLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale

class SpeakHelper(context: Context) : TextToSpeech.OnInitListener {
    /**
     * Passing this as the init listener means onInit runs once the engine has finished setting up.
     */
    private var tts: TextToSpeech = TextToSpeech(context, this)

    private var sentenceCounter = 0

    private var sentenceList: List<String> = emptyList()

    var speakerCallback: ((Boolean) -> Unit)? = null

    private fun speakText(
        text: String,
        outputCode: String = "en",
        pitch: Float = 1.0f,
        speed: Float = 0.8f,
        volume: Float = 1.0f
    ) {
        stopSpeaker()
        // Keeps only the language part of a tag, so "en-US" becomes "en"; a tag without a dash is
        // used whole.
        val langCode = if (outputCode.contains("-")) outputCode.split("-")[0] else outputCode
        showLog("speaking text: '${text.trim()}'")
        tts.language = Locale(langCode)
        tts.setPitch(pitch)
        tts.setSpeechRate(speed)
        val params = Bundle()
        params.putFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME, volume)
        // The listener is set on every call. Its onDone calls nextLine, which is what chains the
        // lines into continuous reading.
        tts.speak(text.trim(), TextToSpeech.QUEUE_ADD, params, "MyUniqueUtteranceId")
        tts.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
            override fun onStart(utteranceId: String?) {
                speakerCallback?.invoke(true)
            }

            override fun onDone(utteranceId: String?) {
                nextLine()
            }

            override fun onError(utteranceId: String?) {
                speakerCallback?.invoke(false)
                showLog("onError: $utteranceId")
                Log.d("test____", "this $utteranceId")
            }
        })

    }

    override fun onInit(status: Int) {
        if (status != TextToSpeech.ERROR) {
            tts.language = Locale("en")
        }
    }

    fun togglePauseResume() {
        if (tts.isSpeaking)  {
            stopSpeaker()
            speakerCallback?.invoke(false)
        }
        else {
            // Resuming restarts the current line from its beginning: with the counter at 2 of five
            // lines, line index 2 is spoken again.
            if (sentenceCounter in 0 until sentenceList.size) {
                speakText(sentenceList[sentenceCounter])
                speakerCallback?.invoke(true)
            } else {
                speakerCallback?.invoke(false)
            }
        }
    }

    fun resetAndSpeak(text: String) {
        stopSpeaker()
        val job = CoroutineScope(Dispatchers.Default).launch {
            // Strips leading, trailing and repeated blanks before splitting into lines
            val cleanText = text.replace("(?m)(^\\s+|[\\t\\f ](?=[\\t\\f ])|[\\t\\f ]$|\\s+\\z)".toRegex(), "").trim()
            // Each line becomes one unit of speech, indexed by sentenceCounter.
            sentenceList = cleanText.split("\n")

            // The counter reset and the first speak run on the main thread only after cleaning has
            // finished.
            withContext(Dispatchers.Main) {
                if (sentenceList.isNotEmpty()) {
                    sentenceCounter = 0
                    speakText(sentenceList[sentenceCounter])
                }
            }
        }
        job.invokeOnCompletion {
            job.cancel()
        }
    }

    fun stopSpeaker(shutDown: Boolean = false) {
        if (tts.isSpeaking) {
            tts.stop()
        }
        // After shutdown, this instance's engine is released and is not recreated here.
        if (shutDown) tts.shutdown()
    }

    fun nextLine() {
        stopSpeaker()
        // With three lines and the counter at 2, the end has been reached, so the callback reports
        // false instead of advancing.
        if (sentenceCounter < sentenceList.size - 1) {
            speakText(sentenceList[++sentenceCounter])
            speakerCallback?.invoke(true)
        } else {
            speakerCallback?.invoke(false)
        }
    }

    fun previousLine() {
        stopSpeaker()
        // The counter is decremented before indexing, so when it is already 0 nothing is spoken.
        if (sentenceCounter > 0) {
            speakText(sentenceList[--sentenceCounter])
            speakerCallback?.invoke(true)
        } else {
            speakerCallback?.invoke(false)
        }
    }
}
