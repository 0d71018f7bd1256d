/*
 * Holds one Boolean switch state in a ViewModel, starting as false; callers set it on the main
 * thread through setSwitchEnabled, and observers watch the read-only LiveData.
 */
package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class ActivityToFragmentNotifier : ViewModel() {
    private val _isSwitchEnabled = MutableLiveData<Boolean>(false)
    val isSwitchEnabled: LiveData<Boolean> get() = _isSwitchEnabled

    fun setSwitchEnabled(isEnabled: Boolean) {
        _isSwitchEnabled.value = isEnabled
    }
}
