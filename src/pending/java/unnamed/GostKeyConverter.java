/*
 * Converts GOST3410 key interfaces into parameter objects, copying the key value and the p, q and
 * a values from the key's parameter set. Any other key type raises InvalidKeyException, and the
 * public-key message also names the class received.
 */
package unnamed;

import java.security.InvalidKeyException;
import java.security.PrivateKey;
import java.security.PublicKey;

import org.bouncycastle.jce.interfaces.GOST3410PrivateKey;
import org.bouncycastle.jce.interfaces.GOST3410PublicKey;

public class GostKeyConverter {
    public static BooleanFlag convertPrivateKey(PrivateKey key) throws InvalidKeyException {
        if (key instanceof GOST3410PrivateKey) {
            GOST3410PrivateKey gostKey = (GOST3410PrivateKey)key;
            // Both methods build DomainParameters the same way, so private and public keys from
            // one parameter set get matching domains.
            AdConfig params = gostKey.getParameters().a();
            return new DsaPublicKey(gostKey.getX(), new DomainParameters(params.getP(), params.getQ(), params.getA()));
        } else {
            throw new InvalidKeyException("can't identify GOST3410 private key.");
        }
    }

    public static BooleanFlag convertPublicKey(PublicKey key) throws InvalidKeyException {
        if (key instanceof GOST3410PublicKey) {
            GOST3410PublicKey gostKey = (GOST3410PublicKey)key;
            AdConfig params = gostKey.getParameters().a();
            return new GostPublicKeyParameters(gostKey.getY(), new DomainParameters(params.getP(), params.getQ(), params.getA()));
        } else {
            throw new InvalidKeyException("can't identify GOST3410 public key: " + key.getClass().getName());
        }
    }
}
