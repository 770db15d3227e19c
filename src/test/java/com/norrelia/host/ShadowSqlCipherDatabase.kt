/*
 * A Robolectric shadow of SQLCipher's static getBytes: the key's characters become a String's
 * bytes in the default charset, and a null key becomes an empty array.
 */
package com.norrelia.host

import net.sqlcipher.database.SQLiteDatabase
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** Host part: with no Android keystore the stored key reads back empty; its bytes are an empty array. */
@Implements(SQLiteDatabase::class, isInAndroidSdk = false)
class ShadowSqlCipherDatabase {
    companion object {
        @JvmStatic
        @Implementation
        fun getBytes(data: CharArray?): ByteArray = String(data ?: CharArray(0)).toByteArray()
    }
}
