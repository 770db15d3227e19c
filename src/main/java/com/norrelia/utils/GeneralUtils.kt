/*
 * Collects stateless helpers used across the app: date and unit formatting, keyboard, snackbar and
 * intent shortcuts, hex tokens built from the clock and a hex identifier, conversion of answer
 * maps into ResponseItem rows, and survey label, filter and title resolution. The object holds no
 * fields, so each call builds its own formatter, pattern or buffer and shares nothing with other
 * calls. The token path runs from uriResponseSecret through longToBytes, hexStringToByteArray and
 * mixByteArrays. The survey helpers build on each other: getValueFromId relies on isId's
 * six-hex-digit rule, and getTitle resolves @-references recursively through choice labels. The
 * plain forms at the end forward to the extension functions with the receiver passed as the first
 * argument.
 */
package com.norrelia.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Build
import android.util.Base64
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.databinding.BindingAdapter
import androidx.databinding.ObservableArrayList
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import androidx.transition.Slide
import androidx.transition.TransitionManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.common.util.Base64Utils
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.norrelia.R
import com.norrelia.data.model.ResponseItem
import com.norrelia.data.model.SurveyUiItem
import com.norrelia.ui.login.LoginActivity
import com.norrelia.ui.response.newform.viewholders.SignatureModel
import com.norrelia.ui.views.filters.FilterOperator
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.math.BigInteger
import java.net.HttpURLConnection
import java.net.URL
import java.nio.ByteBuffer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.regex.Pattern
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.apache.commons.codec.binary.Hex

object GeneralUtils {

    /**
     * format the given date to a string representation of the specified pattern
     * @param finalFormat String
     * @param zone TimeZone
     * @return String
     */
    fun Date.toString(
        finalFormat: String,
        zone: TimeZone = TimeZone.getTimeZone("UTC")
    ): String {
        // Locale.ENGLISH keeps month names and the AM/PM marker in English whatever the device
        // language is, and a new formatter per call avoids sharing SimpleDateFormat across
        // threads.
        val dateFormat = SimpleDateFormat(finalFormat, Locale.ENGLISH)
        // When the caller omits the zone, the output is in UTC, not device time.
        dateFormat.timeZone = zone
        return dateFormat.format(this)
    }

    /**
     * converts the string date to date and sets it in UI
     * @param view SingleValueTextView
     * @param long String
     */
    @JvmStatic
    @BindingAdapter("bind:date")
    fun setDate(view: TextView, long: String) {
        // The string must hold epoch milliseconds; an empty or non-numeric value makes toLong
        // throw NumberFormatException, which this adapter does not catch.
        val value = Date(long.toLong())
        // Here the device's default zone replaces the UTC default of toString, so the text shows
        // local time.
        val timeZoneID = TimeZone.getDefault()
        // HH is the 0–23 hour and a adds the AM/PM marker, so a 24-hour time appears together with
        // the marker.
        val dateFinal = value.toString("dd MMM yyyy HH:mm a", timeZoneID)
        view.text = dateFinal
    }

    /**
     * converts the string date to date and sets it in UI
     * @param view SingleValueTextView
     * @param long String
     */
    @JvmStatic
    @BindingAdapter("bind:gpsDate")
    fun gpsDate(view: TextView, long: String) {
        // An empty value is skipped, so the view keeps whatever text it already shows instead of
        // throwing on toLong.
        if (long.isNotEmpty()) {
            val value = Date(long.toLong())
            val timeZoneID = TimeZone.getDefault()
            val dateFinal = value.toString("dd MMM yyyy HH:mm a", timeZoneID)
            view.text = "Date: $dateFinal"
        }
    }

    /**
     * get splitAtChar string from a specified position
     * @param splitAtChar String
     * @param positionNeeded Int
     * @return String
     */
    fun String.getSplitString(splitAtChar: String, positionNeeded: Int): String {
        // For example, "a-b-c".getSplitString("-", 1) gives "b", and a position of 5 gives ""
        // because only three parts exist.
        val values = split(splitAtChar)
        // The size check covers positions past the end only; a negative position passes it and
        // indexing then throws.
        return if (!values.isNullOrEmpty() && values.size > positionNeeded) values[positionNeeded]
        else ""
    }

