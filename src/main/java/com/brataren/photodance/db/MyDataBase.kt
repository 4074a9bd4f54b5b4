package com.brataren.photodance.db

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.AppContextHolder
import app.localmedia.dao.LocalFaceDao
import app.localmedia.dao.LocalImageDao
import bean.LocalFaceBean
import bean.LocalImageBean

/**
 * The local tables of the images and faces the user picked. MyDataBase_Impl is its Room
 * implementation (schema version 2).
 */
@Database(entities = [LocalImageBean::class, LocalFaceBean::class], version = 2, exportSchema = false)
abstract class MyDataBase : RoomDatabase() {

    abstract fun getImageDao(): LocalImageDao

    abstract fun getFaceDao(): LocalFaceDao

    // The names the screens call.
    fun imageDao(): LocalImageDao = getImageDao()

    fun faceDao(): LocalFaceDao = getFaceDao()

    companion object {
        @Volatile
        private var dataBase: MyDataBase? = null

        @JvmStatic
        fun getInstance(): MyDataBase {
            return dataBase ?: synchronized(this) {
                dataBase ?: Room.databaseBuilder(AppContextHolder.context, MyDataBase::class.java, "photodance.db")
                    .build()
                    .also { dataBase = it }
            }
        }
    }
}
