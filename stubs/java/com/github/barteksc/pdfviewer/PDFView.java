// Stand-in for android-pdf-viewer's PDFView, whose native renderer can't load here: it draws no pages.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.io.File;

public class PDFView extends View {
    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromFile(File file) {
        return new Configurator();
    }

    /**
     * Every setting is ignored and load does nothing, so no page is drawn and no onLoad,
     * onPageChange or onError listener ever runs, unlike the library.
     */
    public class Configurator {
        public Configurator enableSwipe(boolean enable) {
            return this;
        }

        public Configurator swipeHorizontal(boolean horizontal) {
            return this;
        }

        public Configurator enableDoubletap(boolean enable) {
            return this;
        }

        public Configurator defaultPage(int page) {
            return this;
        }

        public Configurator onDraw(Object listener) {
            return this;
        }

        public Configurator onLoad(Object listener) {
            return this;
        }

        public Configurator onPageChange(Object listener) {
            return this;
        }

        public Configurator onPageScroll(Object listener) {
            return this;
        }

        public Configurator onError(Object listener) {
            return this;
        }

        public Configurator enableAnnotationRendering(boolean enable) {
            return this;
        }

        public Configurator password(String password) {
            return this;
        }

        public Configurator scrollHandle(Object handle) {
            return this;
        }

        public void load() {
        }
    }
}
