// Stand-in for the PDF SDK's authority information access entry of a certificate (outside code, not in the tree).
package com.bririzo.core.signature;

public class CPDFAuinfoac {
    private final String method;
    private final String location;

    public CPDFAuinfoac(String method, String location) {
        this.method = method;
        this.location = location;
    }

    public String getMethod() { return method; }
    public String getLocation() { return location; }
}
