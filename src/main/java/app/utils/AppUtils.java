/*
 * Static helpers shared across the app: image-header probing over Glide parsers, SSL key and trust
 * manager construction from streams, HTTP method checks and OkHttp request building, hit-testing
 * of view trees for nested scrolling, preferences, network-type detection, toasts, APK install
 * intents, thread pools and RxJava error propagation. Several methods read the static Context,
 * Toast and SharedPreferences fields, and nothing in this class assigns appContext or prefs, so
 * callers must set them before first use. Some helpers chain: canScrollDownAt and canChildScrollAt
 * recurse through isPointInChild; the image probes share one mark/reset stream protocol;
 * createTrustManagers feeds findX509TrustManager; emitError runs throwIfFatal first.
 */
package app.utils;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v4.util.Pair;
import android.support.v4.view.NestedScrollingChild;
import android.support.v4.view.NestedScrollingParent;
import android.support.v4.view.ScrollingView;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;
import android.widget.Toast;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import com.priraren.common.log.Logger;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Request;

import rx.Subscriber;
import rx.exceptions.CompositeException;
import rx.exceptions.OnCompletedFailedException;
import rx.exceptions.OnErrorFailedException;
import rx.exceptions.OnErrorNotImplementedException;
import rx.exceptions.OnErrorThrowable;
import rx.plugins.RxJavaHooks;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

public class AppUtils {
    /**
     * Read by getStringRes, showToast and isNetworkAvailable; only isNetworkAvailable checks it
     * for null, so the others throw NullPointerException if it is unset.
     */
    public static Context appContext;
    public static Context staticContext;
    public static Context hostContext;
    @SuppressLint("StaticFieldLeak")
    public static Context resourceContext;
    /**
     * Backing store for the putPref/getPref helpers; every one of them dereferences it directly,
     * so it must be assigned before any of them runs.
     */
    public static SharedPreferences prefs;

