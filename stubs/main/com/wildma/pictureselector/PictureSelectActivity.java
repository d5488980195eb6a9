// Stand-in for PictureSelector (com.wildma.pictureselector), not served by Maven: only the members this app calls.
package com.wildma.pictureselector;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;

/**
 * The picker. It shows nothing: it answers RESULT_OK with a PictureBean for the picture file
 * named by {@link #picturePath} (a test sets it) or, when that is null, by the system property
 * "pictureselector.path"; with no name or no such file it answers RESULT_CANCELED.
 */
public class PictureSelectActivity extends Activity {
    public static volatile String picturePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = picturePath != null ? picturePath : System.getProperty("pictureselector.path");
        File file = path == null ? null : new File(path);
        if (file != null && file.isFile()) {
            Intent data = new Intent();
            data.putExtra(PictureSelector.PICTURE_RESULT, new PictureBean(file.getAbsolutePath(), Uri.fromFile(file), false));
            setResult(RESULT_OK, data);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
