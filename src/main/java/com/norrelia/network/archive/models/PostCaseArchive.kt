/*
 * Carries case identifiers and a status, both defaulting to empty values.
 */
package com.norrelia.network.archive.models

import java.util.ArrayList

data class PostCaseArchive(var cases: ArrayList<ResponseIdentifier> = arrayListOf(),
                           var status: String = "")
