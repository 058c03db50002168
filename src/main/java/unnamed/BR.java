/*
 * Holds int ids for data-binding variables: _all is 0 and each other name takes the next value
 * from 1 to 34, in alphabetical order. Because every field is a compile-time constant, Java copies
 * its value into the classes that use it, so changing a number takes effect only once those
 * classes are recompiled.
 */
package unnamed;

/**
 * The app's binding variable ids (the app's DataBinderMapperImpl names each); keep each value
 * unique.
 */
public class BR {
    /**
     * Zero is kept for _all, which Android data binding uses to mean every bound property changed
     * at once, for example in notifyPropertyChanged(BR._all).
     */
    public static final int _all = 0;
    public static final int bannerViewConfig = 1;
    public static final int chatDocViewModel = 2;
    public static final int cropViewModel = 3;
    public static final int documentDetailViewModel = 4;
    public static final int documentSearchViewModel = 5;
    public static final int documentTabDetailViewModel = 6;
    public static final int filterImgToPDFViewModel = 7;
    public static final int filterMultipleViewModel = 8;
    public static final int filterViewModel = 9;
    public static final int imageViewerViewModel = 10;
    public static final int invoicePrintViewModel = 11;
    public static final int localDocumentViewModel = 12;
    public static final int mainEntryViewModel = 13;
    public static final int myDocumentMultiViewModel = 14;
    public static final int myDocumentViewModel = 15;
    public static final int myNativeDocumentViewModel = 16;
    public static final int normalSplashViewModel = 17;
    public static final int pdfDocumentViewModel = 18;
    public static final int pdfMergeDocumentViewModel = 19;
    public static final int pdfThumbnailViewModel = 20;
    public static final int permissionDeniedViewModel = 21;
    public static final int picEnhanceViewModel = 22;
    public static final int picMainViewModel = 23;
    public static final int picResultViewModel = 24;
    public static final int protocolViewModel = 25;
    public static final int resumeImageViewerViewModel = 26;
    public static final int resumeViewModel = 27;
    public static final int scanUploadStatusViewModel = 28;
    public static final int scanViewModel = 29;
    public static final int showPicResultViewModel = 30;
    public static final int textOCRViewModel = 31;
    public static final int translationViewModel = 32;
    public static final int viewModel = 33;
    /**
     * This is the highest id, so a new variable placed after it would take 35 to stay unique.
     */
    public static final int zipFileViewerViewModel = 34;
}
