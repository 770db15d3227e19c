/*
 * Supplies an ArchiveDao on demand as a Function0, so the Koin lookup runs at each invoke rather
 * than at construction.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.norrelia.network

import com.norrelia.data.dao.ArchiveDao
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.qualifier.Qualifier

internal class SyncDataWorkerArchiveDaoInject(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: org.koin.core.parameter.ParametersDefinition?
): Function0<ArchiveDao> {
    /**
     * A KoinScopeComponent resolves from its own scope; any other component uses the Koin root
     * scope, with the qualifier and parameters passed through.
     */
    override fun invoke() = (component !is KoinScopeComponent)
        .let { if(it)component.getKoin().scopeRegistry.rootScope else (component as KoinScopeComponent).scope }
        .get<ArchiveDao>(qualifier, parameters)
}
