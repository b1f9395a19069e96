/*
 * Reads a string stored at the end of a file as the string bytes, then a 2-byte little-endian
 * length, then MAGIC. It returns null when the last bytes are not MAGIC or the length is not
 * positive.
 */
package app.support;

import com.letv.core.config.LetvConfig;

import java.io.DataInput;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 读取本地文件的后尾部分
 */
public class LeadingFileReader {
    private static final byte[] MAGIC = LetvConfig.getMagic();

    private static boolean hasMagic(byte[] data) {
        if (data.length != MAGIC.length)
            return false;

        for (int i = 0; i < MAGIC.length; i++) {
            if (data[i] != MAGIC[i])
                return false;
        }

        return true;
    }

    private static short readTrailerShort(DataInput in) throws IOException {
        byte[] data = new byte[2];
        in.readFully(data);
        // Little-endian, so bytes 0x05 0x00 give 5. Values of 0x8000 or more read as negative.
        return ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN).getShort(0);
    }

    /**
     * 读取String后尾
     */
    public static String readTrailerString(File file) throws IOException {
        RandomAccessFile in = null;
        try {
            in = new RandomAccessFile(file, "r");

            // Walks backwards from the end: MAGIC fills the last MAGIC.length bytes, the length
            // sits in the two bytes before it, and the string sits before that. For a 20-byte file
            // with a 4-byte MAGIC and length 5, the data is read from offset 9. A file shorter
            // than MAGIC seeks to a negative offset, which throws IOException.
            long pos = in.length();
            byte[] magic = new byte[MAGIC.length];
            pos -= MAGIC.length;
            in.seek(pos);
            in.readFully(magic);

            if (!hasMagic(magic))
                return null;
            pos -= 2;
            in.seek(pos);
            int bytes = readTrailerShort(in);

            if (bytes <= 0)
                return null;

            pos -= bytes;
            in.seek(pos);
            byte[] data = new byte[bytes];
            in.readFully(data);
            return new String(data, "UTF-8");

        } finally {
            if (in != null)
                in.close();
        }
    }
}
