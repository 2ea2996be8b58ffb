/*
 * Once read access to external storage is granted, walks the whole storage tree and lists the
 * names of matching files. The matching File objects are kept in the files field, in the same
 * order as the names. Permission is checked when the view is created. If it is missing, the
 * fragment requests it and waits for onRequestPermissionsResult before listing anything. A tap
 * sends the file's absolute path to PDFViewActivity under "key_pdf_file_path".
 */
package com.free.camera.translator.view.fragment.file;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.ListFragment;

import com.free.camera.translator.view.activity.file.PDFViewActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the files on external storage, sub-folders included, that end with the given extension.
 * A tapped file opens in PDFViewActivity, whose RESULT_OK becomes the activity's own result.
 */
public class FileFragment extends ListFragment {
    private static final String KEY_EXTENSION = "extension";
    private static final int READ_PERMISSION_REQUEST_CODE = 102;
    private static final int PDF_VIEW_REQUEST_CODE = 103;
    /**
     * Parallel to the adapter's names: index i in both refers to the same file, and
     * onListItemClick relies on this to map a row's position to its File.
     */
    private final List<File> files = new ArrayList<>();

    public static FileFragment getInstance(String extension) {
        FileFragment fragment = new FileFragment();
        Bundle args = new Bundle();
        args.putString(KEY_EXTENSION, extension);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // Uses the fragment's own requestPermissions, so the answer comes back to
            // onRequestPermissionsResult below.
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, READ_PERMISSION_REQUEST_CODE);
        } else {
            listFiles();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A denial, or an empty grantResults when the request is interrupted, leaves the list
        // unset and asks again only when the view is next created.
        if (requestCode == READ_PERMISSION_REQUEST_CODE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            listFiles();
        }
    }

    private void listFiles() {
        // Cleared first so that a second listing replaces the entries instead of adding to them.
        files.clear();
        // The extension is matched with a case-sensitive endsWith: "pdf" also matches "xpdf", but
        // not "a.PDF". A null extension makes endsWith throw NullPointerException.
        collect(Environment.getExternalStorageDirectory(), requireArguments().getString(KEY_EXTENSION));
        List<String> names = new ArrayList<>();
        for (File file : files) {
            names.add(file.getName());
        }
        setListAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, names));
    }

    private void collect(File folder, String extension) {
        // listFiles gives null for an unreadable folder or on an I/O error, and such folders are
        // skipped without notice.
        File[] children = folder.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // Depth-first: a folder's matches come in listFiles order, which is unspecified,
                // so the list is not sorted.
                collect(child, extension);
            } else if (child.getName().endsWith(extension)) {
                files.add(child);
            }
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        Intent intent = new Intent(getActivity(), PDFViewActivity.class);
        intent.putExtra("key_pdf_file_path", files.get(position).getAbsolutePath());
        // Uses the fragment's startActivityForResult, so the result comes back to onActivityResult
        // in this fragment.
        startActivityForResult(intent, PDF_VIEW_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PDF_VIEW_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // Passes PDFViewActivity's data on unchanged, for example its "key_pdf_out_image"
            // path, and then closes the host. A cancel leaves the list open.
            requireActivity().setResult(Activity.RESULT_OK, data);
            requireActivity().finish();
        }
    }
}
