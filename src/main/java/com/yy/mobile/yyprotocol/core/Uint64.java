package com.yy.mobile.yyprotocol.core;

/** Unsigned 64-bit value of the YY protocol (kept in a long). */
public class Uint64 extends Number {
    private final long value;

    public Uint64(long value) {
        // Stored bit for bit: 2^64 - 1 is held as -1.
        this.value = value;
    }

    @Override
    public int intValue() {
        return (int) value;
    }

    @Override
    public long longValue() {
        return value;
    }

    @Override
    public float floatValue() {
        // Values above Long.MAX_VALUE come out negative here and in doubleValue.
        return value;
    }

    @Override
    public double doubleValue() {
        return value;
    }
}
