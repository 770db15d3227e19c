/*
 * Mutable record of identifiers, dates, responder fields, options and two string maps; every field
 * has a default, so it can be created without arguments.
 */
package com.norrelia.network.models

import java.util.HashMap

/**
 * Only items is nullable and can be set to null, while reasons never holds null; each starts as a
 * new empty java.util.HashMap.
 */
data class ViewResponse(var identifier: String = "",
                        var caseIdentifier: String = "",
                        var creationDate: String = "",
                        var investigationIdentifier: String = "",
                        var items: HashMap<String, String>? = HashMap(),
                        var options: Options = Options(),
                        var reasons: HashMap<String, String> = HashMap(),
                        var responderAvatar: String = "",
                        var responderIdentifier: String = "",
                        var responderName: String = "",
                        var revisionDate: String = "",
                        var revisionIdentifier: String = "",
                        var surveyIdentifier: String = "",
                        var uri: String = "")
