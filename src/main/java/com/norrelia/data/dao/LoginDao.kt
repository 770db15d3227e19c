/*
 * Inserts the User row through Room, keeping an existing conflicting row and returning -1 in that
 * case.
 */
package com.norrelia.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import com.norrelia.data.model.User

@Dao
interface LoginDao {
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertUser(user: User): Long
}
