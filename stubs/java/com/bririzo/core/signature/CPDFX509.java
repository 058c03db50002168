// Stand-in for the PDF SDK's certificate record (outside code, not in the tree); only the SDK's
// native side makes one, so on this engine none exists.
package com.bririzo.core.signature;

public class CPDFX509 {
    public enum CertFormatType {
        PEM, DER
    }

    private final long psox509Ptr;

    CPDFX509(long psox509Ptr) {
        this.psox509Ptr = psox509Ptr;
    }

    public boolean isValid() {
        return psox509Ptr != 0;
    }

    public long getPsox509Ptr() {
        return psox509Ptr;
    }

    public String getCertPathInPath(String dirPath) {
        return null;
    }

    public boolean exportToFilePath(String path, CertFormatType type) {
        return false;
    }
}
