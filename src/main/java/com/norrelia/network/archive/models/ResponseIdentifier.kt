/*
 * Pairs an identifier with its revision identifier, both defaulting to empty strings.
 */
package com.norrelia.network.archive.models

data class ResponseIdentifier(var identifier: String = "",
                              var revisionIdentifier: String = "")
