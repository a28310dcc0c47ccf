/*
 * Shows a full-screen pager of wallpaper drawables and lets the user share, save or set the
 * current one. The caller supplies an integer list and a start index as arguments. For display,
 * each list value picks a drawable named "b" plus that value; the buttons instead decode "b" plus
 * the page index plus one into a bitmap. Share, save and set-as write that bitmap into
 * DCIM/NewFolder and ask the media scanner to index it, and share and set-as then open a chooser.
 * Page changes count toward a static ad counter, and button taps other than a denied save end by
 * asking AdManager to show an interstitial.
 */
package app.wallpaper.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.forgamers.qualitywallpaper.R;
import com.github.clans.fab.FloatingActionButton;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.mopub.mobileads.MoPubInterstitial;

import ads.AdManager;
import ads.DialogAdLoadCallback;
import ads.DialogMopubListener;

import dmax.dialog.SpotsDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class ImageSliderFragment extends DialogFragment {

    public SliderAdapter sliderAdapter;
    public FloatingActionButton shareButton;
    public FloatingActionButton saveButton;
    public FloatingActionButton setAsButton;
    public AlertDialog dialog;
    public ViewPager viewPager;
    /**
     * Values from the "images" argument; the adapter maps each value to a drawable name, and its
     * size is the page count.
     */
    public ArrayList<Integer> images;
    /**
     * Start page from the "position" argument, read only during setup; the live page is
     * viewPager.getCurrentItem().
     */
    public int position = 0;
    public AdBannerLoader bannerLoader;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image_slider, container, false);
        dialog = new SpotsDialog(getActivity(),R.style.Custom);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface arg0) {

            }
        });
        viewPager = view.findViewById(R.id.viewpager);
        shareButton = view.findViewById(R.id.share);
        saveButton = view.findViewById(R.id.save);
        setAsButton = view.findViewById(R.id.set_as);

        shareButton.setOnClickListener(buttonClickListener);
        saveButton.setOnClickListener(buttonClickListener);
        setAsButton.setOnClickListener(buttonClickListener);

        // The fragment must be created with arguments holding "images" and "position"; without
        // them the bundle or the list is null and setup throws.
        Bundle bundle = getArguments();
        images = (ArrayList<Integer>) bundle.getSerializable("images");
        position = bundle.getInt("position");

        sliderAdapter = new SliderAdapter();
        // Set before setAdapter, because instantiateItem inflates each page with this inflater as
        // soon as the pager lays out.
        sliderAdapter.inflater = inflater;
        viewPager.setAdapter(sliderAdapter);
        // register the page change listener
        viewPager.addOnPageChangeListener(pageChangeListener);

        AdManager.loadBanner(requireActivity(), view);
        // jump to the requested page without smooth scrolling
        viewPager.setCurrentItem(position, false);
        Integer integer = images.get(position);
        bannerLoader = new AdBannerLoader(getActivity());
        bannerLoader.load();

        String AppId, InterstitialId, BannerId;

        SharedPreferences adPreferences = getActivity().getSharedPreferences("Ads_File", Context.MODE_PRIVATE);
        BannerId = adPreferences.getString("ABanner", "No name defined");
        InterstitialId = adPreferences.getString("AInterstitial", "No name defined");
        AppId = adPreferences.getString("AppID", "No name defined");

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // DialogFragment builds its dialog after onCreate, so setStyle has to run here for the
        // fullscreen theme to take effect.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {


            Activity activity = requireActivity();

            // adRequestCount is a static field on AdManager, so it keeps counting across fragment
            // instances; with pre-increment, selections 14, 28, 42 and so on trigger a load, e.g.
            // 13 becomes 14 and 14 % 14 == 0.
            if (++AdManager.adRequestCount % 14 == 0) {
                // A non-cancelable spinner covers the screen while the interstitial loads; it is
                // passed to the listener or callback below and is not dismissed here.
                final SpotsDialog dialog = new SpotsDialog(activity, R.style.Custom);
                dialog.setCancelable(false);
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();

                // The "network" string resource picks the ad network: "mopub" in any letter case
                // selects the MoPub interstitial, and any other value selects the Google Mobile
                // Ads one.
                if (activity.getResources().getString(R.string.network).equalsIgnoreCase("mopub")) {

                    // The new interstitial replaces whatever AdManager.mopubInterstitial held
                    // before.
                    AdManager.mopubInterstitial = new MoPubInterstitial(activity,activity.getResources().getString(R.string.intersAdUnit_MoPub));
                    AdManager.mopubInterstitial.setInterstitialAdListener(new DialogMopubListener(dialog));
                    AdManager.mopubInterstitial.load();
                }else {

                    AdRequest.Builder builder = new AdRequest.Builder();
                    AdRequest adRequest = builder.build();
                    InterstitialAd.load(activity,activity.getResources().getString(R.string.interstial_id_admob), adRequest, new DialogAdLoadCallback(dialog, activity));
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    public View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each case either returns or breaks, and only a break reaches the interstitial call
            // after the switch.
            switch (v.getId()) {
                case R.id.share: {
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                    } else {
                        Toast.makeText(getActivity(), getResources().getString(R.string.wait_plz).toString(), Toast.LENGTH_SHORT).show();
                        // The page index is zero-based and getBitmap gets that index plus one, so
                        // page 0 decodes drawable b1.
                        Bitmap bitmap = getBitmap(viewPager.getCurrentItem() + 1);
                        saveTemporaryImage(bitmap);
                    }
                    break;
                }
                case R.id.save: {


                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                        // Unlike share and set-as, a missing permission here returns, so no
                        // interstitial is requested.
                        return;
                    }else {
                        Toast.makeText(getActivity(), getResources().getString(R.string.wait_plz).toString(), Toast.LENGTH_SHORT).show();
                        Bitmap bitmap = getBitmap(viewPager.getCurrentItem() + 1);
                        // The same index plus one as the decode, so page 4 decodes b5 and saves it
                        // as a5.png.
                        int imageNumber = viewPager.getCurrentItem() + 1;
                        // A failed write is only printed inside saveToMediaStore, and then no
                        // saved toast appears.
                        if (saveToMediaStore(bitmap, imageNumber)) {
                            Toast.makeText(getActivity(), getResources().getString(R.string.saved), Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                }
                case R.id.set_as: {
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                    }else {
                        Toast.makeText(getActivity(), getResources().getString(R.string.wait_plz).toString(), Toast.LENGTH_SHORT).show();
                        Bitmap bitmap = getBitmap(viewPager.getCurrentItem() + 1);
                        setAsMediaStore(bitmap);
                    }
                    break;
                }
                default:
                    // Unknown view ids return without requesting an interstitial.
                    return;
            }
            // Reached after share and set-as whether or not permission was granted, and after
            // every save attempt, including one whose write failed.
            AdManager.showInterstitial(requireActivity());
        }
    };

    /**
     * Always writes to the same Newwalltemp.jpg in DCIM/NewFolder, so each call replaces the
     * previous image. Once written, the file is offered through an ACTION_ATTACH_DATA chooser.
     */
    public void setAsMediaStore(Bitmap bitmap) {
        File filePath = null;
        try {
            // Share and save use the same public DCIM/NewFolder directory; mkdirs returns false
            // when the directory already exists, and that result is ignored.
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + "/NewFolder/");
            dir.mkdirs();
            File file = new File(dir, "Newwalltemp.jpg");
            if (file.exists()) {
                file.delete();
            }
            // Past the try, filePath is non-null only because any failure returns from the catch
            // block.
            filePath = new File(dir, "Newwalltemp" + ".jpg");
            FileOutputStream fos = new FileOutputStream(filePath);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();

            // scanFile runs asynchronously and reports to WallpaperScanListener; the chooser below
            // opens without waiting for the scan.
            MediaScannerConnection.scanFile(getContext(), new String[]{filePath.toString()}, null, new WallpaperScanListener(this));
        } catch (Throwable e) {
            e.printStackTrace();
            return;
        }

        Uri photoURI;
        // VERSION_CODES.M is API 23, so from API 24 a FileProvider content URI is used, since
        // handing a file URI to another app through an intent throws FileUriExposedException
        // there.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            photoURI = FileProvider.getUriForFile(getContext(), "com.forgamers.qualitywallpaper.provider", filePath);
        } else {
            photoURI = Uri.fromFile(filePath);
        }
        Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
        intent.setDataAndType(photoURI, "image/jpg");
        intent.putExtra("mimeType", "image/jpg");
        // Lets the receiving app read the content URI without storage permission of its own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The chooser has an empty title; result code 200 goes to onActivityResult, which does
        // nothing with it.
        startActivityForResult(Intent.createChooser(intent, ""), 200);
    }

    /**
     * Saves a lossless PNG named a<n>.png, so saving the same page again replaces that file.
     * Errors are only printed, and false is returned.
     */
    public boolean saveToMediaStore(Bitmap bitmap, int imageNumber) {
        try {
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + "/NewFolder/");
            dir.mkdirs();
            // For example, imageNumber 3 gives a3.png.
            File file = new File(dir, "a" + imageNumber + "" + ".png");
            if (file.exists()) {
                file.delete();
            }
            File filePath = new File(dir, "a" + imageNumber + "" + ".png");
            FileOutputStream fos = new FileOutputStream(filePath);
            // PNG is lossless and the quality argument is ignored for it.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();

            MediaScannerConnection.scanFile(getActivity(), new String[]{filePath.toString()}, null, new SaveScanListener(this));
            // True means the file was written; the media scan may still be pending.
            return true;
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * Writes the bitmap to the fixed Newsharetemp.png, replacing the last shared image, then
     * shares it; a failure is only printed and no share sheet opens.
     */
    public void saveTemporaryImage(Bitmap bitmap) {
        try {
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + "/NewFolder/");
            dir.mkdirs();
            File file = new File(dir, "Newsharetemp.png");
            if (file.exists()) {
                file.delete();
            }
            File filePath = new File(dir, "Newsharetemp" + ".png");
            FileOutputStream fos = new FileOutputStream(filePath);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();

            MediaScannerConnection.scanFile(getContext(), new String[]{filePath.toString()}, null, new ShareScanListener(this));
            shareImage(filePath);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the file as EXTRA_STREAM with a store link built from the package name as EXTRA_TEXT,
     * choosing the URI type by API level as setAsMediaStore does.
     */
    public final void shareImage(File file) {
        final String appPackageName = getActivity().getPackageName();
        String strAppLink = "http://play.google.com/store/apps/details?id=" + appPackageName;
        Uri uri;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            uri = FileProvider.getUriForFile(getContext(), "com.forgamers.qualitywallpaper.provider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setDataAndType(uri, "image/*");
        intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "");
        intent.putExtra(android.content.Intent.EXTRA_TEXT, strAppLink);
        intent.putExtra(android.content.Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Request code 300 also goes to onActivityResult, which does nothing with it.
        startActivityForResult(Intent.createChooser(intent, getResources().getString(R.string.share_image)), 300);
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }

    /**
     * Only code 0, which all three buttons use, is handled, and the button action is not repeated
     * after a grant, so the user taps again. If write permission is still missing, read permission
     * is requested through the activity, so that result goes to the activity, not to this
     * fragment.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 0:
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
                }
        }
    }

    /**
     * Inner class, so it reads the fragment's images list and resources; its inflater must be set
     * before the adapter is attached.
     */
    public class SliderAdapter extends PagerAdapter {
        public LayoutInflater inflater;

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so an identity check
            // matches them.
            return view == object;
        }

        /**
         * Each page is one ImageView showing drawable "b" plus the image number.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView page = (ImageView) inflater.inflate(R.layout.slider_page, container, false);
            // Looks up the drawable by name, so list value 7 shows b7; getIdentifier returns 0
            // when no drawable has that name.
            page.setImageResource(getResources().getIdentifier("b" + images.get(position), "drawable", getActivity().getPackageName()));
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view instantiateItem added, so the pager keeps only pages near the
            // current one attached.
            container.removeView((View) object);
        }

    }

    /**
     * Decodes drawable "b" plus position on the calling thread. inScaled false skips density
     * scaling, so the bitmap keeps the image's stored size, and ARGB_8888 uses 4 bytes per pixel,
     * e.g. 1080x1920 takes about 8.3 MB.
     */
    public Bitmap getBitmap(int position) {
        int resId = getResources().getIdentifier("b" + position, "drawable", getActivity().getPackageName());
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;
        options.inDither = false;//如果为true，解码器尝试抖动解码
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resId, options);
        return bitmap;
    }
}
