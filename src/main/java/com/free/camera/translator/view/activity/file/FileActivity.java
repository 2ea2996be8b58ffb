/*
 * Hosts a FileFragment created with the ".pdf" argument in its container, and shows an up arrow
 * that finishes the activity.
 */
package com.free.camera.translator.view.activity.file;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.free.camera.translator.R;
import com.free.camera.translator.view.fragment.file.FileFragment;

public class FileActivity extends AppCompatActivity {

    private void setupActionBar() {
        ActionBar ab =  getSupportActionBar();
        // The null check covers themes that provide no action bar.
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }
    }

    private void loadFileFragment() {
        FragmentManager fm = getSupportFragmentManager();
        // replace first removes any fragment already in the container, so a re-created activity
        // still ends up with a single FileFragment there.
        fm.beginTransaction().replace(R.id.container, FileFragment.getInstance(".pdf"))
                             .commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        // Only delegates to the default back handling.
        super.onBackPressed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file);
        setupActionBar();
        loadFileFragment();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
