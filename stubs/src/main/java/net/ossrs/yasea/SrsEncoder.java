// Stand-in for yasea's encoder settings (not served).
package net.ossrs.yasea;

public class SrsEncoder {
    public static int vBitrate;
}
