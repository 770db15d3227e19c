/*
 * Loads the investigation's local billing off the main thread. It shows a billing issue dialog
 * when the billing is delinquent or its free trial has expired, and otherwise opens the case
 * update dialog.
 */
package com.norrelia.ui.response

import com.norrelia.ui.billing.BillingIssueDialog
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class CaseBillingCheck(private val fragment: ResponsesFragment) {
    suspend fun run() {
        val localBillingStatus = withContext(Dispatchers.IO) {
            fragment.viewModel.getLocalBilling(fragment.investigationIdentifier)
        }

        // When the billing is null, no dialog is shown.
        localBillingStatus?.let { billing ->
            if (billing.delinquent) {
                val dialog = BillingIssueDialog()
                dialog.show(fragment.childFragmentManager, "BILLING_ISSUE_DIALOG_TAG")
            } else if (billing.freeTrial && billing.provisionedUntil != null && billing.provisionedUntil!! < Date()) {
                // Free trial has expired
                val freeTrial = billing.freeTrial
                // This branch runs only when the billing is not delinquent; it passes the trial
                // flag to the dialog with an empty first argument.
                val dialog = BillingIssueDialog("", freeTrial)
                dialog.show(fragment.childFragmentManager, "BILLING_ISSUE_DIALOG_TAG")
            } else {
                fragment.updateCaseDialog()
            }
        }
    }
}
