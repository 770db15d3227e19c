package com.norrelia.utils.security

/**
 * A stored cipher text and the IV it was encrypted with.
 */
class EncryptedInfo(var data: ByteArray? = null, var iv: ByteArray? = null)
