/*
 * Shows a dropdown field whose answer is a comma-joined list of choice values, with the selected
 * choices also shown as chips. bind turns the saved value back into selected choices and chips.
 * Saved values that match no option become extra choices whose label equals their value, and these
 * are added to the item's options. Picking from the dropdown rebuilds the value from every
 * selected option, and closing a chip rebuilds it from the remaining chips. Each change is
 * reported through onItemChange. The surveyUiItem field set by bind is the state shared by the
 * focus listener, the dropdown listener and the chip actions.
 */
package com.norrelia.ui.response.newform.viewholders

import android.graphics.Color
import android.view.View
import android.webkit.WebView
import android.widget.AdapterView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.norrelia.R
import com.norrelia.binding.BindingAdapter
import com.norrelia.binding.EffectsBindingAdapter
import com.norrelia.data.model.SurveyUiItem
import com.norrelia.databinding.ListItemDropDownMultipleChoiceBinding
import com.norrelia.network.models.OptionChoices
import com.norrelia.ui.response.newform.NewResponseListeners
import com.norrelia.ui.response.newform.adapters.ChoiceChipActions
import com.norrelia.ui.response.newform.adapters.ChoicesFromDropDownAdapter
import com.norrelia.utils.GeneralUtils
import com.norrelia.utils.RecyclerItemDecorator
import java.lang.reflect.Type

