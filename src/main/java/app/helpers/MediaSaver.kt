/*
 * Saves images and videos into the shared MediaStore, copies streams and raw resources to files,
 * looks up media by display name, and shrinks images to fit a size limit. The save methods first
 * insert a MediaStore row, then write bytes to the content Uri it returns. On Android Q and newer
 * that row uses RELATIVE_PATH, and on older versions it uses an absolute DATA path under DCIM.
 * saveVideo depends on copyFileToUri, which depends on copyStream. The find methods return
 * Uri.EMPTY instead of null when nothing matches or the query fails.
 */
package app.helpers

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

object MediaSaver {
    /**
     * 创建图片的 Uri
     *
     * @param context               上下文
     * @param bitmap                Bitmap
     * @param displayName           显示的名称
     * @param mimeType              MIME 类型
     * @param compressFormat        压缩为 JPG/PNG
     */
    suspend fun saveImage(
        context: Context,
        bitmap: Bitmap,
        displayName: String,
        mimeType: String,
        compressFormat: Bitmap.CompressFormat,
    ): Uri? {
        val insertValues = ContentValues()
        //DCIM/Camera文件夹下
        //displayName指定了图片的保存名字，不指定的话，会使用随机的字符串
        insertValues.put(MediaStore.Images.Media.DISPLAY_NAME, displayName)
        //mimeType指定了要保存的图片的格式，这个需要与后面调用流去实际保存数据的格式保存一致，不然会报错
        insertValues.put(MediaStore.Images.Media.MIME_TYPE, mimeType)
        // DATE_MODIFIED is stored in seconds, so the millisecond clock is divided by 1000.
        insertValues.put(
            MediaStore.Images.Media.DATE_MODIFIED, System.currentTimeMillis() / 1000
        )
        // On Q and newer the store places the file from the relative path; older versions need the
        // absolute DATA path, and the folder is created first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            insertValues.put(
                MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/Camera"
            )
        } else {
            val cameraPath =
                Environment.getExternalStorageDirectory().path + '/' + Environment.DIRECTORY_DCIM + "/Camera"
            val cameraPathFile = File(cameraPath)
            if (!cameraPathFile.exists()) {
                cameraPathFile.mkdirs()
            }
            insertValues.put(
                MediaStore.Images.Media.DATA, Environment.getExternalStorageDirectory().path + '/'
                        + Environment.DIRECTORY_DCIM + "/Camera/" + displayName
            )
        }
        // Any exception from inserting, opening the stream or compressing is caught by runCatching
        // and becomes null.
        return kotlin.runCatching {
            val externalUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            val insertUri = context.contentResolver.insert(externalUri, insertValues)
            if (insertUri != null) {
                val stream = context.contentResolver.openOutputStream(insertUri)
                if (stream != null) {
                    // Quality 100 means the least JPEG compression; PNG ignores the quality value.
                    bitmap.compress(compressFormat, 100, stream)
                    stream.close()
                }
                // The row's Uri is returned even when no output stream could be opened, so a
                // non-null result does not prove the bytes were written.
                return insertUri
            }
            null
        }.getOrNull()
    }

    /**
     * Copies a local file into the content at uri and reports success. It returns false for a null
     * uri, a stream that cannot be opened, a missing source or any Exception; other Throwables are
     * rethrown after both streams are closed.
     */
    fun copyFileToUri(context: Context, sourcePath: String, uri: Uri?): Boolean {
        if (uri == null) return false
        val resolver: ContentResolver = context.getContentResolver()
        var inputStream: InputStream? = null
        var outputStream: OutputStream? = null
        try {
            outputStream = resolver.openOutputStream(uri)
            val srcFile = File(sourcePath)
            // Both conditions are checked together so that an opened output stream is closed
            // before returning on a missing source file.
            if (outputStream == null || !srcFile.exists()) {
                if (outputStream != null) {
                    try {
                        outputStream.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
                return false
            }
            inputStream = FileInputStream(srcFile)
            // copyStream closes both streams itself, so the closes below repeat that, and an
            // IOException there is only printed.
            val result = copyStream(outputStream,inputStream)
            try {
                inputStream.close()
                outputStream.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            return result
        } catch (e: Exception) {
            e.printStackTrace()
            try {
                inputStream?.close()
                outputStream?.close()
            } catch (ioe: IOException) {
                ioe.printStackTrace()
            }
            return false
        } catch (e: Throwable) {
            try {
                inputStream?.close()
                outputStream?.close()
            } catch (ioe: IOException) {
                ioe.printStackTrace()
            }
            throw e
        }
    }

    /**
     * 拷贝流
     *
     * @param `in`  输入流
     * @param out   输出流
     * @return true：拷贝成功  false：拷贝失败
     */
    fun copyStream(out: OutputStream?, `in`: InputStream?): Boolean {
        // If either stream is null nothing is copied and false is returned, and the other stream
        // is left open.
        if (out != null && `in` != null) {
            try {
                // Bytes are moved 1444 at a time, and each chunk is flushed right after it is
                // written.
                val bufferSize = 1444
                val buffer = ByteArray(bufferSize)
                while (true) {
                    val amountRead = `in`.read(buffer)
                    if (amountRead == -1) {
                        break
                    }
                    out.write(buffer, 0, amountRead)
                    out.flush()
                }
                // The finally block closes both streams before this true reaches the caller; an
                // IOException during copying falls through to return false.
                return true
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                try {
                    out.close()
                    `in`.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
        return false
    }
    /**
     * Copies a raw resource to outputFileName and returns its absolute path. On an IOException the
     * error is logged but the path is still returned, so the file may be missing or partly
     * written.
     */
    fun copyResourceToFile(context: Context, resourceId: Int, outputFileName: String): String? {
        val file = File(outputFileName)
        try {
            // use closes both streams even when reading or writing throws.
            context.resources.openRawResource(resourceId).use { inputStream ->
                FileOutputStream(file).use { outputStream ->
                    val buffer = ByteArray(1024)
                    var length: Int
                    // also stores each read count in length before the -1 end check; reads of
                    // 1024, 1024 and 300 followed by -1 write 2348 bytes.
                    while (inputStream.read(buffer).also { length = it } != -1) {
                        outputStream.write(buffer, 0, length)
                    }
                    outputStream.flush()
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
            Log.e("MediaSaver", "copyResourceToInternalStorage: "+ e.message)
        }
        return file.absolutePath
    }
    /**
     * Finds the first image whose DISPLAY_NAME equals displayName and builds its content Uri from
     * its _ID; a null cursor, no match or any Throwable gives Uri.EMPTY.
     */
    fun findImageUri(context: Context, displayName: String): Uri {
        return try {
            val resolver = context.contentResolver
            val uri: Uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            // The name is passed as a selection argument instead of being joined into the query
            // text.
            val cursor: Cursor? = resolver.query(
                uri,
                arrayOf(MediaStore.Images.Media._ID),
                MediaStore.Images.Media.DISPLAY_NAME + "=?",
                arrayOf(displayName),
                null
            )
            if (cursor == null) {
                return Uri.EMPTY
            }
            if (cursor.moveToFirst()) {
                val id = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID))
                // The id is appended as a path segment, so id 42 adds /42 to the images collection
                // Uri.
                val contentUri = Uri.withAppendedPath(uri, id)
                cursor.close()
                return contentUri
            }
            cursor.close()
            Uri.EMPTY
        } catch (e: Throwable) {
            Uri.EMPTY
        }
    }

    /**
     * Performs the same lookup as findImageUri over the video collection, but only Exceptions are
     * caught and logged; other Throwables propagate.
     */
    fun findVideoUri(context: Context, displayName: String): Uri {
        val resolver = context.contentResolver
        return try {
            val videoCollection =
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI

            val projection = arrayOf(MediaStore.Video.Media._ID)
            val selection = MediaStore.Video.Media.DISPLAY_NAME + "=?"
            val selectionArgs = arrayOf(displayName)

            val cursor = resolver.query(videoCollection, projection, selection, selectionArgs, null)

            if (cursor == null) {
                return Uri.EMPTY
            }

            if (cursor.moveToFirst()) {
                val videoId =
                    cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID))
                val videoUri = Uri.withAppendedPath(videoCollection, videoId)
                cursor.close()

                return videoUri
            } else {
                cursor.close()
                return Uri.EMPTY
            }
        } catch (e: java.lang.Exception) {
            Log.d("isVideoExist", "isVideoExist Exception_e=" + e.message)
            return Uri.EMPTY
        }
    }
    /**
     * Inserts a video row named displayName under DCIM plus subDir, copies sourceFilePath into it
     * and returns the new Uri. subDir is joined directly, so it must start with its own slash, as
     * in "/Camera".
     */
    fun saveVideo(context: Context,
                        displayName: String?,
                        mimeType: String?,
                        subDir: String,
                        sourceFilePath: String):Uri?{

        val videoDetails = ContentValues()

        videoDetails.put(MediaStore.Video.Media.DISPLAY_NAME, displayName)
        videoDetails.put(MediaStore.Video.Media.MIME_TYPE, mimeType)

        videoDetails.put(MediaStore.Video.Media.DATE_MODIFIED, System.currentTimeMillis() / 1000)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            videoDetails.put(
                MediaStore.Video.Media.RELATIVE_PATH,
                Environment.DIRECTORY_DCIM + subDir
            )
        } else {
             val externalStorageDirectory = Environment.getExternalStorageDirectory().path + "/" + Environment.DIRECTORY_DCIM + subDir
            videoDetails.put(
                MediaStore.Video.Media.DATA,
                "$externalStorageDirectory/$displayName"
            )
        }

        // The boolean from copyFileToUri is ignored, so the inserted Uri, which may be null, is
        // returned even if copying failed; a thrown exception yields null.
        return kotlin.runCatching {
            val videoCollection = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            val insertedUri = context.contentResolver.insert(videoCollection, videoDetails)
            copyFileToUri(context,sourceFilePath,insertedUri)
            insertedUri
        }.getOrNull()

    }

    /**
     * 压缩原图片并保存到目标文件。传原图片路径和保存路径即可。
     * @param imagePath        原图片完整路径
     * @param outputFile       目标文件
     * @param maxSide          目标图片限制的最大宽度，最大高度（像素）
     * @param maxBytes         压缩后, 图片文件大小, 默认6M(1024*1024*6)
     * @throws IOException     异常
     */
    fun compressImage(imagePath: String, outputFile: File, maxSide: Int = 2560, maxBytes: Long =1024 * 1024 * 6) {
        //读图片大小
        val opts = BitmapFactory.Options()
        // The first decode reads only the dimensions, so no pixel memory is allocated.
        opts.inJustDecodeBounds = true
        BitmapFactory.decodeFile(imagePath, opts)
        val srcWidth = opts.outWidth
        val srcHeight = opts.outHeight
        var inSampleSize = 1
        if (maxSide > 0) {
            val largerSide = if (srcWidth > srcHeight) srcWidth else srcHeight
            if (largerSide > maxSide) {
                // Integer division gives the sample factor: a 6000-pixel side with maxSide 2560
                // gives 2, which roughly halves each side, while a 5000-pixel side gives 1 and
                // stays above the limit.
                inSampleSize = largerSide / maxSide
            }
        }
        opts.inSampleSize = inSampleSize
        opts.inJustDecodeBounds = false
        //先用Android自带的计算入样方法，来减少图片占用内容大小，否则容易发生OOM
        val bitmap = BitmapFactory.decodeFile(imagePath, opts)
        //保存字节输出流，用来对图片进行压缩，以满足大小要求
        val out = ByteArrayOutputStream()
        var quality = 100
        var len: Int
        // The image is recompressed as JPEG from quality 100 down in steps of 5 until it fits
        // maxBytes. The last quality tried is 10, because the loop stops once quality drops to 5.
        do { //不断压缩，以满足指定的图片大小
            out.reset() //与ByteArrayOutputStream.toByteArray()配合使用，清空原有的，重新压缩
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)
            quality -= 5
            len = out.size()
        } while (len > maxBytes && quality > 5)

        // The last compressed bytes are written even if they are still over maxBytes, and any
        // existing output file is overwritten.
        val fos = FileOutputStream(outputFile)
        out.writeTo(fos)
        fos.flush()
        fos.close()
    }
}
