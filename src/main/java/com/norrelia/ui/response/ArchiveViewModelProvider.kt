/*
 * Supplies an ArchiveViewModel on demand. Calling the object asks Koin for the model that belongs
 * to the given owner's ViewModelStore, using the optional qualifier and parameters.
 */
package com.norrelia.ui.response

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner

import com.norrelia.ui.archive.ArchiveViewModel

import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ArchiveViewModelProvider(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : (() -> ViewModel) {
    /**
     * Each call repeats the Koin lookup. The result is typed only as ViewModel, so callers must
     * cast it.
     */
    override fun invoke(): ViewModel =
        owner.getViewModel(
            qualifier = qualifier,
            clazz = ArchiveViewModel::class,
            parameters = parameters
        )
}
