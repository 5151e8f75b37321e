/*
 * Drives both adapter versions, v2100 and then v2300, through ad loads, banners, signal requests
 * and error building, and every callback lands in one shared list, heard, which each test checks
 * by position. Ad loading here succeeds for a non-empty ad unit id and fails for an empty one with
 * "Invalid request: missing ad unit id". Because heard fills in call order, the loop order in each
 * test fixes which index holds which result. After the calls, each test idles the main looper so
 * anything queued there has run before the checks.
 */
package com.unity3d.scar.adapter.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.widget.RelativeLayout;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The ad adapter, run over both versions as the ads SDK calls them. */
@RunWith(RobolectricTestRunner.class)
public class AdAdapterTest {
    /**
     * Built through Robolectric's setup, so the activity has been created, started and resumed.
     * JUnit makes a new instance for each test method, so each test gets its own activity and an
     * empty heard list.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Every Host and adapter in a test shares this list. Assertions read it by index, so one extra
     * or missing callback shifts every later check.
     */
    private final List<Object> heard = new ArrayList<>();

    /** The host's side: its delegate, ad wrappers, ad metadata and callbacks, which record what they hear. */
    public static class Host implements d, g, h, i, com.unity3d.scar.adapter.common.signals.b {
        final List<Object> heard;

        public Host(List<Object> heard) {
            // Kept by reference, so all Hosts made in one test write into the same list.
            this.heard = heard;
        }

        /**
         * Example: ad("video") answers "video" from c() and "query-video" from d(). Both values
         * come back as the first two error arguments in the load failures checked below.
         */
        public static com.unity3d.scar.adapter.common.scarads.c ad(String placementId) {
            return new com.unity3d.scar.adapter.common.scarads.c() {
                public String c() {
                    return placementId;
                }

                public String d() {
                    return "query-" + placementId;
                }
            };
        }

        /**
         * The placement id comes from c() and the format name from a(). The signals test passes
         * INTERSTITIAL, BANNER and REWARDED.
         */
        public static com.unity3d.scar.adapter.common.scarads.d metadata(String placementId, String format) {
            return new com.unity3d.scar.adapter.common.scarads.d() {
                public String a() {
                    return format;
                }

                public String c() {
                    return placementId;
                }
            };
        }

        public void onAdLoaded() {
            heard.add("loaded");
        }

        public void onAdFailedToLoad(b error) {
            // The error object itself is stored so that assertError can cast the entry back and
            // read its fields.
            heard.add(error);
        }

        public void onSignalsCollected(String signals) {
            heard.add(signals);
        }

        public void onSignalsCollectionFailed(b error) {
            heard.add(error);
        }
    }

    /**
     * Order matters: v2100 comes first, so in the signals test the entries for version 0 belong to
     * it and carry agent "UnityScar2100".
     */
    private List<ScarAdapterBase> adapters(String adUnitId) {
        Host host = new Host(heard);
        return Arrays.asList(new com.unity3d.scar.adapter.v2100.a(host, adUnitId), new com.unity3d.scar.adapter.v2300.a(host, adUnitId));
    }

    /**
     * Casts the recorded entry, then requires domain "GMA", the given code, and exactly these
     * arguments in this order. A call with no parameters requires an empty argument array.
     */
    private static void assertError(Object heard, c code, Object... parameters) {
        b error = (b) heard;
        assertEquals("GMA", error.getDomain());
        assertEquals(code, error.getErrorCode());
        assertArrayEquals(parameters, error.getErrorArguments());
    }

    @Test
    public void loadedAdsAreKeptByPlacementAndFailuresReachTheHost() {
        // The valid id runs for both adapters before the empty one, so every success is recorded
        // ahead of any failure.
        for (String adUnitId : new String[] { "ca-app-pub-1/2", "" }) {
            for (ScarAdapterBase adapter : adapters(adUnitId)) {
                Host host = new Host(heard);
                adapter.f(activity, Host.ad("video"), host);
                adapter.g(activity, Host.ad("rewardedVideo"), host);
                // Runs callbacks queued on the main looper before loadedAds is read.
                shadowOf(Looper.getMainLooper()).idle();
                // With an empty id nothing is kept, and with a valid id both placements are. The
                // TreeSet sorts the keys, so the text is "[rewardedVideo, video]" whatever order
                // the map holds them in.
                String expected = adUnitId.isEmpty() ? "[]" : "[rewardedVideo, video]";
                assertEquals(expected, new java.util.TreeSet<>(adapter.loadedAds.keySet()).toString());
            }
        }
        // Trace: the valid id gives 2 adapters × 2 placements = 4 "loaded". The empty id then adds
        // v2100's failures for video and rewardedVideo at 4 and 5, and v2300's two at 6 and 7, for
        // 8 entries.
        assertEquals(Arrays.asList("loaded", "loaded", "loaded", "loaded"), heard.subList(0, 4));
        String reason = "Invalid request: missing ad unit id";
        assertError(heard.get(4), c.INTERNAL_LOAD_ERROR, "video", "query-video", reason);
        assertError(heard.get(5), c.INTERNAL_LOAD_ERROR, "rewardedVideo", "query-rewardedVideo", reason);
        assertEquals(8, heard.size());
    }

