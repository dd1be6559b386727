package com.belririo.oldercare.activity.one.report3.model;

/**
 * Passed to NumberTool.getWordStatus to pick which wording a status code gets.
 */
public enum TipStatusType {
    DEFAULT,
    AVERAGE_PRESSURE, //平均血压
    PRESSURE,
    AHI,
    SLEEP_TIME,
    GRADE;

}
