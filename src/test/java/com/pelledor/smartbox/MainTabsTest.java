/*
 * Drives MainActivity and the screens it starts under Robolectric, against a backend whose base
 * address comes from the system property app.backend. The tests cover the update dialog and its
 * download request, and the mapping from bottom-navigation items to pager pages. They also cover
 * the health tab's family name, news, consult and record screens, switching family, and the life
 * tab's media lists, players and skill pages. Each test logs in before opening screens. open()
 * records every activity controller so that closeScreens can destroy what is still alive and log
 * the chat client out. call() posts forms straight to the backend with the stored token, to set up
 * or check server state outside the UI.
 */
package com.pelledor.smartbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.pelledor.smartbox.AppTestSupport.layout;
import static com.pelledor.smartbox.AppTestSupport.row;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.TextViewKt;
import androidx.recyclerview.widget.RecyclerView;

import com.fy.baselibrary.utils.KVUtil;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hyphenate.chat.EMClient;
import com.pelledor.smartbox.activity.AudioPlayerActivity;
import com.pelledor.smartbox.activity.HealthDetailActivity;
import com.pelledor.smartbox.activity.HealthRecordActivity;
import com.pelledor.smartbox.activity.InformationActivity;
import com.pelledor.smartbox.activity.MainActivity;
import com.pelledor.smartbox.activity.MediaListActivity;
import com.pelledor.smartbox.activity.VideoPlayerActivity;
import com.pelledor.smartbox.activity.WebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import update.AppUpdateHelper;

