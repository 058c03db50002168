package unnamed;

import java.io.IOException;

/**
 * This class represents an Encryption Dictionary for document encryption.
 */
public class EncryptionDictionary implements CosObjectProvider {
    private final CosDictionary root;
    private com.tom_roush.pdfbox.pdmodel.encryption.f securityHandler;

    /**
     * Constructor for given dictionary <code>rootDictionary</code>.
     *
     * @param rootDictionary The dictionary which is a Encryption dictionary.
     */
    public EncryptionDictionary(CosDictionary rootDictionary) {
        root = rootDictionary;
        // The handler is chosen from /Filter only here. The no-argument constructor never sets it,
        // so getSecurityHandler always throws for such instances.
        securityHandler = SecurityHandlers.INSTANCE.newHandlerForFilter(getFilter());
    }

    /**
     * Constructor for a new PDEncryptionDictionary.
     */
    public EncryptionDictionary() {
        root = new CosDictionary();
    }

    public void setIdArray(byte[][] id) throws IOException {
        CosArray array = new CosArray();
        for (byte[] bytes : id) {
            array.add(new CosString(bytes));
        }
        root.setItem(CosName.ID, array);
        // The array is marked direct so it stays inline in the dictionary instead of becoming a
        // separate object.
        array.setDirect(true);
    }

    public void setStringFilter(CryptFilterEntry cf) {
        cf.getCOSObject().setDirect(true);
        setCryptFilter(CosName.STRING_FILTER, cf);
    }

    /**
     * Access the CryptFilter Dictionary associated with a name.
     */
    public CryptFilterEntry getCryptFilter(CosName name) {
        // Returns null when /CF is absent or not a dictionary, or when the named entry is not a
        // dictionary.
        CosBase cos = root.getItem(CosName.CRYPT_FILTERS);
        if (cos instanceof CosDictionary) {
            cos = ((CosDictionary) cos).getItem(name);
            if (cos instanceof CosDictionary) {
                return new CryptFilterEntry((CosDictionary) cos);
            }
        }
        return null;
    }

    public byte[] getOwnerKey() throws IOException {
        // Returns null when the key is absent. An entry of another type throws ClassCastException
        // at this cast.
        CosString os = (CosString) root.getItem(CosName.OWNER_KEY);
        return os != null ? os.getBytes() : null;
    }

    public byte[] getUserKey() throws IOException {
        CosString os = (CosString) root.getItem(CosName.USER_KEY);
        return os != null ? os.getBytes() : null;
    }

    /**
     * This will return the owner encryption key bytes, or null if there are none.
     */
    public byte[] getOwnerEncryptionKey() throws IOException {
        CosString os = (CosString) root.getItem(CosName.OWNER_ENCRYPTION_KEY);
        return os != null ? os.getBytes() : null;
    }

    /**
     * This will return the security handler associated with this filter.
     */
    public com.tom_roush.pdfbox.pdmodel.encryption.f getSecurityHandler() throws IOException {
        if (securityHandler != null) {
            return securityHandler;
        } else {
            throw new IOException("No security handler for filter " + getFilter());
        }
    }

    public CosName getVersion() {
        CosName version = (CosName) root.getItem(CosName.VERSION);
        // An absent /V reads as DEFAULT_VERSION, never as null.
        return version == null ? CosName.DEFAULT_VERSION : version;
    }

    public byte[] getPermissionsBytes() throws IOException {
        CosString permsOs = (CosString) root.getItem(CosName.PERMISSIONS);
        return permsOs != null ? permsOs.getBytes() : null;
    }

    public byte[] getUserEncryptionKey() throws IOException {
        CosString userKey = (CosString) root.getItem(CosName.USER_ENCRYPTION_KEY);
        return userKey != null ? userKey.getBytes() : null;
    }

    public boolean isEncryptMetadata() {
        CosBase obj = root.getItem(CosName.ENCRYPT_METADATA);
        if (obj instanceof CosBoolean) {
            return ((CosBoolean) obj).getValue();
        }
        // An absent or non-boolean entry counts as true, so metadata is encrypted by default.
        return true;
    }

