/*
 * Immutable holder of up to three value/unit strings. The shorter constructors fill the missing
 * pairs with empty strings. The length methods treat null as zero, so callers can compute span
 * boundaries without null checks.
 */
package com.belririo.oldercare.util.tool;

/**
 * Up to three value/unit pairs laid end to end (value unit value2 unit2 value3 unit3); the length
 * getters give the span offsets into that concatenation.
 */
public class TextItem2 {
    private final String value;
    private final String unit;
    private final String value2;
    private final String unit2;
    private final String value3;
    private final String unit3;

    public TextItem2(String value, String unit) {
        this(value, unit, "", "", "", "");
    }

    public TextItem2(String value, String unit, String value2, String unit2) {
        this(value, unit, value2, unit2, "", "");
    }

    public TextItem2(String value, String unit, String value2, String unit2, String value3, String unit3) {
        this.value = value;
        this.unit = unit;
        this.value2 = value2;
        this.unit2 = unit2;
        this.value3 = value3;
        this.unit3 = unit3;
    }

    public String getValue() {
        return value;
    }

    public String getUnit() {
        return unit;
    }

    public String getValue2() {
        return value2;
    }

    public String getUnit2() {
        return unit2;
    }

    public String getValue3() {
        return value3;
    }

    public String getUnit3() {
        return unit3;
    }

    /**
     * Null-safe length, so a null value or unit adds zero to every offset instead of throwing.
     */
    private static int len(String s) {
        return s == null ? 0 : s.length();
    }

    public int getValueLength() {
        return len(value);
    }

    public int getValue2Length() {
        return len(value2);
    }

    public int getValue3Length() {
        return len(value3);
    }

    /** value + unit */
    public int getFirstLength() {
        // Also the start offset of value2 in the joined text.
        return len(value) + len(unit);
    }

    /** value2 + unit2 */
    public int getSecondLength() {
        return len(value2) + len(unit2);
    }

    /**
     * End of the second pair and start of value3: for ("7", "h", "30", "min") this is 2 + 5 = 7,
     * so value3 spans [7, 7 + getValue3Length()).
     */
    public int getFirstAndSecondLength() {
        return getFirstLength() + getSecondLength();
    }
}
