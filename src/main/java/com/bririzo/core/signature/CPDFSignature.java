/*
 * Wraps a native PDF signature handle and exposes its field data, signers and verification checks,
 * plus static helpers that create, check and read PKCS#12 keystores. Native calls in the public
 * methods run under the single static lockObj, and instance methods check that the handle has not
 * been released. Verification results are stored per object in verifyStatus and
 * verifyDocumentStatus, so after a first completed check, later calls return the stored answer
 * without calling native code again. The document is reached by its file path or, when that is
 * empty, by a file descriptor opened from its content URI.
 */
package com.bririzo.core.signature;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.RectF;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import com.bririzo.core.document.CPDFDocument;

import java.io.File;
import java.io.InputStream;

public class CPDFSignature {
    /**
     * Static, so one lock serializes native work across every signature and the static keystore
     * helpers alike.
     */
    public static final Object lockObj = new Object();
    private native String nativeGetFieldName(long nativeSignature);

    private native int nativeGetPageIndex(long nativeSignature, long nativeDoc);

    private native int nativeGetPermissionType(long nativeSignature);

    private native CPDFSigner[] nativeGetSignerArr(long nativeSignature);

    private static native boolean nativeRelease(long nativeSignature);

    private native boolean nativeHaveDiffInfo(long nativeSignature);

    private native int nativeVerifyByFd(long nativeSignature, long nativeSigner, int fd);

    private native int nativeVerifyByPath(long nativeSignature, long nativeSigner, String filePath);

    private static native boolean nativeGeneratePKCS12Cert(String ownerInfo,String keyStoreFilePath, String keyStorePwd, int certUsage,boolean ca);

    private static native boolean nativeCheckPKCS12Password(String keyStoreFilePath, String pwd);

    private static native CPDFX509 nativeGetX509ByPKCS12Cert(String keyStoreFilePath, String pwd);

    private static native boolean nativeRemoveCertFromPath(String keyStoreFilePath, long nativeX509);

    private native int nativeVerifyDocumentByPath(long nativeDoc, long nativeSignature, String filePath);

    private native int nativeVerifyDocumentByFd(long nativePDFDoc, long nativeSignature, int fd);

    private native int nativeVerifyTimestamp(long nativeSignature, long nativeSigner, String caPath);

    /**
     * PDFUnknown marks a result that has not been computed yet; the verify methods test for it
     * before deciding to call native code.
     */
    public enum SignatureStatus{
        PDFUnknown,
        PDFSignatureValid,
        PDFSignatureInvalid
    }
    public static enum CertUsage{
        PDFDigSig(1),
        PDFDataEnc(2),
        PDFAll(3);//PDFDigSig and PDFDataEnc
        public int id;
        private CertUsage(int id){
            this.id = id;
        }
        /**
         * Unknown ids fall back to PDFDigSig, so toEnum(5) returns PDFDigSig rather than null.
         */
        public static CertUsage toEnum(int id) {
            for (CertUsage type : CertUsage.values()) {
                if (type.id == id) {
                    return type;
                }
            }
            return PDFDigSig;
        }
    }
    /**
     * Native handle; zero means released, which isValid checks.
     */
    private long signaturePtr;
    private String fieldName;
    private RectF bounds;
    private String name, date, filter, subFilter, reason, location;

    private CPDFSigner[]  signers = null;
    private SignatureStatus verifyStatus = SignatureStatus.PDFUnknown;
    private SignatureStatus verifyDocumentStatus = SignatureStatus.PDFUnknown;

    /**
     * The data argument is stored as the signature date returned by getDate.
     */
    public CPDFSignature(long signaturePtr, String fieldName, RectF bounds, String name, String data, String filter, String subFilter, String reason, String location) {
        this.signaturePtr = signaturePtr;
        this.fieldName = fieldName;
        this.bounds = bounds;
        this.name = name;
        this.date = data;
        this.filter = filter;
        this.subFilter = subFilter;
        this.reason = reason;
        this.location = location;
    }

    public long getSignaturePtr(){
        return signaturePtr;
    }

    public String getName() { return name; }

    public String getSubFilter() { return subFilter; }

    public String getFilter() { return filter; }

    public RectF getBounds(){
        return bounds;
    }

    public String getDate() {
        return date;
    }

    public String getReason() {
        return reason;
    }

    public String getLocation() {
        return location;
    }

    /**
     * Opens the URI read-only and detaches the raw descriptor, so the int stays open after the
     * ParcelFileDescriptor wrapper is closed and can be handed to native code. Any failure returns
     * 0.
     */
    private int getUriFd(Context context, Uri uri){
        int fd = 0;
        try {
            ContentResolver resolver = context.getContentResolver();
            InputStream inputStream = resolver.openInputStream(uri);
            ParcelFileDescriptor fileDescriptor = resolver.openFileDescriptor(uri, "r");
            fd = fileDescriptor.detachFd();
            if (inputStream != null) {
                inputStream.close();
            }
            fileDescriptor.close();
        } catch (Exception e) {
            fd = 0;
        }
        return fd;
    }

