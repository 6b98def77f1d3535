/*
 * Stand-in for AndroidPdfViewer's PDFView (shrunk names A, f, g, h, i kept): opens a File with Android's
 * PdfRenderer, shows the default page and reports the first render or the error.
 */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.view.View;

import java.io.File;

import C.b_2;
import C.g_2;

public class PDFView extends View {
    private volatile Bitmap page;

    public PDFView(Context context) {
        super(context);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** fromFile */
    public Configurator A(File file) {
        return new Configurator(file);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Bitmap shown = page;
        if (shown != null) {
            canvas.drawBitmap(shown, null, new Rect(0, 0, getWidth(), getWidth() * shown.getHeight() / shown.getWidth()), null);
        }
    }

    public final class Configurator {
        private final File file;
        private int defaultPage;
        private b_2 errorListener;
        private g_2 renderListener;

        private Configurator(File file) {
            this.file = file;
        }

        /** defaultPage */
        public Configurator f(int page) {
            defaultPage = page;
            return this;
        }

        /** onError */
        public Configurator h(b_2 listener) {
            errorListener = listener;
            return this;
        }

        /** onRender */
        public Configurator i(g_2 listener) {
            renderListener = listener;
            return this;
        }

        /** load: renders the default page, then calls the render listener, or the error listener on failure. */
        public void g() {
            int pageCount;
            Bitmap bitmap;
            try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
                 PdfRenderer renderer = new PdfRenderer(fd);
                 PdfRenderer.Page shown = renderer.openPage(defaultPage)) {
                pageCount = renderer.getPageCount();
                bitmap = Bitmap.createBitmap(shown.getWidth(), shown.getHeight(), Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(Color.WHITE);
                shown.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            } catch (Throwable t) {
                errorListener.onError(t);
                return;
            }
            page = bitmap;
            postInvalidate();
            renderListener.onInitiallyRendered(pageCount, bitmap.getWidth(), bitmap.getHeight());
        }
    }
}
