/*
 * Reads the signing certificates of the running package through PackageManager and hashes each
 * with SHA-1. check() passes when any hash matches the fingerprint given at construction; the
 * expected value is trimmed and compared without regard to case.
 */
package com.belririo.oldercare.activity.base;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;

import java.security.MessageDigest;

/**
 * Genuineness check: compares the SHA-1 fingerprint of the certificate that signed this app
 * ("AA:BB:..." upper-case hex) with the expected one. No signature, or any error, fails the check.
 */
public class SignCheck {
    private final Context context;
    private final String realSha1;

    public SignCheck(Context context, String realSha1) {
        this.context = context;
        this.realSha1 = realSha1;
    }

    /**
     * Passes on the first signer whose fingerprint equals realSha1. A null expected value, no
     * signers, or no match all give false.
     */
    public boolean check() {
        if (realSha1 == null) {
            return false;
        }
        Signature[] signatures = getSignatures();
        if (signatures == null || signatures.length == 0) {
            return false;
        }
        for (Signature signature : signatures) {
            // Trimming and equalsIgnoreCase let a fingerprint pasted with surrounding spaces or in
            // lower-case hex still match.
            if (realSha1.trim().equalsIgnoreCase(sha1(signature.toByteArray()))) {
                return true;
            }
        }
        return false;
    }

    private Signature[] getSignatures() {
        try {
            PackageManager pm = context.getPackageManager();
            String packageName = context.getPackageName();
            // From API 28 the signers come from signingInfo; older releases read the signatures
            // array instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                PackageInfo info = pm.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES);
                if (info.signingInfo == null) {
                    return null;
                }
                return info.signingInfo.getApkContentsSigners();
            }
            PackageInfo info = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            return info.signatures;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String sha1(byte[] cert) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(cert);
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < digest.length; i++) {
                if (i > 0) {
                    sb.append(':');
                }
                // Masking with 0xFF gives 0..255, printed as two upper-case hex digits; the bytes
                // 0x0A and 0xFF become "0A:FF".
                sb.append(String.format("%02X", digest[i] & 0xFF));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
