package com.brataren.photodance

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.AppContextHolder
import bean.LocalFaceBean
import bean.LocalImageBean
import com.brataren.photodance.db.MyDataBase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataLayerTest {

    @Test
    fun roomStoresAndReadsBackThroughTheGivenDaos() = runBlocking {
        AppContextHolder.context = ApplicationProvider.getApplicationContext()
        val db = MyDataBase.getInstance()
        withContext(Dispatchers.IO) {
            db.imageDao().insert(LocalImageBean(url = "/sdcard/a.jpg"))
            db.imageDao().insert(LocalImageBean(url = "/sdcard/b.jpg"))
            db.faceDao().insert(LocalFaceBean(url = "/sdcard/face.jpg"))
            // images come back newest first; faces are a table of their own
            assertEquals(listOf("/sdcard/b.jpg", "/sdcard/a.jpg"), db.imageDao().getAll().map { it.url })
            assertEquals(listOf("/sdcard/face.jpg"), db.faceDao().getAll().map { it.url })
            db.imageDao().deleteByUrl("/sdcard/a.jpg")
            assertEquals(listOf("/sdcard/b.jpg"), db.imageDao().getAll().map { it.url })
        }
    }
}
