/*
 * Stand-in for pdfium-android's PdfDocument (com.github.mhiew:pdfium-android, native code that
 * cannot load under Robolectric); not the real library. It holds the page sizes that PdfiumCore
 * read from the file; Meta, Bookmark and Link are the types AndroidPdfViewer names.
 */
package com.shockwave.pdfium;

import android.graphics.RectF;

import com.shockwave.pdfium.util.Size;

import java.util.List;

public class PdfDocument {
    final List<Size> pageSizes;

    PdfDocument(List<Size> pageSizes) {
        this.pageSizes = pageSizes;
    }

    public static class Meta {
    }

    public static class Bookmark {
    }

    public static class Link {
        private final RectF bounds;
        private final Integer destPageIdx;
        private final String uri;

        public Link(RectF bounds, Integer destPageIdx, String uri) {
            this.bounds = bounds;
            this.destPageIdx = destPageIdx;
            this.uri = uri;
        }

        public RectF getBounds() { return bounds; }

        public Integer getDestPageIdx() { return destPageIdx; }

        public String getUri() { return uri; }
    }
}
