// Stand-in for MuPDF's Cookie (native, not served here): a render progress and abort handle.
package com.artifex.mupdf.fitz;

public class Cookie {
}
