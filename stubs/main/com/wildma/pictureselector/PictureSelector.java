// Stand-in for PictureSelector (com.wildma.pictureselector), not served by Maven: only the members this app calls.
package com.wildma.pictureselector;

import android.app.Activity;
import android.content.Intent;

/** Starts the picker activity for a result; the result intent carries a PictureBean. */
public class PictureSelector {
    /** Extra of the result intent that holds the PictureBean. */
    public static final String PICTURE_RESULT = "picture_result";
    static final String EXTRA_CROP = "crop";
    private final Activity activity;
    private final int requestCode;

    private PictureSelector(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    public static PictureSelector create(Activity activity, int requestCode) {
        return new PictureSelector(activity, requestCode);
    }

    public void selectPicture() {
        selectPicture(true);
    }

    /** cropEnabled is passed on; this picker never crops, so results have isCut() false. */
    public void selectPicture(boolean cropEnabled) {
        Intent intent = new Intent(activity, PictureSelectActivity.class);
        intent.putExtra(EXTRA_CROP, cropEnabled);
        activity.startActivityForResult(intent, requestCode);
    }
}
