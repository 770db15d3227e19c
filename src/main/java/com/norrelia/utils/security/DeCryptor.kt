/*
 * Decrypts AES-GCM ciphertext with a secret key looked up by alias in the Android Keystore and
 * returns the plaintext as a UTF-8 string. The constructor loads the keystore, so getSecretKey can
 * read it on every later decryptData call.
 */
package com.norrelia.utils.security

import java.nio.charset.Charset
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

class DeCryptor @Throws(Exception::class)
constructor() {

    private var keyStore: KeyStore? = null

    init {
        initKeyStore()
    }

    @Throws(Exception::class)
    private fun initKeyStore() {
        keyStore = KeyStore.getInstance("AndroidKeyStore")
        keyStore?.load(null)
    }

    @Throws(Exception::class)
    fun decryptData(alias: String, encryptedData: ByteArray?, encryptionIv: ByteArray?): String {

        val c = Cipher.getInstance("AES/GCM/NoPadding")
        // The 128 is the GCM tag length in bits. The IV must be the one saved when this ciphertext
        // was encrypted, or doFinal fails authentication.
        val spec = GCMParameterSpec(128, encryptionIv)
        c.init(Cipher.DECRYPT_MODE, getSecretKey(alias), spec)

        return String(c.doFinal(encryptedData), Charset.forName("UTF-8"))
    }

    /**
     * If the alias has no secret-key entry, the cast throws and the caller gets the exception.
     */
    @Throws(Exception::class)
    private fun getSecretKey(alias: String): SecretKey {
        // Grab the secret key stored under that alias.
        val entry = keyStore!!.getEntry(alias, null) as KeyStore.SecretKeyEntry
        return entry.secretKey
    }
}
