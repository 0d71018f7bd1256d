package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ads

import android.os.CountDownTimer

object TimerClass {

    fun timerFun(durationMillis: Long, onTick: (String) -> Unit, onFinish: (String) -> Unit) {
        // Only the most recent timer is kept, so starting another leaves any earlier one running
        // and out of reach of dismissTimer.
        countdownTimer = object : CountDownTimer(durationMillis, 1000) { // Tick every second

            override fun onTick(millisUntilFinished: Long) {
                // Example: 125000 ms left gives 2 minutes and 5 seconds, shown as "02:05".
                val minutes = millisUntilFinished / 1000 / 60
                val seconds = millisUntilFinished / 1000 % 60
                val timeLeft = String.format("%02d:%02d", minutes, seconds)
                onTick(timeLeft) // Callback for each tick
            }

            override fun onFinish() {
                onFinish("00:00") // Callback for when timer finishes
            }
        }
        countdownTimer?.start() // Start the timer
    }

    private var countdownTimer: CountDownTimer? = null

    fun dismissTimer() {
        countdownTimer?.cancel() // Cancel the timer if needed
    }


}
