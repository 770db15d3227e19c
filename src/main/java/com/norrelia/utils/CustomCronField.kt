/*
 * Positions of each cron field, matching the order generateCronExpression writes them.
 */
package com.norrelia.utils

enum class CustomCronField(val int: Int) {
    MINUTE(0),
    HOUR(1),
    DAY_OF_MONTH(2),
    MONTH(3),
    DAY_OF_WEEK(4)
}
