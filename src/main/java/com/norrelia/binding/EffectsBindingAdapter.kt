/*
 * Binds survey-form effects to views through Data Binding, covering visibility, collapsed height,
 * enabled state, message text and styling, the required-field mark, input error state and margins.
 * Each adapter asks EffectsBehaviour for one decision (show, enable, assigned value or the single
 * message effect) and applies it to the view the generated binding passes in. Titles and answers
 * pass through String.getTitle, which fills "@" references from the shared ItemsCache.itemList.
 * Resolved titles therefore depend on that cache holding current items when a binding runs. The
 * object keeps no state of its own.
 */
package com.norrelia.binding

import android.text.SpannableString
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.norrelia.R
import com.norrelia.data.model.SurveyUiItem
import com.norrelia.interpreter.ItemsCache
import com.norrelia.interpreter.effects.Effect
import com.norrelia.interpreter.effects.EffectsBehaviour
import com.norrelia.interpreter.effects.ErrorEffect
import com.norrelia.interpreter.effects.InfoEffect
import com.norrelia.interpreter.effects.NonStrictRequiredEffect
import com.norrelia.interpreter.effects.StrictRequiredEffect
import com.norrelia.interpreter.effects.ValidEffect
import com.norrelia.interpreter.effects.WarnEffect
import com.norrelia.network.models.OptionChoices
import com.norrelia.utils.GeneralUtils.convertDpToPixel
import io.noties.markwon.Markwon
import io.noties.markwon.html.HtmlPlugin
import java.util.regex.Pattern
import timber.log.Timber
import kotlin.jvm.JvmStatic

object EffectsBindingAdapter {

    @BindingAdapter("showHideEffect")
    @JvmStatic
    fun showHideEffect(view: View, effects: List<Effect>) {
        val showHide = EffectsBehaviour.shouldShow(effects)
        view.visibility = if (showHide) View.VISIBLE else View.GONE

        // Reading and setting height assumes the view already has layout params from its parent.
        // Shown views get WRAP_CONTENT back, which undoes an earlier height of 0.
        val layoutParams = view.layoutParams
        layoutParams.height = if (showHide) ViewGroup.LayoutParams.WRAP_CONTENT else 0
        // Assigning the params back makes the view request a new layout; changing the height field
        // alone would not.
        view.layoutParams = layoutParams
    }

    @BindingAdapter("assignEffect")
    @JvmStatic
    fun assignEffect(view: TextView, effects: List<Effect>) {
        val value = EffectsBehaviour.assignValue(effects)
        // A null assigned value clears the text instead of keeping the old one.
        view.text = value ?: ""
    }

    @BindingAdapter("enableDisableEffect")
    @JvmStatic
    fun enableDisableEffect(view: View, effects: List<Effect>) {
        val enableDisable = EffectsBehaviour.shouldEnable(effects)
        view.isEnabled = enableDisable

        // Only disabled text inputs are recoloured. The enabled path leaves whatever colour the
        // view already has.
        if (view is TextInputEditText && !enableDisable) {
            view.setTextColor(
                ContextCompat.getColor(
                    view.context, R.color.colorTextSecondary
                )
            )
        }
    }

