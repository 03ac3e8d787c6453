/*
 * Receives an image Uri with the result flag and the ratio through its arguments, and shows the
 * image. On Done, it decodes the image, crops it to the ratio, saves it as a JPEG in the temp
 * folder and gives that file's Uri to the activity.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.mivilix.bannermaker.R;

import com.mivilix.bannermaker.activity.bgActivity.BackgroundActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * The edit step of the background picker: shows the image, crops it to the editor's ratio and
 * hands the saved file back to BackgroundActivity.
 */
public class ImageEditFragment extends Fragment {
    public Uri imageUri;
    public boolean isResult;
    public String ratio;

    /**
     * The arguments must be set here, because onCreateView reads them without a null check.
     */
    public static ImageEditFragment newInstance(Uri uri, boolean isResult, String ratio) {
        ImageEditFragment fragment = new ImageEditFragment();
        Bundle args = new Bundle();
        args.putParcelable("uri", uri);
        args.putBoolean("isResult", isResult);
        args.putString("ratio", ratio);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image_edit, container, false);
        imageUri = getArguments().getParcelable("uri");
        isResult = getArguments().getBoolean("isResult");
        ratio = getArguments().getString("ratio");
        Glide.with(this).load(imageUri).into((ImageView) view.findViewById(R.id.img_edit));
        view.findViewById(R.id.btn_done).setOnClickListener(v -> saveAndReturn());
        return view;
    }

    public void saveAndReturn() {
        BackgroundActivity activity = (BackgroundActivity) getActivity();
        // Every step, from opening the stream to saving, sits in one try. Any failure, a bad ratio
        // string included, shows a toast and returns nothing.
        try (InputStream in = activity.getContentResolver().openInputStream(imageUri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            // "16:9" splits into 16 and 9, while a null or empty ratio falls back to a square 1:1
            // crop.
            String[] parts = (ratio == null || ratio.isEmpty() ? "1:1" : ratio).split(":");
            bitmap = activity.cropBitmapToRatio(bitmap, Integer.parseInt(parts[0]), Integer.parseInt(parts[1]));
            File file = new File(AppUtils.getTempDir(activity), "background_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
            activity.setResultUri(Uri.fromFile(file), "");
        } catch (Exception e) {
            Toast.makeText(activity, "Error occurred! ", Toast.LENGTH_SHORT).show();
        }
    }
}
