/*
 * Wraps a crypt filter dictionary and, while constructing, writes its type entry and the given
 * method name into the passed dictionary.
 */
package unnamed;

public class CryptFilterDictionary implements CosObjectProvider {
    private final DictionaryWrapper dictionary;

    protected CryptFilterDictionary(NamedDictionary cryptFilterDictionary, CosName method) {
        dictionary = new DictionaryWrapper(cryptFilterDictionary);
        cryptFilterDictionary.setString(CosName.TYPE, CosName.CRYPT_FILTER_TYPE.getName());
        cryptFilterDictionary.setString(CosName.METHOD, method.getName());
    }

    @Override
    public final NamedDictionary getCOSObject() {
        return dictionary.getCOSObject();
    }
}
