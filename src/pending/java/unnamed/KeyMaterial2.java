/*
 * Contract for key material that reports its validity and exposes its public data.
 */
package unnamed;

interface KeyMaterial2 {
    public boolean isValid();

    public org.bouncycastle.asn1.x getPublicData();

}
