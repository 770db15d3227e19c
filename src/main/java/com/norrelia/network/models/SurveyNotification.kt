/*
 * Mutable subject-and-body pair; both default to empty, allowing a no-argument constructor.
 */
package com.norrelia.network.models

data class SurveyNotification (var subject: String="",  var body: String="")
