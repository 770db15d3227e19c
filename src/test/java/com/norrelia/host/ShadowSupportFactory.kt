/*
 * A Robolectric shadow of SQLCipher's SupportFactory. Its create() passes the configuration
 * unchanged to the framework SQLite open-helper factory, so every database the app opens through
 * SupportFactory in these tests comes from that helper.
 */
package com.norrelia.host

import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import net.sqlcipher.database.SupportFactory
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Host part: SQLCipher's native library is built for Android devices and can't load in the JVM
 * that Robolectric runs, so on this host its open-helper factory hands out the platform's SQLite
 * helper (unencrypted).
 */
@Implements(SupportFactory::class, isInAndroidSdk = false)
class ShadowSupportFactory {
    @Implementation
    fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper =
        FrameworkSQLiteOpenHelperFactory().create(configuration)
}
