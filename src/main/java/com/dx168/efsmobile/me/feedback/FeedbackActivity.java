/*
 * Collects feedback text, a contact and an optional picked image, then hands them to a
 * FeedbackPresenter, which reports back through the FeedbackView methods this activity implements.
 * A tap on the image view opens a content picker. onActivityResult copies the chosen content into
 * a cache file and remembers its path, and submit() picks the presenter overload by whether that
 * path is set. The presenter is created in onCreate and told of onDestroy, so its life follows the
 * activity's.
 */
package com.dx168.efsmobile.me.feedback;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.baidao.base.base.BaseActivity;
import com.baidao.tools.SensorsAnalyticsData;
import com.dx168.efsmobile.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Feedback: the text, a contact and an image picked from the device, if any.
 */
public class FeedbackActivity extends BaseActivity implements FeedbackView {
    /**
     * Request code that lets onActivityResult ignore results started by anything other than the
     * image picker.
     */
    private static final int PICK_IMAGE = 1;
    private FeedbackPresenter presenter;
    private String imagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        presenter = new FeedbackPresenter(this);
        findViewById(R.id.iv_image).setOnClickListener(v -> startActivityForResult(
                new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE));
        findViewById(R.id.tv_submit).setOnClickListener(v -> submit());
    }

    private void submit() {
        String content = ((EditText) findViewById(R.id.et_content)).getText().toString();
        String contact = ((EditText) findViewById(R.id.et_contact)).getText().toString();
        // Only the text-only branch shows the progress bar here; with an image, this method leaves
        // progress untouched.
        if (imagePath != null) {
            presenter.feedback(content, contact, imagePath);
        } else {
            showProgress(true);
            presenter.feedback(content, contact);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // One fixed cache file name is reused, so a second pick overwrites the first image's
        // bytes.
        File file = new File(getCacheDir(), "feedback_image");
        try (InputStream in = getContentResolver().openInputStream(data.getData());
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // read returns -1 at end of stream, and the > 0 test also ends the loop then; each
            // pass writes only the n bytes actually read.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            // imagePath is set only after the copy finishes without an exception.
            imagePath = file.getPath();
            ((ImageView) findViewById(R.id.iv_image)).setImageBitmap(BitmapFactory.decodeFile(imagePath));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showProgress(boolean show) {
        findViewById(R.id.pb_loading).setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void sensor() {
        SensorsAnalyticsData.track(this, "my_feedback_submit");
    }

    @Override
    public void onSuccess() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }
}
