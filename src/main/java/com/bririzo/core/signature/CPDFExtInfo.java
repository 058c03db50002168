/*
 * Holds a certificate's X.509 extension values as plain fields set once in the constructor, and
 * turns the key-usage bit mask into a readable, comma-separated list of usage names. The constants
 * give the bit for each usage, and getConvertKeyUsage walks those same bits in a fixed order.
 */
package com.bririzo.core.signature;

import android.text.TextUtils;

public class CPDFExtInfo {
    public final int keyUsageTypeEncipherOnly = 0x0001;	/* can only be used to encipher data */
    public final int keyUsageTypeCRLSignature = 0x0002;	/* key is used for verifying CRLs */
    public final int keyUsageTypeCertificateSignature = 0x0004;	/* key is used for verifying certificates */
    public final int keyUsageTypeKeyAgreement = 0x0008;	/* key is used for key agreement */
    public final int keyUsageTypeDataEncipherment = 0x0010;	/* data encryption (but not to encrypt keys */
    public final int keyUsageTypeKeyEncipherment = 0x0020;	/* used key to encrypt other keys */
    public final int keyUsageTypeNonRepudiation = 0x0040;	/* protect against false denial */
    public final int keyUsageTypeDigitalSignature = 0x0080;	/* verify digital signatures */
    public final int keyUsageTypeDDecipherOnly = 0x8000;	/* can only be used to decipher data */

    private int keyUsage;
    private String[] certificatePolicies;
    private CPDFAuinfoac[] authorizedInforAccess;
    private String[] crlDistribute;
    private String subjectKeyIdentifier;
    private String authKeyIdentifier;
    private String netscapeType;

    /**
     * Arrays are stored by reference, so later changes the caller makes to them show through the
     * getters.
     */
    public CPDFExtInfo(int keyUsage, String[] certificatePolicies, CPDFAuinfoac[] authorizedInforAccess, String[] crlDistribute, String subjectKeyIdentifier, String authKeyIdentifier, String netscapeType) {
        this.keyUsage = keyUsage;
        this.certificatePolicies = certificatePolicies;
        this.authorizedInforAccess = authorizedInforAccess;
        this.crlDistribute = crlDistribute;
        this.subjectKeyIdentifier = subjectKeyIdentifier;
        this.authKeyIdentifier = authKeyIdentifier;
        this.netscapeType = netscapeType;
    }

    public int getKeyUsage() {
        return keyUsage;
    }

    public String[] getCertificatePolicies() {
        return certificatePolicies;
    }

    public CPDFAuinfoac[] getAuthorizedInforAccess() {
        return authorizedInforAccess;
    }

    public String[] getCrlDistribute() {
        return crlDistribute;
    }

    public String getSubjectKeyIdentifier() {
        return subjectKeyIdentifier;
    }

    public String getAuthKeyIdentifier() {
        return authKeyIdentifier;
    }

    public String getNetscapeType() {
        return netscapeType;
    }

    /**
     * Each label in ku pairs with one mask: index 0 checks 0x8000, then the mask drops to 0x0080
     * and loses one bit per step down to 0x0001, matching the constants above. For keyUsage 0x00A0
     * the bits 0x80 and 0x20 are set, giving "Digital Signature,Key Encipherment" with no space
     * after the comma; zero gives an empty string.
     */
    public String getConvertKeyUsage() {
        String strKeyUsage = "";
        String []ku = new String[]{"Decipher Only", "Digital Signature", "Non-Repudiation", "Key Encipherment",
                "Data Encipherment", "Key Agreement", "Certificate Signature", "CRL Signature", "Encipher Only"};
        int curMask = 0x8000;
        for (int i = 0; i < ku.length; i++) {
            if((keyUsage & curMask)>0){
                if (!TextUtils.isEmpty(strKeyUsage)){
                    strKeyUsage +=",";
                }
                strKeyUsage = strKeyUsage + ku[i];
            }
            // Decipher Only sits at bit 15 and Digital Signature at bit 7, which is why the first
            // shift is 8 and every later shift is 1.
            if (i == 0){
                curMask = curMask >> 8;
            }else{
                curMask = curMask >> 1;
            }
        }

        return strKeyUsage;
    }
}
