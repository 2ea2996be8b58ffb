/*
 * Robolectric tests for choosing a PDF through FileActivity, and for PDFViewActivity. Setup places
 * a.pdf, sub/b.pdf and c.txt in Robolectric's external storage and grants read access first. The
 * list should therefore show exactly the two PDFs: the nested one is found by the recursive walk
 * and the text file is filtered out. Other tests check the permission-then-list order, the path
 * sent on a tap and the result passed back. The last two drive PDFViewActivity's menu directly.
 */
package com.free.camera.translator.view.activity.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.widget.ListView;

import com.free.camera.translator.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileInputStream;
import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class FileActivityTest {
    private FileActivity activity;
    private ListView list;

    @Before
    public void start() throws Exception {
        File storage = Environment.getExternalStorageDirectory();
        new File(storage, "sub").mkdirs();
        for (String name : new String[]{"a.pdf", "sub/b.pdf", "c.txt"}) {
            // The return value is ignored, so a file left from an earlier run is simply reused.
            new File(storage, name).createNewFile();
        }
        // Granted before the activity is built, so the list is already filled when setup ends and
        // no permission request is made.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        activity = Robolectric.buildActivity(FileActivity.class).setup().visible().get();
        list = activity.findViewById(android.R.id.list);
    }

    @Test
    public void listsThePdfFiles() {
        HashSet<Object> names = new HashSet<>();
        for (int i = 0; i < list.getCount(); i++) {
            names.add(list.getItemAtPosition(i));
        }
        // Compared as sets, because the walk's order follows listFiles, which is unspecified.
        assertEquals(new HashSet<Object>(Arrays.asList("a.pdf", "b.pdf")), names);
    }

    @Test
    public void asksForTheReadPermissionAndListsOnceGranted() {
        // Denied after setup has already listed the files, so this second activity must ask for
        // the permission before listing.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        activity = Robolectric.buildActivity(FileActivity.class).setup().get();
        list = activity.findViewById(android.R.id.list);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Nothing is listed while the request is pending.
        assertEquals(0, list.getCount());
        // Answers the recorded request with a grant by calling the activity's callback directly.
        // The list must then fill with the two PDFs.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(2, list.getCount());
    }

    @Test
    public void tapOpensTheFileAndItsResultBecomesTheActivitysResult() {
        // Taps position 1, whichever file sits there. The checks below match the sent path to that
        // row's name instead of to a fixed file.
        list.performItemClick(null, 1, 1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PDFViewActivity.class.getName(), intent.getComponent().getClassName());
        File file = new File(intent.getStringExtra("key_pdf_file_path"));
        assertTrue(file.isFile());
        assertEquals(list.getItemAtPosition(1), file.getName());

        Intent data = new Intent().putExtra("key_pdf_out_image", "page.jpg");
        // Returns the result as PDFViewActivity would. FileActivity must then adopt it as its own
        // result and finish.
        shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, data);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("page.jpg", shadowOf(activity).getResultIntent().getStringExtra("key_pdf_out_image"));
    }

    @Test
    public void pdfViewPageActionReturnsAJpeg() throws Exception {
        // A relative path, resolved against the working directory and not external storage. With
        // the PDFView used here the file is never read.
        Intent intent = new Intent().putExtra("key_pdf_file_path", "a.pdf");
        PDFViewActivity pdf = Robolectric.buildActivity(PDFViewActivity.class, intent).setup().visible().get();
        shadowOf(pdf).clickMenuItem(R.id.action_get_current_page);
        assertTrue(pdf.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pdf).getResultCode());
        String image = shadowOf(pdf).getResultIntent().getStringExtra("key_pdf_out_image");
        try (FileInputStream in = new FileInputStream(image)) {
            // 0xFF 0xD8 is the JPEG start-of-image marker, so the returned path must point to a
            // JPEG.
            assertEquals(0xFF, in.read());
            assertEquals(0xD8, in.read());
        }
    }

    @Test
    public void pdfViewFinishesWithoutAPathAndOnUp() {
        // With no path extra, the activity finishes during setup.
        assertTrue(Robolectric.buildActivity(PDFViewActivity.class).setup().get().isFinishing());
        Intent intent = new Intent().putExtra("key_pdf_file_path", "a.pdf");
        PDFViewActivity pdf = Robolectric.buildActivity(PDFViewActivity.class, intent).setup().get();
        shadowOf(pdf).clickMenuItem(android.R.id.home);
        assertTrue(pdf.isFinishing());
    }
}
