/*
 * Bundles reader-level display resources with the annotation default settings: a bookmark bitmap
 * and its bounds, plus two fill paints for unfocused and focused search-hit highlighting. The
 * constructor creates a data fetcher from the context and hands that same fetcher to the nested
 * annotation attribute. Loading and storing are forwarded to the nested object. Only its settings
 * are persisted; the paints and bitmap are set up again on each onload.
 */
package com.bririzo.ui.attribute;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.Rect;

import com.bririzo.ui.R;

public class CPDFReaderAttribute extends CPDFAnnotAttrBase implements IAttributeCallback{


    private Context context;

    public Bitmap bookmarkImage;
    public Rect bookmarkImageRect;

    public Paint searchtextNormalPaint = new Paint();
    public Paint searchtextfocusedPaint = new Paint();

    public final Object commonResInitLock = new Object();


    /**
     * Word search->No focus highlight color
     */
    private int normalKeyWordColor = 0x77ffff00;
    /**
     * Word search->Focus highlight color
     */
    private int focusedKeyWordColor = 0x77ff0000;


    private CPDFAnnotAttribute annotAttribute;



    public CPDFReaderAttribute(Context context) {
        super("TReaderAttr");
        this.context = context;
        // The nested attribute is given this same fetcher, so both read and write one store.
        this.attributeDataFetcher = new CPDFAttributeDataFether(context);
        annotAttribute = new CPDFAnnotAttribute(context);
        annotAttribute.setAttributeDataFetcher(attributeDataFetcher);
    }

    @Override
    public void onload() {
        annotAttribute.onload();
        // Decodes the bookmark drawable only when there is no bitmap or it has been recycled, so
        // repeated loads reuse a live bitmap. The rect is set only after a successful decode.
        if (bookmarkImage == null || bookmarkImage.isRecycled()) {
            bookmarkImage = BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.view_pic_bookmark);
            if (bookmarkImage != null && !bookmarkImage.isRecycled()) {
                bookmarkImageRect = new Rect(0, 0, bookmarkImage.getWidth(),
                        bookmarkImage.getHeight());
            }
        }
        searchtextNormalPaint.setAntiAlias(true);
        searchtextNormalPaint.setStyle(Paint.Style.FILL);
        searchtextNormalPaint.setColor(normalKeyWordColor);

        searchtextfocusedPaint.setAntiAlias(true);
        searchtextfocusedPaint.setStyle(Paint.Style.FILL);
        searchtextfocusedPaint.setColor(focusedKeyWordColor);
    }

    @Override
    public void setAttributeDataFetcher(IAttributeDataFether dataFetcher) {
        // Passes the new fetcher to the nested attribute as well, keeping both on the same store.
        super.setAttributeDataFetcher(dataFetcher);
        annotAttribute.setAttributeDataFetcher(dataFetcher);
    }

    public CPDFAnnotAttribute getAnnotAttribute() {
        return annotAttribute;
    }

    @Override
    public void onstore() {
        annotAttribute.onstore();
    }

}
