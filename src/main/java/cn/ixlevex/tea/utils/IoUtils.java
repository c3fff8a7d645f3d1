/*
 * Static helpers for streams, files and cursors. copy, readBytes and readStringWithCharset wrap a
 * stream in a buffered version when it isn't one already and move data in chunks of 1024, leaving
 * the caller's streams open. closeQuietly and closeCursor log any close error through Logger
 * instead of throwing it. deleteRecursively removes a file tree depth first, and
 * readBytesAfterSkip reads a fixed-length slice after skipping.
 */
package cn.ixlevex.tea.utils;

import android.database.Cursor;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;

/**
 * 关于IO的一些工具方法
 */

public class IoUtils {

    private IoUtils() {
    }

    /**
     * 关闭cursor
     */
    public static void closeCursor(Cursor cursor) {
        if (cursor != null) {
            // Catches Throwable, so even an Error thrown by close is logged and never rethrown.
            try {
                cursor.close();
            } catch (Throwable e) {
                Logger.logThrowable(e);
            }
        }
    }

    /**
     * 关闭IO流
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Throwable e) {
                Logger.logThrowable(e);
            }
        }
    }

    public static void copy(InputStream input, OutputStream output) throws IOException {
        if (!(input instanceof BufferedInputStream)) {
            // The wrappers are never closed, so closing the underlying streams stays with the
            // caller.
            input = new BufferedInputStream(input);
        }
        if (!(output instanceof BufferedOutputStream)) {
            output = new BufferedOutputStream(output);
        }
        byte[] buffer = new byte[1024];
        int read;
        while ((read = input.read(buffer)) != -1) {
            output.write(buffer, 0, read);
        }
        // flush pushes out what the BufferedOutputStream wrapper still holds; since the wrapper is
        // never closed, the last partial buffer would otherwise stay unwritten.
        output.flush();
    }

    /**
     * 递归删除文件和文件夹的方法
     *
     * @param file 文件会直接被删除掉，文件夹会删除文件夹下所有文件，再删除文件夹
     * @return 是否删除成功
     */
    public static boolean deleteRecursively(File file) {
        // null or a path that doesn't exist counts as already deleted and returns true.
        if (file == null || !file.exists()) return true;
        // 文件
        if (file.isFile()) {
            return file.delete();
        }
        // 文件夹
        File[] files = file.listFiles();
        // listFiles returns null when the directory can't be listed; then only the directory
        // itself is deleted.
        if (files != null) {
            for (File f : files) {
                // Child results are ignored; if a child remains, deleting the non-empty directory
                // below fails and false is returned.
                deleteRecursively(f);
            }
        }
        return file.delete();
    }

    public static byte[] readBytes(InputStream input) throws IOException {
        if (!(input instanceof BufferedInputStream)) {
            input = new BufferedInputStream(input);
        }
        ByteArrayOutputStream output = null;
        try {
            output = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int read;
            while ((read = input.read(buffer)) != -1) {
                output.write(buffer, 0, read);
            }
            return output.toByteArray();
        } finally {
            // Closing a ByteArrayOutputStream does nothing; input is left open.
            closeQuietly(output);
        }
    }

    public static byte[] readBytesAfterSkip(InputStream stream, long skip, int length) throws IOException {
        // 略过skip个字节，为防止一次skip，不能保证跳过skip个字节，所以采用循环的方式
        if (skip > 0) {
            long skipped;
            // skip may move fewer bytes than asked, so it repeats until the count reaches zero or
            // a call skips nothing, for example at end of stream.
            while (skip > 0 && (skipped = stream.skip(skip)) > 0) {
                skip -= skipped;
            }
        }
        byte[] data = new byte[length];
        for (int i = 0; i < data.length; i++) {
            // Reads one byte per call; at end of stream read returns -1, which the cast stores as
            // the byte 0xFF, so data is always length bytes long.
            data[i] = (byte) stream.read();
        }
        return data;
    }

    public static String readString(InputStream inputStream) throws IOException {
        return readStringWithCharset(inputStream, "UTF-8");
    }

    public static String readStringWithCharset(InputStream inputStream, String charset) throws IOException {
        // A null or empty charset falls back to UTF-8; an unknown name makes InputStreamReader
        // throw UnsupportedEncodingException.
        if (TextUtils.isEmpty(charset)) {
            charset = "UTF-8";
        }
        if (!(inputStream instanceof BufferedInputStream)) {
            inputStream = new BufferedInputStream(inputStream);
        }
        Reader reader = new InputStreamReader(inputStream, charset);
        StringBuilder builder = new StringBuilder();
        int nowChar;
        char[] buffer = new char[1024];
        while ((nowChar = reader.read(buffer)) >= 0) {
            builder.append(buffer, 0, nowChar);
        }
        return builder.toString();
    }

    public static void writeString(OutputStream outputStream, String content) throws IOException {
        writeStringWithCharset(outputStream, content, "UTF-8");
    }

    public static void writeStringWithCharset(OutputStream outputStream, String content, String charset) throws IOException {
        if (TextUtils.isEmpty(charset)) {
            charset = "UTF-8";
        }
        // OutputStreamWriter buffers encoded bytes, so the flush is needed; the writer is not
        // closed, which leaves outputStream open.
        Writer writer = new OutputStreamWriter(outputStream, charset);
        writer.write(content);
        writer.flush();
    }
}
