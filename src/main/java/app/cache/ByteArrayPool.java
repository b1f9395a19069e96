package app.cache;

import java.util.ArrayList;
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


}
