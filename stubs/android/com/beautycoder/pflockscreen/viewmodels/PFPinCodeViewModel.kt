// Stand-in for the PIN lock-screen library's view model (the library is not served).
package com.beautycoder.pflockscreen.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.beautycoder.pflockscreen.security.PFResult
import com.beautycoder.pflockscreen.security.PFSecurityManager

class PFPinCodeViewModel {
    val isPinCodeEncryptionKeyExist: LiveData<PFResult<Boolean>>
        get() = MutableLiveData(PFResult(PFSecurityManager.getInstance().pinCodeHelper.isPinCodeEncryptionKeyExist()))
}
