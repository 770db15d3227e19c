/*
 * Pairs an access key with its secret key as one immutable value.
 */
package com.norrelia.utils

data class AwsKeys(
    val accessKey: String,
    val secretKey: String,
)
