/*
 * Encrypts a UTF-8 string with AES-GCM under an Android Keystore key generated for the given
 * alias. encryptText stores the ciphertext and the IV in fields, which getEncryption and getIv
 * return afterwards. Both fields are null until encryptText succeeds, and each call replaces them.
 */
package com.norrelia.utils.security

import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey

class EnCryptor {

    private var encryption: ByteArray? = null
    private var iv: ByteArray? = null

    fun getEncryption(): ByteArray? {
        return encryption
    }

    fun getIv(): ByteArray? {
        return iv
    }

    @Throws(Exception::class)
    fun encryptText(alias: String, textToEncrypt: String): ByteArray {

        val c = Cipher.getInstance("AES/GCM/NoPadding")
        // No IV is passed, so the cipher picks one itself; it must be kept for decryption.
        c.init(Cipher.ENCRYPT_MODE, getSecretKey(alias))

        iv = c.iv
        encryption = c.doFinal(textToEncrypt.toByteArray(charset("UTF-8")))

        return encryption as ByteArray
    }

    /**
     * Every call generates a new key under alias and replaces any key already stored there, so
     * data encrypted earlier under that alias can no longer be decrypted.
     */
    @Throws(Exception::class)
    private fun getSecretKey(alias: String): SecretKey {

        val keyGenerator: KeyGenerator

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore")

            // Limits the key to GCM without padding, matching the transformation in encryptText.
            keyGenerator.init(KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                    .build())
        } else {
            keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore")
            // This branch sets only a 128-bit size and a random source, with no key spec.
            keyGenerator.init(128, SecureRandom())
        }

        return keyGenerator.generateKey()
    }
}
