/*
 * Shows survey fields as tappable rows, with one row highlighted when it is focused. The DiffUtil
 * callback matches rows by identifier and refreshes a row when old and new items are not equal.
 * Each holder gets both optional listeners when it is created. On a tap, it moves the focused flag
 * onto its own item across the adapter's current list, then passes that item to whichever
 * listeners are non-null.
 */
package com.norrelia.ui.views.filters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.norrelia.R
import com.norrelia.data.model.SurveyUiItem
import com.norrelia.databinding.ListItemSvFieldBinding
import com.norrelia.ui.views.sort.SVSortInterface

class SVFieldAdapter(
    private val conditionInterface: SVConditionInterface?,
    private val sortInterface: SVSortInterface?
) : ListAdapter<SurveyUiItem, RecyclerView.ViewHolder>(FIELD_CALLBACK) {

    companion object{
        val FIELD_CALLBACK=object : DiffUtil.ItemCallback<SurveyUiItem>(){
            override fun areItemsTheSame(
                oldItem: SurveyUiItem,
                newItem: SurveyUiItem
            ): Boolean {
                // Identity rests on identifier alone, so an item whose label or focus changes
                // keeps its row and is only rebound.
                return oldItem.identifier==newItem.identifier
            }

            override fun areContentsTheSame(
                oldItem: SurveyUiItem,
                newItem: SurveyUiItem
            ): Boolean {
                return oldItem==newItem
            }

        }
    }
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding=ListItemSvFieldBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return SVFieldViewHolder(binding,conditionInterface,sortInterface)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder){
            is SVFieldViewHolder -> {
                // Reads the item by the holder's absolute position instead of the position
                // argument.
                val item=getItem(holder.absoluteAdapterPosition)
                holder.bind(item,this)
            }
        }
    }


    class SVFieldViewHolder(
        val binding: ListItemSvFieldBinding,
        private val conditionInterface: SVConditionInterface?,
        private val sortInterface: SVSortInterface?
    ): RecyclerView.ViewHolder(binding.root){
        fun bind(item: SurveyUiItem,adapter: SVFieldAdapter){
            binding.field.text=item.label
            // A focused row gets an electric blue fill with white text and icon; any other row
            // gets a white fill, rich black text and a grey icon.
            if(item.focused){
                binding.field.setBackgroundColor(ContextCompat.getColor(binding.root.context, R.color.colorElectricBlue))
                binding.field.setTextColor(ContextCompat.getColor(binding.root.context, R.color.colorWhite))
                binding.field.setIconTintResource(R.color.colorWhite)
            }else{
                binding.field.setBackgroundColor(ContextCompat.getColor(binding.root.context, R.color.colorWhite))
                binding.field.setTextColor(ContextCompat.getColor(binding.root.context, R.color.colorRichBlack))
                binding.field.setIconTintResource(R.color.colorTextSecondaryGray)
            }
            binding.field.setOnClickListener {
                // Clearing every flag first leaves a single focused item: tapping the third of
                // four rows leaves only that one true.
                adapter.currentList.forEach {
                    it.focused=false
                }
                item.focused=true
                // Both calls are null-safe, so an adapter built with only a condition listener or
                // only a sort listener still works.
                conditionInterface?.onFieldClick(item)
                sortInterface?.fieldClick(item)
            }
        }
    }
}
