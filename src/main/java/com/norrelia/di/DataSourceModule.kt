package com.norrelia.di

import com.norrelia.datasource.RemoteDataSource
import com.norrelia.datasource.SavedViewsRemoteDataSource
import com.norrelia.network.NetworkApi
import com.norrelia.network.SavedViewsNetworkApi
import com.norrelia.network.archive.ArchiveApi
import com.norrelia.network.archive.ArchiveRemoteSource
import com.norrelia.network.login.LoginApi
import com.norrelia.network.login.LoginRemoteDataSource
import com.norrelia.utils.AppPreferences
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * DataSource Module
 *
 * Provides remote data sources for Koin DI.
 * Network layer - uses Retrofit APIs.
 */
val dataSourceModule = module {

    // ============ NETWORK APIS ============
    single { get<Retrofit>().create(NetworkApi::class.java) }
    // Each API interface gets one Retrofit proxy for the app's lifetime. All of them share the
    // single Retrofit instance, which another loaded module must provide.
    single { get<Retrofit>().create(LoginApi::class.java) }
    single { get<Retrofit>().create(ArchiveApi::class.java) }
    single { get<Retrofit>().create(SavedViewsNetworkApi::class.java) }


    // ============ REMOTE DATA SOURCES ============
    // These wrap network APIs

    single { RemoteDataSource(networkApi = get()) }
    // AppPreferences must also be registered elsewhere, or Koin fails when this source is first
    // requested.
    single { LoginRemoteDataSource(get<LoginApi>(), get<AppPreferences>()) }
    // The ArchiveApi type argument is inferred from the constructor parameter, so it resolves the
    // proxy registered above.
    single { ArchiveRemoteSource(api = get()) }
    // The explicit type arguments pin which of the four API singletons gets injected.
    single { SavedViewsRemoteDataSource(get<SavedViewsNetworkApi>(), get<AppPreferences>()) }

}
