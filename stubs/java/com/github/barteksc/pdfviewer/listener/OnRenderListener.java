/*
 * Stand-in for AndroidPdfViewer's OnRenderListener: the first render's page count and page size.
 */
package com.github.barteksc.pdfviewer.listener;

public interface OnRenderListener {
    void onInitiallyRendered(int pageCount, float pageWidth, float pageHeight);
}
