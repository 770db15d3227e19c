/*
 * Binds each stored study to a row showing its avatar, with a check mark on the study whose
 * identifier matches the one given at construction. Row clicks are reported through
 * InvestigationInterface. Rows arrive as a paged list and are diffed by identifier, then by
 * equality.
 */
package com.norrelia.ui.investigations

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.norrelia.R
import com.norrelia.data.model.Investigation
import com.norrelia.databinding.ListItemInvestigationsBinding
import com.norrelia.utils.GeneralUtils

/**
 * The studies the user belongs to; the one stored as selected shows its check mark.
 */
class InvestigationRecyclerAdapter(
    private val selectedIdentifier: String,
    private val investigationInterface: InvestigationInterface
) : PagedListAdapter<Investigation, InvestigationRecyclerAdapter.InvestigationViewHolder>(CALLBACK) {

    interface InvestigationInterface {
        fun investigationClick(investigation: Investigation)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = InvestigationViewHolder(
        ListItemInvestigationsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun onBindViewHolder(holder: InvestigationViewHolder, position: Int) {
        // A paged list can hold null placeholders, and such rows are left unbound.
        getItem(position)?.let { holder.bind(it) }
    }

    inner class InvestigationViewHolder(val binding: ListItemInvestigationsBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(investigation: Investigation) {
            // The flag is written onto the item at bind time, so it reflects selectedIdentifier as
            // it was fixed at construction.
            investigation.isSelected = investigation.identifier == selectedIdentifier
            binding.investigation = investigation
            // Applies the binding at once, so the row is filled before it is measured rather than
            // on the next frame.
            binding.executePendingBindings()
            // A progress drawable shows while the avatar loads, and a failed load shows the person
            // icon.
            Glide.with(binding.root.context).load(investigation.avatar)
                .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).transform(CircleCrop()))
                .error(R.drawable.ic_baseline_person)
                .placeholder(GeneralUtils.getProgressDrawable(binding.root.context))
                .into(binding.avatar)
            binding.root.setOnClickListener { investigationInterface.investigationClick(investigation) }
        }
    }

    companion object {
        val CALLBACK = object : DiffUtil.ItemCallback<Investigation>() {
            override fun areItemsTheSame(oldItem: Investigation, newItem: Investigation) =
                oldItem.identifier == newItem.identifier

            // This equality check decides whether a row is rebound when the list changes.
            override fun areContentsTheSame(oldItem: Investigation, newItem: Investigation) = oldItem == newItem
        }
    }
}
