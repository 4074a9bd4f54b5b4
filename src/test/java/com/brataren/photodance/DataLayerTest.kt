/*
 * Checks two pieces of the data layer under Robolectric. One is the Room database, written and
 * read through its image and face DAOs. The other is SharedLock: a writer waits out a reader and
 * shuts new readers out while it waits, and a second writer gets in only after the first lets go.
 */
package com.brataren.photodance

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.AppContextHolder
import app.cache.SharedLock
import bean.LocalFaceBean
import bean.LocalImageBean
import com.brataren.photodance.db.MyDataBase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataLayerTest {

    @Test
    fun roomStoresAndReadsBackThroughTheGivenDaos() = runBlocking {
        // The holder gets the Robolectric application before MyDataBase.getInstance is first
        // called.
        AppContextHolder.context = ApplicationProvider.getApplicationContext()
        val db = MyDataBase.getInstance()
        // The DAO calls run on an IO thread, not on the runBlocking thread, which Robolectric runs
        // as the main thread.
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

    @Test
    fun sharedLockLetsOneWriterInAfterTheReadersAndReadersBackAfterIt() {
        val lock = SharedLock()
        val order = LinkedBlockingQueue<String>()
        assertTrue(lock.tryReadLock())
        // The writer blocks in acquireWrite while the test thread holds the read lock taken above.
        // Thread.interrupted reports, and clears, the interrupt the writer got while it waited.
        val first = thread { lock.acquireWrite(); order.add("w1 " + Thread.interrupted()); Thread.sleep(300); order.add("w1 done"); lock.unlockWrite() }
        Thread.sleep(300)
        first.interrupt() // an interrupt doesn't let the writer past the reader
        Thread.sleep(300)
        // Nothing has been written yet, and the writer that is still waiting already turns a new
        // reader away.
        assertTrue(order.isEmpty() && !lock.tryReadLock())
        lock.unlockRead()
        assertEquals("w1 true", order.poll(5, TimeUnit.SECONDS))
        val second = thread { lock.acquireWrite(); order.add("w2"); lock.unlockWrite() }
        // The second writer queues behind the first, which holds the lock for 300 ms, so its entry
        // comes second.
        assertEquals(listOf("w1 done", "w2"), listOf(order.poll(5, TimeUnit.SECONDS), order.poll(5, TimeUnit.SECONDS)))
        second.join()
        assertTrue(lock.tryReadLock())
    }
}
