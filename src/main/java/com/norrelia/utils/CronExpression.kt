/*
 * Parses each field once into a set of allowed values, then searches forward in time for the next
 * match. nextTimeAfter finds the coarsest unit that fails (month, day, hour, minute or second). It
 * skips to the start of the next such unit, resets the finer units, and checks again. This way it
 * never steps second by second through days that cannot match. The search gives up after five
 * years.
 */
package com.norrelia.utils

import org.joda.time.DateTime

/**
 * A cron expression: "minute hour day-of-month month day-of-week", with a leading seconds field
 * when [withSeconds]. Fields take `*`, `?`, numbers, lists, ranges and steps; day-of-week 0 and 7
 * are Sunday. A time matches when every field matches.
 */
class CronExpression(private val expression: String, private val withSeconds: Boolean) {

    private val seconds: Set<Int>
    private val minutes: Set<Int>
    private val hours: Set<Int>
    private val daysOfMonth: Set<Int>
    private val months: Set<Int>
    private val daysOfWeek: Set<Int>

    init {
        // Any run of whitespace separates fields, so extra spaces between them are accepted.
        val parts = expression.trim().split(Regex("\\s+"))
        val offset = if (withSeconds) 1 else 0
        require(parts.size == 5 + offset) { "Invalid cron expression: $expression" }
        // Without a seconds field only second 0 matches, so a time can match at most once a
        // minute.
        seconds = if (withSeconds) parse(parts[0], 0, 59) else setOf(0)
        minutes = parse(parts[offset], 0, 59)
        hours = parse(parts[offset + 1], 0, 23)
        daysOfMonth = parse(parts[offset + 2], 1, 31)
        months = parse(parts[offset + 3], 1, 12)
        // 7 becomes 0, so either number means Sunday. Joda's Sunday is 7, and it is reduced the
        // same way during the search.
        daysOfWeek = parse(parts[offset + 4], 0, 7).map { it % 7 }.toSet()
    }

    fun nextTimeAfter(after: DateTime): DateTime {
        // The result is always strictly later than after. For example, 10:00:00.500 becomes
        // 10:00:00 and the search starts at 10:00:01.
        var time = after.withMillisOfSecond(0).plusSeconds(1)
        // Without seconds the search starts on a whole minute, so 10:00:01 becomes 10:01:00.
        if (!withSeconds && time.secondOfMinute != 0) time = time.withSecondOfMinute(0).plusMinutes(1)
        val limit = after.plusYears(5)
        while (time.isBefore(limit)) {
            time = when {
                time.monthOfYear !in months -> time.withDayOfMonth(1).plusMonths(1).withTimeAtStartOfDay()
                // Day of month and day of week must both match for a day to be accepted.
                time.dayOfMonth !in daysOfMonth || time.dayOfWeek % 7 !in daysOfWeek ->
                    time.plusDays(1).withTimeAtStartOfDay()
                time.hourOfDay !in hours -> time.withMinuteOfHour(0).withSecondOfMinute(0).plusHours(1)
                time.minuteOfHour !in minutes -> time.withSecondOfMinute(0).plusMinutes(1)
                time.secondOfMinute !in seconds -> time.plusSeconds(1)
                else -> return time
            }
        }
        throw IllegalArgumentException("No time matches $expression")
    }

    private fun parse(field: String, min: Int, max: Int): Set<Int> = field.split(",").flatMap { part ->
        val (range, step) = part.split("/").let { it[0] to (it.getOrNull(1)?.toInt() ?: 1) }
        val (from, to) = when {
            range == "*" || range == "?" -> min to max
            range.contains("-") -> range.split("-").let { it[0].toInt() to it[1].toInt() }
            else -> range.toInt().let { it to if (part.contains("/")) max else it }
        }
        // Bounds outside the field, or a step below 1, throw IllegalArgumentException. Non-numeric
        // text has already thrown NumberFormatException from toInt.
        require(from in min..max && to in min..max && step > 0) { "Invalid cron field: $field" }
        (from..to step step).toList()
    }.toSet()
}