    public static void bindMagicIndicator(MagicIndicator magicIndicator, ViewPager viewPager) {
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * True only when some path segment is exactly "video"; a segment such as "videos" does not
     * match, and a null uri throws.
     */
    public static boolean isVideoUri(Uri uri) {
        return uri.getPathSegments().contains("video");
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before the int cast truncates: at density 2.75, 10
     * dp gives 27.5 + 0.5 = 28.
     */
    public static int dpToPx(Context context, double dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5);
    }

    /**
     * Returns the first non-UNKNOWN type reported by the parsers, in list order, or UNKNOWN for a
     * null stream or when no parser recognises the header.
     */
    public static ImageHeaderParser.ImageType getImageType(List<ImageHeaderParser> parsers, @Nullable InputStream is, ArrayPool byteArrayPool) throws IOException {
        if (is == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        } else {
            // Each parser must be able to rewind, so a stream without mark support is wrapped in a
            // buffered stream that supports it.
            if (!is.markSupported()) {
                is = new RecyclableBufferedInputStream(is, byteArrayPool);
            }
            // Read limit of 5 MiB (5 × 1024 × 1024 bytes); a parser that reads further than this
            // before reset would invalidate the mark.
            is.mark(5242880);
            // Each list element is cast to DefaultImageHeaderParser while iterating, so every
            // element must be of that type.
            for (final DefaultImageHeaderParser parser : (List<DefaultImageHeaderParser>) (List) parsers) {
                ImageHeaderParser.ImageType type;
                try {
                    type = parser.getType(is);
                } finally {
                    // Resetting in finally returns the stream to the mark even when a parser
                    // throws, so each parser, and whoever uses the stream next, starts from the
                    // same bytes.
                    is.reset();
                }
                if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                    return type;
                }
            }
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
    }

    /**
     * Same mark/reset protocol as getImageType; -1 is the not-found value, returned for a null
     * stream and when every parser reports -1.
     */
    public static int getOrientation(List<ImageHeaderParser> parsers, @Nullable InputStream is, ArrayPool byteArrayPool)
            throws IOException {
        if (is == null) {
            return -1;
        } else {
            if (!is.markSupported()) {
                is = new RecyclableBufferedInputStream(is, byteArrayPool);
            }
            is.mark(5242880);
            for (final DefaultImageHeaderParser parser : (List<DefaultImageHeaderParser>) (List) parsers) {
                int result;
                try {
                    result = parser.getOrientation(is, byteArrayPool);
                } finally {
                    is.reset();
                }
                if (result != -1) {
                    return result;
                }
            }
            return -1;
        }
    }
    public static void checkArgument(boolean expression, String errorMessage) {
        if (!expression) {
            throw new IllegalArgumentException(errorMessage);
        }
    }

    /**
     * Reads the whole asset in 1 KiB chunks into memory and decodes it with the platform default
     * charset; returns null when opening or reading fails, after printing the stack trace.
     */
    public static String readAsset(String assetName, Context context) {
        InputStream is = null;
        String result = null;
        try {
            is = context.getAssets().open(assetName);
            byte[] buf = new byte[1024];
            int i;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The loop also stops on a read of 0, and -1 marks end of stream.
            while ((i = is.read(buf)) > 0) {
                out.write(buf, 0, i);
            }
            result = out.toString();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The stream is closed in finally so it is released on both the success and the
            // failure path.
            if (null != is) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * 按布局参数测量View并返回高度
     */
    public static int measureHeight(View view) {
        // Missing layout params are treated as MATCH_PARENT width and WRAP_CONTENT height.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Measures against a parent spec of size 0 with no padding: a positive fixed width yields
        // an exact width, while MATCH_PARENT or WRAP_CONTENT yield a width that is not constrained
        // to a real parent size.
        int widthSpec = ViewGroup.getChildMeasureSpec(0, 0, layoutParams.width);
        int height = layoutParams.height;
        // A positive fixed height is forced exactly; 0, WRAP_CONTENT and MATCH_PARENT all fall to
        // UNSPECIFIED, so the view reports its natural content height.
        view.measure(widthSpec,
                height > 0 ? View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return view.getMeasuredHeight();
    }

    /**
     * Loads a BKS keystore and uses the same password both to open the store and to unlock its
     * private keys. Returns null for null arguments and for any failure, so callers must
     * null-check; the stream is not closed here.
     */
    public static KeyManager[] createKeyManagers(InputStream keyStore, String password) {
        if (keyStore == null || password == null) {
            return null;
        }
        try {
            KeyStore keyStoreInstance = KeyStore.getInstance("BKS");
            keyStoreInstance.load(keyStore, password.toCharArray());
            KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagerFactory.init(keyStoreInstance, password.toCharArray());
            final KeyManager[] keyManagers = keyManagerFactory.getKeyManagers();
            return keyManagers;
        }
        catch (KeyStoreException e) {
            e.printStackTrace();
            return null;
        }
        catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
        catch (UnrecoverableKeyException e) {
            e.printStackTrace();
            return null;
        }
        catch (CertificateException e) {
            e.printStackTrace();
            return null;
        }
        catch (IOException e) {
            e.printStackTrace();
            return null;
        }  catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Builds trust managers that trust exactly the supplied certificates: each stream must hold
     * one X.509 certificate, stored under the aliases "0", "1", … in argument order. Returns null
     * for no streams or any failure.
     */
    public static TrustManager[] createTrustManagers(InputStream... keyStores) {
        if (keyStores == null || keyStores.length <= 0) {
            return null;
        }
        int index = 0;
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with null initialises an empty keystore, which setCertificateEntry requires
            // before entries can be added.
            keyStore.load(null);
            for (InputStream keyStoreStream : keyStores) {
                keyStore.setCertificateEntry(Integer.toString(index++), certificateFactory.generateCertificate(keyStoreStream));
                // Each stream is closed after its certificate has been parsed.
                if (keyStoreStream != null) {
                    try {
                        keyStoreStream.close();
                    }
                    catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(keyStore);
            final TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            return trustManagers;
        }
        catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
        catch (CertificateException e) {
            e.printStackTrace();
            return null;
        }
        catch (KeyStoreException e) {
            e.printStackTrace();
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the first X509TrustManager in array order, or null when none is present; a null
     * array throws, so a null result from createTrustManagers must not be passed in directly.
     */
    public static X509TrustManager findX509TrustManager(TrustManager[] trustManagers) {
        for (TrustManager trustManager : trustManagers) {
            if ((trustManager instanceof X509TrustManager)) {
                return (X509TrustManager) trustManager;
            }
        }
        return null;
    }

    /**
     * Pairs a decoded bitmap (first) with the throwable from decoding (second); either may be
     * null.
     */
    public static class BitmapResult<S extends Throwable> extends Pair<Bitmap, S> {
        public BitmapResult(@Nullable final Bitmap bitmap, @Nullable final S thr) {
            super(bitmap, thr);
        }
    }

    /**
     * Exact, case-sensitive match, so "post" returns false; DELETE and MOVE count as methods with
     * a body here.
     */
    public static boolean isBodyMethod(String method) {
        return method.equals("POST") || method.equals("PATCH")
                || method.equals("PUT") || method.equals("DELETE")
                || method.equals("MOVE");
    }

    /**
     * True for every method accepted by isWebDavBodyMethod plus OPTIONS, DELETE, PROPFIND, MKCOL
     * and LOCK; for example PATCH is true and GET is false.
     */
    public static boolean isWebDavMethod(String method) {
        return isWebDavBodyMethod(method) || method.equals("OPTIONS")
                || method.equals("DELETE") || method.equals("PROPFIND")
                || method.equals("MKCOL") || method.equals("LOCK");
    }

    public static boolean isWebDavBodyMethod(String method) {
        return method.equals("POST") || method.equals("PUT")
                || method.equals("PATCH") || method.equals("PROPPATCH")
                || method.equals("REPORT");
    }

    public static boolean isNestedScrollable(View view) {
        return isScrollable(view) || view instanceof ViewPager || view instanceof NestedScrollingParent;
    }
    /**
     * Walks down the view tree under the point: returns false as soon as a visible view on the hit
     * path can still scroll in the positive vertical direction. Otherwise the result is true when
     * isVertical is set, or else whether the innermost view reached can scroll up.
     */
    public static boolean canScrollDownAt(@NonNull View v, PointF ev, boolean isVertical) {
        if (v.canScrollVertically(1) && v.getVisibility() == View.VISIBLE)
            return false;
        // Views that isScrollable accepts are treated as leaves and not descended into; the point
        // must be in this group's coordinates.
        if (v instanceof ViewGroup && ev != null && !isScrollable(v)) {
            final ViewGroup group = (ViewGroup) v;
            final int count = group.getChildCount();
            final PointF point = new PointF();
            // Children are checked from index 0 upward, so among overlapping children the earliest
            // one wins, the reverse of canChildScrollAt.
            for (int i = 0; i < count; i++) {
                final View child = group.getChildAt(i);
                if (isPointInChild(group, child, ev.x, ev.y, point)) {
                    // ev is shifted into the child's coordinates for the recursive call and then
                    // shifted back, because it is the caller's object and is mutated in place.
                    ev.offset(point.x, point.y);
                    boolean down = canScrollDownAt(child, ev, isVertical);
                    ev.offset(-point.x, -point.y);
                    return down;
                }
            }
        }
        if (isVertical)
            return true;
        else return canScrollUp(v);
    }
    public static boolean canScrollUp(@NonNull View v) {
        return v.canScrollVertically(-1);
    }
    /**
     * Converts a point in the container's coordinates to the child's by adding the container's
     * scroll and subtracting the child's left/top; child translation and scale are not taken into
     * account. For x = 100, scrollX = 0 and left = 40, local x = 60, which is a hit when the child
     * is wider than 60. INVISIBLE and GONE children never hit.
     */
    public static boolean isPointInChild(@NonNull View container, @NonNull View child, float x, float y, PointF transformedPoint) {
        if (child.getVisibility() != View.VISIBLE)
            return false;
        float[] points = new float[]{x, y};
        points[0] += container.getScrollX() - child.getLeft();
        points[1] += container.getScrollY() - child.getTop();
        final boolean isInView = points[0] >= 0.0F && points[1] >= 0.0F
                && points[0] < child.getWidth() && points[1] < child.getHeight();
        // transformedPoint receives the offset (scroll minus left/top), not the local point, which
        // is why callers add it to ev with offset.
        if (isInView && transformedPoint != null)
            transformedPoint.set(points[0] - x, points[1] - y);
        return isInView;
    }
    /**
     * Returns false when any visible view on the hit path can scroll up, and true otherwise.
     * Unlike canScrollDownAt, it descends into every ViewGroup and checks children from the last
     * index down, so the topmost-drawn child under the point wins.
     */
    public static boolean canChildScrollAt(@NonNull View self, PointF ev) {
        if (canScrollUp(self) && self.getVisibility() == View.VISIBLE)
            return false;
        if (self instanceof ViewGroup && ev != null) {
            final ViewGroup group = (ViewGroup) self;
            final int count = group.getChildCount();
            final PointF point = new PointF();
            for (int i = count; i > 0; i--) {
                final View child = group.getChildAt(i - 1);
                if (isPointInChild(group, child, ev.x, ev.y, point)) {
                    ev.offset(point.x, point.y);
                    boolean can = canChildScrollAt(child, ev);
                    ev.offset(-point.x, -point.y);
                    return can;
                }
            }
        }
        return true;
    }
    public static boolean isScrollable(View view) {
        return view instanceof AbsListView
                || view instanceof ScrollView
                || view instanceof ScrollingView
                || view instanceof WebView
                || view instanceof NestedScrollingChild;
    }
    /**
     * Restores each view to an untransformed, fully visible state; a null list is ignored.
     */
    public static void resetViews(List<? extends View> viewList) {
        if (viewList == null) {
            return;
        }
        for (View view : viewList) {
            view.setVisibility(View.VISIBLE);
            ViewCompat.setAlpha(view, 1);
            // Pivots are centred using the measured size, so a view that has not been measured
            // gets pivot 0,0.
            ViewCompat.setPivotX(view, view.getMeasuredWidth() * 0.5f);
            ViewCompat.setPivotY(view, view.getMeasuredHeight() * 0.5f);
            ViewCompat.setTranslationX(view, 0f);
            ViewCompat.setTranslationY(view, 0f);
            ViewCompat.setScaleX(view, 1);
            ViewCompat.setScaleY(view, 1);
            ViewCompat.setRotationX(view, 0f);
            ViewCompat.setRotationY(view, 0f);
            ViewCompat.setRotation(view, 0f);
        }
    }

    /**
     * 获取字符串资源
     */
    public static String getStringRes(int resId) {
        return appContext.getResources().getString(resId);
    }

    /**
     * Levels 1 to 6 map to verbose, debug, info, warn, error and wtf; any other level is dropped
     * without logging.
     */
    public static void logMessage(final int level, final String tag, final String content) {
        switch (level) {
            case 1:
                Log.v(tag, content);
                break;
            case 2:
                Log.d(tag, content);
                break;
            case 3:
                Log.i(tag, content);
                break;
            case 4:
                Log.w(tag, content);
                break;
            case 5:
                Log.e(tag, content);
                break;
            case 6:
                Log.wtf(tag, content);
                break;
            default:
                break;
        }
    }

    /**
     * Returns the index of the first character at or after index that appears in delim, or
     * str.length() when none does. For "a=b;c", index 0 and delim ";=", it returns 1. A start
     * index past the end is returned unchanged; a negative one throws.
     */
    public static int indexOfAnyChar(final String str, int index, final String delim) {
        while (index < str.length() && delim.indexOf(str.charAt(index)) == -1)
            index++;
        return index;
    }

    public static boolean isMediaContentUri(Uri uri) {
        return uri != null && ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())
                && MediaStore.AUTHORITY.equals(uri.getAuthority());
    }


    /**
     * 判断数据异常
     */
    public static boolean anyEmpty(Collection first, Collection... others) {
        // True when any collection is null or empty; with no others given, only first is checked.
        if (first == null || first.isEmpty()) {
            return true;
        }
        for (Collection c : others) {
            if (c == null || c.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断数据异常
     */
    public static boolean isIndexInRange(int index, Collection rawList) {
        // A null or empty collection makes every index out of range.
        return !anyEmpty(rawList) && index >= 0 && index < rawList.size();
    }

    /**
     * 获取指定item
     */
    public static PositionData getItemAt(List<PositionData> list, int index) {
        if (index >= 0 && index <= list.size() - 1) {
            return list.get(index);
        }
        // Out of range, a new item is built so the list entries are never modified; in range, the
        // list's own object is returned.
        PositionData item = new PositionData();
        int doIndex;
        PositionData resultItem;
        if (index < 0) {
            resultItem = list.get(0);
            doIndex = index;
        } else {
            resultItem = list.get(list.size() - 1);
            doIndex = index - list.size() + 1;
        }
        // Outside the list, the nearest edge item is copied and its left and right edges are
        // shifted by doIndex times resultItem.width(). For size 3 and index 5, the last item is shifted by 3; for index
        // -2, the first item is shifted by -2. An empty list throws on get.
        item.mLeft = resultItem.mLeft + resultItem.width() * doIndex;
        item.mTop = resultItem.mTop;
        item.mRight = resultItem.mRight + resultItem.width() * doIndex;
        item.mBottom = resultItem.mBottom;
        item.mContentLeft = resultItem.mContentLeft + resultItem.width() * doIndex;
        item.mContentTop = resultItem.mContentTop;
        item.mContentRight = resultItem.mContentRight + resultItem.width() * doIndex;
        item.mContentBottom = resultItem.mContentBottom;
        return item;
    }

    /**
     * A process name that cannot be read counts as the main process; a secondary process whose
     * name carries a suffix after the package name does not match.
     */
    public static boolean isMainProcess(Context context) {
        String processName = getProcessName(android.os.Process.myPid());
        return processName == null || processName.equals(context.getPackageName());
    }

    /**
     * Reads the first line of /proc/<pid>/cmdline, where arguments are NUL-separated; trim strips
     * trailing NUL characters because it removes every character up to U+0020. Any failure prints
     * the trace and returns null.
     */
    public static String getProcessName(int pid) {
        FileReader fTopping = null;
        BufferedReader brTopping = null;
        try {
            fTopping = new FileReader("/proc/" + pid + "/cmdline");
            brTopping = new BufferedReader(fTopping);
            String processName = brTopping.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            // The FileReader is closed before the BufferedReader wrapping it, and an IOException
            // from either close is printed rather than thrown.
            try {
                if (fTopping != null) {
                    fTopping.close();
                }
                if (brTopping != null) {
                    brTopping.close();
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        return null;
    }

    /**
     * One Toast reused for all calls, so a new message replaces the visible text instead of
     * queueing another toast.
     */
    public static Toast toast;

    public static void showToast(String text, int duration) {
        // The duration is fixed when the toast is first created; later calls' duration argument
        // has no effect.
        if (AppUtils.toast == null) {
            AppUtils.toast = Toast.makeText(AppUtils.appContext, "", duration);
        }
        AppUtils.toast.setText(text);
        AppUtils.toast.show();
    }

    /**
     * 外部存储不可用时返回内部文件目录
     */
    public static File getStorageDir(Context context, String type) {
        // Falls back to internal files only when external storage is both unmounted and removable;
        // otherwise getExternalFilesDir is used, which Android may still return as null when that
        // storage is unavailable.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && Environment.isExternalStorageRemovable()) {
            return context.getFilesDir();
        }
        return context.getExternalFilesDir(type);
    }

    /**
     * 缓存目录: the app's cache directory (a type folder inside it when type is given); the
     * FileProvider paths (res/xml/install_paths.xml) cover it.
     */
    public static File getCacheDirectory(Context context, String type) {
        File dir = context.getCacheDir();
        if (type == null) {
            return dir;
        }
        File typeDir = new File(dir, type);
        // The mkdirs result is not checked; an existing directory is returned as is.
        typeDir.mkdirs();
        return typeDir;
    }

    public static void installApk(Context context, File apk) {
        Logger.log("installApk " + apk.getAbsolutePath());
        Intent intent = new Intent();
        //执行动作
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri uriForFile = FileProvider.getUriForFile(context, "com.priraren.health.install", apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            //执行的数据类型
            intent.setDataAndType(uriForFile, "application/vnd.android.package-archive");
        } else {
            //执行的数据类型
            intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
    }

    public static void putPrefInt(String preKey, int preData) {
        // apply() writes to disk asynchronously, but the new value is readable through prefs at
        // once.
        AppUtils.prefs.edit().putInt(preKey, preData).apply();
    }
    public static int getPrefInt(String preKey) {
        // Defaults are 0 here and "" for strings, so a missing key is indistinguishable from a
        // stored default.
        return AppUtils.prefs.getInt(preKey, 0);
    }
    public static void putPrefString(String preKey, String preData) {
        AppUtils.prefs.edit().putString(preKey, preData).apply();
    }
    public static String getPrefString(String preKey) {
        return AppUtils.prefs.getString(preKey, "");
    }

    /**
     * False when appContext is unset or there is no active network.
     */
    public static boolean isNetworkAvailable() {
        Context context = appContext;
        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetInfo != null) {
                return activeNetInfo.isAvailable();
            }
        }
        return false;
    }
    /**
     * Returns -1 for no connectivity service, no active network, or an unavailable network; -2
     * while the active network is connecting; 1 when Wi-Fi is connected or connecting; otherwise
     * classifies the telephony network type as 2, 3 or 4, and 5 for any type not listed.
     */
    public static int getNetworkType(Context context) {

        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connMgr == null) {
            return -1;
        }
        NetworkInfo activeNetInfo = connMgr.getActiveNetworkInfo();
        if (activeNetInfo == null) {
            return -1;
        }

        NetworkInfo.State state = activeNetInfo.getState();
        // Connecting is checked before availability, so a connecting network yields -2 even if it
        // is not yet available.
        if (state == NetworkInfo.State.CONNECTING) {
            return -2;
        }

        if (!activeNetInfo.isAvailable()) {
            return -1;
        }

        // Wi-Fi is checked independently of which network is active, so a connecting Wi-Fi still
        // returns 1 while mobile data is active.
        NetworkInfo wifiInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (wifiInfo != null) {
            NetworkInfo.State state2 = wifiInfo.getState();
            if (state2 != null) {
                if (state2 == NetworkInfo.State.CONNECTED || state2 == NetworkInfo.State.CONNECTING) {
                    // Wifi已经连接了
                    return 1;
                }
            }
        }

        TelephonyManager mTelephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        switch (mTelephonyManager.getNetworkType()) {
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return 2;

            case TelephonyManager.NETWORK_TYPE_LTE:
                return 4;

            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_UMTS:
                return 3;

        }
        return 5;

    }
    public static String requireNotEmpty(String string) {
        if (TextUtils.isEmpty(string)) {
            throw new IllegalArgumentException("Must not be null or empty");
        }
        return string;
    }
    public static ThreadPoolExecutor newThreadPool(int num, String diskCacheName) {
        // The queue is unbounded, so submissions are never rejected and the pool never grows past
        // num threads.
        final LinkedBlockingQueue<Runnable> diskIOQueue = new LinkedBlockingQueue<>();
        return createExecutor(num, diskIOQueue, diskCacheName);
    }
    public static ThreadPoolExecutor createExecutor(int threadCount, LinkedBlockingQueue<Runnable> blockingQueue, String keep_alive_name) {
        // Core and maximum sizes are equal; with core timeout enabled, idle threads exit after 15
        // seconds, so the pool can shrink to zero. Every thread gets the same name, and a
        // threadCount below 1 makes the constructor throw IllegalArgumentException.
        final ThreadPoolExecutor executor = new ThreadPoolExecutor(threadCount, threadCount,
                15L, TimeUnit.SECONDS,
                blockingQueue, runnable -> new Thread(runnable, keep_alive_name));
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }

    /**
     * 解析数字，限制在0到Integer.MAX_VALUE之间，格式错误时返回默认值
     */
    public static int parseNonNegativeInt(String value, int defaultValue) {
        try {
            // Parsing as long lets out-of-int-range values be clamped: "3000000000" gives
            // Integer.MAX_VALUE and "-5" gives 0. Null, non-numeric text, or values outside long
            // range give defaultValue.
            long parsed = Long.parseLong(value);
            if (parsed > Integer.MAX_VALUE) {
                return Integer.MAX_VALUE;
            }
            if (parsed < 0L) {
                return 0;
            }
            return (int) parsed;
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }


    /**
     * 获取时间格式化文字
     */
    public static String formatTime(String format, long millisecond) {
        if (millisecond <= 0)
            millisecond = 0;
        // Fractions of a second are truncated and hours are not wrapped at 24. For 3725000 ms:
        // 3725 s gives 1 h, 2 min, 5 s.
        int timeSecond = (int) (millisecond / 1000);

        int second = timeSecond % 60;
        int minute = (timeSecond / 60) % 60;
        int hour = timeSecond / 3600;

        // In the example above, "%02d:%02d" gives "02:05", dropping the hour, while the
        // three-field format and the null or empty default give "01:02:05"; any other format
        // receives hour, minute and second in that order.
        if ("%02d:%02d".equals(format)) {
            return String.format(format, minute, second);
        }
        if ("%02d:%02d:%02d".equals(format)) {
            return String.format(format, hour, minute, second);
        }
        return String.format(TextUtils.isEmpty(format) ? "%02d:%02d:%02d" : format, hour, minute, second);
    }

    /**
     * 转换尺寸单位
     */
    public static int dipToPx(Context context, float dip) {
        // Truncates instead of rounding, unlike dpToPx: at density 2.75, 10 dip gives 27, where
        // dpToPx gives 28.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, context.getResources().getDisplayMetrics());
    }

    public static int spToPx(Context context, float sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    public static boolean isPositive(int value) {
        return value > 0;
    }

    public static boolean isNegative(int value) {
        return value < 0;
    }

    /**
     * Interpolates each ARGB channel linearly from startColor to endColor and is exact at ratio 0
     * and at ratio 1. For ratio 0.5 between 0xFF000000 and 0xFFFFFFFF, each colour channel is 0 +
     * (int)(0.5 × 255) = 127, giving 0xFF7F7F7F.
     */
    public static int blendColor(float ratio, int startColor, int endColor) {
        final int startA = (startColor >> 24) & 0xff;
        final int startR = (startColor >> 16) & 0xff;
        final int startG = (startColor >> 8) & 0xff;
        final int startB = startColor & 0xff;
        return ((startA + (int) (ratio * (((endColor >> 24) & 0xff) - startA))) << 24)
                | ((startR + (int) (ratio * (((endColor >> 16) & 0xff) - startR))) << 16)
                | ((startG + (int) (ratio * (((endColor >> 8) & 0xff) - startG))) << 8)
                | (startB + (int) (ratio * ((endColor & 0xff) - startB)));
    }

    /**
     * If both dimensionZ and dimensionY are 0, returns dimensionX. If only dimensionZ is 0,
     * returns dimensionX × dimensionY / targetY; for example, 400 × 150 / 300 = 200. If only
     * dimensionY is 0, returns dimensionZ. Otherwise, dimensionZ is capped so that dimensionZ ×
     * targetY / dimensionX does not exceed dimensionY. For example, Z = 200, Y = 100, X = 400 and
     * targetY = 300 give a factor of 0.75; since 150 > 100, the result is (int)(100 / 0.75) = 133.
     */
    public static int computeFitDimension(int dimensionZ, int dimensionY, int dimensionX, int targetY) {
        if (dimensionZ == 0 && dimensionY == 0) {
            return dimensionX;
        }
        if (dimensionZ == 0) {
            final double widthPercentage = dimensionY / (double) targetY;
            return (int) (dimensionX * widthPercentage);
        }
        if (dimensionY == 0) {
            return dimensionZ;
        }
        double zPercentage = targetY / (double) dimensionX;
        return dimensionZ * zPercentage > dimensionY ? (int) (dimensionY / zPercentage) : dimensionZ;
    }

    /**
     * 判断尺寸是否在512x384以内
     */
    public static boolean isThumbnailSize(int width, int height) {
        return width <= 512 && height <= 384;
    }

    /**
     * 计算图片采样率
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Returns a power of two that keeps both decoded sides at or above the requested size; a
        // zero request gives 1. For 4000×3000 and a 1000×750 request, the halves are 2000×1500;
        // the factor doubles to 2 and then 4, and stops because 375 < 750, giving 1000×750.
        int inSampleSize = 1;
        if (reqWidth != 0 && reqHeight != 0) {
            int height = options.outHeight;
            int width = options.outWidth;
            if (height > reqHeight || width > reqWidth) {
                int halfHeight = height / 2;
                int halfWidth = width / 2;
                while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                    inSampleSize *= 2;
                }
            }
        }
        return inSampleSize;
    }

    public static Request.Builder buildRequest(Map<String, String> headers) {
        final Request.Builder requestBuilder = new Request.Builder();
        // With no entries, the builder is returned without headers being applied.
        if (headers.isEmpty()) {
            return requestBuilder;
        }
        // OkHttp's Headers.Builder.add throws on a null or invalid name or value; the catch then
        // keeps the entries added before the failing one and drops the rest. A null map throws
        // before this point.
        Headers.Builder builder = new Headers.Builder();
        try {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                builder.add(entry.getKey(), entry.getValue());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        requestBuilder.headers(builder.build());
        return requestBuilder;
    }
    
    /**
     * Returns only the encoded path plus any raw encoded query, with no scheme or host: path /a/b
     * with query x=1 gives "/a/b?x=1", and an empty query still appends "?".
     */
    public static String buildUrlWithQuery(HttpUrl url) {
        String destUrl = url.encodedPath();
        String query = url.encodedQuery();
        if (query != null) {
            destUrl += "?" + query;
        }
        return destUrl;
    }
    /**
     * Routes the error to the RxJavaHooks global handler; anything that handler throws is printed
     * to stderr instead of propagating.
     */
    public static void reportError(Throwable t) {
        try {
            RxJavaHooks.onError(t);
        } catch (Throwable e) {
            System.err.println("RxJavaErrorHandler threw an Exception. It shouldn't. => " + e.getMessage());
            e.printStackTrace();
        }
    }
    /**
     * Rethrows Rx delivery failures and JVM-level errors unchanged so that they are not delivered
     * as ordinary stream errors; any other throwable returns normally.
     */
    public static void throwIfFatal(Throwable t) {

        if (t instanceof OnErrorNotImplementedException) {
            throw (OnErrorNotImplementedException) t;
        }
        if (t instanceof OnErrorFailedException) {
            throw (OnErrorFailedException) t;
        }
        if (t instanceof OnCompletedFailedException) {
            throw (OnCompletedFailedException) t;
        }
        if (t instanceof StackOverflowError) {
            throw (StackOverflowError) t;
        }
        if (t instanceof VirtualMachineError) {
            throw (VirtualMachineError) t;
        }
        if (t instanceof ThreadDeath) {
            throw (ThreadDeath) t;
        }
        if (t instanceof LinkageError) {
            throw (LinkageError) t;
        }

    }

    public static <T> T requireNonNull(T obj, String message) {
        if (obj == null)
            throw new NullPointerException(message);
        return obj;
    }
    /**
     * A null or empty list is a no-op. A single RuntimeException or Error is rethrown as is, and a
     * single checked throwable is wrapped in a RuntimeException; two or more are thrown together
     * as a CompositeException.
     */
    public static void throwAll(List<? extends Throwable> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        if (list.size() == 1) {
            Throwable error = list.get(0);
            if (error instanceof RuntimeException) {
                throw (RuntimeException) error;
            }
            if (error instanceof Error) {
                throw (Error) error;
            }
            throw new RuntimeException(error);
        }
        throw new CompositeException(list);
    }
    public static void emitError(Throwable e, Subscriber<?> observer, Object value) {
        // Fatal throwables are thrown here before reaching the subscriber; any other error is
        // delivered with the failing value attached as its last cause.
        throwIfFatal(e);
        observer.onError(OnErrorThrowable.addValueAsLastCause(e, value));
    }
}
