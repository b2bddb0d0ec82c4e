/*
 * Stand-in for pdfium-android's PdfiumCore (com.github.mhiew:pdfium-android), whose native
 * renderer cannot load under Robolectric; not the real library. It reads a PDF's pages and their
 * /MediaBox sizes from the file text, and renders every page as a blank white sheet. Only the
 * members AndroidPdfViewer calls.
 */
package com.shockwave.pdfium;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.ParcelFileDescriptor;

import com.shockwave.pdfium.util.Size;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PdfiumCore {
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");
    private static final Pattern MEDIA_BOX = Pattern.compile(
            "/MediaBox\\s*\\[\\s*(-?[\\d.]+)\\s+(-?[\\d.]+)\\s+(-?[\\d.]+)\\s+(-?[\\d.]+)\\s*\\]");

    public PdfiumCore(Context context) {
    }

    /**
     * The password is ignored in this stub, while pdfium-android uses it to open encrypted files.
     */
    public PdfDocument newDocument(byte[] data, String password) throws IOException {
        String text = new String(data, StandardCharsets.ISO_8859_1);
        if (!text.startsWith("%PDF-")) throw new IOException("Not a PDF file");
        List<Size> sizes = new ArrayList<>();
        Matcher page = PAGE.matcher(text);
        while (page.find()) {
            // A page's own /MediaBox is within its dictionary; else the first in the file (inherited).
            int end = text.indexOf("endobj", page.end());
            Matcher box = MEDIA_BOX.matcher(text.substring(page.start(), end < 0 ? text.length() : end));
            if (!box.find() && !(box = MEDIA_BOX.matcher(text)).find()) throw new IOException("No page size");
            sizes.add(new Size(Math.round(Float.parseFloat(box.group(3)) - Float.parseFloat(box.group(1))),
                    Math.round(Float.parseFloat(box.group(4)) - Float.parseFloat(box.group(2)))));
        }
        if (sizes.isEmpty()) throw new IOException("No pages");
        return new PdfDocument(sizes);
    }

    public PdfDocument newDocument(ParcelFileDescriptor fd, String password) throws IOException {
        try (FileInputStream in = new FileInputStream(fd.getFileDescriptor())) {
            return newDocument(in.readAllBytes(), password);
        }
    }

    public int getPageCount(PdfDocument doc) { return doc.pageSizes.size(); }

    public long openPage(PdfDocument doc, int pageIndex) { return pageIndex; }

    public Size getPageSize(PdfDocument doc, int index) { return doc.pageSizes.get(index); }

    public void renderPageBitmap(PdfDocument doc, Bitmap bitmap, int pageIndex, int startX, int startY,
                                 int drawSizeX, int drawSizeY, boolean renderAnnot) {
        // Fills the whole bitmap white and ignores the page, area and annotation arguments,
        // whereas pdfium-android draws the page's content into the given area.
        bitmap.eraseColor(Color.WHITE);
    }

    public PdfDocument.Meta getDocumentMeta(PdfDocument doc) { return new PdfDocument.Meta(); }

    /**
     * Always empty in this stub; pdfium-android reads the bookmarks from the PDF's outline.
     */
    public List<PdfDocument.Bookmark> getTableOfContents(PdfDocument doc) { return Collections.emptyList(); }

    public List<PdfDocument.Link> getPageLinks(PdfDocument doc, int pageIndex) { return Collections.emptyList(); }

    public RectF mapRectToDevice(PdfDocument doc, int pageIndex, int startX, int startY, int sizeX, int sizeY,
                                 int rotate, RectF coords) {
        // Page points (origin at the bottom left) to the drawn area's pixels.
        Size page = doc.pageSizes.get(pageIndex);
        float sx = (float) sizeX / page.getWidth(), sy = (float) sizeY / page.getHeight();
        return new RectF(startX + coords.left * sx, startY + (page.getHeight() - coords.top) * sy,
                startX + coords.right * sx, startY + (page.getHeight() - coords.bottom) * sy);
    }

    public void closeDocument(PdfDocument doc) {
    }
}