    /**
     * This method is binding layout, method sets up messages for form sections
     *
     * @param view is View instance
     * @param effects is data source used for binding
     */
    @BindingAdapter("messageEffect", "isActive")
    @JvmStatic
    fun messageEffect(view: TextView, effects: List<Effect>, isActive: Boolean = true) {
        // With both attributes required by default, the binding calls this only when the layout
        // sets both attributes, so the Kotlin default value of true applies only to direct calls.
        if (isActive) {
            // No message effect hides the view. Otherwise the view is made visible and given the
            // text before the type decides the styling.
            EffectsBehaviour.getMessageEffect(effects)?.let {
                view.visibility = View.VISIBLE
                view.text = it.message ?: ""
                when (it) {
                    is ValidEffect -> {
                        view.background = ContextCompat.getDrawable(
                            view.context, R.drawable.bg_valid_message
                        )
                        view.setTextColor(
                            ContextCompat.getColor(
                                view.context, R.color.color_valid_text_message
                            )
                        )
                    }
                    is WarnEffect -> {
                        view.background = ContextCompat.getDrawable(
                            view.context, R.drawable.bg_warn_message
                        )
                        view.setTextColor(
                            ContextCompat.getColor(
                                view.context, R.color.color_warn_text_message
                            )
                        )
                    }
                    is ErrorEffect, is InfoEffect -> {
                        view.background = ContextCompat.getDrawable(
                            view.context, R.drawable.bg_info_message
                        )
                        view.setTextColor(ContextCompat.getColor(view.context, R.color.color_info_text_message))
                    }
                    else -> {
                        // Any other effect type, such as a required effect, hides the view again.
                        // The text set above stays on it.
                        view.visibility = View.GONE
                    }
                }
            } ?: run {
                view.visibility = View.GONE
            }
        } else {
            view.visibility = View.GONE
        }
    }

    @BindingAdapter("requiredMessage", "focused")
    @JvmStatic
    fun requiredMessageEffect(view: TextView, effects: List<Effect>, focused: Boolean = true) {
        if (focused) {
            EffectsBehaviour.getMessageEffect(effects)?.let {
                view.visibility = View.VISIBLE
                view.text = it.message ?: ""
                // Strict and non-strict required effects get identical styling here. Every other
                // message effect hides the view, which is the opposite set from messageEffect.
                when (it) {
                    is StrictRequiredEffect -> {
                        view.background = ContextCompat.getDrawable(
                            view.context, R.drawable.bg_valid_message
                        )
                        view.setTextColor(
                            ContextCompat.getColor(
                                view.context, R.color.color_valid_text_message
                            )
                        )
                    }
                    is NonStrictRequiredEffect -> {
                        view.background = ContextCompat.getDrawable(
                            view.context, R.drawable.bg_valid_message
                        )
                        view.setTextColor(
                            ContextCompat.getColor(
                                view.context, R.color.color_valid_text_message
                            )
                        )
                    }
                    else -> {
                        view.visibility = View.GONE
                    }
                }
            } ?: run {
                view.visibility = View.GONE
            }
        } else {
            view.visibility = View.GONE
        }
    }

    @BindingAdapter("requiredMessageBg", "focused")
    @JvmStatic
    fun requiredMessageBgEffect(view: View, effects: List<Effect>, focused: Boolean = true) {
        if (focused) {
            EffectsBehaviour.getMessageEffect(effects)?.let {
                view.visibility = View.VISIBLE
                // Only required effects make the background visible, and both kinds use the same
                // colour.
                when (it) {
                    is StrictRequiredEffect -> {
                        view.setBackgroundColor(
                            ContextCompat.getColor(
                                view.context, R.color.require_bg
                            )
                        )
                    }
                    is NonStrictRequiredEffect -> {
                        view.setBackgroundColor(
                            ContextCompat.getColor(
                                view.context, R.color.require_bg
                            )
                        )
                    }
                    else -> {
                        view.visibility = View.GONE
                    }
                }
            } ?: run {
                view.visibility = View.GONE
            }
        } else {
            view.visibility = View.GONE
        }
    }

    /**
     * This method is binding layout, method sets up value for dynamic title in required fields
     *
     * @param view is View instance
     * @param item is data source used for binding
     */
    @BindingAdapter("required")
    @JvmStatic
    fun required(view: TextView, item: SurveyUiItem) {
        // The title has its "@" references resolved before any markup is added.
        val title = item.label.getTitle()
        val requiredEffect = EffectsBehaviour.getMessageEffect(item.effects)
        // For a title "Age" on a required field, the string becomes "Age <font
        // color='#FF0000'>*</font>". The HtmlPlugin makes Markwon render the font tag as a
        // coloured asterisk instead of showing it as text.
        if (requiredEffect is StrictRequiredEffect || requiredEffect is NonStrictRequiredEffect) {
            val spannable = SpannableString("$title <font color='#FF0000'>*</font>")
            val markwon = Markwon.builder(view.context).usePlugin(HtmlPlugin.create()).build()
            markwon.setMarkdown(view, spannable.toString())
        } else {
            view.text = (title)
            // Non-required titles are still rendered as Markdown, so the plain text set just above
            // is replaced by Markwon's output.
            val markwon = Markwon.create(view.context)
            markwon.setMarkdown(view, title)
        }
    }

