/*
 * Registers with Koin one shared instance each of a database data source and eight repositories,
 * whose constructor arguments Koin resolves by type through get().
 */
package com.norrelia.di

import com.norrelia.datasource.DatabaseDataSource
import com.norrelia.repository.AppRepository
import com.norrelia.repository.ArchiveRepository
import com.norrelia.repository.LoginRepository
import com.norrelia.repository.RemindersRepository
import com.norrelia.repository.ResponseRepository
import com.norrelia.repository.SavedViewsRepository
import com.norrelia.repository.SurveyRepository
import com.norrelia.repository.UserRepository
import org.koin.dsl.module

/**
 * Singles are created lazily, so definition order does not matter; a get() with no matching loaded
 * definition fails only when that instance is first requested.
 */
val repoModule = module {
    single { DatabaseDataSource(get(), get()) }
    single { AppRepository(get(), get()) }
    single { SurveyRepository(get(), get()) }
    single { ResponseRepository(get(), get()) }
    single { UserRepository(get()) }
    single { LoginRepository(get(), get(), get()) }
    single { RemindersRepository(get(), get()) }
    single { ArchiveRepository(get(), get()) }
    single { SavedViewsRepository(get(), get(), get()) }
}