    /**
     * to hide the keyboard
     */
    fun View.hideKeyboard(mContext: Context) {
        // Any attached view in the window that owns the keyboard works, because only its window
        // token is used.
        val imm: InputMethodManager =
            mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(windowToken, 0)
    }

    /**
     * show error
     * @param message String
     */
    fun View.showError(message: String) {
        // Snackbar.make throws when it finds no suitable parent above this view; the catch only
        // prints the stack trace, so no message is shown in that case.
        try {
            val snackBar = Snackbar.make(this, message, Snackbar.LENGTH_LONG)
            snackBar.show()
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }


    /**
     * dp to pixel conversion
     * @param context Context
     */
    fun Float.convertDpToPixel(context: Context): Float {
        val metrics = context.resources.displayMetrics
        // DENSITY_DEFAULT is 160 dpi, so 4 dp on a 480 dpi screen gives 4 × 480 / 160 = 12 px.
        val px = this * (metrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
        return px
    }

    /**
     * px to dp conversion
     * @param context Context
     */
    fun Float.pxToDp(context: Context): Float {
        // density is the scale against 160 dpi, so 12 px at density 3 gives 4 dp.
        return this / context.resources.displayMetrics.density
    }

    /**
     * sp to px conversion
     * @param context Context
     */
    fun Float.spToPx(context: Context): Int {
        // applyDimension applies the user's font scale, and toInt truncates, so 15 sp at a scale
        // of 1.3 gives 19.5, which becomes 19 px.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            this, context.resources.displayMetrics
        ).toInt()
    }

    /**
     * generate case random secret here
     * @param caseString String
     */
    fun uriCaseSecret(caseString: String): String {
        // Only the timestamp reaches the result: the current millis are shifted, turned into 8
        // bytes and returned as 16 lowercase hex characters.
        val serverTime = System.currentTimeMillis()
        // Shifting left by 16 bits moves the low 48 bits of the millis into the top six bytes of
        // the long and leaves the last two bytes zero.
        val timestampL = serverTime shl 16
        val timeStampBytes = longToBytes(timestampL)

        // caseString must be non-empty hex, or BigInteger throws NumberFormatException; it also
        // needs at least six bytes for the copies below.
        val identifierCaseByteArray = BigInteger(caseString, 16).toByteArray()

        val bytesMerged =
            ByteArray(identifierCaseByteArray.size + timeStampBytes.size)

        System.arraycopy(identifierCaseByteArray, 0, bytesMerged, 0, identifierCaseByteArray.size)

        System.arraycopy(timeStampBytes, 0, bytesMerged, identifierCaseByteArray.size, 
                timeStampBytes.size)

        val byteBinaryShift = ByteArray(8)

        System.arraycopy(identifierCaseByteArray, 0, byteBinaryShift, 0, 6)

        System.arraycopy(identifierCaseByteArray, 0, byteBinaryShift, 6, 2)

        val shiftIndex = hexStringToByteArray(caseString).size - 2
        val byteB = hexStringToByteArray(caseString)
        for (i in 0 until shiftIndex) {
            byteB[i] = (byteB[i] - byteB[i % 2 + shiftIndex]).toByte()
        }

        // The hex of the 8 timestamp bytes always ends in "0000" because of the 16-bit shift.
        return Hex.encodeHexString(timeStampBytes, false).lowercase(Locale.getDefault())
    }

    /**
     * generate survey random secret here
     * @param survey2 String
     */
    fun uriResponseSecret(survey2: String): String {
        // The result has two parts: six bytes of shifted time, then the first eight bytes of the
        // identifier after the subtraction pass below.
        val serverTime = System.currentTimeMillis()
        val timestampL = serverTime shl 16
        val timeStampBytes = longToBytes(timestampL)

        // survey2 must be hex, or BigInteger throws; the copies below also need at least six bytes
        // here.
        val identifierCaseByteArray = BigInteger(survey2, 16).toByteArray()

        var bytesMerged =
            ByteArray(identifierCaseByteArray.size + timeStampBytes.size)

        System.arraycopy(identifierCaseByteArray, 0, bytesMerged, 0, identifierCaseByteArray.size)
        
        System.arraycopy(timeStampBytes, 0, bytesMerged, identifierCaseByteArray.size, 
            timeStampBytes.size)

        val byteBinaryShift = ByteArray(8)

        System.arraycopy(identifierCaseByteArray, 0, byteBinaryShift, 0, 
            6)

        System.arraycopy(identifierCaseByteArray, 0, byteBinaryShift, 6, 
            2)

        // With a 16-hex-digit survey2, byteB has 8 bytes and shiftIndex is 6, so bytes 0–5 are
        // rewritten and bytes 6–7 stay as they are.
        val shiftIndex = hexStringToByteArray(survey2).size - 2
        val byteB = hexStringToByteArray(survey2)
        // Each earlier byte subtracts one of the last two bytes in turn (index 6 for even i, 7 for
        // odd i), and the difference wraps to a signed byte through toByte.
        for (i in 0 until shiftIndex) {
            byteB[i] = (byteB[i] - byteB[i % 2 + shiftIndex]).toByte()
        }

        // mixByteArrays needs byteB to hold at least 8 bytes, so survey2 must have at least 16 hex
        // digits or arraycopy throws.
        bytesMerged = mixByteArrays(timeStampBytes, byteB)

        // For an 8-byte byteB, the merged array has 16 bytes, and the last two stay zero, so the
        // string is 32 hex characters ending in "0000".
        val string = String(Hex.encodeHexString(bytesMerged, false).toCharArray())
        return string.lowercase(Locale.getDefault())
    }

    /**
     * ByteBuffer writes big-endian, so 1L becomes 00 00 00 00 00 00 00 01.
     */
    private fun longToBytes(l: Long): ByteArray {
        val buffer = ByteBuffer.allocate(8)
        buffer.putLong(l)
        return buffer.array()
    }

    /**
     * The input must have even length, or s[i + 1] runs past the end on the last pair; a non-hex
     * character gives digit -1 and a wrong byte rather than an error.
     */
    private fun hexStringToByteArray(s: String): ByteArray {
        val len = s.length
        val data = ByteArray(len / 2)
        var i = 0
        while (i < len) {
            // Each pair becomes one byte, high digit first: "1f" gives 1 × 16 + 15 = 31.
            data[i / 2] =
                ((Character.digit(s[i], 16) shl 4) + Character.digit(s[i + 1], 16)).toByte()
            i += 2
        }
        return data
    }

    /**
     * The result is sized for both inputs, but only 6 + 8 bytes are copied, so any tail stays
     * zero.
     */
    private fun mixByteArrays(byteBinaryShift: ByteArray, identifierSurvey: ByteArray): ByteArray {
        val bytesMerged = ByteArray(byteBinaryShift.size + identifierSurvey.size)

        // Taking the first six bytes of the shifted timestamp keeps the 48 bits of millis and
        // drops the two zero bytes.
        System.arraycopy(byteBinaryShift, 0, bytesMerged, 0, 6)

        // The eight identifier bytes go right after the time bytes, at offsets 6 to 13.
        System.arraycopy(identifierSurvey, 0, bytesMerged, 6, 8)

        return bytesMerged
    }

    /**
     * items to db class
     * @param items Map<String, String?>
     * @param responseId String
     * @param surveyId String
     */
    fun getResponseItems(
        items: Map<String, String?>,
        responseId: String,
        surveyId: String
    ): ArrayList<ResponseItem> {

        // One ResponseItem is made per map entry, in the map's iteration order; an empty map gives
        // an empty list.
        val responseItems = ArrayList<ResponseItem>()

        items.let { map ->
            map.entries.forEach { itemEntry ->
                val item =
                    ResponseItem()
                item.itemIdentifier = itemEntry.key
                // A null answer is stored as an empty string, so every item has a non-null value.
                item.value = if (itemEntry.value != null) itemEntry.value!! else ""
                item.surveyIdentifier = surveyId
                item.responseIdentifier = responseId
                // The local identifier is set to the response id, the same value as
                // responseIdentifier.
                item.localIdentifier = responseId

                responseItems.add(item)
            }
        }

        return responseItems

    }

    /**
     * progress drawable here
     * @param context Context
     */
    fun getProgressDrawable(context: Context): CircularProgressDrawable {
        return CircularProgressDrawable(context).apply {
            // On API 29 and newer the tint uses BlendModeColorFilter; older versions fall back to
            // the PorterDuff overload, both with SRC_IN so only the ring's pixels take the colour.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                colorFilter = BlendModeColorFilter(
                        context.resources.getColor(R.color.colorTextSecondary, null), BlendMode.SRC_IN)
            } else {
                setColorFilter(ContextCompat.getColor(context, R.color.colorTextSecondary), PorterDuff.Mode.SRC_IN)
            }

            // Stroke width and radius are in pixels, not dp, so the spinner's size changes with
            // screen density.
            strokeWidth = 5f
            centerRadius = 30f
            // start() is called here so that the drawable is already spinning when Glide shows it
            // as a placeholder.
            start()
        }
    }

    /**
     * set image URL
     * @param avatar String
     * @param context Context
     * @param imageView ImageView
     */
    fun loadAvatar(
        avatar: String,
        context: Context,
        imageView: ImageView,
    ) {
        // The image is cached on disk as both source and transformed result, and corners are
        // rounded by 4 dp turned into pixels; the person icon replaces it on failure, and a new
        // spinner is shown while it loads.
        Glide.with(context).load(avatar)
            .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).transform(
                RoundedCorners(4f.convertDpToPixel(context).toInt())))
            .error(R.drawable.ic_baseline_person)
            .placeholder(getProgressDrawable(context))
            .into(imageView)
    }

    /**
     * get the image as byteArray
     * @param path String
     * @return ByteArray
     */
    fun getImageByteArray(path: String): ByteArray {

        return try {
            // Network I/O on the main thread throws NetworkOnMainThreadException, which the catch
            // turns into an empty array like any other failure.
            val url = URL(path)
            val urlConnection: HttpURLConnection =
                FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection
            val inputStream: InputStream = urlConnection.inputStream
            // The response body is read as Base64 text and decoded; the instrumented connection
            // lets Firebase Performance record the request.
            Base64Utils.decode(getString(inputStream))
        } catch (exception: Exception) {
            exception.printStackTrace()
            "".toByteArray()
        }
    }

    /**
     * get string
     * @param inputStream InputStream
     */
    private fun getString(inputStream: InputStream): String {
        // readLine drops line terminators, so a Base64 body split across lines is joined into one
        // string before it is decoded.
        val bufferedReader = BufferedReader(
            InputStreamReader(inputStream)
        )
        val stringBuilder = StringBuffer()
        var line: String?
        while (bufferedReader.readLine().also { line = it } != null) {
            stringBuilder.append(line)
        }
        return stringBuilder.toString()
    }

    /**
     * open an email app
     * @param email String
     * @param context Context
     */
    fun openEmailApp(email: String, context: Context) {
        // Only ActivityNotFoundException is caught, so a device with no app for mailto links just
        // logs the error, and any other exception still propagates.
        try {
            val intent = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse("mailto:$email")
            }
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * get uilist items excluding current item
     * @param parentList List<SurveyUiItem>
     * @param item SurveyUiItem
     */
    fun getUiItemListWithoutCurrent(
            parentList: List<SurveyUiItem>,
            item: SurveyUiItem
    ): ArrayList<SurveyUiItem> {
        // Every item whose identifier equals the given item's is left out, so duplicates of that
        // identifier go too; the input list is not changed.
        val list = ArrayList<SurveyUiItem>()
        parentList.map {
            if (it.identifier != item.identifier) {
                list.add(it)
            }
        }

        return list
    }

    /**
     * signout user
     * @param context Activity
     * @param preferences AppPreferences
     */
    fun signOut(context: Activity, preferences: AppPreferences) {
        // The Main dispatcher runs startActivity and finish on the UI thread; the scope is created
        // here and is not tied to the activity's lifecycle.
        CoroutineScope(Dispatchers.Main).launch {
            // Preferences are cleared before the login screen starts, and the current activity
            // finishes last.
            preferences.clearSharedPreferencesForSignOut()
            context.startActivity(Intent(context, LoginActivity::class.java))
            context.finish()
        }
    }

    /**
     * to hide the keyboard
     */
    fun Activity.hideKeyboard() {
        // The decor view's token targets the activity's whole window, so no focused view is
        // needed.
        val imm: InputMethodManager =
            getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(window.decorView.windowToken, 0)
    }

    /**
     *  to show the keyboard
     */
    fun View.showKeyboard() {
        val imm: InputMethodManager =
                context.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        // The view takes focus first, because the input method is shown for the focused view.
        requestFocus()
        imm.showSoftInput(this, 0)
    }

    /**
     * to open a url in browser
     * @param url String
     */
    fun Context.openBrowser(url: String) {
        // A chooser is always shown, even when a default browser is set; with no app able to open
        // the URI, startActivity throws ActivityNotFoundException.
        startActivity(
                Intent.createChooser(Intent(Intent.ACTION_VIEW, Uri.parse(url)),
                "Choose from below")
        )
    }

    /**
     *  to clear time from current date
     */
    fun Date.getAbsoluteDate(): Date {
        // Formatting to a day-only string and parsing it back drops the time, giving midnight of
        // that day in the default time zone.
        val dateString = SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(this)
        // The parse cannot fail on text this same pattern just produced, which is why !! is used
        // here.
        return SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).parse(dateString)!!
    }

    /**
     * to get the signature string as SignatureModel
     * @return SignatureModel?
     */
    fun String.toSignature(): SignatureModel? {
        // An empty string maps to null without calling Gson; malformed JSON makes Gson throw
        // instead of returning null.
        return if (this == "") null else {
            val type = object : TypeToken<SignatureModel>() {}.type
            Gson().fromJson(this, type)
        }
    }

    /**
     * to convert string to bitmap
     * @param encodedString String
     * @return Bitmap?
     */
    fun base64EncodedStringToBitmap(encodedString: String): Bitmap? {

        return try {
            // Invalid Base64 throws IllegalArgumentException and is caught; bytes that are not an
            // image make decodeByteArray return null, so either failure gives null.
            val encodeByte = Base64.decode(encodedString, Base64.DEFAULT)
            BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.size)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * get screenshot from a View
     * @param view View
     * @return Bitmap
     */
    fun getScreenShot(view: View): Bitmap {
        val screenView = view
        // The view must already be laid out, since createBitmap throws on a width or height of 0.
        val bitMap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitMap)
        // draw renders the view and its children into the bitmap, without any parent or window
        // background.
        screenView.draw(canvas)
        return bitMap
    }

    /**
     * to get the given string is suid or muid
     * @param id String
     * @return Boolean
     */
    fun isId(id: String): Boolean {
        // Only exactly six lowercase hex digits match after trimming, so "A1B2C3" or a seven-digit
        // id is not treated as an id.
        val idPattern: Pattern = Pattern.compile("^[0-9a-f]{6}$")
        return (idPattern.matcher(id.trim()).matches())
    }

    /**
     * get conditional operator
     * @return String
     */
    fun String.getConditionOperator(): String {
        // These codes are the third arguments used in getOperators; numeric operators such as "<"
        // are already symbols and come back unchanged through else.
        return when (this) {
            "textEqual", "setEqual" -> "="
            "textNotEqual", "setNotEqual" -> "≠"
            "textContains", "setContains" -> "∋"
            "textNotContains", "setNotContains" -> "∌"
            "textStartsWith" -> "↦"
            "textEndsWith" -> "↤"
            "exists" -> "!∅"
            "notExists" -> "∅"
            else -> this
        }
    }

    /**
     * get suid/muid wrapped string values
     * @param surveyItems ArrayList<SurveyUiItem>
     * @return String
     */
    fun String.getValueFromId(surveyItems: ArrayList<SurveyUiItem>): String {
        // An id with no matching item keeps the raw id as its text.
        return if (isId(this)) {
            surveyItems.find { this == it.identifier }?.label ?: this
        } else {
            // The four built-in form fields get fixed English names, and any other string passes
            // through unchanged.
            when (this) {
                "FORM_TITLE" -> {
                    "Title"
                }
                "CREATION_DATE" -> {
                    "Creation date"
                }
                "LAST_EDITED_ON" -> {
                    "Last edited on"
                }
                "LAST_EDITED_BY" -> {
                    "Last edited by"
                }
                else -> {
                    this
                }
            }
        }
    }

    /**
     * to get the option label from its value
     * @param id String
     * @param surveyItems ArrayList<SurveyUiItem>
     * @return String
     */
    fun String.getChoiceValue(id: String, surveyItems: ArrayList<SurveyUiItem>): String {
        // When no item has that id, an empty SurveyUiItem takes its place, so the lookup below
        // runs without a null check.
        val item =
            surveyItems.find { it.identifier == id } ?: SurveyUiItem()
        // Only choice-type items carry option labels; for any other type the value is returned as
        // it is.
        if (item.type == "Choice" || item.type == "Dropdown") {
            item.options.choices.forEach {
                if (this == it.value) {
                    // Because forEach is inline, this return leaves getChoiceValue with the first
                    // matching label.
                    return it.label
                }
            }
        }

        // A value with no matching choice is returned unchanged.
        return this
    }

    /**
     * get operators based on type
     * @return ArrayList<FilterOperator>
     */
    fun String.getOperators(): ArrayList<FilterOperator> {
        // Text-like fields get text operators, numeric fields get comparisons and choice fields
        // get set operators; an unknown type gets only the two emptiness checks added below.
        val list = ArrayList<FilterOperator>()
        when (this) {
            "FORM_TITLE", "Text", "LAST_EDITED_BY" -> {
                list.add(FilterOperator("= (is)", "=", "textEqual"))
                list.add(FilterOperator("≠ (is not)", "≠", "textNotEqual"))
                list.add(FilterOperator("∋ (contains)", "∋", "textContains"))
                list.add(FilterOperator("∌ (does not contain)", "∌", "textNotContains"))
                list.add(FilterOperator("↦ (starts with)", "↦", "textStartsWith"))
                list.add(FilterOperator("↤ (ends with)", "↤", "textEndsWith"))
            }
            "Number", "Slider" -> {
                list.add(FilterOperator("< (less than)", "<", "<"))
                list.add(FilterOperator("≤ (less than or equal)", "≤", "≤"))
                list.add(FilterOperator("= (equals)", "=", "="))
                list.add(FilterOperator("≠ (not equal)", "≠", "≠"))
                list.add(FilterOperator("≥ (greater than or equal)", "≥", "≥"))
                list.add(FilterOperator("> (greater than)", ">", ">"))
            }
            "Dropdown", "Choice" -> {
                list.add(FilterOperator("= (is)", "=", "setEqual"))
                list.add(FilterOperator("≠ (is not)", "≠", "setNotEqual"))
                list.add(FilterOperator("∋ (contains)", "∋", "setContains"))
                list.add(FilterOperator("∌ (does not contain)", "∌", "setNotContains"))
            }
        }
        // The emptiness operators are always added last, whatever the type.
        list.add(FilterOperator("!∅ (is not empty)", "!∅", "exists"))
        list.add(FilterOperator("∅ (is empty)", "∅", "notExists"))
        return list
    }

    /**
     * Moves selected positions to where their items stand in [current]; items that are gone leave
     * the selection.
     */
    fun <T> ObservableArrayList<Int>.remapSelection(previous: List<T>?, current: List<T>?) {
        // An empty selection returns at once, so no change notifications are fired.
        if (isEmpty()) return
        // Example: previous [A, B, C], current [C, A], selection [1, 0] gives items B and A, then
        // indexes -1 and 1, so the new selection is [1]. A null list drops every position, and
        // indexOf picks the first copy of a duplicate.
        val remapped = mapNotNull { previous?.getOrNull(it) }.map { current?.indexOf(it) ?: -1 }.filter { it >= 0 }
        // clear and addAll each notify the list's observers, so they see an empty selection first
        // and then the remapped one.
        clear()
        addAll(remapped)
    }

    /**
     * get title for dynamic response views
     * @param items ArrayList<SurveyUiItem>
     * @return String
     */
    fun String.getTitle(items: ArrayList<SurveyUiItem>): String {
        // Text with no "@" is returned unchanged without scanning the items.
        if (this.contains("@")) {
            val split = this.split("@")
            if (split.isNotEmpty()) {
                val idPattern: Pattern = Pattern.compile("^[0-9a-f]{6}$")
                val valueString = HashMap<String, String>()
                for (i in split) {
                    // Every space-separated word in every segment is tested, including the one
                    // before the first "@"; a word with trailing punctuation, such as "a1b2c3,",
                    // does not match the pattern.
                    val val1 = i.split(" ")
                    for (j in val1) {
                        if (idPattern.matcher(j.trim()).matches()) {
                            for (item in items) {
                                if (item.identifier == j) {
                                    var name = ""
                                    // Example: "Hi @a1b2c3" with a Text item whose id is a1b2c3
                                    // and value "Bob" stores "@a1b2c3" → "Bob", and the
                                    // replacement below gives "Hi Bob".
                                    name = if (item.type == "Choice" || item.type == "Dropdown") {
                                        // A single-choice item shows the label of the choice that
                                        // equals its value; a label that holds "@" references is
                                        // resolved again through getTitle.
                                        if (item.options.maximumChoicesCount == 1) {
                                            item.options.choices.forEach { choice ->
                                                if (choice.value == item.value) {
                                                    name = if (choice.label.contains("@")) choice.label
                                                        .getTitle(items) else choice.label
                                                }
                                            }
                                            name
                                        } else {
                                            val labels = ArrayList<String>()
                                            item.options.choices.forEach { choice ->
                                                val valList = item.value.split(",")
                                                for (index in 0..valList.lastIndex) {
                                                    if (choice.value == valList[index]) {
                                                        labels.add(choice.label)
                                                    }
                                                }
                                            }
                                            val labels2 = labels.map { label ->
                                                if (label.contains("@")) label.getTitle(items) else
                                                    label
                                            }
                                            name = labels2.joinToString(separator = ", ")
                                            name
                                        }
                                    } else {
                                        item.value
                                    }
                                    valueString["@$j"] = name
                                    // The first item with that id wins.
                                    break
                                }
                            }
                        }
                    }
                }

                var value = this
                valueString.forEach {
                    // A blank resolved value shows as a row of dots, so an unanswered reference
                    // stays visible in the title.
                    value = value.replace(it.key, it.value.ifBlank { ".........." })
                }

                return value
            }
        }
        return this
    }

    /**
     * get random string
     * @return String
     */
    fun randomID(): String {
        // The pool holds 62 characters, so 6 draws give 62^6 = 56,800,235,584 possible ids;
        // uniqueness is not checked.
        val charPool: List<Char> = ('a'..'z') + ('A'..'Z') + ('0'..'9')
        return (1..6)
            .map { Random.nextInt(0, charPool.size) }
            .map(charPool::get)
            .joinToString("")
    }

    /**
     * to slide the view in from the end edge
     * @param view View
     */
    fun ViewGroup.slideAnimationLeft(view: View) {
        val slide = Slide().apply {
            slideEdge = GravityCompat.END
        }
        // The transition must begin before the visibility change so that the change is captured
        // and animated on the next frame.
        TransitionManager.beginDelayedTransition(this, slide)
        view.visibility = View.VISIBLE

    }

    /**
     * to slide the view in from the start edge
     * @param view View
     */
    fun ViewGroup.slideAnimationRight(view: View) {
        val slide = Slide().apply {
            slideEdge = GravityCompat.START
        }
        // This matches slideAnimationLeft except that the view slides in from the start edge.
        TransitionManager.beginDelayedTransition(this, slide)
        view.visibility = View.VISIBLE
    }

    /**
     * read a file from the assets
     * @param jsonFileName String
     * @return String
     */
    fun Context.loadJSONFile(jsonFileName: String): String? {
        var json: String? = null
        try {
            val inputStream: InputStream = assets.open(jsonFileName)
            // available() is taken as the whole file's size, and a single read fills the buffer.
            val size = inputStream.available()
            val buffer = ByteArray(size)
            inputStream.read(buffer)
            inputStream.close()
            json = String(buffer, charset("UTF-8"))

        } catch (ex: IOException) {
            ex.printStackTrace()
            // A missing asset or failed read returns null and prints the exception.
            return null
        }
        return json
    }

    // plain forms of the extensions above, for callers that pass the receiver first (other JVM names)
    @JvmName("toStringOf") fun toString(date: Date, finalFormat: String, zone: TimeZone = TimeZone.getTimeZone("UTC")) = date.toString(finalFormat, zone)
    /**
     * Each forwarder takes the receiver as its first parameter, so its JVM signature would clash
     * with the extension it calls without a distinct JvmName.
     */
    @JvmName("getSplitStringOf") fun getSplitString(value: String, splitAtChar: String, positionNeeded: Int) = value.getSplitString(splitAtChar, positionNeeded)
    @JvmName("hideKeyboardOf") fun hideKeyboard(view: View, mContext: Context) = view.hideKeyboard(mContext)
    /**
     * Both hideKeyboard forwarders share one JVM name, which works because their parameter types
     * differ and make them separate overloads.
     */
    @JvmName("hideKeyboardOf") fun hideKeyboard(activity: Activity) = activity.hideKeyboard()
    @JvmName("showErrorOf") fun showError(view: View, message: String) = view.showError(message)
    /**
     * The unit forwarders return exactly what the extensions return: Float for dp and px, and Int
     * for sp.
     */
    @JvmName("convertDpToPixelOf") fun convertDpToPixel(value: Float, context: Context) = value.convertDpToPixel(context)
    @JvmName("pxToDpOf") fun pxToDp(value: Float, context: Context) = value.pxToDp(context)
    @JvmName("spToPxOf") fun spToPx(value: Float, context: Context) = value.spToPx(context)
    @JvmName("getAbsoluteDateOf") fun getAbsoluteDate(date: Date) = date.getAbsoluteDate()
    @JvmName("toSignatureOf") fun toSignature(value: String) = value.toSignature()
    @JvmName("getConditionOperatorOf") fun getConditionOperator(value: String) = value.getConditionOperator()
    @JvmName("getValueFromIdOf") fun getValueFromId(value: String, surveyItems: ArrayList<SurveyUiItem>) = value.getValueFromId(surveyItems)
    @JvmName("getChoiceValueOf") fun getChoiceValue(value: String, id: String, surveyItems: ArrayList<SurveyUiItem>) = value.getChoiceValue(id, surveyItems)
    @JvmName("getOperatorsOf") fun getOperators(value: String) = value.getOperators()
    /**
     * getTitle forwards here unchanged, so the recursion and the dot placeholder apply to Java
     * callers too.
     */
    @JvmName("getTitleOf") fun getTitle(value: String, items: ArrayList<SurveyUiItem>) = value.getTitle(items)
    @JvmName("slideAnimationLeftOf") fun slideAnimationLeft(group: ViewGroup, view: View) = group.slideAnimationLeft(view)
    @JvmName("slideAnimationRightOf") fun slideAnimationRight(group: ViewGroup, view: View) = group.slideAnimationRight(view)

}
