/*
 * Computes MD5 digests and renders them as lowercase hex. fileMd5 memory-maps the whole file
 * read-only and feeds the mapped buffer to the digest, while stringMd5 digests the UTF-8 bytes of
 * a string. Both pass the 16 digest bytes to bytesToHex, which emits two characters per byte.
 */
package cn.ixlevex.tea.utils;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5Utils {

  private final static char[] HEX_DIGITS =
      new char[] {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

  private Md5Utils() {

  }

  public static String fileMd5(File file) throws IOException {
    MessageDigest messageDigest = null;
    FileInputStream in = null;
    FileChannel ch = null;
    try {
      messageDigest = MessageDigest.getInstance("MD5");
      in = new FileInputStream(file);
      ch = in.getChannel();
      // The whole file is mapped as one region from offset 0 to file.length(). FileChannel.map
      // rejects sizes above Integer.MAX_VALUE, so a file that large throws instead of being
      // hashed.
      ByteBuffer byteBuffer =
          ch.map(FileChannel.MapMode.READ_ONLY, 0, file.length());
      messageDigest.update(byteBuffer);
      byte[] bytes = messageDigest.digest();
      return bytesToHex(bytes);
    } catch (NoSuchAlgorithmException e) {
      // MD5 is looked up by name, and a missing algorithm is rethrown unchecked so callers only
      // declare IOException.
      throw new RuntimeException(e);
    } finally {
      IoUtils.closeQuietly(in);
      IoUtils.closeQuietly(ch);
    }
  }

  public static String stringMd5(String s) {
    try {
      MessageDigest messageDigest = MessageDigest.getInstance("MD5");
      byte[] digest = messageDigest.digest(s.getBytes("UTF-8"));
      return bytesToHex(digest);
    } catch (NoSuchAlgorithmException e) {
      throw new RuntimeException(e);
    } catch (UnsupportedEncodingException e) {
      throw new RuntimeException(e);
    }
  }

  public static String bytesToHex(byte[] bytes) {
    // A null array yields an empty string instead of an exception.
    if (bytes == null) {
      return "";
    }

    StringBuilder result = new StringBuilder(bytes.length * 2);
    for (byte b : bytes) {
      // The mask removes the sign bits that the shift copies in for negative bytes. For byte 0xA5
      // (-91), -91 >> 4 is -6, and masking gives 10, which is 'a'. The low nibble on the next line
      // is 5, giving "a5".
      result.append(HEX_DIGITS[(b >> 4) & 0x0f]);
      result.append(HEX_DIGITS[b & 0x0f]);
    }
    return result.toString();
  }
}
