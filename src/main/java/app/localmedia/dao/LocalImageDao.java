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

import bean.LocalImageBean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Room DAO for LocalImageBean rows. Every method suspends and delivers its result through the
 * continuation the caller passes.
 */
@Dao
public interface LocalImageDao {
    /**
     * Conflict strategy 1 is REPLACE, matching the generated INSERT OR REPLACE. A bean with an
     * existing id overwrites the stored row.
     */
    @Insert(onConflict = 1)
    @Nullable
    Object insert(@NotNull LocalImageBean localImageBean, @NotNull Continuation<? super Unit> continuation);

    @Delete
    @Nullable
    Object delete(@NotNull LocalImageBean localImageBean, @NotNull Continuation<? super Unit> continuation);

    @Update
    @Nullable
    Object update(@NotNull LocalImageBean localImageBean, @NotNull Continuation<? super Unit> continuation);

    @Transaction
    @Query("SELECT * FROM LocalImageBean   where LocalImageBean.id=:id ")
    @Nullable
    Object getById(long id, @NotNull Continuation<? super LocalImageBean> continuation);

    /**
     * Images come back highest id first, the reverse of the face table's ordering.
     */
    @Transaction
    @Query("SELECT * FROM LocalImageBean  ORDER BY id DESC ")
    @Nullable
    Object getAll(@NotNull Continuation<? super List<LocalImageBean>> continuation);

    @Transaction
    @Query("DELETE FROM LocalImageBean where LocalImageBean.url=:url")
    @Nullable
    Object deleteByUrl(@NotNull String url, @NotNull Continuation<? super Unit> continuation);
}
