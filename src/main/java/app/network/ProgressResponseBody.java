/*
 * Wraps a download response body so that every chunk read from it reports progress to a
 * ProgressTransferCallback. The forwarding source counts bytes as the consumer pulls them, so
 * progress follows actual reads, not network arrival. The count starts from a resume offset, so a
 * resumed download reports against the whole file. Callers must read through source(); the other
 * overrides just delegate to the wrapped body.
 */
package app.network;

import app.callback.ProgressTransferCallback;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * 下载的响应体，读取时把进度报给 ProgressTransferCallback（百分比 0~100）
 */
public class ProgressResponseBody extends ResponseBody {

    /**
     * The wrapped body supplies the media type, the length and the raw byte stream.
     */
    private final ResponseBody body;
    /**
     * Built once in the constructor; the same buffered source must be returned on every call, or
     * bytes read through another instance would not be counted.
     */
    private final BufferedSource source;
    /** 已下载的字节数（续传时的起点） */
    private long finished;

    /**
     * start is the byte offset already on disk, so the first report is already above zero on a
     * resumed download.
     */
    public ProgressResponseBody(ResponseBody body, int start, ProgressTransferCallback callback) {
        this.body = body;
        this.finished = start;
        this.source = Okio.buffer(new ForwardingSource(body.source()) {
            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                // A return of -1 means the end of the stream; no progress is reported for it.
                long read = super.read(sink, byteCount);
                if (read != -1) {
                    finished += read;
                    // contentLength() covers only the remaining bytes, so the offset is added
                    // back. With start 1000, length 9000 and 500 bytes read: finished 1500, total
                    // 10000, percentage 15.0.
                    long total = contentLength() + start;
                    callback.onProgress(total, finished, finished * 100f / total);
                }
                return read;
            }
        });
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() {
        return body.contentLength();
    }

    @Override
    public BufferedSource source() {
        return source;
    }
}