    /**
     * This will remove all filters.
     */
    public void clearFilters() {
        // The crypt filters, the version and the stream filter name are cleared together.
        root.setItem(CosName.CRYPT_FILTERS, null);
        root.setItem(CosName.VERSION, null);
        root.setItem(CosName.STREAM_FILTER_NAME, null);
    }

    /**
     * This will store the given crypt filter under the given name.
     */
    public void setCryptFilter(CosName name, CryptFilterEntry cf) {
        CosDictionary filters = root.getDictionary(CosName.CRYPT_FILTERS);
        if (filters == null) {
            filters = new CosDictionary();
            root.setItem(CosName.CRYPT_FILTERS, filters);
        }
        // Marked direct on every call, including for an existing dictionary, so it is written
        // inline.
        filters.setDirect(true);
        filters.setItem(name, cf.getCOSObject());
    }


    public void setStreamFilter(CryptFilterEntry cf) {
        cf.getCOSObject().setDirect(true);
        setCryptFilter(CosName.STREAM_FILTER, cf);
    }

    public void setOwnerEncryptionKey(byte[] key) throws IOException {
        root.setItem(CosName.OWNER_ENCRYPTION_KEY, new CosString(key));
    }


    /**
     * This will set crypt filter length.
     */
    public void setCryptLength(int length) {
        root.setInt(CosName.CRYPT_LENGTH, length);
    }

    public void setVersion(CosName version) {
        root.setItem(CosName.VERSION, version);
    }


    public void setStreamFilterName(CosName filterName) {
        root.setItem(CosName.STREAM_FILTER_NAME, filterName);
    }

    public void setSubFilter(String subfilter) {
        root.setString(CosName.SUB_FILTER, subfilter);
    }

    public void setPermissionsBytes(byte[] key) throws IOException {
        root.setItem(CosName.PERMISSIONS, new CosString(key));
    }

    public void setUserEncryptionKey(byte[] key) throws IOException {
        root.setItem(CosName.USER_ENCRYPTION_KEY, new CosString(key));
    }

    public void setRevision(int revision) {
        root.setInt(CosName.REVISION, revision);
    }

    @Override
    public CosDictionary getCOSObject() {
        return root;
    }


    public CryptFilterEntry getStreamFilter() {
        return getCryptFilter(CosName.STREAM_FILTER);
    }

    /**
     * This will get the name of the filter.
     */
    public final String getFilter() {
        return root.getNameAsString(CosName.FILTER);
    }

    /**
     * This will get the key length in bits, 40 if not set.
     */
    public int getKeyLength() {
        // An absent /Length gives 40.
        return root.getInt(CosName.LENGTH, 40);
    }

    public int getPermissionBits() {
        // An absent /P gives 0, meaning no permission bits are set.
        return root.getInt(CosName.PERMISSION_BITS, 0);
    }

    public int getCryptLength() {
        return root.getInt(CosName.CRYPT_LENGTH, 0);
    }


    public CryptFilterEntry getStringFilter() {
        return getCryptFilter(CosName.STRING_FILTER);
    }

    public int getRevision() {
        return root.getInt(CosName.REVISION, 0);
    }

    /**
     * This will set the name of the filter.
     */
    public void setFilter(String filter) {
        // Stored as a name, so getFilter reads it back through getNameAsString.
        root.setItem(CosName.FILTER, CosName.of(filter));
    }

    public void setKeyLength(int length) {
        root.setInt(CosName.LENGTH, length);
    }

    /**
     * This will set the owner key.
     */
    public void setOwnerKey(byte[] o) throws IOException {
        root.setItem(CosName.OWNER_KEY, new CosString(o));
    }

    /**
     * This will set the user key.
     */
    public void setUserKey(byte[] u) throws IOException {
        root.setItem(CosName.USER_KEY, new CosString(u));
    }

    /**
     * This will set the document encryption permission bits.
     */
    public void setPermissionBits(int p) {
        root.setInt(CosName.PERMISSION_BITS, p);
    }

}
