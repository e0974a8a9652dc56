/*
 * Reads little-endian integers and uint16-length-prefixed UTF-8 strings from a byte array, in
 * order.
 */
package com.yy.mobile.yyprotocol.core;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/** Reader of YY-protocol bytes (little-endian). */
public class Unpack {
    private final ByteBuffer buffer;

    public Unpack(byte[] data) {
        buffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
    }

    public Uint32 popUint32() {
        return new Uint32(buffer.getInt());
    }

    public int popUint16() {
        // Masking turns the signed short into the range 0 to 65535.
        return buffer.getShort() & 0xFFFF;
    }

    /** uint16 length, then that many UTF-8 bytes. */
    public String popString16() {
        // A length greater than the bytes left makes get throw BufferUnderflowException.
        byte[] bytes = new byte[popUint16()];
        buffer.get(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
