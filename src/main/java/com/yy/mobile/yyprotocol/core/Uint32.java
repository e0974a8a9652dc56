/*
 * Holds an unsigned 32-bit value in a long, keeping only the low 32 bits.
 */
package com.yy.mobile.yyprotocol.core;

/** Unsigned 32-bit value of the YY protocol (usable as a map key). */
public class Uint32 extends Number {
    private final long value;

    public Uint32(long value) {
        // Masking turns a sign-extended int back into its unsigned value: -1 becomes 4294967295.
        this.value = value & 0xFFFFFFFFL;
    }

    @Override
    public int intValue() {
        // Values above Integer.MAX_VALUE come back negative, for example 4294967295 gives -1.
        return (int) value;
    }

    @Override
    public long longValue() {
        return value;
    }

    @Override
    public float floatValue() {
        return value;
    }

    @Override
    public double doubleValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Uint32 && ((Uint32) o).value == value;
    }

    @Override
    public int hashCode() {
        // This uses the same truncation as intValue, so values that are equal always hash the
        // same.
        return (int) value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
