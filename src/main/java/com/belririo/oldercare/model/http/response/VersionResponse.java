/*
 * Response describing a published app version for a platform: version string, download address,
 * features text and a mandatory-update flag.
 */
package com.belririo.oldercare.model.http.response;

public class VersionResponse {
    public String platform;
    public String version;
    public String download_address;
    public int mandatory;//升级强制标识（1强制升级，0-非强制升级）
    public String features;
}
