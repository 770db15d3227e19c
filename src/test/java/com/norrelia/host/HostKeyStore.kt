/*
 * Registers a JCA provider named "AndroidKeyStore" whose KeyStore and AES KeyGenerator share one
 * in-memory map from alias to key. Generating a key with a KeyGenParameterSpec stores it under
 * that spec's alias, where the KeyStore then finds it. Certificates, loading and storing do
 * nothing. The map lives as long as the object, so keys persist for the whole JVM.
 */
package com.norrelia.host

import android.security.keystore.KeyGenParameterSpec
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStore
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

/**
 * Host part: the JVM Robolectric runs has no Android keystore, so this provider stands in for
 * "AndroidKeyStore": AES secretKeys generated for an alias (KeyGenParameterSpec) are kept in memory.
 */
object HostKeyStore : Provider("AndroidKeyStore", "1.0", "in-memory Android keystore for the host") {
    /**
     * Keeps deserialization from producing a second provider object.
     */
    private fun readResolve(): Any = HostKeyStore
    /**
     * Shared by Generator and Store; a new key for an alias replaces the old one.
     */
    val secretKeys = HashMap<String, SecretKey>()

    init {
        // The JCA builds these classes by name, through reflection, when a caller asks this
        // provider for them.
        put("KeyStore.AndroidKeyStore", Store::class.java.name)
        put("KeyGenerator.AES", Generator::class.java.name)
    }

    class Generator : KeyGeneratorSpi() {
        private var alias = ""
        override fun engineInit(random: SecureRandom?) {}
        override fun engineInit(keysize: Int, random: SecureRandom?) {}
        override fun engineInit(params: AlgorithmParameterSpec?, random: SecureRandom?) {
            // Only this init form sets the alias; a spec of another type fails the cast.
            alias = (params as KeyGenParameterSpec).keystoreAlias
        }
        /**
         * Always 32 random bytes, whatever key size was asked for.
         */
        override fun engineGenerateKey(): SecretKey =
            SecretKeySpec(ByteArray(32).also { SecureRandom().nextBytes(it) }, "AES").also { secretKeys[alias] = it }
    }

    class Store : KeyStoreSpi() {
        /**
         * Null for an unknown alias; every entry is a secret-key entry.
         */
        override fun engineGetEntry(alias: String, protParam: KeyStore.ProtectionParameter?) =
            secretKeys[alias]?.let { KeyStore.SecretKeyEntry(it) }
        override fun engineGetKey(alias: String, password: CharArray?): Key? = secretKeys[alias]
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String): Certificate? = null
        override fun engineGetCreationDate(alias: String): Date? = null
        /**
         * Only secret keys can be stored; any other key fails the cast.
         */
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
            secretKeys[alias] = key as SecretKey
        }
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) {}
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) {}
        override fun engineDeleteEntry(alias: String) {
            secretKeys.remove(alias)
        }
        override fun engineAliases(): java.util.Enumeration<String> = Collections.enumeration(secretKeys.keys)
        override fun engineContainsAlias(alias: String) = alias in secretKeys
        override fun engineSize() = secretKeys.size
        override fun engineIsKeyEntry(alias: String) = alias in secretKeys
        override fun engineIsCertificateEntry(alias: String) = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        override fun engineStore(stream: OutputStream?, password: CharArray?) {}
        /**
         * Does nothing, so the usual load(null) before use succeeds and the map stays as it is.
         */
        override fun engineLoad(stream: InputStream?, password: CharArray?) {}
    }
}
