/*
 * Creates, stores and reads back an app password kept in SharedPreferences. setEncryptedPassword
 * makes 32 random bytes and hex-encodes them. It encrypts that text with EnCryptor under the alias
 * APP_PASSWORD and saves the ciphertext and IV as Base64 strings. getDecryptedPassword reads both
 * back and decrypts them with DeCryptor under the same alias. Encrypting generates a new key, so
 * each set call makes any earlier stored value undecryptable.
 */
package com.norrelia.utils.security

import android.content.SharedPreferences
import android.os.Build
import android.util.Base64
import androidx.core.content.edit
import java.security.SecureRandom

object SecureRepository {
    const val PASSWORD_ENCRYPTED_DATA = "PASSWORD_ENCRYPTED_DATA"

    const val ANDROID_KEY_STORE = "AndroidKeyStore"

    const val TRANSFORMATION = "AES/GCM/NoPadding"
    private val HEX_CHARS = "0123456789ABCDEF".toCharArray()

    /**
     * Returns an empty string when nothing usable is stored or decryption throws; the exception is
     * only printed.
     */
    fun getDecryptedPassword(sharedPrefs: SharedPreferences): String {
        var encryptedPassword = ""
        try {
            val encryptedInfo = getProperty(PASSWORD_ENCRYPTED_DATA, sharedPrefs)
            encryptedPassword = DeCryptor().decryptData("APP_PASSWORD", encryptedInfo.data, encryptedInfo.iv)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return encryptedPassword
    }

    /**
     * Failures are printed and swallowed, so prefs are left untouched if encryption throws.
     */
    fun setEncryptedPassword(sharedPrefs: SharedPreferences) {
        val token = toHex(generateRandomKey())
        try {
            val enCryptor = EnCryptor()
            val encryptedPassword = enCryptor.encryptText("APP_PASSWORD", token)
            val cipherText = enCryptor.getEncryption()!!
            val iv = enCryptor.getIv()!!

            // Store in sharedPrefs.
            setProperty(PASSWORD_ENCRYPTED_DATA, cipherText, iv, sharedPrefs)

            Base64.encodeToString(encryptedPassword, Base64.DEFAULT)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The IV goes under the key plus an _iv suffix, which lets getProperty find both values from
     * one key name.
     */
    private fun setProperty(key: String, encryptedValue: ByteArray, iv: ByteArray, sharedPrefs: SharedPreferences) {
        val ivBase64 = Base64.encodeToString(iv, Base64.DEFAULT)
        val encryptedBase64 = Base64.encodeToString(encryptedValue, Base64.DEFAULT)

        sharedPrefs.edit {
            putString(key, encryptedBase64)
            putString("${key}_iv", ivBase64)
        }
    }

    private fun getProperty(key: String, sharedPrefs: SharedPreferences): EncryptedInfo {
        val token = EncryptedInfo()
        // Missing entries default to an empty string before decoding.
        token.data = Base64.decode(sharedPrefs.getString(key, ""), Base64.DEFAULT)
        token.iv = Base64.decode(sharedPrefs.getString("${key}_iv", ""), Base64.DEFAULT)

        return token
    }

    private fun generateRandomKey(): ByteArray {
        return ByteArray(32).apply {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                SecureRandom.getInstanceStrong().nextBytes(this)
            } else {
                SecureRandom().nextBytes(this)
            }
        }
    }

    /**
     * Emits two uppercase hex digits per byte, high nibble first. For example, 0x3A gives "3A",
     * and -1 masks to 255, giving "FF"; 32 bytes yield 64 characters.
     */
    private fun toHex(bytes: ByteArray): String {
        val result = StringBuilder()
        var index: Int

        bytes.forEach { byte ->
            index = byte.toInt() and 0xff
            result.append(HEX_CHARS[index shr 4])
            result.append(HEX_CHARS[index and 0x0f])
        }

        return result.toString()
    }
}
