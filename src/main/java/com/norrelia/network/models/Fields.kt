/*
 * Groups eight required strings (bucket, key, policy and five xAmz-prefixed values) with no
 * defaults, so each must be supplied.
 */
package com.norrelia.network.models

data class Fields(
    var bucket: String,
    var key: String,
    var policy: String,
    var xAmzAlgorithm: String,
    var xAmzCredential: String,
    var xAmzDate: String,
    var xAmzSecurityToken: String,
    var xAmzSignature: String
)