    /**
     * Runs under the lock so no other thread can use the handle while native memory is freed.
     * Zeroing signaturePtr makes later calls return their released-handle defaults, and a second
     * release does nothing.
     */
    public void release(){
        synchronized (lockObj) {
            if (!isValid()) {
                return;
            }
            CPDFSignature.nativeRelease(signaturePtr);
            signaturePtr = 0L;
        }
    }

    public boolean isValid() {
        return signaturePtr != 0;
    }

    /**
     * Returns -1 when either this signature or the document has no live native handle.
     */
    public int getPageIndex(CPDFDocument document){
        synchronized(lockObj) {
            if (!isValid()) {
                return -1;
            }
            if (document == null || !document.isValid()) {
                return -1;
            }
            return nativeGetPageIndex(signaturePtr, document.getDocPtr());
        }
    }

    public String getFieldName(){
        synchronized(lockObj) {
            if (!isValid()) {
                return null;
            }
            return nativeGetFieldName(signaturePtr);
        }
    }

    /**
     * A released signature reports PDFDocMdpPForbidAllModify rather than failing.
     */
    public CPDFDocument.PDFDocMdpP getPermissionType(){
        synchronized(lockObj) {
            if (!isValid()) {
                return CPDFDocument.PDFDocMdpP.PDFDocMdpPForbidAllModify;
            }
            return CPDFDocument.PDFDocMdpP.valueOf(nativeGetPermissionType(signaturePtr));
        }
    }

    /**
     * The first non-null native result is kept in signers and reused. A null result is not cached,
     * so the next call asks native code again.
     */
    public CPDFSigner[] getSignerArr(){
        synchronized(lockObj) {
            if (!isValid()) {
                return null;
            }
            if (signers != null){
                return signers;
            }
            signers = nativeGetSignerArr(signaturePtr);
            return signers;
        }
    }

    /**
     * True when at least one signer is attached; a released signature with no cached signers gives
     * false.
     */
    public boolean isDigitalSigned() {
        CPDFSigner[] signers = getSignerArr();
        return signers != null && signers.length > 0;
    }

    /**
     * Returns true only when native code reports exactly 1; any other code, and any missing handle
     * or path, gives false.
     */
    private boolean verifyByPath(CPDFSigner signer, String filePath) {
        boolean valid = isValid();
        if (!valid) {
            return false;
        }
        if (signer == null || !signer.isValid()) {
            return false;
        }
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }

