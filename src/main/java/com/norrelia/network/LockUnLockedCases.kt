/*
 * Passes a new ArrayList copy of the cases to lockCases with "unlocked".
 */
package com.norrelia.network

import com.norrelia.data.model.CaseItem

suspend fun SyncDataWorker.lockUnLockedCases(
    unLockedCases: List<CaseItem>
) {
    lockCases(ArrayList(unLockedCases), "unlocked")
}
