package unnamed;

public abstract class ProtoReader {

    public int depthLimit = 100;
    public int position;

    public int sizeLimit = Integer.MAX_VALUE;

    public ReaderAdapter state;

    /**
     * Maps zigzag values back to signed ones: 0→0, 1→-1, 2→1, 3→-2. The unsigned shift keeps the
     * sign bit out.
     */
    public static int decodeZigZag32(int n) {
        return -(n & 1) ^ (n >>> 1);
    }

    public static long decodeZigZag64(long n) {
        return -(n & 1) ^ (n >>> 1);
    }

    /**
     * Reads are bounded to length bytes starting at offset. A limit failure surfaces as
     * IllegalArgumentException.
     */
    public static ProtoReader newInstance(byte[] buf, int offset, int length, boolean bufferIsImmutable) {
        ArrayProtoReader reader = new ArrayProtoReader(buf, offset, length, bufferIsImmutable, null);
        try {
            // lets the catch clause below name the checked exception
            if (false) {
                throw (ProtoException) null;
            }
            // The limit is pushed before the reader is returned, so callers cannot read past
            // length.
            reader.pushLimit(length);
            return reader;
        } catch (ProtoException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public ProtoReader(ConstructorTag tag) {

    }

    public abstract int pushLimit(int i);

    public abstract double readDouble();

    public abstract int readEnum();

    public abstract float readFloat();

    public abstract int readInt32();

    public abstract boolean readBool();

    public abstract long readInt64();

    public abstract boolean isAtEnd();

    public abstract int getTotalBytesRead();

    public abstract int readFixed32();

    public abstract long readFixed64();

    public abstract String readString();

    public abstract String readStringRequireUtf8();

    public abstract ByteSequence readBytes();

    public abstract int readRawVarint32();

    public abstract long readRawVarint64();

    public abstract int readSFixed32();

    public abstract long readSInt64();

    public abstract int readSInt32();

    public abstract int readUInt32();

    public abstract long readUInt64();

    public abstract void checkLastTagWas(int value);

    public abstract boolean skipField(int tag) throws ProtoException;

    public abstract void popLimit(int i);
}
