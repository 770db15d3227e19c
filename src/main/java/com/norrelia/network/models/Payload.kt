/*
 * Bundles email, group, investigation, user and token strings, each empty by default; data-class
 * equality compares all eight.
 */
package com.norrelia.network.models

data class Payload(
    var email : String = "",
    var groupIdentifier : String = "",
    var groupName : String = "",
    var investigationIdentifier : String = "",
    var investigationTitle : String = "",
    var userIdentifier : String = "",
    var investigationAvatar : String = "",
    var token : String = ""
)
