// Stand-in for the GDT (Tencent ads) SDK class com.qq.e.ads.nativ.ADSize: no ad to show here, loads answer no fill.
package com.qq.e.ads.nativ;

public class ADSize {
    private final int width;
    private final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
