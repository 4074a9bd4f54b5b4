package bean

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A row of table LocalFaceBean (see MyDataBase_Impl). The fields are plain Java fields, as
 * LocalFaceDaoImpl reads them. An id of 0 lets SQLite assign a new one on insert.
 */
@Entity
data class LocalFaceBean(
    @PrimaryKey(autoGenerate = true)
    @JvmField var id: Long = 0,
    @JvmField var url: String,
    @JvmField var updateTime: Long = System.currentTimeMillis(),
)
