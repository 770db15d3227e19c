/*
 * Registers singleton Koin definitions for the AppDatabase and five DAOs taken from it, each built
 * from the injected Application.
 */
package com.norrelia.di

import android.app.Application
import com.norrelia.data.AppDatabase
import org.koin.dsl.module

val databaseModule = module {
    single { provideAppDataBase(get()) }
    single { provideAppDataBase(get()).databaseDao() }
    single { provideAppDataBase(get()).remindersDao() }
    single { provideAppDataBase(get()).loginDao() }
    single { provideAppDataBase(get()).archiveDao() }
    single { provideAppDataBase(get()).savedViewDao() }
}

/**
 * If getInstance returns null, the !! assertion throws NullPointerException when Koin resolves the
 * definition.
 */
fun provideAppDataBase(application: Application): AppDatabase = AppDatabase.getInstance(application)!!