/**
 * The main screen (tabs, banners, version check), the health tab and the life tab, through
 * MainActivity against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Filled by open() and read only by closeScreens, so every screen a test opened is torn down
     * after it.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        AppTestSupport.backend();
        // Stored before any screen opens, so every test starts with this flag already set to true.
        KVUtil.putBoolean("SHOW_PRIVACY", true);
        // The package manager shadow reports Bluetooth LE as present, so screens that check for
        // the feature find it.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
    }

    @After
    public void closeScreens() {
        // Screens already destroyed are skipped; driving a finished controller through pause, stop
        // and destroy again would run its lifecycle a second time.
        for (ActivityController<?> screen : opened) {
            if (!screen.get().isDestroyed()) {
                screen.pause().stop().destroy();
            }
        }
        // Runs after every test, whether or not it passed, and passes false as the logout call's
        // flag.
        EMClient.getInstance().logout(false);
    }

    // ---- the main screen: tabs, banners, version check

    @Test
    public void mainShowsTheBannerSwitchesTabsAndOffersTheNewerVersionForDownload() {
        // Each test in this class logs in with a phone number that no other test here uses, and
        // does so before any screen opens.
        AppTestSupport.login("13700000301");
        MainActivity main = open(MainActivity.class, null);

        // The dialog comes from an asynchronous version check, so the test waits until the newest
        // dialog is an AlertDialog rather than reading it at once.
        AppTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog update = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        // The message must name version 1480, the same number that appears in the apk path checked
        // at the end.
        assertTrue(((TextView) update.findViewById(android.R.id.message)).getText().toString().contains("1480"));

        // byId looks the view up by its resource name given as a string, not by a generated id.
        View bottomBanner = AppTestSupport.byId(main, "cvBottomBanner");
        AppTestSupport.waitUntil(() -> bottomBanner.getVisibility() == View.VISIBLE);

        BottomNavigationView nav = main.findViewById(R.id.bottomNav);
        androidx.viewpager2.widget.ViewPager2 pager = main.findViewById(R.id.viewPager);
        // The selections run life, user, health, accompany, so each one changes the page; this
        // gives the mapping accompany 0, health 1, life 2, user 3.
        nav.setSelectedItemId(R.id.nav_life);
        assertEquals(2, pager.getCurrentItem());
        nav.setSelectedItemId(R.id.nav_user);
        assertEquals(3, pager.getCurrentItem());
        nav.setSelectedItemId(R.id.nav_health);
        assertEquals(1, pager.getCurrentItem());
        nav.setSelectedItemId(R.id.nav_accompany);
        assertEquals(0, pager.getCurrentItem());

        // The dialog has stayed open through the tab switches; its positive button should queue a
        // download.
        update.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppTestSupport.waitUntil(() -> true);
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // Only the newest queued request is read, so any earlier requests in the shadow's list do
        // not affect the check.
        DownloadManager.Request request = shadowOf(downloads).getRequest(shadowOf(downloads).getRequestCount() - 1);
        // The expected URI is the base address followed directly by the file path, so the
        // property's value must end with a slash for the two to join.
        assertEquals(System.getProperty("app.backend") + "files/smartbox-1480.apk", shadowOf(request).getUri().toString());
    }

    @Test
    public void aVersionNotNewerThanThisBuildOpensNoDialog() {
        // A bare Activity is enough as a host, since checkUpdate is called directly without
        // MainActivity.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Slot 0 is set by the first call's callback, slot 1 by the second's.
        boolean[] latest = new boolean[2];
        // A version equal to this build's own code, with a download URL given.
        AppUpdateHelper.checkUpdate(host, String.valueOf(AppUpdateHelper.CURRENT_VERSION_CODE), "http://x/a.apk", () -> {
            latest[0] = true;
            return kotlin.Unit.INSTANCE;
        });
        // A version of 1500 paired with an empty URL; the test expects this call too to end in its
        // callback with no dialog.
        AppUpdateHelper.checkUpdate(host, "1500", "", () -> {
            latest[1] = true;
            return kotlin.Unit.INSTANCE;
        });
        AppTestSupport.waitUntil(() -> true);
        assertTrue(latest[0] && latest[1]);
        // This test opens no other dialog, so a null latest dialog shows that neither call showed
        // one.
        assertNull(ShadowDialog.getLatestDialog());
    }

    // ---- the health tab

    @Test
    public void healthTabShowsFamilyAndNewsOpensConsultNewsAndRecords() {
        AppTestSupport.login("13700001201");
        MainActivity main = open(MainActivity.class, null);
        main.<BottomNavigationView>findViewById(R.id.bottomNav).setSelectedItemId(R.id.nav_health);
        // Index 1 of the activity's fragment list is the health page, the same position the pager
        // shows for nav_health.
        View health = main.fragments.get(1).requireView();
        TextView family = health.findViewById(R.id.tvHealthName);
        AppTestSupport.waitUntil(() -> family.getText().toString().equals("用户1201的家"));
        AppTestSupport.waitUntil(() -> AppTestSupport.texts(health).contains("秋冬季节老年人如何预防感冒"));

        // image-text consult: the consult page with the user's details
        health.findViewById(R.id.ivHealthTWWZ).performClick();
        // peek waits without consuming the intent; the get call on the next line then takes it
        // from the queue.
        AppTestSupport.waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent consult = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), consult.getComponent().getClassName());
        // The URL must be https and end in type=4, matching the request-type extra of "4" checked
        // next.
        assertTrue(consult.getStringExtra(WebViewActivity.keyWebUrl).matches("https://.*\\?type=4"));
        assertEquals("4", consult.getStringExtra(WebViewActivity.keyHealthVisitRequestType));
        assertTrue(consult.getBooleanExtra(WebViewActivity.keyShowHealthVisitHeader, false));
        assertEquals("13700001201", consult.getStringExtra(WebViewActivity.keyAuthPhone));
        // The document id must equal the fid held in KVUtil at this point.
        assertEquals(KVUtil.getKVSaveStr("fid"), consult.getStringExtra(WebViewActivity.keyHealthDocumentId));
        // its header's action, shown by its word, opens the consultation records
        TextView recordsAction = open(WebViewActivity.class, consult).findViewById(R.id.tv_right_action);
        assertEquals("问诊记录", recordsAction.getText().toString());
        // A width above zero shows that the header action was laid out with room, not only given
        // its text.
        assertTrue(recordsAction.getWidth() > 0);

        // news: "more" opens the list of articles
        health.findViewById(R.id.tvMore).performClick();
        // The intent is taken straight away, without waiting, and opened with open(), which points
        // it at InformationActivity whatever component it named.
        Intent more = shadowOf(main).getNextStartedActivity();
        InformationActivity news = open(InformationActivity.class, more);
        RecyclerView articles = news.findViewById(R.id.rv_information);
        // The adapter may be attached only after the article list arrives, so it is checked for
        // null before its count of 5.
        AppTestSupport.waitUntil(() -> articles.getAdapter() != null && articles.getAdapter().getItemCount() == 5);
        row(articles, "预防跌倒的居家改造");

        // records: the first service tile lists the consultations, a row opens its detail
        RecyclerView services = health.findViewById(R.id.rvHealth);
        AppTestSupport.waitUntil(() -> services.getAdapter().getItemCount() > 0);
        // The first child of the service list is the tile that leads to the consultation records.
        layout(services).getChildAt(0).performClick();
        HealthRecordActivity records = open(HealthRecordActivity.class, shadowOf(main).getNextStartedActivity());
        RecyclerView list = records.findViewById(R.id.rvRecords);
        // This user has two records on the backend; the row with the matching description opens
        // its detail.
        AppTestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 2);
        row(list, "病情描述： 血压偏高，早上头晕").performClick();
        // The detail is started by the records screen, so its intent is taken from that activity's
        // shadow, not from main's.
        HealthDetailActivity detail = open(HealthDetailActivity.class, shadowOf(records).getNextStartedActivity());
        assertTrue(AppTestSupport.texts(detail.getWindow().getDecorView()).contains("血压偏高，早上头晕"));
    }

    @Test
    public void switchingFamilyInTheHealthTabMakesTheChosenFamilyCurrent() throws Exception {
        // a second family: the user joins another family's box, then goes back to the own family
        String otherBox = AppTestSupport.login("13700001212").get("currentDevice").getAsString();
        // The second login comes last, so the stored token belongs to this user for every call()
        // that follows.
        String own = AppTestSupport.login("13700001211").get("currentFid").getAsString();
        // Binding the other user's box adds that family for the current user; the answer's fid is
        // the family the switch should later pick.
        String other = call("v1/health/screen/app/bindDevice", "deviceCode=" + otherBox).get("fid").getAsString();
        // Switching back to the user's own family means the screen opens on it, and the popup has
        // to change it.
        call("v1/health/screen/app/switchFamily", "fid=" + own);

        MainActivity main = open(MainActivity.class, null);
        main.<BottomNavigationView>findViewById(R.id.bottomNav).setSelectedItemId(R.id.nav_health);
        View health = main.fragments.get(1).requireView();
        TextView family = health.findViewById(R.id.tvHealthName);
        AppTestSupport.waitUntil(() -> family.getText().toString().equals("用户1211的家"));

        family.performClick();
        android.widget.PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Two entries, one for the own family and one for the other; their order is not fixed, so
        // the other family's item is found by its title.
        assertEquals(2, menu.getMenu().size());
        android.view.MenuItem item = menu.getMenu().getItem(0);
        if (!item.getTitle().toString().equals("用户1212的家")) {
            item = menu.getMenu().getItem(1);
        }
        assertEquals("用户1212的家", item.getTitle().toString());
        List<String> shown = new ArrayList<>();
        // Every text the family view shows from here on is recorded, so later reloads can be
        // checked as well as the first change.
        TextViewKt.doAfterTextChanged(family, text -> {
            shown.add(text.toString());
            return kotlin.Unit.INSTANCE;
        });
        // The shadow's listener is called directly, as if the item had been tapped in the popup.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(item);

        AppTestSupport.waitUntil(() -> family.getText().toString().equals("用户1212的家"));
        assertEquals(other, KVUtil.getKVSaveStr("fid"));
        // The server's record of the current family must also have changed, not only the copy kept
        // on the device.
        assertEquals(other, call("v1/health/screen/app/getUserInfo", "phone=13700001211").get("currentFid").getAsString());
        // the family list and the user info, both reloaded after the switch, keep the chosen family
        AppTestSupport.waitUntil(() -> shown.size() - shown.indexOf("用户1212的家") >= 3);
        assertEquals(List.of("用户1212的家", "用户1212的家", "用户1212的家"), shown.subList(shown.indexOf("用户1212的家"), shown.size()));
    }

    // ---- the life tab

    @Test
    public void lifeTabListsSkillsMediaOpensThePlayersAndOtherSkillsTheirPage() {
        AppTestSupport.login("13700001301");
        MainActivity main = open(MainActivity.class, null);
        main.<BottomNavigationView>findViewById(R.id.bottomNav).setSelectedItemId(R.id.nav_life);
        // Index 2 of the fragment list is the life page, matching pager position 2 for nav_life.
        View life = main.fragments.get(2).requireView();
        AppTestSupport.waitUntil(() -> AppTestSupport.texts(life).contains("音乐"));
        assertTrue(AppTestSupport.texts(life).containsAll(List.of("生活服务", "影音视听", "实用工具", "儿童教育", "天气", "古诗")));

        // The media section's own list is taken from inside its container, since each section has
        // a list with the same id.
        RecyclerView media = life.findViewById(R.id.viewYYST).findViewById(R.id.rvServiceList);
        row(media, "音乐").performClick();
        Intent musicIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(MediaListActivity.class.getName(), musicIntent.getComponent().getClassName());
        MediaListActivity music = open(MediaListActivity.class, musicIntent);
        RecyclerView songs = music.findViewById(R.id.rv_media_list);
        AppTestSupport.waitUntil(() -> songs.getAdapter() != null && songs.getAdapter().getItemCount() == 3);
        row(songs, "甜蜜蜜").performClick();
        Intent play = shadowOf(music).getNextStartedActivity();
        assertEquals(AudioPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("甜蜜蜜", play.getStringExtra("extra_title"));
        // The queue has three titles and the chosen song is the second, so its index is 1.
        assertEquals(1, play.getIntExtra("extra_current_index", -1));
        assertEquals(List.of("茉莉花", "甜蜜蜜", "南泥湾"), play.getStringArrayListExtra("extra_queue_titles"));
        assertTrue(play.getStringExtra("extra_url").endsWith("/files/tone.wav"));

        row(media, "视频点播").performClick();
        MediaListActivity videos = open(MediaListActivity.class, shadowOf(main).getNextStartedActivity());
        RecyclerView clips = videos.findViewById(R.id.rv_media_list);
        AppTestSupport.waitUntil(() -> clips.getAdapter() != null && clips.getAdapter().getItemCount() == 3);
        row(clips, "太极拳").performClick();
        Intent video = shadowOf(videos).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("太极拳", video.getStringExtra("extra_title"));

        // The daily-life section's list, taken the same way as the media one.
        RecyclerView daily = life.findViewById(R.id.viewSHFW).findViewById(R.id.rvServiceList);
        row(daily, "天气").performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("1", page.getStringExtra(WebViewActivity.keySkillId));
        assertTrue(page.getStringExtra(WebViewActivity.keyWebUrl).matches("https://.*skill.*"));
    }

    // ---- helpers

    @SuppressWarnings("unchecked")
    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        // Without an intent a blank one is made; setClass then points either one at the wanted
        // activity, replacing any component it already named.
        Intent i = intent == null ? new Intent() : intent;
        i.setClass(app, cls);
        // setup() takes the activity through create, start and resume before the controller is
        // recorded for teardown.
        ActivityController<T> screen = Robolectric.buildActivity(cls, i).setup();
        opened.add(screen);
        AppTestSupport.waitUntil(() -> true);
        return screen.get();
    }

    /** A call to the backend with the logged-in user's token; returns the answer's data. */
    private static JsonObject call(String path, String form) throws Exception {
        // Posts to the base address plus the path, with the token of the most recent login taken
        // from KVUtil.
        HttpURLConnection http = (HttpURLConnection) new URL(System.getProperty("app.backend") + path).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("token", KVUtil.getKVSaveStr("LoginToken"));
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // The form body is written and its stream closed before the answer is read.
        try (OutputStream out = http.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = http.getInputStream()) {
            JsonObject answer = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            // A code other than 0 fails the test, with the path and the whole answer in the
            // message.
            assertEquals(path + ": " + answer, 0, answer.get("code").getAsInt());
            // When data is not a JSON object, for example a JSON null, an empty object is
            // returned, so callers that ignore the result still get a value.
            return answer.get("data").isJsonObject() ? answer.getAsJsonObject("data") : new JsonObject();
        }
    }
}
