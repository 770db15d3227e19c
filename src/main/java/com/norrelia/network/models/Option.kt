/*
 * Answer settings: a mode, choice lists, an allow-other flag, a choice limit, nullable file limits
 * and a labelled numeric range.
 */
package com.norrelia.network.models

import java.util.ArrayList

data class Option(
    var mode: String = "",
    var choices: ArrayList<OptionChoices> = ArrayList(),
    var allowOther: Boolean = false,
    var tempChoices: ArrayList<OptionChoices> = ArrayList(),
    var maximumChoicesCount: Int = 0,
    var allowedExtensions: String? = "",
    var maximumSize: Int? = 0,
    var maximumFileNumber: Int? = 0,
    var startLabel: String = "",
    var endLabel: String = "",
    var startValue: Float = 0f,
    var endValue: Float = 100f,
    var incrementSize:Float = 1f
)
