// Stand-in for the PDF SDK's border style (outside code, not in the tree): style, width and dash pattern.
package com.bririzo.core.annotation;

public class CPDFBorderStyle {
    public enum Style {
        Border_Solid(0), Border_Dashed(1), Border_Beveled(2), Border_Inset(3), Border_Underline(4);

        public final int id;

        Style(int id) {
            this.id = id;
        }

        public static Style valueOf(int id) {
            for (Style s : values()) {
                if (s.id == id) {
                    return s;
                }
            }
            return Border_Solid;
        }
    }

    private Style style = Style.Border_Solid;
    private float borderWidth = 1;
    private float[] dashArr;

    public Style getStyle() { return style; }
    public void setStyle(Style style) { this.style = style; }
    public float getBorderWidth() { return borderWidth; }
    public void setBorderWidth(float borderWidth) { this.borderWidth = borderWidth; }
    public float[] getDashArr() { return dashArr; }
    public void setDashArr(float[] dashArr) { this.dashArr = dashArr; }
}
