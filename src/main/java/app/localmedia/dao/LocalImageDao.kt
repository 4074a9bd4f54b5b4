/*
 * Suspend Room access to table LocalImageBean: replacing insert, update, delete, lookup by id, all
 * rows highest id first, and removal by url.
 */
package app.localmedia.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

import bean.LocalImageBean

@Dao
interface LocalImageDao {
    /**
     * REPLACE matches the generated INSERT OR REPLACE. A bean with an existing id overwrites the
     * stored row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(localImageBean: LocalImageBean)

    /**
     * Matches by primary key id; a bean whose id has no row deletes nothing, and update below
     * behaves alike.
     */
    @Delete
    suspend fun delete(localImageBean: LocalImageBean)

    @Update
    suspend fun update(localImageBean: LocalImageBean)

    /**
     * Null when no row has this id.
     */
    @Transaction
    @Query("SELECT * FROM LocalImageBean   where LocalImageBean.id=:id ")
    suspend fun getById(id: Long): LocalImageBean?

    @Transaction
    @Query("SELECT * FROM LocalImageBean  ORDER BY id DESC ")
    suspend fun getAll(): List<LocalImageBean>

    /**
     * Removes every row with this exact url, duplicates included; no match removes nothing.
     */
    @Transaction
    @Query("DELETE FROM LocalImageBean where LocalImageBean.url=:url")
    suspend fun deleteByUrl(url: String)
}
