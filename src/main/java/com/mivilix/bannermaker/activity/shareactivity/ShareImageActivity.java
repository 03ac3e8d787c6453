/*
 * Shows a finished image and offers ways to send it, print it or return home. onCreate takes the
 * image Uri from the launching intent's data and loads it into the preview with Glide, falling
 * back to setImageURI. While the "rate" preference is false it also shows a rating dialog. That
 * stored Uri is the one value the share icons and the toolbar menu act on. onClick sends each
 * share icon to a SEND intent, in most cases aimed at one app's package after checking that the
 * package is installed, while the menu offers a generic chooser, printing and home. onDestroy
 * clears Glide's caches and deletes the cache directory tree.
 */
package com.mivilix.bannermaker.activity.shareactivity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.mivilix.bannermaker.R;
import com.mivilix.bannermaker.activity.firstactivity.FirstActivity;
import com.mivilix.bannermaker.base.BaseActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import unnamed.AdBannerLoader;
import androidx.appcompat.app.AlertDialog;
import unnamed.AppPreferences;
import unnamed.AppUtils;
import unnamed.CancelClickListener;
import com.bumptech.glide.Glide;
import unnamed.NetworkUtils;
import androidx.print.PrintHelper;
import unnamed.RatingChangeListener;
import unnamed.ShareIntentBuilder;
import unnamed.SubmitClickListener;

