/*
 * Gives read access to the stored user as LiveData by passing the request straight to the database
 * data source.
 */
package com.norrelia.repository

import androidx.lifecycle.LiveData
import com.norrelia.data.model.User
import com.norrelia.datasource.DatabaseDataSource

class UserRepository constructor(
    private val localDataSource: DatabaseDataSource,
) {

    fun getUser(): LiveData<User> = localDataSource.getUser()
}
