/*
 * Builds a SQLCipher SupportFactory whose key bytes come from SecureRepository's decrypted
 * password, read from the private APP_PREFERENCES preferences and converted by
 * SQLiteDatabase.getBytes.
 */
package com.norrelia.data

import android.content.Context
import com.norrelia.utils.security.SecureRepository
import net.sqlcipher.database.SQLiteDatabase
import net.sqlcipher.database.SupportFactory

object DbHelper {

    fun encryptDb(context: Context): SupportFactory {
        val sharedPref = context.getSharedPreferences(
            "APP_PREFERENCES", Context.MODE_PRIVATE
        )
        val password = SecureRepository.getDecryptedPassword(sharedPref)
        val state: ByteArray =
            SQLiteDatabase.getBytes(password?.toCharArray())
        return SupportFactory(state)
    }
}
