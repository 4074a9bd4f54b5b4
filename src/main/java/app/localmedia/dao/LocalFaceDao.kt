/*
 * Suspend Room access to table LocalFaceBean: reads by id or all rows, replacing insert, update,
 * and removal by bean or of every row sharing a url.
 */
package app.localmedia.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

import bean.LocalFaceBean

@Dao
interface LocalFaceDao {
    /**
     * Null when no row has this id.
     */
    @Transaction
    @Query("SELECT * FROM LocalFaceBean   where LocalFaceBean.id=:id ")
    suspend fun getById(id: Long): LocalFaceBean?

    @Transaction
    @Query("DELETE FROM LocalFaceBean where LocalFaceBean.url=:url")
    suspend fun deleteByUrl(url: String)

    /**
     * Lowest id first, so with generated ids the earliest added face leads.
     */
    @Transaction
    @Query("SELECT * FROM LocalFaceBean  ORDER BY id ASC ")
    suspend fun getAll(): List<LocalFaceBean>

    /**
     * REPLACE, as the generated INSERT OR REPLACE shows. Inserting a bean whose id already exists
     * overwrites that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(localFaceBean: LocalFaceBean)

    /**
     * Delete and update match rows by primary key id; an id with no row changes nothing.
     */
    @Delete
    suspend fun delete(localFaceBean: LocalFaceBean)

    @Update
    suspend fun update(localFaceBean: LocalFaceBean)
}
