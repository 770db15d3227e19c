/*
 * Wraps the worker's caseRelated call as a suspending extension, returning its result unchanged.
 */
package com.norrelia.network

suspend fun SyncDataWorker.caseRelatedResume() =
    this.caseRelated()
