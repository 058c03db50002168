/*
 * Describes which stamp to place next: exactly one stamp kind is current, recorded in stampType,
 * along with the payload for that kind and a signature flag. Each setter stores its payload,
 * switches stampType to its kind and sets isSignature, which only setImagePath can make true.
 * Payloads of other kinds are not cleared, so callers should read the getter that matches
 * getStampType. Unlike the other attribute classes, it is not loaded from or saved to a data
 * fetcher.
 */
package com.bririzo.ui.attribute;

import com.bririzo.core.annotation.CPDFStampAnnotation;

public class CPDFStampAttr {
    /**
     * Starts as the unknown kind until any setter runs.
     */
    private CPDFStampAnnotation.StampType stampType = CPDFStampAnnotation.StampType.UNKNOWN_STAMP;
    private CPDFStampAnnotation.StandardStamp standardStamp = CPDFStampAnnotation.StandardStamp.UNKNOWN;

    private CPDFStampAnnotation.TextStamp textStamp;
    private String imagePath;
    private CPDFStampAnnotation.DigitalStamp digitalStamp;
    private boolean isSignature;

    CPDFStampAttr() {
    }

    public void setDigitalStamp(CPDFStampAnnotation.DigitalStamp digitalStamp) {
        this.digitalStamp = digitalStamp;
        this.stampType = CPDFStampAnnotation.StampType.DIGITAL_STAMP;
        this.isSignature = false;
    }

    public void setImagePath(String imagePath, boolean isSignature) {
        this.imagePath = imagePath;
        this.stampType = CPDFStampAnnotation.StampType.IMAGE_STAMP;
        this.isSignature = isSignature;
    }

    public void setStandardStamp(CPDFStampAnnotation.StandardStamp standardStamp) {
        this.standardStamp = standardStamp;
        this.stampType = CPDFStampAnnotation.StampType.STANDARD_STAMP;
        this.isSignature = false;
    }

    public void setTextStamp(CPDFStampAnnotation.TextStamp textStamp) {
        this.textStamp = textStamp;
        this.stampType = CPDFStampAnnotation.StampType.TEXT_STAMP;
        this.isSignature = false;
    }


    public CPDFStampAnnotation.DigitalStamp getDigitalStamp() {
        return digitalStamp;
    }

    public String getImagePath() {
        return imagePath;
    }

    public CPDFStampAnnotation.StampType getStampType() {
        return stampType;
    }

    public CPDFStampAnnotation.StandardStamp getStandardStamp() {
        return standardStamp;
    }

    public CPDFStampAnnotation.TextStamp getTextStamp() {
        return textStamp;
    }

    public boolean isSignature() {
        return isSignature;
    }
}
