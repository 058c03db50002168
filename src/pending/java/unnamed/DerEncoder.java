/*
 * Converts ASN.1 structures to DER-encoded bytes, turning any exception into a null result.
 */
package unnamed;

public class DerEncoder {
    /**
     * AlgorithmIdentifier【算法标识符结构】 和 ASN1Encodable【可以转换为字节数组】 转换为DER编码字节数组，失败时返回 null
     */
    public static byte[] encodeToDer(AlgorithmIdentifier algId, ASN1Encodable obj) {
        byte[] derBytes = null;
        try {
            // A failure here while building the structure and one inside encodeToDerBytes both
            // give the same null, so callers cannot tell them apart.
            AsnEncoding sdp = new AsnEncoding(algId, obj);
            derBytes = DerEncoder.encodeToDerBytes(sdp);
        } catch (Exception ex) {

        }
        return derBytes;
    }

    /**
     * AsnEncoding【获取ASN1实体数据】 转换为DER编码字节数组，失败时返回 null
     */
    public static byte[] encodeToDerBytes(AsnEncoding asnEncoding) {
        byte[] derBytes = null;
        try {
            derBytes = asnEncoding.encodeAs("DER");
        } catch (Exception ex) {

        }
        return derBytes;
    }
}
