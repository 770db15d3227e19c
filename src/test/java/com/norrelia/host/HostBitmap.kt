/*
 * Changes only the quality that the shadowed Bitmap.compress passes on: for PNG it is always 0,
 * and for other formats it is kept. A PNG asked for at 100 is thus written at 0, while a JPEG at
 * 80 stays at 80.
 */
package com.norrelia.host

import android.graphics.Bitmap
import java.io.OutputStream
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowLegacyBitmap

/**
 * Host part: on a device PNG is lossless and ignores the quality it is given, while Robolectric's
 * bitmap hands quality 100 to the PNG writer as "no compression", which makes a full-screen
 * signature megabytes long (too long for a database row). PNGs are written compressed here, as a
 * device writes them.
 */
@Implements(Bitmap::class, isInAndroidSdk = false)
class HostBitmap : ShadowLegacyBitmap() {
    @Implementation
    override fun compress(format: Bitmap.CompressFormat, quality: Int, stream: OutputStream): Boolean =
        super.compress(format, if (format == Bitmap.CompressFormat.PNG) 0 else quality, stream)
}
