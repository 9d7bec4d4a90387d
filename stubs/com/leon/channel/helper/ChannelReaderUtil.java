/*
 * Working replacement for the channel reader (com.leon.channel), which is not served. It reads the
 * channel that the packaging step wrote into the app's APK as the zip comment; an APK without one
 * has no channel.
 */
package com.leon.channel.helper;

import android.content.Context;

import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;

public class ChannelReaderUtil {
    private static final int END_OF_CENTRAL_DIRECTORY = 0x06054b50;
    private static final int END_RECORD_SIZE = 22;

    public static String getChannel(Context context) throws Exception {
        try (RandomAccessFile apk = new RandomAccessFile(context.getApplicationInfo().sourceDir, "r")) {
            long length = apk.length();
            for (long at = length - END_RECORD_SIZE; at >= 0 && at >= length - END_RECORD_SIZE - 0xffff; at--) {
                apk.seek(at);
                if (Integer.reverseBytes(apk.readInt()) != END_OF_CENTRAL_DIRECTORY) {
                    continue;
                }
                apk.seek(at + END_RECORD_SIZE - 2);
                int commentLength = Short.reverseBytes(apk.readShort()) & 0xffff;
                if (commentLength == 0 || at + END_RECORD_SIZE + commentLength != length) {
                    return null;
                }
                byte[] comment = new byte[commentLength];
                apk.readFully(comment);
                return new String(comment, StandardCharsets.UTF_8).trim();
            }
        }
        return null;
    }
}
