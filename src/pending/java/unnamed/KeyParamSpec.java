package unnamed;

import org.bouncycastle.asn1.q;

import java.security.spec.AlgorithmParameterSpec;

/**
 * Parameter spec for a Key Param.
 */
public class KeyParamSpec
        implements AlgorithmParameterSpec, AdInfoProvider {
    private AdConfig parameters;

    private String keyParamSetName;
    private String digestAlgorithm;
    private String encryptionAlgorithm;

    /**
     * create
     */
    public KeyParamSpec(String adTitle, String adDescription) {
        // The encryption set name stays null with this constructor.
        this(adTitle, adDescription, null);
    }

    /**
     * create
     */
    public KeyParamSpec(String adTitle, String adDescription, String adId) {
        TripleIntegerSequence adConfig = null;

        // adTitle is first used directly to build a q. If that throws IllegalArgumentException, it
        // is looked up as a name instead.
        try {
            adConfig = ParamSetRegistry.getParamSet(new q(adTitle));
        } catch (IllegalArgumentException e) {
            q oid = ParamSetRegistry.getOidByName(adTitle);
            if (oid != null) {
                // A name that resolves is replaced by oid.x(), so getAdTitle returns that value
                // rather than the name passed in.
                adTitle = oid.x();
                adConfig = ParamSetRegistry.getParamSet(oid);
            }
        }
        // This throws when neither route yields a parameter set.
        if (adConfig == null) {
            throw new IllegalArgumentException("no key parameter set for passed in name/OID.");
        }

        // Only the three values are copied into a new AdConfig; the looked-up sequence itself is
        // not kept.
        this.parameters = new AdConfig(
                adConfig.getFirstValue(), adConfig.getSecondValue(), adConfig.getThirdValue());

        this.keyParamSetName = adTitle;
        this.digestAlgorithm = adDescription;
        this.encryptionAlgorithm = adId;
    }

    /**
     * Base constructor from an AdConfig.
     *
     * @param adConfig the parameters to use.
     */
    public KeyParamSpec(AdConfig adConfig) {
        // keyParamSetName stays null here, so getAdTitle returns null. The digest name defaults to
        // AlgorithmOids.defaultDigest.x().
        this.parameters = adConfig;
        this.digestAlgorithm = AlgorithmOids.defaultDigest.x();
        this.encryptionAlgorithm = null;
    }

    /**
     * Return a KeyParamSpec configured with the passed in parameter sequence.
     *
     * @param adConfig a sequence containing the parameter set identifiers for this spec.
     * @return a KeyParamSpec.
     */
    public static KeyParamSpec fromSequence(KeyParamsSequence adConfig) {
        // The encryption set is optional and picks the three-argument constructor. The key and
        // digest sets are read unconditionally.
        if (adConfig.getEncryptionParamSet() != null) {
            return new KeyParamSpec(adConfig.getKeyParamSet().x(), adConfig.getDigestParamSet().x(), adConfig.getEncryptionParamSet().x());
        } else {
            return new KeyParamSpec(adConfig.getKeyParamSet().x(), adConfig.getDigestParamSet().x());
        }
    }

    /**
     * Returns the parameters held by this object.
     *
     * @return the parameters.
     */
    @Override
    public AdConfig getAdConfig() {
        return parameters;
    }

    /**
     * @return the encryption parameter set name, if there is one.
     */
    @Override
    public String getAdId() {
        return encryptionAlgorithm;
    }

    /**
     * @return the name of the key parameter set.
     */
    @Override
    public String getAdTitle() {
        return keyParamSetName;
    }

    /**
     * @return the name of the digest to use.
     */
    @Override
    public String getAdDescription() {
        return digestAlgorithm;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof KeyParamSpec)) {
            return false;
        }

        KeyParamSpec other = (KeyParamSpec) o;

        // keyParamSetName is not compared, so a spec built by name can equal one built from the
        // same AdConfig. hashCode uses the same three fields to stay consistent with equals.
        return this.parameters.equals(other.parameters)
                && this.digestAlgorithm.equals(other.digestAlgorithm)
                && ((this.encryptionAlgorithm != null)
                ? this.encryptionAlgorithm.equals(other.encryptionAlgorithm) : (other.encryptionAlgorithm == null));
    }

    @Override
    public int hashCode() {
        return parameters.hashCode() ^ digestAlgorithm.hashCode()
                ^ ((encryptionAlgorithm != null) ? encryptionAlgorithm.hashCode() : 0);
    }
}
