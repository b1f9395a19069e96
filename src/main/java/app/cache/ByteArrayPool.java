package app.cache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

/**
 * byte array pool
 */
public class ByteArrayPool {

    /**
     * byte[] compare method
     */
    protected static final Comparator<byte[]> BY_LENGTH_COMPARATOR = new Comparator<byte[]>() {
        @Override
        public int compare(byte[] lhs, byte[] rhs) {
            // Orders buffers shortest first; the subtraction cannot overflow because array lengths
            // are never negative.
            return lhs.length - rhs.length;
        }
    };

    private List<byte[]> linkedBuffers = new LinkedList<>();

    /**
     * pooled buffers
     */
    private List<byte[]> pooledBuffers = new ArrayList<>(64);

    /**
     * current size of pool
     */
    private int currentSize = 0;

    /**
     * maximum size of byte array pool
     */
    private final int sizeLimit;


    /**
     * sizeLimit is stored as given, with no check for zero or negative values.
     */
    public ByteArrayPool(int sizeLimit) {
        this.sizeLimit = sizeLimit;
    }



    /**
     * A pooled buffer at least len bytes long, or a new one when none fits.
     */
    public synchronized byte[] getBuf(int len) {
        for (int i = 0; i < pooledBuffers.size(); i++) {
            byte[] buf = pooledBuffers.get(i);
            if (buf.length >= len) {
                currentSize -= buf.length;
                pooledBuffers.remove(i);
                linkedBuffers.remove(buf);
                return buf;
            }
        }
        return new byte[len];
    }

    /**
     * Gives a buffer back; the oldest buffers are dropped while the pool is over its size limit.
     */
    public synchronized void returnBuf(byte[] buf) {
        if (buf == null || buf.length > sizeLimit) {
            return;
        }
        linkedBuffers.add(buf);
        int pos = Collections.binarySearch(pooledBuffers, buf, BY_LENGTH_COMPARATOR);
        if (pos < 0) {
            pos = -pos - 1;
        }
        pooledBuffers.add(pos, buf);
        currentSize += buf.length;
        while (currentSize > sizeLimit) {
            byte[] oldest = linkedBuffers.remove(0);
            pooledBuffers.remove(oldest);
            currentSize -= oldest.length;
        }
    }
}
