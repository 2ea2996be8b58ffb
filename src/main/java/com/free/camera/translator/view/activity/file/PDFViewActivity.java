/*
 * Opens the PDF whose path arrives in the "key_pdf_file_path" extra. From the menu, it captures
 * the visible page area as a JPEG and returns it to the caller. loadPdf binds rootView and the PDF
 * view and starts loading. saveRootViewAsImage later draws rootView into a bitmap, writes it to a
 * temp file and returns the file's path in the "key_pdf_out_image" extra. A failure in either step
 * just finishes the activity.
 */
package com.free.camera.translator.view.activity.file;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.free.camera.translator.R;
import com.free.camera.translator.controller.utils.FileUtils;
import com.github.barteksc.pdfviewer.PDFView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PDFViewActivity extends AppCompatActivity {
    private PDFView pdfView;
    private LinearLayout rootView;
    private String tempFilePath;

    private void saveRootViewAsImage() {
        // rootView must already be laid out, because its current width and height size the bitmap;
        // a zero dimension makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(rootView.getWidth(), rootView.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);
        rootView.draw(c);
        try {
           tempFilePath =  FileUtils.getInstance().createTempFile();
            FileOutputStream stream = new FileOutputStream(tempFilePath);
            // JPEG at quality 100 keeps the capture as close to the drawn view as the format
            // allows.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            stream.close();
            Intent data = new Intent();
            data.putExtra("key_pdf_out_image", tempFilePath);
            // RESULT_OK together with the file path; finish then delivers both to the caller.
            setResult(RESULT_OK, data);
            finish();
        } catch (IOException e) {
            // On a write failure the activity finishes without setting a result, so the caller
            // sees RESULT_CANCELED.
            finish();
        }

    }

    private void setupActionBar() {
        ActionBar ab =  getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }
    }

    private void loadPdf() {
        rootView = findViewById(R.id.rootView);
        pdfView= findViewById(R.id.pdfView);
        try {
            Intent data = getIntent();
            // If the extra is missing, pdfPath is null and new File(null) throws
            // NullPointerException. The catch below then finishes the activity.
            String pdfPath = data.getStringExtra("key_pdf_file_path");
            pdfView.fromFile(new File(pdfPath))
                    .enableSwipe(true) // allows to block changing pages using swipe
                    .swipeHorizontal(true)
                    .enableDoubletap(true)
                    .defaultPage(0)
                    // allows to draw something on the current page, usually visible in the middle of the screen
                    .onDraw(null)
                    .onLoad(null)
                    .onPageChange(null)
                    .onPageScroll(null)
                    .onError(null)
                    .enableAnnotationRendering(false)
                    .password(null)
                    .scrollHandle(null)
                    .load();
        } catch (Exception e) {
            finish();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pdf_view);
        setupActionBar();
        // Runs after setContentView so that the views it looks up exist.
        loadPdf();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_pdf, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            // Menu action that captures the current page area and returns it as an image result.
            case R.id.action_get_current_page:
                saveRootViewAsImage();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
