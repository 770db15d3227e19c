/*
 * Body for registering a device: a platform, defaulting to "fcm", plus its token.
 */
package com.norrelia.network.login

data class DevicePayload(var platform: String = "fcm",
                         var token: String = "")
