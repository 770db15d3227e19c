/*
 * Pairs lists of response and case identifiers with a status; every field defaults empty.
 */
package com.norrelia.network.archive.models

import java.util.ArrayList

data class PostArchive(var responses: ArrayList<ResponseIdentifier> = arrayListOf(),
                       var cases: ArrayList<ResponseIdentifier> = arrayListOf(),
                       var status: String = "")