    @Test
    public void bannerLoadsIntoTheHostLayoutAtTheGivenSize() {
        for (String adUnitId : new String[] { "ca-app-pub-1/3", "" }) {
            for (ScarAdapterBase adapter : adapters(adUnitId)) {
                RelativeLayout layout = new RelativeLayout(activity);
                // The size is 320 by 50 in density-independent units.
                adapter.d(activity, layout, Host.ad("banner"), 320, 50, new Host(heard));
                shadowOf(Looper.getMainLooper()).idle();
                float density = activity.getResources().getDisplayMetrics().density;
                // There is one child even for the empty id, so the banner view is expected in the
                // layout whether or not its load succeeds.
                assertEquals(1, layout.getChildCount());
                // Pixels are the dp size times screen density, rounded: at density 1.0 that is 320
                // by 50, and at 2.0 it is 640 by 100.
                assertEquals(Math.round(320 * density), layout.getChildAt(0).getLayoutParams().width);
                assertEquals(Math.round(50 * density), layout.getChildAt(0).getLayoutParams().height);
            }
        }
        assertEquals(Arrays.asList("loaded", "loaded"), heard.subList(0, 2));
        // With the valid id, each adapter adds one "loaded", at 0 and 1. Index 2 holds v2100's
        // failure for the empty id, whose size argument reads width, "x", height.
        assertError(heard.get(2), c.NO_AD_ERROR, "banner", "320x50", "Invalid request: missing ad unit id");
    }

    @Test
    public void signalsReachTheHostAndCarryConsent() throws Exception {
        // The checks below read four entries per adapter, from 4*version to 4*version+3. So each
        // adapter must add exactly four entries, in the order of these calls.
        for (ScarAdapterBase adapter : adapters("ca-app-pub-1/2")) {
            Host host = new Host(heard);
            // This is set before the other calls, and the REWARDED signal checked below must carry
            // this "gdpr" = "granted" pair in its targeting.
            adapter.e(activity, "gdpr", "granted");
            adapter.a(activity, false, host);
            adapter.c(activity, Arrays.asList(Host.metadata("video", "INTERSTITIAL"), Host.metadata("banner", "BANNER")), host);
            adapter.b(activity, "bid-response", Host.metadata("video", "REWARDED"), host);
            // The empty ad string must give an error instead of a signal; it is the fourth entry
            // per adapter.
            adapter.b(activity, "", Host.metadata("video", "REWARDED"), host);
        }
        for (int version = 0; version < 2; version++) {
            // Signals are nested: each value in the outer JSON object is itself a JSON string, so
            // it is parsed a second time, as for "REWARDED" below.
            JSONObject all = new JSONObject((String) heard.get(4 * version));
            assertEquals("[BANNER, INTERSTITIAL, REWARDED]", new java.util.TreeSet<>(iterate(all)).toString());
            JSONObject signal = new JSONObject(all.getString("REWARDED"));
            assertEquals("granted", signal.getJSONObject("targeting").getString("gdpr"));
            assertEquals(version == 0 ? "UnityScar2100" : "UnityScar2300", signal.getString("agent"));
            JSONObject byPlacement = new JSONObject((String) heard.get(4 * version + 1));
            assertEquals("INTERSTITIAL", new JSONObject(byPlacement.getString("video")).getString("format"));
            assertEquals("BANNER", new JSONObject(byPlacement.getString("banner")).getString("format"));
            JSONObject one = new JSONObject(new JSONObject((String) heard.get(4 * version + 2)).getString("video"));
            assertEquals("bid-response", one.getString("adString"));
            // This error's only argument is its message, while the load errors above start with
            // the placement and query.
            assertError(heard.get(4 * version + 3), c.INTERNAL_SIGNALS_ERROR, "Cannot generate signals for an empty ad string");
        }
    }

    /**
     * JSONObject.keys() gives an Iterator, so the keys are copied into a list that a TreeSet can
     * sort.
     */
    private static List<String> iterate(JSONObject json) {
        List<String> keys = new ArrayList<>();
        json.keys().forEachRemaining(keys::add);
        return keys;
    }

    @Test
    public void errorFactoryGivesCodesDomainAndParameters() {
        com.unity3d.scar.adapter.common.scarads.c ad = Host.ad("video");
        b notLoaded = b.a(ad);
        assertEquals("Cannot show ad that is not loaded for placement video", notLoaded.getDescription());
        assertError(notLoaded, c.AD_NOT_LOADED_ERROR, "video", "query-video", notLoaded.getDescription());
        assertError(b.b("old SDK"), c.SCAR_UNSUPPORTED);
        assertEquals("old SDK", b.b("old SDK").getDescription());
        assertError(b.d(ad, "no activity"), c.INTERNAL_SHOW_ERROR, "video", "query-video", "no activity");
        assertEquals(5, b.e("x").getCode());
        // Built directly, this error keeps 7 as its only argument and has no description.
        b noFormat = new b(c.NO_AD_ERROR, 7);
        assertEquals(null, noFormat.getDescription());
        assertError(noFormat, c.NO_AD_ERROR, 7);
    }
}
