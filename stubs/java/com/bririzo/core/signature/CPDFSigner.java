// Stand-in for the PDF SDK's signer record (outside code, not in the tree); only the SDK's native
// side makes one, so on this engine none exists.
package com.bririzo.core.signature;

public class CPDFSigner {
    private final long signerPtr;
    private final CPDFX509 cert;

    CPDFSigner(long signerPtr, CPDFX509 cert) {
        this.signerPtr = signerPtr;
        this.cert = cert;
    }

    public boolean isValid() {
        return signerPtr != 0;
    }

    public long getSignerPtr() {
        return signerPtr;
    }

    public CPDFX509 getCert() {
        return cert;
    }
}
