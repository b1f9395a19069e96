/*
 * Decodes a byte array front to back with a cursor that each read advances, assembling multi-byte
 * values most significant byte first.
 */
package app.util;

/**
 * Reads big-endian values from a byte array.
 */
public class ByteReader {
    private byte[] data;
    private int position;

    public ByteReader(byte[] data) {
        super();
        this.data = data;
    }



    public String readString(int length) {
        // When fewer than length bytes remain, this returns null without moving position, and
        // readShort and readInt likewise return 0, so later reads still start at the same byte.
        if (data.length < position + length) {
            return null;
        }
        byte[] buffer = new byte[length];
        System.arraycopy(data, position, buffer, 0, length);
        position += length;
        return new String(buffer);

    }

    public int readShort() {
        if (data.length < position + 2) {
            return 0;

        }
        // Bytes 0x01 0x02 give (1 << 8) | 2 = 258; the 0xff mask keeps bytes above 0x7f from
        // sign-extending into negative values.
        int p = (data[position++] & 0xff) << 8;
        p |= data[position++] & 0xff;
        return p;
    }

    public int readInt() {
        if (data.length < position + 4) {
            return 0;
        }
        long v = data[position++] & 0xff;
        v = (v << 8) | (data[position++] & 0xff);
        v = (v << 8) | (data[position++] & 0xff);
        v = (v << 8) | (data[position++] & 0xff);
        return (int) v;
    }
}