    @BindingAdapter("title")
    @JvmStatic
    fun title(view: TextView, label: String) {
        // Everything from the first "[!(" onward is dropped. For example, "Name [!(x)]" is shown
        // as "Name " after its references are resolved.
        if (label.contains("[!(")) {
            view.text = (label.substring(0, label.indexOf("[!(")).getTitle())
        } else {
            view.text = (label.getTitle())
        }
    }

    @BindingAdapter("value")
    @JvmStatic
    fun value(view: TextView, item: SurveyUiItem) {
        // Dropdown and Choice answers are stored as comma-separated choice values and shown one
        // label per line.
        if (item.type == "Dropdown" || item.type == "Choice") {
            val choicesList: MutableList<OptionChoices> = ArrayList()
            // Matches are collected in the order of the options, not the order of the stored
            // value. Each choice is added at most once, even if its value repeats.
            item.options.choices.forEach { option ->
                if (item.value.split(",").any { it == option.value }) {
                    choicesList.add(option)
                }
            }

            // values without a matching choice are shown as they are
            item.value.split(",").forEach { singleValue ->
                val exist = choicesList.any { it.value == singleValue }
                // An unknown value is added once with itself as label. For choices a→Apple and
                // b→Banana, the value "b,a,z" shows "Apple\nBanana\nz". An empty value yields one
                // blank entry and an empty text, not "-".
                if (!exist) {
                    choicesList.add(OptionChoices(singleValue, singleValue))
                }
            }

            val stringBuilder = StringBuilder()
            choicesList.forEach {
                stringBuilder.appendLine(it.label.getTitle())
            }

            // trim removes the newline that appendLine leaves after the last label.
            view.text = (stringBuilder.toString().trim())
        } else {
            val title = item.value.getTitle()
            // Other item types show "-" when the resolved answer is blank.
            view.text = (if (title.isBlank()) "-" else title)
        }
    }

    /**
     * The extension below compiles to getTitle(String) on this object. The JvmName gives this
     * plain wrapper a different JVM name so the two signatures do not clash.
     */
    @JvmName("getTitleOf") fun getTitle(label: String) = label.getTitle()

