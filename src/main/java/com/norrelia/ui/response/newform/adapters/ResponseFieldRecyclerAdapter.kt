/*
 * Renders a survey form as a RecyclerView list in which each row is an editable field. Each item
 * goes through the same three steps: getItemViewType turns the item's type string into an integer
 * view type, onCreateViewHolder inflates the matching binding and holder for that integer, and
 * onBindViewHolder works out the integer again and casts the holder back to fill it. Every holder
 * receives the same newResponseListeners instance, so edits from any row reach one shared listener
 * object. The two option holders also get the adapter's currentList, and the file holder alone
 * gets previewInterface and quotas.
 */
package com.norrelia.ui.response.newform.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.norrelia.data.model.SurveyUiItem
import com.norrelia.databinding.ListItemBarcodeBinding
import com.norrelia.databinding.ListItemDateTimeFieldBinding
import com.norrelia.databinding.ListItemDropDownBinding
import com.norrelia.databinding.ListItemDropDownMultipleChoiceBinding
import com.norrelia.databinding.ListItemFileUploadBinding
import com.norrelia.databinding.ListItemGpsFieldBinding
import com.norrelia.databinding.ListItemNumberFieldBinding
import com.norrelia.databinding.ListItemRadioFieldBinding
import com.norrelia.databinding.ListItemSignatureBinding
import com.norrelia.databinding.ListItemSliderBinding
import com.norrelia.databinding.ListItemTextFieldBinding
import com.norrelia.databinding.ListItemTitleFieldBinding
import com.norrelia.network.models.Quotas
import com.norrelia.ui.response.newform.NewResponseListeners
import com.norrelia.ui.response.newform.viewholders.BarcodeViewHolder
import com.norrelia.ui.response.newform.viewholders.DateTimeFieldViewHolder
import com.norrelia.ui.response.newform.viewholders.DropDownViewHolder
import com.norrelia.ui.response.newform.viewholders.FileUploadViewHolder
import com.norrelia.ui.response.newform.viewholders.LocationFieldViewHolder
import com.norrelia.ui.response.newform.viewholders.MultipleChoiceDropDownViewHolder
import com.norrelia.ui.response.newform.viewholders.MultipleOptionFieldViewHolder
import com.norrelia.ui.response.newform.viewholders.NumberFieldViewHolder
import com.norrelia.ui.response.newform.viewholders.OptionFieldViewHolder
import com.norrelia.ui.response.newform.viewholders.SignatureViewHolder
import com.norrelia.ui.response.newform.viewholders.SliderViewHolder
import com.norrelia.ui.response.newform.viewholders.TextFieldViewHolder
import com.norrelia.ui.response.newform.viewholders.TitleFieldViewHolder
import com.norrelia.ui.response.preview.ResponsePreviewRecyclerAdapter.Companion.UI_ITEM_DIFF_CALLBACK

/**
 * Shows one survey field per row and picks a layout from the field's type string and its maximum
 * choice count. Rows are diffed with UI_ITEM_DIFF_CALLBACK, so the list must be updated through submitList
 * rather than by changing items in place.
 */
