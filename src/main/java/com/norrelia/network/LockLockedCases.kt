/*
 * Passes a new ArrayList copy of the cases to lockCases with "locked".
 */
package com.norrelia.network

import com.norrelia.data.model.CaseItem

suspend fun SyncDataWorker.lockLockedCases(
    lockedCases: List<CaseItem>
) {
    lockCases(ArrayList(lockedCases), "locked")
}
