/*
 * Shows CaseItem rows for picking cases to assign, reusing the case list layout along with
 * CasesRecyclerAdapter's diff callback and click interface. Each bind hides the creation, upload
 * and avatar views, and marks a case whose isSelected is true by showing background2 with a white
 * title. Taps pass the bound CaseItem to caseClick.
 */
package com.norrelia.ui.response.assign

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.norrelia.R
import com.norrelia.data.model.CaseItem
import com.norrelia.databinding.ListItemCasesBinding
import com.norrelia.ui.cases.CasesRecyclerAdapter

class AssignCasesAdapter(val context: Context,
                         private val caseInterface: CasesRecyclerAdapter.CasesInterface) :
    ListAdapter<CaseItem, RecyclerView.ViewHolder>(CasesRecyclerAdapter.CASES_CALLBACK) {

    fun setSelectedItems() {
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            ListItemCasesBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AssignCaseViewHolder(binding, context, caseInterface)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val purchaseModel = getItem(holder.absoluteAdapterPosition)
        // The cast holds because onCreateViewHolder only creates AssignCaseViewHolder.
        if (purchaseModel != null)
            (holder as AssignCaseViewHolder).bind(purchaseModel)
    }

    class AssignCaseViewHolder(val binding: ListItemCasesBinding, val context: Context, private val caseInterface: CasesRecyclerAdapter.CasesInterface) :
        RecyclerView.ViewHolder(binding.root) {
        lateinit var caseItem: CaseItem
        fun bind(caseItem: CaseItem) {
            this.caseItem = caseItem
            binding.item = caseItem
            binding.creation.visibility = View.GONE
            binding.upload.visibility = View.GONE
            binding.creatorAvatar.visibility = View.GONE

            // The listener is replaced on every bind, so it captures the case from this bind
            // rather than one from an earlier use of the recycled view.
            itemView.setOnClickListener {
                caseInterface.caseClick(caseItem)
            }

            // Both branches set the title colour and background2 visibility, so a recycled row
            // never keeps the look of its previous case.
            if (caseItem.isSelected) {
                binding.background2.visibility = View.VISIBLE
                binding.caseTitle.setTextColor(ContextCompat.getColor(binding.root.context, R.color.colorWhite))
            } else {
                binding.caseTitle.setTextColor(ContextCompat.getColor(binding.root.context, R.color.colorRichBlack))
                binding.background2.visibility = View.GONE
            }
        }
    }
}
