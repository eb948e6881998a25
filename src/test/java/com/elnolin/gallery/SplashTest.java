/*
 * Robolectric tests for the splash screen. On first launch it shows a permission dialog with a
 * linked statement; agreeing stores a flag and requests permissions, then opens MainActivity.
 * Cancelling closes the app. A launch with the flag already stored skips the dialog and opens
 * MainActivity after a delay. The flow between launches runs through the "key_first_enter"
 * preference, which later launches read.
 */
package com.elnolin.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.elnolin.gallery.activity.MainActivity;
import com.elnolin.gallery.activity.SplashActivity;
import com.elnolin.gallery.activity.WebViewActivity;
import com.elnolin.gallery.ui.PermissionDialog;
import com.elnolin.gallery.util.PrefUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

public class SplashTest extends AppTest {

    @Test
    public void firstLaunchAsksForPermissionsThenOpensMain() {
        SplashActivity splash = start(SplashActivity.class);
        Dialog dialog = dialog();
        assertTrue(dialog instanceof PermissionDialog && dialog.isShowing());
        assertEquals("感谢您使用壁纸图库!", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(((TextView) dialog.findViewById(R.id.tv_text)).getText().toString().contains("《用户协议》"));
        // "key_first_time" is written as soon as the screen starts, before the user agrees; only
        // its presence is checked.
        assertTrue(PrefUtil.getPreferences().contains("key_first_time"));

        click(dialog.findViewById(R.id.tv_ok));
        // Agreeing stores "key_first_enter" as true, and the later-launch test seeds the same key
        // to skip the dialog.
        assertTrue(PrefUtil.getBoolean("key_first_enter", false));
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        // Five permissions are requested, the same five that the grant-all test grants in advance.
        assertEquals(5, request.requestedPermissions.length);
        // Robolectric records the permission request as a started activity. Nothing else follows
        // it, so MainActivity waits for the request's result.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, nextStarted(splash).getAction());
        assertNull(nextStarted(splash));
        // The first permission is denied, yet MainActivity still opens, so a denial does not block
        // entry.
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED, 0, 0, 0, 0});
        assertEquals(MainActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void firstLaunchWithEveryPermissionGrantedGoesStraightToMain() {
        SplashActivity splash = start(SplashActivity.class);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS,
                android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.ACCESS_FINE_LOCATION);
        click(dialog().findViewById(R.id.tv_ok));
        // With every permission already granted, no request is made and MainActivity opens
        // directly.
        assertNull(shadowOf(splash).getLastRequestedPermission());
        assertEquals(MainActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }

    @Test
    public void cancelClosesTheApp() {
        SplashActivity splash = start(SplashActivity.class);
        click(dialog().findViewById(R.id.tv_cancel));
        assertTrue(splash.isFinishing());
        assertNull(nextStarted(splash));
        // Cancelling leaves the agreement flag unset, so the dialog shows again on the next
        // launch.
        assertFalse(PrefUtil.getBoolean("key_first_enter", false));
    }

    @Test
    public void laterLaunchOpensMainAfterThreeSeconds() {
        PrefUtil.put("key_first_enter", true);
        SplashActivity splash = start(SplashActivity.class);
        assertNull(dialog());
        // MainActivity has not started after 2900 ms but has after 3100 ms, which bounds the
        // splash delay between the two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(nextStarted(splash));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(MainActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }

    @Test
    public void statementLinksOpenThePolicyPages() {
        SplashActivity splash = start(SplashActivity.class);
        TextView text = dialog().findViewById(R.id.tv_text);
        Spanned statement = (Spanned) text.getText();
        // links[0] and links[1] are told apart by the text each span covers: the agreement first,
        // then the privacy policy.
        ClickableSpan[] links = statement.getSpans(0, statement.length(), ClickableSpan.class);
        assertEquals("《用户协议》", statement.subSequence(statement.getSpanStart(links[0]), statement.getSpanEnd(links[0])).toString());
        assertEquals("《个人信息隐私政策》", statement.subSequence(statement.getSpanStart(links[1]), statement.getSpanEnd(links[1])).toString());

        // Calling onClick directly stands in for a tap. It starts WebViewActivity with a title and
        // a URL taken from string resources.
        links[0].onClick(text);
        Intent agreement = nextStarted(splash);
        // The title passed on is the link text without its book-title brackets.
        assertEquals("用户协议", agreement.getStringExtra("title"));
        assertEquals(splash.getString(R.string.user_policy), agreement.getStringExtra("url"));
        // Starting the page with the captured intent shows that title in tv_back.
        WebViewActivity page = start(WebViewActivity.class, agreement);
        assertEquals("用户协议", ((TextView) page.findViewById(R.id.tv_back)).getText().toString());

        links[1].onClick(text);
        Intent privacy = nextStarted(splash);
        assertEquals("隐私政策", privacy.getStringExtra("title"));
        assertEquals(splash.getString(R.string.url_policy), privacy.getStringExtra("url"));
    }
}