    fun String.getTitle(): String {
        // The shared cache is read on every call, so the result reflects the items at call time.
        val itemsList = ItemsCache.itemList
        var finalTitle = this
        if (this.contains("@")) {
            val splitTitle = this.split("@")
            if (splitTitle.isNotEmpty()) {
                // An identifier is a whole word of exactly six lowercase hexadecimal characters.
                // Uppercase letters or extra characters do not match.
                val pattern = Pattern.compile("^[0-9a-f]{6}$")
                val mapValues: MutableMap<String, String> = HashMap()

                // Every word in every segment is tested, not only the word right after "@". Only
                // occurrences written as "@" plus the word are later replaced.
                splitTitle.forEach { istring ->
                    istring.split(" ").forEach { value ->
                        if (pattern.matcher(value.trim()).matches()) {
                            // An identifier with no cached item adds no entry, so its "@"
                            // reference stays in the text unchanged.
                            itemsList.firstOrNull { it.identifier == value }?.let { item ->
                                var finaValue = if (item.type == "Choice" || item.type == "Dropdown") {
                                    // With at most one choice allowed, the whole stored value must
                                    // equal a choice value. If no choice matches, the result is
                                    // "", and if several match, the last one wins.
                                    if (item.options.maximumChoicesCount == 1) {
                                        var singleValue = ""
                                        item.options.choices.forEach { choice ->
                                            if (choice.value == item.value) {
                                                singleValue = if (choice.label.contains("@")) {
                                                    // Choice labels that contain "@" are resolved
                                                    // recursively through this same method.
                                                    choice.label.getTitle()
                                                } else {
                                                    choice.label
                                                }
                                            }
                                        }
                                        singleValue
                                    } else {
                                        val choiceValue: MutableList<String> = mutableListOf()
                                        // Labels follow option order. For choices a→Apple and
                                        // b→Banana, the stored value "b,a" resolves to "Apple,
                                        // Banana".
                                        item.options.choices.forEach { choice ->
                                            item.value.split(",").forEach { singlev ->
                                                if (choice.value == singlev) {
                                                    choiceValue.add(choice.label)
                                                }
                                            }
                                        }
                                        val stringBuilder = StringBuilder()
                                        choiceValue.forEachIndexed { i, v ->
                                            if (i == choiceValue.size - 1) {
                                                stringBuilder.append(if (v.contains("@")) v.getTitle() else v)
                                            } else {
                                                stringBuilder.append("${if (v.contains("@")) v.getTitle() else v}, ")
                                            }
                                        }
                                        Timber.e("finaValue: $stringBuilder")
                                        stringBuilder.toString()
                                    }
                                } else if (item.type == "Date") {
                                    // Date items contribute their dateValue rather than the raw
                                    // value.
                                    item.dateValue
                                } else {
                                    item.value.trim()
                                }

                                // The key keeps the "@" prefix so that the replacement below
                                // removes the marker together with the identifier.
                                mapValues["@$value"] = finaValue
                            }
                        }
                    }
                }

                // replace the mapped values to main string
                mapValues.forEach { (key, value) ->
                    finalTitle = finalTitle.replace(key,
                        if (value.isNotBlank()) value else "..........")
                }
            }
        }
        return finalTitle
    }

    @BindingAdapter("requireEffect", "focused")
    @JvmStatic
    fun requireEffect(view: TextInputLayout, effects: List<Effect>, focused: Boolean = true) {
        if (focused) {
            EffectsBehaviour.getMessageEffect(effects)?.let {
                // Any non-null error text puts the layout into its error state. A single space
                // marks the field without showing a message. When no message effect exists, the
                // current error is left as it is.
                view.error = if (it is StrictRequiredEffect || it is NonStrictRequiredEffect) " "
                else null
            }
        } else {
            view.error = null
        }
    }

    @BindingAdapter("effectMargin", "showMargin")
    @JvmStatic
    fun effectMargin(view: View, effects: List<Effect>, showMargin: Boolean = true) {
        if (showMargin) {
            EffectsBehaviour.getMessageEffect(effects)?.let {
                // Margins are 16dp left and right and 0dp bottom. Only the four message types get
                // a 16dp top margin. Without any message effect, the margins are left unchanged.
                when (it) {

                    is ValidEffect, is WarnEffect, is ErrorEffect, is InfoEffect -> {
                        (view.layoutParams as ConstraintLayout.LayoutParams).apply {
                            setMargins(
                                convertDpToPixel(16F, view.context).toInt(),
                                convertDpToPixel(16F, view.context).toInt(),
                                convertDpToPixel(16F, view.context).toInt(),
                                convertDpToPixel(0F, view.context).toInt()
                            )
                            view.layoutParams = this
                        }
                    }

                    else -> {
                        (view.layoutParams as ConstraintLayout.LayoutParams).apply {
                            setMargins(
                                convertDpToPixel(16F, view.context).toInt(),
                                convertDpToPixel(0F, view.context).toInt(),
                                convertDpToPixel(16F, view.context).toInt(),
                                convertDpToPixel(0F, view.context).toInt()
                            )
                            view.layoutParams = this
                        }
                    }
                }
            }
        } else {
            (view.layoutParams as ConstraintLayout.LayoutParams).apply {
                setMargins(
                    convertDpToPixel(16F, view.context).toInt(),
                    convertDpToPixel(0F, view.context).toInt(),
                    convertDpToPixel(16F, view.context).toInt(),
                    convertDpToPixel(0F, view.context).toInt()
                )
                view.layoutParams = this
            }
        }
    }
}
