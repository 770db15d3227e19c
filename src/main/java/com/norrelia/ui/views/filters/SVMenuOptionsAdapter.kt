/*
 * Shows a fixed list of menu labels, one row per string in options, and forwards the tapped label
 * to the condition and sort listeners. Either listener may be null. There is no DiffUtil here, so
 * the item count simply follows the size of options.
 */
package com.norrelia.ui.views.filters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.norrelia.databinding.ListItemSvMenuBinding
import com.norrelia.ui.views.sort.SVSortInterface

class SVMenuOptionsAdapter(
    val options:ArrayList<String>,
    private val conditionInterface: SVConditionInterface?,
    private val sortInterface: SVSortInterface?=null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding=ListItemSvMenuBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return MenuViewHolder(binding,conditionInterface,sortInterface)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder){
            is MenuViewHolder -> {
                // Looks up the label in options by the holder's absolute position.
                val menu=options[holder.absoluteAdapterPosition]
                holder.bind(menu)
            }
        }
    }

    override fun getItemCount(): Int {
        return options.size
    }

    class MenuViewHolder(
        val binding: ListItemSvMenuBinding,
        private val conditionInterface: SVConditionInterface?,
        private val sortInterface: SVSortInterface?
    ): RecyclerView.ViewHolder(binding.root){
        fun bind(menu:String){
            binding.menu=menu
            binding.label.setOnClickListener {
                // Both listeners receive the same label, and sortInterface is null unless one is
                // passed to the constructor.
                conditionInterface?.menuSelected(menu)
                sortInterface?.orderClick(menu)
            }
        }
    }
}
