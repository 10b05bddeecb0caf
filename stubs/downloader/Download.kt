// Replacement for the file downloader the update dialog uses: downloads over OkHttp to
// savePath + fileName and reports its progress.

package downloader

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException

class Progress(val downloaded: Long, val total: Long) {
    fun percent(): Double = if (total > 0) downloaded * 100.0 / total else 0.0
}

sealed class DownloadProgress(val progress: Progress) {
    class Downloading(progress: Progress) : DownloadProgress(progress)
    class Completed(progress: Progress) : DownloadProgress(progress)
}

class DownloadTask(
    private val scope: CoroutineScope,
    private val url: String,
    private val file: File,
) {
    private val state = MutableStateFlow<DownloadProgress>(DownloadProgress.Downloading(Progress(0, 0)))

    fun progress(): Flow<DownloadProgress> = state

    fun start() {
        scope.launch(Dispatchers.IO) {
            try {
                client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                    if (!response.isSuccessful) throw IOException("HTTP ${response.code} for $url")
                    val body = response.body!!
                    val total = body.contentLength()
                    var downloaded = 0L
                    file.parentFile?.mkdirs()
                    file.outputStream().use { out ->
                        val buffer = ByteArray(8192)
                        val input = body.byteStream()
                        while (true) {
                            val read = input.read(buffer)
                            if (read < 0) break
                            out.write(buffer, 0, read)
                            downloaded += read
                            state.value = DownloadProgress.Downloading(Progress(downloaded, total))
                        }
                    }
                    state.value = DownloadProgress.Completed(Progress(downloaded, if (total > 0) total else downloaded))
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    private companion object {
        val client = OkHttpClient()
    }
}

fun CoroutineScope.download(url: String, fileName: String, savePath: String): DownloadTask =
    DownloadTask(this, url, File(savePath + fileName))
