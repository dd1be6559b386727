package com.belririo.oldercare.model;

/**
 * May be null; the sample record above carries null here.
 */
public class AppVersionInfo {

    /**
     * version : 1.1.1
     * platform : Android
     * features : fixed bug
     * download_address : null
     * mandatory : 0
     */

    public String version;
    public String platform;
    public String features;
    public String download_address;
    public int mandatory;
}
