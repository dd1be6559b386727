package com.belririo.oldercare.activity.one.report3.model;

/**
 * Selects which layout a TipBody's values are shown in.
 */
public enum TipContentType {
    DEFAULT,
    SLEEPTIME,
    NUMS,
    PRESSURE, //血压
    GRADES;
}
