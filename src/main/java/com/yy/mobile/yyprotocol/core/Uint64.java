package com.yy.mobile.yyprotocol.core;

/** Unsigned 64-bit value of the YY protocol (kept in a long; printed unsigned). */
public class Uint64 extends Number implements Comparable<Uint64> {
    private final long value;

    public Uint64(long value) {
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
        return value;
    }

    @Override
    public double doubleValue() {
        return value;
    }

    @Override
    public int compareTo(Uint64 o) {
        return Long.compareUnsigned(value, o.value);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Uint64 && ((Uint64) o).value == value;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(value);
    }

    @Override
    public String toString() {
        return Long.toUnsignedString(value);
    }
}
