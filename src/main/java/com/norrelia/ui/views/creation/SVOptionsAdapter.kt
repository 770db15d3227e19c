/*
 * Turns a list of SVOptions into rows that show each label and icon, and passes a tapped option
 * back through the SVOptionsInterface supplied at construction. The adapter hands that listener to
 * every holder it creates, and bind wires it to the row each time a holder is filled, so the
 * callback receives the option that row currently shows.
 */
package com.norrelia.ui.views.creation

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.norrelia.R
import com.norrelia.databinding.ListItemSvOptionsBinding

class SVOptionsAdapter(
    val options: ArrayList<SVOptions>,
    private val optionInterface: SVOptionsInterface
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ListItemSvOptionsBinding.inflate(
            LayoutInflater.from(parent.getContext()), parent, false
        )
        return OptionViewHolder(binding, optionInterface)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is OptionViewHolder) {
            // Only OptionViewHolder rows are filled, and the item is looked up by the holder's
            // absolute adapter position.
            holder.bind(options[holder.getAbsoluteAdapterPosition()])
        }
    }

    override fun getItemCount(): Int {
        return options.size
    }

    class OptionViewHolder(val binding: ListItemSvOptionsBinding, private val optionInterface: SVOptionsInterface) :
        RecyclerView.ViewHolder(
            binding.getRoot()
        ) {
        fun bind(options: SVOptions) {
            binding.label.setText(options.label)
            binding.icon.setImageResource(options.icon)
            // The delete option (id 3) is tinted red
            val clr = if (options.id == 3) R.color.colorPinkRed else R.color.colorBlack
            // MULTIPLY combines the resolved color with the icon's own colors to tint it.
            binding.icon.setColorFilter(
                ContextCompat.getColor(binding.getRoot().getContext(), clr),
                PorterDuff.Mode.MULTIPLY
            )
            // The listener is set again on every bind, so a recycled row drops its old listener
            // and reports the option it now shows.
            itemView.setOnClickListener { v -> optionInterface.optionClick(options) }
        }
    }
}
