/*
 * Stand-in for AndroidPdfViewer's PDFView: opens a File with Android's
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

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnRenderListener;

public class PDFView extends View {
    private volatile Bitmap page;

    public PDFView(Context context) {
        super(context);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromFile(File file) {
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
        private OnErrorListener errorListener;
        private OnRenderListener renderListener;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator defaultPage(int page) {
            defaultPage = page;
            return this;
        }

        public Configurator onError(OnErrorListener listener) {
            errorListener = listener;
            return this;
        }

        public Configurator onRender(OnRenderListener listener) {
            renderListener = listener;
            return this;
        }

        /** Renders the default page, then calls the render listener, or the error listener on failure. */
        public void load() {
            // Only the default page is rendered, on the calling thread, whereas the library
            // decodes in the background and shows every page with scrolling and zoom.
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
                // A missing error or render listener throws here, whereas the library checks for
                // them and only logs an error when no error listener is set.
                errorListener.onError(t);
                return;
            }
            page = bitmap;
            postInvalidate();
            renderListener.onInitiallyRendered(pageCount, bitmap.getWidth(), bitmap.getHeight());
        }
    }
}
