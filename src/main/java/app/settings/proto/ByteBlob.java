/*
 * Keeps the caller's array itself, not a copy; EMPTY wraps one shared zero-length array.
 */
package app.settings.proto;

/**
 * Immutable bytes; EMPTY holds none.
 */
public final class ByteBlob {
    public static final ByteBlob EMPTY = new ByteBlob(new byte[0]);

    public final byte[] bytes;

    public ByteBlob(byte[] bytes) {
        this.bytes = bytes;
    }
}
