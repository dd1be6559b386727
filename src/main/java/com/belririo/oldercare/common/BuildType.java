package com.belririo.oldercare.common;

/**
 * Build flavour returned by App.getBuildType(). RELEASE silences logs and connection-error
 * callbacks (see LogUtil and BaseObserver).
 */
public enum BuildType {
    DEBUG,
    RELEASE
}
