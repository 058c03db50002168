// Stand-in for AndroidAutoSize (me.jessyan:autosize), served by no registry here.
package me.jessyan.autosize.internal;

/** A page's own design size: its width or height in dp. */
public interface CustomAdapt {
    boolean isBaseOnWidth();

    float getSizeInDp();
}
