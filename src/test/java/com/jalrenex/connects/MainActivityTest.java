/*
 * Launches MainActivity under Robolectric at SDK 33, then checks that its bridge's WebView loaded
 * the local origin and that the bridge's local server adds text containing "nativeBridge" to the
 * bundled index page.
 */
package com.jalrenex.connects;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 33)
public class MainActivityTest {
    @Test
    public void launchLoadsWebAppWithBridge() throws Exception {
        // The WebView package is set on the shadow before launch, so it is in place during
        // activity setup.
        var webView = new PackageInfo();
        webView.packageName = "com.google.android.webview";
        webView.versionName = "120";
        ShadowWebView.setCurrentWebViewPackage(webView);
        var bridge = Robolectric.setupActivity(MainActivity.class).getBridge();
        assertEquals("https://localhost", shadowOf(bridge.getWebView()).getLastLoadedUrl());
        // Feeds the bundled asset page through the server's injection step to check its output.
        var page = bridge.getLocalServer().getJavaScriptInjectedStream(bridge.getContext().getAssets().open("public/index.html"));
        assertTrue(new String(page.readAllBytes()).contains("nativeBridge"));
    }
}
