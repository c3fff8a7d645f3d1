/*
 * Request body that streams a file to OkHttp in chunks and reports start, per-chunk progress,
 * finish or error to a TransferCallback.
 */
package app.network;

import app.callback.TransferCallback;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * 上传文件的请求体，写出时把进度报给 TransferCallback（百分比 0~100）
 */
public class FileRequestBody extends RequestBody {

    private final File file;
    private final MediaType contentType;
    private final TransferCallback callback;

    public FileRequestBody(File file, MediaType contentType, TransferCallback callback) {
        this.file = file;
        this.contentType = contentType;
        this.callback = callback;
    }

    @Override
    public MediaType contentType() {
        return contentType;
    }

    @Override
    public long contentLength() {
        return file.length();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        long total = contentLength();
        long current = 0;
        callback.onStart();
        try (Source source = Okio.source(file)) {
            Buffer buffer = new Buffer();
            long read;
            // Reads up to 8192 bytes per pass, so a 20000-byte file reports 40.96, 81.92 and 100
            // percent; an empty file skips the loop, so no division by a zero total happens.
            while ((read = source.read(buffer, 8192)) != -1) {
                sink.write(buffer, read);
                current += read;
                callback.onProgress(current, total, current * 100f / total);
            }
        } catch (IOException e) {
            callback.onError(e);
            // The exception is rethrown after onError so that OkHttp still fails the call, and
            // onFinish does not run.
            throw e;
        }
        callback.onFinish();
    }
}
