/*
 * Holds two public mutable static integers, defaulting to 1080 and 1920.
 */
package com.belririo.oldercare.util.ui.uifactory;

public class Config {
    public static int width = 1080;
    public static int height = 1920;
}
