/*
 * Runs under Robolectric with native graphics, so bitmaps and canvas drawing yield real pixels,
 * and uses the shadow package manager to fake installed apps and intent handlers. The helpers
 * build ads whose image Uri names a nonexistent file, register packages, check a row's title and
 * button by child index, and click a one-item adapter to capture the intent it starts. The tests
 * cover row styling by install state, the three-step click fallback, image decoding, close-button
 * drawing and the backfill tag.
 */
package com.tapdaq.adapters.tapdaq.moreapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.tapdaq.adapters.tapdaq.TMNativeAd;
import com.tapdaq.adapters.tapdaq.layout.CloseButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MoreAppsTest
{
    /**
     * JUnit creates a new instance for each test, so these fields are rebuilt every time; the
     * ListView serves only as the parent passed to getView.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowPackageManager packages = shadowOf(app.getPackageManager());
    private final ListView parent = new ListView(app);

    private TMNativeAd ad(String name, String packageName, String customUrl)
    {
        return new TMNativeAd(name, "Get", packageName, "file:///missing.png", customUrl);
    }

    private void install(String packageName, Intent handled)
    {
        // Installs the package and registers an activity named packageName.Main as the handler of
        // the given intent. A MAIN/LAUNCHER intent gives the package a launch intent, while a VIEW
        // intent makes a URL resolvable.
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        packages.installPackage(info);
        ResolveInfo resolve = new ResolveInfo();
        resolve.activityInfo = new ActivityInfo();
        resolve.activityInfo.packageName = packageName;
        resolve.activityInfo.name = packageName + ".Main";
        packages.addResolveInfoForIntent(handled, resolve);
    }

    private void assertRow(MoreAppsItemView row, String name, String buttonText, int buttonColor, int buttonTextColor)
    {
        // Indexes 1 and 2 follow the order MoreAppsItemView adds its children: image, title,
        // button.
        TextView title = (TextView) row.getChildAt(1);
        Button button = (Button) row.getChildAt(2);
        assertEquals(name, title.getText().toString());
        // The title colour must equal the default config's app-name colour, whatever the install
        // state.
        assertEquals(new TMMoreAppsConfig().getAppNameColor(), title.getCurrentTextColor());
        assertEquals(buttonText, button.getText().toString());
        assertEquals(buttonColor, ((ColorDrawable) button.getBackground()).getColor());
        assertEquals(buttonTextColor, button.getCurrentTextColor());
    }

    private Intent click(TMNativeAd ad)
    {
        MoreAppsListViewAdapter adapter = new MoreAppsListViewAdapter();
        adapter.addItem(ad);
        adapter.getView(0, null, parent).performClick();
        // The click on a freshly built row must start an activity, which this pops; a null here
        // means nothing was started.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void rowsShowEachAdStyledByInstallState()
    {
        // Only the second ad's package gets a launcher. The first row must show the ad's own "Get"
        // text in normal colours, and the second row "Play" in installed colours.
        install("installed", new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("installed"));
        TMMoreAppsConfig config = new TMMoreAppsConfig();
        MoreAppsListViewAdapter adapter = new MoreAppsListViewAdapter();
        adapter.addItem(ad("First", "first", null));
        adapter.addItem(ad("Second", "installed", null));
        assertEquals(2, adapter.getCount());

        MoreAppsItemView first = (MoreAppsItemView) adapter.getView(0, null, parent);
        assertRow(first, "First", "Get", config.getAppButtonColor(), config.getAppButtonTextColor());
        assertRow((MoreAppsItemView) adapter.getView(1, null, parent), "Second", "Play",
                config.getInstalledAppButtonColor(), config.getInstalledAppButtonTextColor());
        // Position 2 is past the two items, yet getView still returns a row, with an empty title.
        MoreAppsItemView past = (MoreAppsItemView) adapter.getView(2, null, parent);
        assertEquals("", ((TextView) past.getChildAt(1)).getText().toString());
        // Passing an existing row as convertView must return that same object, reused for another
        // position.
        assertSame(first, adapter.getView(1, first, parent));
    }

    @Test
    public void clickOpensValidUrlElseInstalledAppElseStore()
    {
        // With no custom URL and no installed package, only the store fallback remains, so the
        // data is the details URL built from the package name.
        assertEquals("market://details?id=store", click(ad("Store", "store", null)).getDataString());

        install("app", new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("app"));
        assertEquals("app.Main", click(ad("App", "app", null)).getComponent().getClassName());
        // A custom URL that no activity resolves is not valid, so the installed app's launcher
        // activity opens instead.
        assertEquals("app.Main", click(ad("App", "app", "https://nothing.example/"))
                .getComponent().getClassName());

        // Once an activity handles VIEW for this exact URL, the custom URL takes precedence over
        // the installed app.
        install("browser", new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/")));
        assertEquals("https://example.com/", click(ad("App", "app", "https://example.com/")).getDataString());
    }

    @Test
    public void getImageDecodesTheFileOrGivesNull() throws Exception
    {
        File file = new File(app.getCacheDir(), "icon.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writing a 3 by 2 PNG to the cache lets the test check the decoded size through the
            // file: Uri route.
            Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Bitmap image = new TMNativeAd("A", "Get", "a", Uri.fromFile(file).toString(), null).getImage(app);
        assertEquals(3, image.getWidth());
        assertEquals(2, image.getHeight());
        // The helper's Uri names a file that doesn't exist, so opening it throws and getImage
        // gives null.
        assertNull(ad("A", "a", null).getImage(app));
    }

    @Test
    public void closeButtonDrawsAnXInItsColour()
    {
        CloseButton button = new CloseButton(app, 20, 20, 4);
        button.setColor(Color.RED);
        Bitmap bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        button.draw(new Canvas(bitmap));
        // The centre pixel must carry the set colour while a point near the top edge stays
        // transparent.
        assertEquals(Color.RED, bitmap.getPixel(10, 10));
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(10, 2));
    }

    @Test
    public void backfillTagUsesThePlacementPrefix()
    {
        // The default config must report exactly this tag.
        assertEquals("tray-position-backfill", new TMMoreAppsConfig().getBackfillTag());
    }
}