class MultipleChoiceDropDownViewHolder(
    val binding: ListItemDropDownMultipleChoiceBinding,
    val newResponseListeners: NewResponseListeners,
) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Null until the first bind. The focus listener skips reporting while it is null, but the
     * dropdown and chip handlers use !! on it.
     */
    private var surveyUiItem: SurveyUiItem? = null

    /**
     * Losing focus reports the bound item as changed, while gaining focus moves the cursor to the
     * end of any existing text.
     */
    init {
        binding.textInputEditTextFieldValue.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    surveyUiItem?.let {
                        newResponseListeners.onItemChange(it)
                    }
                } else {
                    if (binding.textInputEditTextFieldValue.text.toString().isNotEmpty()) {
                        binding.textInputEditTextFieldValue.setSelection(binding.textInputEditTextFieldValue.text.toString().length)
                    }
                }
            }


    }

    fun bind(item: SurveyUiItem) {

        if (item.value != "") {
            selectedChoicesList.clear()
            val typedChoices = ArrayList<OptionChoices>()
            // Example: with value "a,x" and options a and b, option a matches at index 0 and is
            // selected. For option b, "a" is a known option and is skipped, while "x" is unknown
            // and becomes a selected typed choice. The chips are then [a, x].
            item.options.choices.forEach { choice ->
                val savedSelectedChoices = item.value.split(",")
                for (i in savedSelectedChoices.indices) {
                    if (choice.value == savedSelectedChoices[i]) {
                        choice.isSelected = true
                        selectedChoicesList.add(choice)
                        break
                    } else {
                        // Saved values missing from the options were typed in and become extra choices
                        val selectedValue = savedSelectedChoices[i]
                        if (item.options.choices.none { it.value == selectedValue }) {
                            val typedChoice = OptionChoices(selectedValue, selectedValue)
                            if (!typedChoices.contains(typedChoice)) {
                                typedChoice.isSelected = true
                                typedChoices.add(typedChoice)
                                selectedChoicesList.add(typedChoice)
                            }
                        }
                    }
                }
            }
            // Saved values that match no option are picked up here as typed-in extras as well.
            item.value.split(",").forEach { selectedValue ->
                if (item.options.choices.none { it.value == selectedValue } &&
                    typedChoices.none { it.value == selectedValue }
                ) {
                    val typedChoice = OptionChoices(selectedValue, selectedValue)
                    typedChoice.isSelected = true
                    typedChoices.add(typedChoice)
                    selectedChoicesList.add(typedChoice)
                }
            }
            // The typed choices join the real options, so the dropdown and later rebuilds of the
            // value include them. When options is empty, the loop above never runs and only the
            // second pass creates them.
            item.options.choices.addAll(typedChoices)
            surveyUiItem = item
            // The Gson round trip builds new OptionChoices objects, so tempChoices does not share
            // instances with choices.
            val data = Gson().toJson(item.options.choices)
            val listType: Type = object : TypeToken<ArrayList<OptionChoices?>?>() {}.type
            item.options.tempChoices = Gson().fromJson(data, listType)
            binding.item = item
            binding.holder = this
            binding.recyclerViewSelectedChoices.setHasFixedSize(true)
            binding.recyclerViewSelectedChoices.isNestedScrollingEnabled = false
            adapter = ChoicesFromDropDownAdapter(chipActions)
            adapter.submitList(selectedChoicesList)
            binding.recyclerViewSelectedChoices.adapter = adapter
            // A recycled holder keeps its decorations, so adding one on every bind would stack the
            // spacing.
            if (binding.recyclerViewSelectedChoices.itemDecorationCount == 0) {
                binding.recyclerViewSelectedChoices.addItemDecoration(
                    RecyclerItemDecorator(
                        GeneralUtils.convertDpToPixel(
                            8F, binding.rootView.context
                        ).toInt(), 0, 3
                    )
                )
            }
        } else {
            // With an empty value the chip list is cleared, and no options are marked or extended.
            selectedChoicesList.clear()
            adapter = ChoicesFromDropDownAdapter(chipActions)
            adapter.submitList(selectedChoicesList)
            binding.recyclerViewSelectedChoices.adapter = adapter
            surveyUiItem = item
            val data = Gson().toJson(item.options.choices)
            val listType: Type = object : TypeToken<ArrayList<OptionChoices?>?>() {}.type
            item.options.tempChoices = Gson().fromJson(data, listType)
            binding.item = item
            binding.holder = this
        }
        val wv = binding.webView.findViewById<WebView>(R.id.webView)!!
        BindingAdapter.loadWebView(wv, item, newResponseListeners)
    }

    /**
     * Each read of this property builds a new listener.
     */
    val itemSelectedListener: AdapterView.OnItemClickListener
        get() {
            return AdapterView.OnItemClickListener { parent, view, position, _ ->
                (parent.getChildAt(0) as TextView).setTextColor(Color.BLACK)

                (parent.getItemAtPosition(position) as? OptionChoices)?.let { selectedChoice ->

                    selectedChoice.isSelected = true

                    // A picked entry that is not yet an option is added after cleaning its label;
                    // for example, Create "Blue" becomes Blue.
                    if (surveyUiItem!!.options.choices.none { it.value == selectedChoice.value }) {
                        var label = selectedChoice.label
                        label = label.replace("Create", "")
                        label = label.replace("\"", "")
                        label = label.trim()
                        selectedChoice.label = label
                        surveyUiItem?.options?.choices?.add(selectedChoice)
                    }
                    binding.textInputEditTextFieldValue.setText(
                        EffectsBindingAdapter.getTitle(
                            selectedChoice.label
                        )
                    )
                    binding.textInputEditTextFieldValue.setSelection(binding.textInputEditTextFieldValue.text.toString().length)

                    // The value is joined from every option that is already selected or equals the
                    // picked one. For example, with a selected, b unselected and c picked, the
                    // value becomes "a,c".
                    var selectedValues = StringBuilder()
                    surveyUiItem?.options?.choices?.forEach {
                        if (selectedChoice.value == it.value || it.isSelected) {

                            it.isSelected = true

                            selectedValues.append(it.value).append(",")
                        }

                    }
                    // Removes the trailing separator; when nothing was appended, the value stays
                    // empty.
                    if (selectedValues.endsWith(",")) {
                        selectedValues =
                            StringBuilder(selectedValues.substring(0, selectedValues.lastIndexOf(",")))
                    }

                    surveyUiItem?.let { item ->
                        item.value = selectedValues.toString()
                        newResponseListeners.onItemChange(item)
                    }

                }
            }
        }

    /**
     * Holds the chips for the current item; bind clears it and refills it before handing it to a
     * new adapter.
     */
    val selectedChoicesList = ArrayList<OptionChoices>()
    /**
     * Set in both branches of bind; chipActions reads it, so chips must not be closed
     * before bind has run.
     */
    private lateinit var adapter: ChoicesFromDropDownAdapter
    /**
     * Closing a chip deselects it, removes it from the chip list and rebuilds the value from the
     * remaining chips.
     */
    private val chipActions = object : ChoiceChipActions {
        override fun onCloseChip(choice: OptionChoices, position: Int) {
            choice.isSelected = false
            selectedChoicesList.remove(choice)
            adapter.notifyItemRemoved(position)
            var selectedValues = StringBuilder()
            // Unlike the dropdown listener, this rebuild reads only the chip list, not all
            // options.
            selectedChoicesList.forEach {
                if (it.isSelected) selectedValues.append(it.value).append(",")

            }
            if (selectedValues.endsWith(",")) {
                selectedValues =
                    StringBuilder(selectedValues.substring(0, selectedValues.lastIndexOf(",")))
            }
            surveyUiItem?.value = selectedValues.toString()
            // Relies on bind having set surveyUiItem, because of the !! here.
            newResponseListeners.onItemChange(surveyUiItem!!)
        }
    }
}
