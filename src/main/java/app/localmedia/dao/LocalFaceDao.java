package app.localmedia.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import bean.LocalFaceBean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Room DAO for LocalFaceBean rows. Every method is a suspend function, so the caller supplies a
 * continuation and gets the result through it.
 */
@Dao
public interface LocalFaceDao {
    @Transaction
    @Query("SELECT * FROM LocalFaceBean   where LocalFaceBean.id=:id ")
    @Nullable
    Object getById(long id, @NotNull Continuation<? super LocalFaceBean> continuation);

    @Transaction
    @Query("DELETE FROM LocalFaceBean where LocalFaceBean.url=:url")
    @Nullable
    Object deleteByUrl(@NotNull String url, @NotNull Continuation<? super Unit> continuation);

    @Transaction
    @Query("SELECT * FROM LocalFaceBean  ORDER BY id ASC ")
    @Nullable
    Object getAll(@NotNull Continuation<? super List<LocalFaceBean>> continuation);

    /**
     * Conflict strategy 1 is REPLACE, as the generated INSERT OR REPLACE shows. Inserting a bean
     * whose id already exists overwrites that row.
     */
    @Insert(onConflict = 1)
    @Nullable
    Object insert(@NotNull LocalFaceBean localFaceBean, @NotNull Continuation<? super Unit> continuation);

    @Delete
    @Nullable
    Object delete(@NotNull LocalFaceBean localFaceBean, @NotNull Continuation<? super Unit> continuation);

    @Update
    @Nullable
    Object update(@NotNull LocalFaceBean localFaceBean, @NotNull Continuation<? super Unit> continuation);
}
