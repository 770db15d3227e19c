/*
 * Assembles a five-field cron string, minutes before hours, and reads one field back by its
 * position, giving null when it is absent.
 */
package com.norrelia.utils

object CronUtils {

    fun getCronField(expression: String, field: Int): String? {
        return try {
            val split = expression.split(" ")
            // An index past the last field throws, and the catch below turns that into null.
            split[field]
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun generateCronExpression(
        hours: String,
        minutes: String,
        dayOfMonth: String,
        month: String,
        dayOfWeek: String
    ): String {
        // Transfer these strings to actual cron format
        return "$minutes $hours $dayOfMonth $month $dayOfWeek"
    }

}
