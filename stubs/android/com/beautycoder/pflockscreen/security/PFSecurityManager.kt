// Stand-in for the PIN lock-screen library's security manager (the library is not served): a
// random key kept in the app's private preferences; a code is stored as its HMAC under that key,
// so deleting the key makes every stored code invalid.
package com.beautycoder.pflockscreen.security

import android.content.Context
import android.util.Base64
import java.security.SecureRandom
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

class PFSecurityManager private constructor() {

    val pinCodeHelper = PFPinCodeHelper()

    companion object {
        private val instance = PFSecurityManager()
        fun getInstance() = instance
    }
}

class PFPinCodeHelper internal constructor() {

    fun interface Callback<T> {
        fun onResult(result: PFResult<T>)
    }

    private val prefs
        get() = (Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context)
            .getSharedPreferences("pf_lock_screen", Context.MODE_PRIVATE)

    fun isPinCodeEncryptionKeyExist(): Boolean = prefs.contains(KEY)

    fun encodePin(pin: String): String {
        if (!isPinCodeEncryptionKeyExist()) {
            val key = ByteArray(32).also { SecureRandom().nextBytes(it) }
            prefs.edit().putString(KEY, Base64.encodeToString(key, Base64.NO_WRAP)).commit()
        }
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(SecretKeySpec(Base64.decode(prefs.getString(KEY, ""), Base64.NO_WRAP), "HmacSHA256"))
        return Base64.encodeToString(mac.doFinal(pin.toByteArray()), Base64.NO_WRAP)
    }

    fun checkPin(encodedPin: String, pin: String): Boolean =
        isPinCodeEncryptionKeyExist() && encodePin(pin) == encodedPin

    fun delete(callback: Callback<Boolean>) {
        prefs.edit().remove(KEY).commit()
        callback.onResult(PFResult(true))
    }

    private companion object {
        const val KEY = "pin_key"
    }
}
