/*
 * Room type converters that store values as strings: Date becomes epoch milliseconds, and every
 * other type is written as JSON with Gson and parsed back. Each type has one converter in each
 * direction, and Room chooses the pair by parameter and return type. The pairs treat null
 * differently. The string list and string map become empty collections when read and an empty
 * string when written. Reminder, Quotas, Sort lists, Columns and Options stay null in both
 * directions. SVFilter is replaced by a default instance. Each call builds its own Gson, so the
 * converters share no state.
 */
package com.norrelia.data

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.norrelia.data.model.Columns
import com.norrelia.data.model.SVFilter
import com.norrelia.data.model.Sort
import com.norrelia.data.model.User
import com.norrelia.network.models.Option
import com.norrelia.network.models.Options
import com.norrelia.network.models.Quotas
import com.norrelia.network.models.Reminder
import java.util.Date

class DatabaseTypeConverter {
    @TypeConverter
    fun toDate(timestamp: Long?): Date? {
        // A null column stays null. Otherwise the Long is milliseconds since the epoch, so 0
        // becomes 1970-01-01T00:00Z, and toTimestamp returns the same number.
        return timestamp?.let { Date(it) }
    }

    @TypeConverter
    fun toTimestamp(date: Date?): Long? {
        return date?.time
    }

    @TypeConverter
    fun fromAvatarString(value: String): User.Avatar {
        // An anonymous TypeToken subclass keeps the full target type at runtime, so Gson knows
        // what to build. The parameter is non-null, so this pair only applies to non-null Avatar
        // columns.
        val listType = object : TypeToken<User.Avatar>() {}.type
        return Gson().fromJson(value, listType)
    }

    @TypeConverter
    fun fromAvatar(avatar: User.Avatar): String {
        val gson = Gson()
        return gson.toJson(avatar)
    }

    @TypeConverter
    fun fromStringListString(value: String?): ArrayList<String> {
        // A null or blank column reads as an empty list. This covers the "" that fromString writes
        // for a null list, so null does not survive a round trip and comes back as an empty list.
        if (value.isNullOrBlank()) {
            return ArrayList()
        }
        // The generic element type String is kept here. Without it, erasure would leave Gson
        // without the list's element type.
        val listType = object : TypeToken<ArrayList<String>>() {}.type
        return Gson().fromJson(value, listType)
    }

    @TypeConverter
    fun fromString(list: ArrayList<String>?): String {
        if (list == null) {
            // Writes "" instead of JSON, which fromStringListString reads back as an empty list.
            return ""
        }
        val gson = Gson()
        return gson.toJson(list)
    }

    @TypeConverter
    fun fromStringHashMapString(value: String?): HashMap<String, String> {
        // Follows the same rule as the list converter: null or blank, including the "" written by
        // fromStringHashMap, becomes an empty map.
        if (value.isNullOrBlank()) {
            return HashMap()
        }
        val listType = object : TypeToken<HashMap<String, String>>() {}.type
        return Gson().fromJson(value, listType)
    }

    @TypeConverter
    fun fromStringHashMap(list: HashMap<String, String>?): String {
        if (list == null) {
            return ""
        }
        val gson = Gson()
        return gson.toJson(list)
    }

    @TypeConverter
    fun fromOptionsString(value: String): Option {
        val listType = object : TypeToken<Option>() {}.type
        return Gson().fromJson(value, listType)
    }

    @TypeConverter
    fun fromOptions(option: Option): String {
        val gson = Gson()
        return gson.toJson(option)
    }

    @TypeConverter
    fun fromAnyString(value: String): Any {
        // With TypeToken<Any>, Gson picks its own default types: objects become maps, arrays
        // become lists, and numbers become Double. So {"n":1} comes back as a map holding 1.0.
        val listType = object : TypeToken<Any>() {}.type
        return Gson().fromJson(value, listType)
    }

    @TypeConverter
    fun fromJAny(array: Any): String {
        val gson = Gson()
        return gson.toJson(array)
    }

    @TypeConverter
    fun remindersString(value: String?): Reminder? {
        // Unlike the list and map converters, null here stays null in both directions.
        if (value == null) {
            return null
        }
        val listType = object : TypeToken<Reminder>() {}.type
        return Gson().fromJson(value, listType)
    }

    @TypeConverter
    fun reminders(reminder: Reminder?): String? {
        if (reminder == null) {
            return null
        }
        val gson = Gson()
        return gson.toJson(reminder)
    }

    @TypeConverter
    fun quotasString(value: String?): Quotas? {
        if (value == null) {
            return null
        }
        val listType = object : TypeToken<Quotas>() {}.type
        return Gson().fromJson(value, listType)
    }

    @TypeConverter
    fun quotas(quotas: Quotas?): String? {
        if (quotas == null) {
            return null
        }
        val gson = Gson()
        return gson.toJson(quotas)
    }

    @TypeConverter
    fun sortString(value: String?): ArrayList<Sort>? {
        if (value == null) {
            return null
        }
        val listType = object : TypeToken<ArrayList<Sort>>() {}.type
        return Gson().fromJson(value, listType)
    }

    @TypeConverter
    fun sort(list: ArrayList<Sort>?): String? {
        if (list == null) {
            return null
        }
        val gson = Gson()
        return gson.toJson(list)
    }

    @TypeConverter
    fun columnsString(value: String?): Columns? {
        if (value == null) {
            return null
        }
        val listType = object : TypeToken<Columns>() {}.type
        return Gson().fromJson(value, listType)
    }

    @TypeConverter
    fun column(columns: Columns?): String? {
        if (columns == null) {
            return null
        }
        val gson = Gson()
        return gson.toJson(columns)
    }

    @TypeConverter
    fun viewResponseString(value: String?): Options? {
        if (value == null) {
            return null
        }
        val listType = object : TypeToken<Options>() {}.type
        return Gson().fromJson(value, listType)
    }

    @TypeConverter
    fun viewResponse(options: Options?): String? {
        if (options == null) {
            return null
        }
        val gson = Gson()
        return gson.toJson(options)
    }

    @TypeConverter
    fun filtersString(value: String?): SVFilter {
        // A null column reads as a default SVFilter(), so callers get a filter object rather than
        // null.
        if (value == null) {
            return SVFilter()
        }
        val listType = object : TypeToken<SVFilter>() {}.type
        return Gson().fromJson(value, listType)
    }

    @TypeConverter
    fun viewFilters(svFilter: SVFilter?): String {
        val gson = Gson()
        if (svFilter == null) {
            // A null filter is stored as the JSON of a default SVFilter(), so this column always
            // holds JSON and never null.
            return gson.toJson(SVFilter())
        }
        return gson.toJson(svFilter)
    }
}