class ResponseFieldRecyclerAdapter(
    private val newResponseListeners: NewResponseListeners,
    private val previewInterface: FilePreviewInterface,
    val quotas: Quotas
) :
    ListAdapter<SurveyUiItem, RecyclerView.ViewHolder>(UI_ITEM_DIFF_CALLBACK) {

    /**
     * Each binding is inflated with attachToParent false, because RecyclerView attaches the row
     * view itself. The arguments each holder receives differ by type, so changing a holder's
     * constructor means editing only its own branch. Any viewType value without a branch gets a
     * text field holder.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when(viewType) {
            ITEM_TYPE_TEXT -> {
                TextFieldViewHolder(
                    ListItemTextFieldBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    newResponseListeners
                )
            }
            ITEM_TYPE_NUMBER -> {
                NumberFieldViewHolder(
                    ListItemNumberFieldBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    newResponseListeners
                )
            }
            // Gets currentList as it is when this holder is created. A recycled holder keeps that
            // same reference across later submitList calls.
            ITEM_TYPE_OPTIONS -> {
                OptionFieldViewHolder(
                    ListItemRadioFieldBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    newResponseListeners,
                    currentList
                )
            }
            // Uses the same radio layout as the single-choice branch but a different holder class.
            // Keeping separate view types stops RecyclerView from reusing a single-choice holder
            // for a multi-choice row, or the other way round.
            ITEM_TYPE_MULTIPLE_OPTIONS -> {
                MultipleOptionFieldViewHolder(
                    ListItemRadioFieldBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    newResponseListeners,
                    currentList
                )
            }
            ITEM_TYPE_TITLE -> {
                TitleFieldViewHolder(
                    ListItemTitleFieldBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    newResponseListeners
                )
            }

            // Gets newResponseListeners here and again in bind.
            ITEM_TYPE_DATE -> {
                DateTimeFieldViewHolder(
                    ListItemDateTimeFieldBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    newResponseListeners
                )
            }

            // Takes no listeners at creation. They arrive through bind in onBindViewHolder.
            ITEM_TYPE_LOCATION -> {
                LocationFieldViewHolder(
                    ListItemGpsFieldBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )
            }

            // Only this holder receives previewInterface and quotas from the adapter's
            // constructor.
            ITEM_TYPE_FILE -> {
                FileUploadViewHolder(
                    ListItemFileUploadBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    newResponseListeners, previewInterface, quotas
                )
            }

            ITEM_TYPE_DROP_DOWN -> {
                DropDownViewHolder(
                    ListItemDropDownBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    newResponseListeners
                )
            }

            ITEM_TYPE_DROP_DOWN_MULTIPLE -> {
                MultipleChoiceDropDownViewHolder(
                    ListItemDropDownMultipleChoiceBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ),
                    newResponseListeners
                )

            }

            ITEM_TYPE_SLIDER -> {
                SliderViewHolder(
                    ListItemSliderBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ),
                    newResponseListeners
                )
            }

            ITEM_TYPE_BARCODE -> {
                BarcodeViewHolder(
                    ListItemBarcodeBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ),
                    newResponseListeners
                )
            }

            ITEM_TYPE_SIGNATURE -> {
                SignatureViewHolder(
                    ListItemSignatureBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    ),
                    newResponseListeners
                )
            }

            else -> TextFieldViewHolder(
                ListItemTextFieldBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ,newResponseListeners
            )
        }
    }

    /**
     * Matching is exact and case-sensitive on screenItem.type. For example, "Choice" with
     * maximumChoicesCount 1 gives 3 (ITEM_TYPE_OPTIONS), with 4 it gives 4
     * (ITEM_TYPE_MULTIPLE_OPTIONS), and "choice" in lower case matches nothing and gives 2
     * (ITEM_TYPE_NUMBER). The result is also what onBindViewHolder uses to choose its cast, so
     * both methods must agree for every item.
     */
    override fun getItemViewType(position: Int): Int {
        val screenItem = getItem(position)
        return when (screenItem.type) {
            TYPE_CHOICE -> {
                // Only a count of exactly 1 means single choice. Any other value, including 0 or a
                // negative number, selects the multi-choice layout.
                val maxAmountOfChoices = screenItem.options.maximumChoicesCount
                if (maxAmountOfChoices == 1) ITEM_TYPE_OPTIONS else ITEM_TYPE_MULTIPLE_OPTIONS
            }

            TYPE_TEXT -> ITEM_TYPE_TEXT
            TYPE_NUMBER -> ITEM_TYPE_NUMBER
            TYPE_TITLE -> ITEM_TYPE_TITLE
            TYPE_DATE -> ITEM_TYPE_DATE
            TYPE_LOCATION -> ITEM_TYPE_LOCATION
            TYPE_FILE -> ITEM_TYPE_FILE
            // Splits the same way as Choice: "Dropdown" with maximumChoicesCount 1 gives 9
            // (ITEM_TYPE_DROP_DOWN), and any other count gives 10 (ITEM_TYPE_DROP_DOWN_MULTIPLE).
            TYPE_DROP_DOWN -> {
                val maxAmountOfChoices = screenItem.options.maximumChoicesCount
                if(maxAmountOfChoices == 1) ITEM_TYPE_DROP_DOWN
                else ITEM_TYPE_DROP_DOWN_MULTIPLE
            }
            TYPE_SLIDER -> ITEM_TYPE_SLIDER
            TYPE_BARCODE -> ITEM_TYPE_BARCODE
            TYPE_SIGNATURE -> ITEM_TYPE_SIGNATURE

            // Unknown field types fall back to the number layout
            else -> ITEM_TYPE_NUMBER
        }
    }

    /**
     * The cast in each branch succeeds because RecyclerView only hands over a holder that was
     * created for the view type this position reports. If getItemViewType could give a different
     * result for the same item between creation and binding, the cast would throw
     * ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val screenItem = getItem(position)

        // Has no else branch. Every value getItemViewType can return, 1 through 13, is listed
        // here, so every row is bound.
        when (getItemViewType(position)) {
            ITEM_TYPE_TEXT -> {
                val textFieldViewHolder = holder as TextFieldViewHolder
                textFieldViewHolder.bind(screenItem)
            }

            ITEM_TYPE_NUMBER -> {
                val numberFieldViewHolder = holder as NumberFieldViewHolder
                numberFieldViewHolder.bind(screenItem)
            }

            ITEM_TYPE_OPTIONS -> {
                val optionFieldViewHolder = holder as OptionFieldViewHolder
                optionFieldViewHolder.bind(screenItem)
            }

            ITEM_TYPE_MULTIPLE_OPTIONS -> {
                val multipleOptionFieldViewHolder = holder as MultipleOptionFieldViewHolder
                multipleOptionFieldViewHolder.bind(screenItem)
            }

            ITEM_TYPE_TITLE -> {
                val titleFieldViewHolder = holder as TitleFieldViewHolder
                titleFieldViewHolder.bind(screenItem)
            }

            // Date and location holders take the listeners as a second bind argument. All other
            // holders got them in their constructor.
            ITEM_TYPE_DATE -> {
                val dateTimeFieldViewHolder = holder as DateTimeFieldViewHolder
                dateTimeFieldViewHolder.bind(screenItem, newResponseListeners)
            }

            ITEM_TYPE_LOCATION -> {
                val locationFieldViewHolder = holder as LocationFieldViewHolder
                locationFieldViewHolder.bind(screenItem, newResponseListeners)
            }

            ITEM_TYPE_FILE -> {
                val fileUploadViewHolder = holder as FileUploadViewHolder
                fileUploadViewHolder.bind(screenItem)
            }
            ITEM_TYPE_DROP_DOWN -> {
                val dropDownViewHolder = holder as DropDownViewHolder
                dropDownViewHolder.bind(screenItem)
            }
            ITEM_TYPE_DROP_DOWN_MULTIPLE -> {
                val multipleChoiceDropDownViewHolder = holder as MultipleChoiceDropDownViewHolder
                multipleChoiceDropDownViewHolder.bind(screenItem)
            }

            ITEM_TYPE_SLIDER -> {
                val sliderViewHolder = holder as SliderViewHolder
                sliderViewHolder.bind(screenItem)
            }
            ITEM_TYPE_BARCODE -> {
                val barcodeViewHolder = holder as BarcodeViewHolder
                barcodeViewHolder.bind(screenItem)
            }
            ITEM_TYPE_SIGNATURE ->{
                val SignatureViewHolder = holder as SignatureViewHolder
                SignatureViewHolder.bind(screenItem)
            }
        }
    }

    /**
     * ITEM_TYPE_* values are RecyclerView view type ids, and RecyclerView pools recycled holders
     * by these ids. Each id must therefore map to exactly one holder class in onCreateViewHolder,
     * or a pooled holder of the wrong class would reach a failing cast in onBindViewHolder.
     */
    companion object {
        const val ITEM_TYPE_PREVIEW = 0
        const val ITEM_TYPE_TEXT = 1
        const val ITEM_TYPE_NUMBER = 2
        const val ITEM_TYPE_OPTIONS = 3
        const val ITEM_TYPE_MULTIPLE_OPTIONS = 4
        const val ITEM_TYPE_TITLE = 5
        const val ITEM_TYPE_DATE = 6
        const val ITEM_TYPE_LOCATION = 7
        const val ITEM_TYPE_FILE = 8
        const val ITEM_TYPE_DROP_DOWN = 9
        const val ITEM_TYPE_DROP_DOWN_MULTIPLE = 10
        const val ITEM_TYPE_SLIDER = 11
        const val ITEM_TYPE_BARCODE = 12
        const val ITEM_TYPE_SIGNATURE = 13

        /**
         * These strings are compared with SurveyUiItem.type exactly as written, so "Dropdown"
         * matches but "DropDown" does not. A changed spelling would send that field to the number
         * layout.
         */
        const val TYPE_LOCATION = "Location"
        const val TYPE_NUMBER = "Number"
        const val TYPE_TITLE = "Title"
        const val TYPE_DATE = "Date"
        const val TYPE_CHOICE = "Choice"
        const val TYPE_TEXT = "Text"
        const val TYPE_FILE = "File"
        const val TYPE_DROP_DOWN = "Dropdown"
        const val TYPE_SLIDER = "Slider"
        const val TYPE_BARCODE = "Barcode"
        const val TYPE_SIGNATURE = "Signature"
    }

}