public class ShareImageActivity extends BaseActivity 
        implements View.OnClickListener
        	{

    /**
     * Share icons, one per target. Each uses this activity as its click listener and is told apart
     * in onClick by view id.
     */
    public ImageView facebookImage;
    public ImageView instagramImage;
    public ImageView whatsappImage;
    public ImageView googlePlusImage;
    public ImageView messengerImage;
    public ImageView twitterImage;
    public ImageView hikeImage;
    public ImageView moreImageView;
    /**
     * Content Uri of the image to share. It stays null when the launching intent has no extras,
     * and every share icon and the menu share item skip their work when it is null.
     */
    public Uri imageUri = null;
    public ImageView imagePreview;
    /**
     * Gives access to the stored watermark flag and to the currency and price strings shown in the
     * purchase dialog.
     */
    public AppPreferences appPreferences;
   public RelativeLayout removeWatermarkButton;
    public Toolbar toolbar;
    public TextView removeWatermarkText;
    /**
     * Request code passed to startActivityForResult by the share path that uses
     * ShareIntentBuilder.
     */
    public int requestCode = 0;
    public float rating = 4.0f;




    /**
     * Deletes a plain file, or deletes a directory after first deleting every entry beneath it
     * depth-first, because File.delete only removes empty directories. It returns false at the
     * first deletion that fails and leaves the remaining entries in place. A null argument, or a
     * path that is neither a directory nor an existing file, also yields false. Example: for
     * cache/a/b.png it deletes b.png, then a, then cache.
     */
    public static boolean deleteRecursive(File file) {
        if (file != null && file.isDirectory()) {
            for (String name : file.list()) {
                if (!deleteRecursive(new File(file, name))) {
                    return false;
                }
            }
            return file.delete();
        } else if (file == null || !file.isFile() || !file.delete()) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Glide requires clearDiskCache off the main thread and clearMemory on it, so the disk cache
     * is cleared on a new background thread while the memory cache is cleared here.
     * OutOfMemoryError is caught separately because it is an Error, not an Exception.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Glide.get(ShareImageActivity.this).clearDiskCache();
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
            Glide.get(this).clearMemory();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Removes the whole cache directory, including the directory itself. Failures are
            // ignored so teardown always reaches the collection hints below.
            deleteRecursive(getCacheDir());
        } catch (Exception e) {
        }
        // Finalization and collection are only requests to the runtime and may do nothing.
        Runtime.getRuntime().runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fullscreen flag and the theme are applied before super.onCreate and setContentView
        // so the window and the inflated views are created with them.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setTheme(AppUtils.isDarkTheme(this) ?R.style.AppTheme:R.style.LightTheme);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_image);
        this.appPreferences = new AppPreferences(this);
        this.removeWatermarkText = findViewById(R.id.txt_remove);
        removeWatermarkButton = findViewById(R.id.btn_remowatermark);

        this.toolbar = findViewById(R.id.toolbar);

        this.facebookImage = findViewById(R.id.btnShareFacebook);
        this.instagramImage = findViewById(R.id.btnShareIntagram);
        this.whatsappImage = findViewById(R.id.btnShareWhatsapp);
        this.googlePlusImage = findViewById(R.id.btnShareGooglePlus);
        this.messengerImage = findViewById(R.id.btnSharewMessanger);
        this.twitterImage = findViewById(R.id.btnShareTwitter);
        this.hikeImage = findViewById(R.id.btnShareHike);
        this.moreImageView = findViewById(R.id.btnShareMoreImage);
        this.facebookImage.setOnClickListener(this);
        this.instagramImage.setOnClickListener(this);
        this.whatsappImage.setOnClickListener(this);
        this.googlePlusImage.setOnClickListener(this);
        this.messengerImage.setOnClickListener(this);
        this.twitterImage.setOnClickListener(this);
        this.hikeImage.setOnClickListener(this);
        this.moreImageView.setOnClickListener(this);
        removeWatermarkButton.setOnClickListener(this);
        // boldTypeface is an inherited field; it is not declared in this class.
        this.removeWatermarkText.setTypeface(this.boldTypeface);

        // The toolbar becomes the action bar before the up arrow and title are configured.
        // Otherwise getSupportActionBar would have nothing to configure.
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(R.string.txt_image);
        this.toolbar.setTitleTextColor(NetworkUtils.getThemeColors(this, R.attr.textColor)[0]);

        // Toolbar gives no direct handle to its title view. The children are therefore scanned for
        // the TextView whose text equals the title, and that view gets the medium font and the
        // theme text color. The loop stops at the first match, so a second TextView with the same
        // text is left untouched.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View view = toolbar.getChildAt(i);
            if (view instanceof TextView) {
                TextView tv = (TextView) view;
                if (tv.getText().equals(toolbar.getTitle())) {
                    tv.setTypeface(Typeface.createFromAsset(getAssets(), "font/rubik_medium.ttf"));
                    tv.setTextColor(NetworkUtils.getThemeColors(this, R.attr.textColor)[0]);
                    break;
                }
            }
        }
        new AdBannerLoader(this, findViewById(R.id.rl_ad), findViewById(R.id.rl_layout)).loadAd();
        // The static AppUtils.sharedPreferences is pointed at the default preferences here, before
        // the "rate" flag is read from it.
        AppUtils.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // The dialog appears whenever the "rate" flag is false or missing. Nothing in this method
        // sets the flag.
        if (!AppUtils.sharedPreferences.getBoolean("rate", false)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View rateView = LayoutInflater.from(this).inflate(R.layout.custom_rate_dialog, null);
            ((RatingBar) rateView.findViewById(R.id.ratingBar)).setOnRatingBarChangeListener(new RatingChangeListener(this));

            builder.setView(rateView);
            AlertDialog alertDialog = builder.create();
            // A transparent window background lets the custom layout's own shape show instead of
            // the default dialog frame.
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Both buttons' listeners receive the created dialog together with this activity.
            rateView.findViewById(R.id.btnCancel).setOnClickListener(new CancelClickListener(this, alertDialog));
            rateView.findViewById(R.id.btnSubmit).setOnClickListener(new SubmitClickListener(this, alertDialog));
            alertDialog.show();
        }
        this.imagePreview = findViewById(R.id.image);
        // The image travels as the intent's data, but the check is made on the extras. With no
        // extras, a toast is shown and the activity finishes. finish only schedules the close, so
        // the rest of onCreate still runs with imageUri left null.
        if (getIntent().getExtras() != null) {
            this.imageUri = getIntent().getData();
        } else {
            Toast.makeText(this, getResources().getString(R.string.picUpImg), Toast.LENGTH_SHORT).show();
            finish();
        }
        // Glide loads and decodes the bitmap asynchronously. If starting the load throws, the
        // preview falls back to setImageURI. An OutOfMemoryError there shows an error toast and
        // closes the screen.
        try {
            Glide.with(this).asBitmap().load(this.imageUri).into(this.imagePreview);

        } catch (Exception e) {
            e.printStackTrace();
            try {
                this.imagePreview.setImageURI(this.imageUri);

            } catch (OutOfMemoryError e2) {
                e2.printStackTrace();
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.error), Toast.LENGTH_SHORT).show();
                finish();
            }
        }
        // Once the "removeWatermark" preference is true, the watermark button is hidden. The
        // default of false keeps it visible.
        if (appPreferences.preferences.getBoolean("removeWatermark", false)) {
            removeWatermarkButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_menu, menu);
        // The second menu item is shown only on API 19 and above, the same level the print branch
        // checks before using PrintHelper.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            menu.getItem(1).setVisible(true);
        } else {
            menu.getItem(1).setVisible(false);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Share and home return true at once. Print breaks out to the superclass call. Any other
        // id, including the toolbar's up arrow, finishes the activity first.
        switch (item.getItemId()) {
            case R.id.action_share:
                if (this.imageUri != null) {
                    try {
                        // Generic chooser share with the image as the stream and a promo text plus
                        // store link. The wildcard type lets any receiver match.
                        Intent shareIntent = new Intent("android.intent.action.SEND");
                        shareIntent.setType("*/*");
                        shareIntent.putExtra("android.intent.extra.STREAM", this.imageUri);
                        shareIntent.putExtra("android.intent.extra.TEXT", getResources().getString(R.string.share_text) + "\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
                        startActivity(Intent.createChooser(shareIntent, "Share via"));
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }
                return true;
            case R.id.action_home:
                Intent intent = new Intent(this, FirstActivity.class);
                // CLEAR_TOP together with SINGLE_TOP returns to an existing FirstActivity in the
                // task. It removes the activities above it and reuses that instance instead of
                // creating another.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);

                return true;
            case R.id.action_print:
                try {
                    // The full image is decoded from the content Uri and the stream is closed
                    // right after decoding. A null bitmap, meaning undecodable data, skips
                    // printing. The print is scaled to fit the page and rendered in monochrome.
                    InputStream printStream = getContentResolver().openInputStream(this.imageUri);
                    Bitmap bitmap = BitmapFactory.decodeStream(printStream);
                    try {
                        printStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (bitmap != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        PrintHelper printHelper = new PrintHelper(this);
                        printHelper.setScaleMode(PrintHelper.SCALE_MODE_FIT);
                        printHelper.setColorMode(PrintHelper.COLOR_MODE_MONOCHROME);
                        printHelper.printBitmap("Print Document", bitmap);
                    }
                    break;
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    break;
                }
            default:
                finish();
                break;

		}
        return super.onOptionsItemSelected(item);
    }


    /**
     * Only forwards to the superclass, so the result of the ShareIntentBuilder share is not
     * inspected.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {


        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Most share icons follow one pattern. Each checks that the target package is installed,
     * requires a non-null Uri, and builds a SEND intent carrying the image stream and usually the
     * promo text. It then starts that intent directly or through a chooser. When the package is
     * absent, a toast says so. The local uri snapshots the field once for the whole switch.
     */
    @Override
    public void onClick(View view) {
        Intent sendIntent;

        Uri uri = this.imageUri;

		switch (view.getId()) {
            case R.id.btnShareWhatsapp:
                // getLaunchIntentForPackage returns null when the package has no launchable
                // activity, and that serves as the installed check here.
                if (getApplicationContext().getPackageManager().getLaunchIntentForPackage("com.whatsapp") != null) {
                    if (uri != null) {
                        try {
                            sendIntent = new Intent();
                            sendIntent.setAction("android.intent.action.SEND");
                            sendIntent.setType("text/plain");
                            sendIntent.setPackage("com.whatsapp");
                            sendIntent.putExtra("android.intent.extra.TEXT", getResources().getString(R.string.share_text) + "\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
                            sendIntent.putExtra("android.intent.extra.STREAM", uri);
                            sendIntent.setType("image/*");
                            startActivity(sendIntent);
                            break;
                        } catch (Exception e) {
                            e.printStackTrace();
                            break;
                        }
                    }
                    break;
                }
                Toast.makeText(this, "WhatsApp not installed", Toast.LENGTH_SHORT).show();
                break;
            case R.id.btnShareFacebook:
                // The package is set before the installed check, but the intent is only used when
                // the check passes.
                Intent facebookIntent = new Intent("android.intent.action.SEND");
                facebookIntent.setPackage("com.facebook.katana");
                if (getApplicationContext().getPackageManager().getLaunchIntentForPackage("com.facebook.katana") != null) {
                    if (uri != null) {
                        try {
                            facebookIntent.putExtra("android.intent.extra.STREAM", uri);
                            facebookIntent.setType("text/plain");
                            facebookIntent.putExtra("android.intent.extra.TEXT", getResources().getString(R.string.share_text) + "\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
                            facebookIntent.putExtra("android.intent.extra.TEXT", getResources().getString(R.string.share_text) + "\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
                            facebookIntent.setType("image/*");
                            facebookIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            startActivity(Intent.createChooser(facebookIntent, "Share Gif."));
                            break;
                        } catch (Exception e) {
                            e.printStackTrace();
                            break;
                        }
                    }
                    break;
                }
                Toast.makeText(this, "Facebook not installed", Toast.LENGTH_SHORT).show();
                break;
            case R.id.btnShareIntagram:
                if (getApplicationContext().getPackageManager().getLaunchIntentForPackage("com.instagram.android") != null) {
                    if (uri != null) {
                        try {
                            sendIntent = new Intent("android.intent.action.SEND");
                            sendIntent.setType("text/plain");
                            sendIntent.setPackage("com.instagram.android");
                            sendIntent.putExtra("android.intent.extra.TEXT", getResources().getString(R.string.share_text) + "\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
                            sendIntent.putExtra("android.intent.extra.STREAM", uri);
                            sendIntent.setType("image/*");
                            startActivity(sendIntent);
                            break;
                        } catch (Exception e) {
                            e.printStackTrace();
                            break;
                        }
                    }
                    break;
                }
                Toast.makeText(this, "Instagram not installed", Toast.LENGTH_SHORT).show();
                break;
            case R.id.btnShareGooglePlus:
                if (getApplicationContext().getPackageManager().getLaunchIntentForPackage("com.google.android.apps.plus") != null) {
                    if (uri != null) {
                        try {
                            // ShareIntentBuilder supplies the base intent. Its action is forced to
                            // SEND and the chooser title is cleared. The package is then set on
                            // the built intent, which is started for a result with requestCode.
                            ShareIntentBuilder builder = new ShareIntentBuilder(this);
                            builder.intent.setType("image/jpeg");
                            if (!builder.intent.getAction().equals("android.intent.action.SEND")) {
                                builder.intent.setAction("android.intent.action.SEND");
                            }
                            builder.chooserTitle = null;
                            builder.intent.putExtra("android.intent.extra.STREAM", uri);
                            startActivityForResult(builder.build().setPackage("com.google.android.apps.plus"), this.requestCode);
                            break;
                        } catch (Exception e) {
                            e.printStackTrace();
                            break;
                        }
                    }
                    break;
                }
                Toast.makeText(this, "Google Plus not installed", Toast.LENGTH_SHORT).show();
                break;
            case R.id.btnShareHike:
                PackageManager manager = getApplication().getPackageManager();
                if (uri != null) {
                    try {
                        Intent hikeIntent = new Intent("android.intent.action.SEND");
                        hikeIntent.setType("image/*");
                        // Unlike the other icons, installation is checked here with
                        // getPackageInfo. It throws NameNotFoundException for a missing package,
                        // and that exception is the not-installed path. A null Uri skips the whole
                        // branch without any message.
                        manager.getPackageInfo("com.bsb.hike", PackageManager.GET_META_DATA);
                        hikeIntent.setPackage("com.bsb.hike");
                        hikeIntent.putExtra("android.intent.extra.STREAM", uri);
                        startActivity(Intent.createChooser(hikeIntent, "Share with"));
                        break;
                    } catch (PackageManager.NameNotFoundException nnfe) {
                        Toast.makeText(this, "Hike not Installed", Toast.LENGTH_SHORT).show();
                        break;
                    }
                }
                break;
            case R.id.btnSharewMessanger:
                //messanger
                if (getPackageManager().getLaunchIntentForPackage("com.facebook.orca") != null) {
                    if (uri != null) {
                        try {
                            Intent sharingIntent = new Intent("android.intent.action.SEND");
                            sharingIntent.setType("text/plain");
                            sharingIntent.putExtra("android.intent.extra.TEXT", uri);
                            sharingIntent.putExtra("android.intent.extra.STREAM", uri);
                            // The final type is image/gif. FLAG_ACTIVITY_NEW_DOCUMENT opens the
                            // share in its own task entry in the recents list.
                            sharingIntent.setType("image/gif");
                            sharingIntent.setPackage("com.facebook.orca");
                            sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                            startActivity(Intent.createChooser(sharingIntent, "Test"));
                            break;
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(getApplicationContext(), "You don'preview seem to have facebook messager installed on this device", Toast.LENGTH_SHORT).show();
                            break;
                        }
                    }
                    break;
                }
                Toast.makeText(this, "Facebook Messanger not installed", Toast.LENGTH_SHORT).show();
                break;
            case R.id.btnShareTwitter:
                try {
                    if (getApplicationContext().getPackageManager().getLaunchIntentForPackage("com.twitter.android") != null) {
                        if (uri != null) {
                            try {
                                Intent tweetIntent = new Intent("android.intent.action.SEND");
                                tweetIntent.setType("text/plain");
                                tweetIntent.putExtra("android.intent.extra.TEXT", getResources().getString(R.string.share_text) + "\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
                                tweetIntent.putExtra("android.intent.extra.STREAM", uri);
                                tweetIntent.setType("image/*");
                                // send straight to the first Twitter activity that handles the share
                                for (ResolveInfo resInfo : getPackageManager().queryIntentActivities(tweetIntent, PackageManager.MATCH_DEFAULT_ONLY)) {
                                    // The match is made by activity class name containing
                                    // "twitter". setClassName makes the intent explicit. If no
                                    // resolved activity matches, nothing is started and no message
                                    // is shown.
                                    if (resInfo.activityInfo.name.contains("twitter")) {
                                        tweetIntent.setClassName(resInfo.activityInfo.packageName, resInfo.activityInfo.name);
                                        startActivity(tweetIntent);
                                        break;
                                    }
                                }
                                // Exceptions inside the inner try are logged and then fall through
                                // to the break of the installed branch. The outer catch handles
                                // only ActivityNotFoundException.
                                break;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                    }
                    Toast.makeText(this, "Twitter not installed", Toast.LENGTH_SHORT).show();
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getApplicationContext(), "You don'preview seem to have twitter installed on this device", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btnShareMoreImage:
                if (uri != null) {
                    try {
                        Intent share = new Intent("android.intent.action.SEND");
                        share.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                        share.setType("image/*");
                        share.putExtra("android.intent.extra.STREAM", uri);
                        share.putExtra("android.intent.extra.TEXT", getResources().getString(R.string.share_text) + "\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
                        startActivity(Intent.createChooser(share, "Share Image Using"));
                        break;
                    } catch (Exception e) {
                        break;
                    }
                }
                break;
            case R.id.btn_remowatermark:
                // Purchase dialog. The price line joins the stored currency code and price
                // strings, and both are empty when unset. Each button's listener dismisses the
                // dialog.
                final Dialog dialog = new Dialog(this, R.style.ThemeWithCorners);
                dialog.setContentView(R.layout.in_app);
                final TextView txtTitle = dialog.findViewById(R.id.txtTitle);
                final TextView txtDes = dialog.findViewById(R.id.txtDes);
                TextView txtDescription = dialog.findViewById(R.id.txtDescription);
                Button btnBuyRate = dialog.findViewById(R.id.btnBuyRate);
                Button btnNo =  dialog.findViewById(R.id.btnNo);
                txtTitle.setTypeface(this.boldTypeface);
                txtDes.setTypeface(this.boldTypeface);
                txtDescription.setTypeface(this.regularTypeface);
                txtDescription.setText("Purchase premium for just " + this.appPreferences.preferences.getString("currencycode", "") + this.appPreferences.preferences.getString("price", ""));
                btnBuyRate.setTypeface(this.boldTypeface);
                btnNo.setTypeface(this.boldTypeface);
                btnBuyRate.setOnClickListener(v -> dialog.dismiss());
                btnNo.setOnClickListener(v -> dialog.dismiss());
                dialog.show();
                break;

}


    }

}