        int verifyResult = nativeVerifyByPath(signaturePtr, signer.getSignerPtr(), filePath);
        return verifyResult == 1;
    }
    private boolean verifyByFd(CPDFSigner signer, int fd) {
        boolean valid = isValid();
        if (!valid) {
            return false;
        }
        if (signer == null || !signer.isValid()) {
            return false;
        }
        if (fd < 0) {
            return false;
        }

        int verifyResult = nativeVerifyByFd(signaturePtr, signer.getSignerPtr(), fd);
        return verifyResult == 1;
    }

    /**
     * Only the first signer is checked. The stored verifyStatus is returned regardless of which
     * document is passed, so once one call completes, later calls repeat its answer. A file path
     * is preferred, and the URI descriptor is used only when the path is empty.
     */
    public boolean verify(CPDFDocument document){
        synchronized(lockObj) {
            // Fills the signer cache first, because a field without signers cannot be verified; it
            // returns false without storing a status.
            if (signers == null) {
                signers = getSignerArr();
            }
            if (signers == null || signers.length == 0) {
                return false;
            }
            if (verifyStatus != SignatureStatus.PDFUnknown){
                return verifyStatus == SignatureStatus.PDFSignatureValid;
            }
            if (!isValid()) {
                return false;
            }

            boolean verifyResult = false;
            if (!TextUtils.isEmpty(document.getAbsolutePath())) {
                verifyResult = nativeVerifyByPath(signaturePtr, signers[0].getSignerPtr(), document.getAbsolutePath()) == 1;
                verifyStatus = verifyResult ? SignatureStatus.PDFSignatureValid : SignatureStatus.PDFSignatureInvalid;
                return verifyResult;
            } else if (document.getUri() != null){
                verifyResult = nativeVerifyByFd(signaturePtr, signers[0].getSignerPtr(),getUriFd(document.getContext(), document.getUri())) == 1;
                verifyStatus = verifyResult ? SignatureStatus.PDFSignatureValid : SignatureStatus.PDFSignatureInvalid;
                return verifyResult;
            } else {
                return false;
            }
        }
    }

    //
    // Verify the signature in specified PDFDocument
    //
    // @param document The PDFDocument to verify with
    //
    public boolean verifyDocument(CPDFDocument document) {
        // This check runs outside the lock, so a stored answer is returned even for a null
        // document. The early false returns below leave the status unknown, so a later call can
        // try again.
        if (verifyDocumentStatus != SignatureStatus.PDFUnknown){
            return verifyDocumentStatus == SignatureStatus.PDFSignatureValid;
        }
        boolean verifyResult=false;
        synchronized (lockObj) {
            if (document == null || !document.isValid()) {
                return false;
            }
            if (!isValid()) {
                return false;
            }
            if (!TextUtils.isEmpty(document.getAbsolutePath())) {
                verifyResult = nativeVerifyDocumentByPath(document.getDocPtr(), signaturePtr, document.getAbsolutePath()) == 1;
            } else if (document.getUri() != null){
                verifyResult = nativeVerifyDocumentByFd(document.getDocPtr(), signaturePtr,getUriFd(document.getContext(), document.getUri())) == 1;
            } else {
                return false;
            }
            // Reached only after a native call, so only real verification results are stored.
            verifyDocumentStatus = verifyResult ? SignatureStatus.PDFSignatureValid : SignatureStatus.PDFSignatureInvalid;
        }
        return verifyResult;
    }

    /**
     * Builds "<filesDir>/<dir>/" and creates it if missing. Dir "certificate" gives a path ending
     * in "/certificate/", and an empty dir gives the files directory itself with a trailing slash.
     */
    private String getDirPath(Context context, String dir){
        String preRoot = "/";
        if (!TextUtils.isEmpty(dir)){
            preRoot = "/" + dir + "/";
        }
        String rootPath = context.getFilesDir().getAbsoluteFile() + preRoot;
        File rootFile = new File(rootPath);
        if (!rootFile.exists()) {
            rootFile.mkdirs();
        }
        return rootPath;
    }

    /**
     * Checks the timestamp against the first signer's certificate, passed to native code as a file
     * path in the app's certificate folder. When getCertPathInPath finds none there, the
     * certificate is exported as a PEM file named after System.currentTimeMillis(). Returns true
     * only when native code returns 1, and nothing here is cached.
     */
    public boolean veryfyTimestamp(Context context){
        synchronized(lockObj) {
            if (!isValid()) {
                return false;
            }
            signers = getSignerArr();
            if (signers == null || signers.length == 0) {
                return false;
            }
            CPDFSigner signer = signers[0];
            if (signer == null || !signer.isValid()) {
                return false;
            }
            CPDFX509 timeStampCert = signer.getCert();
            if (timeStampCert == null || !timeStampCert.isValid()){
                return false;
            }
            String certDirPath = getDirPath(context, "certificate");
            String timeStampCertPath = timeStampCert.getCertPathInPath(certDirPath);
            // An empty path triggers the export below; if the export fails too, the path stays
            // empty and the method returns false.
            if (TextUtils.isEmpty(timeStampCertPath)) {
                String currentTime = System.currentTimeMillis()+".pem";
                String saveCertPath = certDirPath + currentTime;
                boolean exportResult = timeStampCert.exportToFilePath(saveCertPath, CPDFX509.CertFormatType.PEM);
                if (exportResult) {
                    timeStampCertPath = saveCertPath;
                }
            }
            if (TextUtils.isEmpty(timeStampCertPath)){
                return false;
            }
            return nativeVerifyTimestamp(signaturePtr, signer.getSignerPtr(), timeStampCertPath) == 1;
        }
    }

    /**
     * Passes the owner info as its "/C=.../CN=..." string from CPDFOwnerInfo.toString, along with
     * certUsage.id (1, 2 or 3) and a fixed true for the ca flag.
     */
    public static boolean generatePKCS12Cert(CPDFOwnerInfo ownerInfo, String pkcs12Path, String pwd, CertUsage certUsage){
        synchronized(lockObj) {
            return nativeGeneratePKCS12Cert(ownerInfo.toString(), pkcs12Path, pwd, certUsage.id, true);
        }
    }

    public static boolean checkPKCS12Password(String pkcs12Path, String pwd){
        synchronized(lockObj) {
            // An empty path or password is rejected here without calling native code.
            if (TextUtils.isEmpty(pkcs12Path) || TextUtils.isEmpty(pwd)) {
                return false;
            }
            return nativeCheckPKCS12Password(pkcs12Path, pwd);
        }
    }

    public static CPDFX509 getX509ByPKCS12Cert(String pkcs12Path, String pwd){
        synchronized(lockObj) {
            return nativeGetX509ByPKCS12Cert(pkcs12Path, pwd);
        }
    }

    public static boolean removeCertFromPath(String pkcs12Path, CPDFX509 x509){
        synchronized(lockObj) {
            // The certificate must still hold a live native handle, because its pointer is what
            // gets passed to native code along with pkcs12Path.
            if (x509 == null || !x509.isValid()) {
                return false;
            }
            return nativeRemoveCertFromPath(pkcs12Path, x509.getPsox509Ptr());
        }
    }
}
