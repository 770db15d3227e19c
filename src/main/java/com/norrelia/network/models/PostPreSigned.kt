/*
 * Requires filename, filetype, itemIdentifier and size at construction; only offline has a
 * default, true.
 */
package com.norrelia.network.models

data class PostPreSigned (

    var filename: String,
    var filetype: String,
    var itemIdentifier: String,
    var size : Long,
    var offline : Boolean = true
        )
