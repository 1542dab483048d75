/*
 * Drives HomeActivity under Robolectric through the boom menu and the bottom navigation, and the
 * background video chooser. It also covers the about-us pages and their social links, the
 * notifications badge and dialog, the update notice and the galery of picked photos. MediaPlayer
 * shadows report every clip as playable and record each player created, so tests read the newest
 * one as the current background. The private helpers at the end open menu entries and hand the
 * video view its SurfaceTexture. They also answer the image picker, install packages into the
 * shadow package manager, and pop started intents and shown dialogs.
 */
package com.brasatix.penmodapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.brasatix.penmodapp.manager.entity.Combo;
import com.brasatix.penmodapp.util.CommonUtils;
import com.brasatix.penmodapp.util.LinkEnum;
import com.brasatix.penmodapp.view.activity.HomeActivity;
import com.brasatix.penmodapp.view.dialog.M002DetailFilmDialog;
import com.brasatix.penmodapp.view.dialog.M004ViewImageDialog;
import com.brasatix.penmodapp.view.dialog.M005AboutUsDialog;
import com.brasatix.penmodapp.view.dialog.M007ChangeBackgroundDialog;
import com.brasatix.penmodapp.view.dialog.M008NotifiDialog;
import com.brasatix.penmodapp.view.fragment.M002SkillFrg;
import com.brasatix.penmodapp.view.fragment.M003ModFrg;
import com.brasatix.penmodapp.view.fragment.M004GaleryFrg;
import com.brasatix.penmodapp.view.fragment.M005ShoppingFrg;
import com.brasatix.penmodapp.view.widget.TextureVideoView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.nightonke.boommenu.BoomButtons.HamButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The menu, its dialogs and the galery, used through HomeActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuJobsTest {
    /**
     * Players in order of creation; the last element is the one most recently created.
     */
    private final List<MediaPlayer> players = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Paired with stopYoutube in tearDown, so each test starts and ends it around its own run.
        TestHost.startYoutube();
        // Every clip opens as a 1 s video; each new player is recorded.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Records every MediaPlayer built, including those TextureVideoView creates inside
        // startPlayer, so the tests can reach them.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    @After
    public void tearDown() {
        TestHost.stopYoutube();
    }

    @Test
    public void boomMenuOpensItsThreeScreensAndNavigationSwitchesTabs() {
        // startToMenu returns the activity with the menu showing.
        HomeActivity a = TestHost.startToMenu();
        BottomNavigationView nav = a.findViewById(R.id.bnv_navigation);

        // Each boom entry must both show its fragment and check the matching navigation item.
        boom(a, "Skills & Combos");
        assertTrue(TestHost.top(a) instanceof M002SkillFrg);
        assertTrue(nav.getMenu().findItem(R.id.navigation_skill).isChecked());
        // Going back to the menu first gives every boom tap the same starting state.
        backToMenu(a);
        boom(a, "Moddings");
        assertTrue(TestHost.top(a) instanceof M003ModFrg);
        assertTrue(nav.getMenu().findItem(R.id.navigation_mod).isChecked());
        backToMenu(a);
        boom(a, "Galery");
        assertTrue(TestHost.top(a) instanceof M004GaleryFrg);
        assertTrue(nav.getMenu().findItem(R.id.navigation_galery).isChecked());
        // The navigation bar is visible while a tab screen shows.
        assertEquals(View.VISIBLE, nav.getVisibility());

        nav.setSelectedItemId(R.id.navigation_shop);
        // settle lets the fragment transaction run before top() is read.
        TestHost.settle();
        assertTrue(TestHost.top(a) instanceof M005ShoppingFrg);
        nav.setSelectedItemId(R.id.navigation_mod);
        TestHost.settle();
        assertTrue(TestHost.top(a) instanceof M003ModFrg);
        nav.setSelectedItemId(R.id.navigation_skill);
        TestHost.settle();
        assertTrue(TestHost.top(a) instanceof M002SkillFrg);
        nav.setSelectedItemId(R.id.navigation_galery);
        TestHost.settle();
        assertTrue(TestHost.top(a) instanceof M004GaleryFrg);
    }

    @Test
    public void chosenBackgroundIsSavedPlayedAndPlayedAgainOnNextStart() {
        HomeActivity a = TestHost.startToMenu();
        // Before any choice, the spin_on_train clip plays.
        assertEquals(raw(R.raw.spin_on_train), surfaceReady(a).getDataSource());
        // Kept so the test can check below that this player is released once the background
        // changes.
        MediaPlayer first = players.get(players.size() - 1);

        TestHost.click(a.findViewById(R.id.fab_change));
        Dialog dialog = TestHost.lastDialog();
        assertTrue(dialog instanceof M007ChangeBackgroundDialog);
        ViewPager pager = dialog.findViewById(R.id.vp_background);
        // Three backgrounds to choose from.
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        TestHost.settle();
        // Pages are found by the ENCHANTED_VIEWPAGER_POSITION tag; tapping page 1 picks
        // spin_on_sea, as asserted below.
        TestHost.click(pager.findViewWithTag("ENCHANTED_VIEWPAGER_POSITION1").findViewById(R.id.iv_background));

        // Picking a background closes the dialog.
        assertFalse(dialog.isShowing());
        MediaPlayer chosen = players.get(players.size() - 1);
        assertEquals(raw(R.raw.spin_on_sea), shadowOf(chosen).getDataSource());
        // The surface already exists, so play() starts the new player at once, with no second
        // onSurfaceTextureAvailable.
        assertTrue(chosen.isPlaying());
        assertTrue(chosen.isLooping());
        // END is the shadow's state after release(); startPlayer releases the old player before it
        // creates the new one.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());

        // A fresh activity plays the chosen clip, so the choice outlives the first activity.
        HomeActivity next = TestHost.startToMenu();
        assertEquals(raw(R.raw.spin_on_sea), surfaceReady(next).getDataSource());
    }

    @Test
    public void aboutUsShowsPeopleSendsLinksAndClosesOnBackdrop() {
        HomeActivity a = TestHost.startToMenu();
        TestHost.click(a.findViewById(R.id.fab_aboutus));
        Dialog dialog = TestHost.lastDialog();
        assertTrue(dialog instanceof M005AboutUsDialog);
        ViewPager pager = dialog.findViewById(R.id.vp_info);
        // Two people, one page each.
        assertEquals(2, pager.getAdapter().getCount());
        View page = pager.findViewWithTag("ENCHANTED_VIEWPAGER_POSITION0");
        // Page 0 is the Spin Team's page.
        assertEquals("Spin Team", ((TextView) page.findViewById(R.id.tv_name)).getText().toString());

        // No app installed: every link goes to a browser.
        TestHost.click(page.findViewById(R.id.tv_youtube));
        // nextViewed pops started intents in order, so each click's intent is checked right after
        // the click.
        assertEquals(LinkEnum.YOUTUBE_SPIN_TEAM.getValue(), nextViewed(a).getDataString());
        TestHost.click(page.findViewById(R.id.tv_facebook));
        assertEquals(LinkEnum.FACEBOOK_SPIN_TEAM.getValue(), nextViewed(a).getDataString());

        // A tap on the card itself must not close the dialog; only a tap on the surrounding
        // rl_about_us does.
        TestHost.click(dialog.findViewById(R.id.cv_about_us));
        assertTrue(dialog.isShowing());
        TestHost.click(dialog.findViewById(R.id.rl_about_us));
        assertFalse(dialog.isShowing());
    }

    // the Instagram and Twitter apps get the user name cut from the link
    @Test
    public void installedAppsGetTheUserNameOfTheLink() {
        HomeActivity a = TestHost.startToMenu();
        // With both packages present, the links open in those apps instead of a browser.
        install(a, "com.instagram.android");
        install(a, "com.twitter.android");
        TestHost.click(a.findViewById(R.id.fab_aboutus));
        ViewPager pager = TestHost.lastDialog().findViewById(R.id.vp_info);
        // The links checked below belong to the person on page 1.
        View page = pager.findViewWithTag("ENCHANTED_VIEWPAGER_POSITION1");

        TestHost.click(page.findViewById(R.id.tv_insta));
        Intent insta = nextViewed(a);
        // Instagram gets a web URL in the _u/ form, pinned to the app's package.
        assertEquals("http://instagram.com/_u/example_mod_team", insta.getDataString());
        assertEquals("com.instagram.android", insta.getPackage());
        TestHost.click(page.findViewById(R.id.tv_twitter));
        assertEquals("twitter://user?screen_name=example_mod_team", nextViewed(a).getDataString());
    }

    @Test
    public void badgeCountsNewFilmAndTodaysCombosAndNotificationsOpenTheFilm() {
        // Dated with the same formatter the app uses, so this combo counts as today's and the 2020
        // one does not.
        Combo today = new Combo("c-today", "Morning combo", CommonUtils.formartDateTime(new Date()), "Sonic / Charge", 0, "");
        // Inserted through the DAO before the activity starts, so the menu counts the combos while
        // it loads.
        CAAplication.getInstance().getDb().comboDao().insertCombo(today,
                new Combo("c-old", "Old combo", "Jan 01, 2020", "Sonic", 1, ""));
        HomeActivity a = TestHost.startToMenu();
        TextView badge = a.findViewById(R.id.tv_numno);
        // 2 = one new film plus one combo dated today. It is awaited because the count arrives
        // asynchronously.
        assertTrue(TestHost.waitFor(() -> "2".equals(badge.getText().toString())));
        assertEquals(View.VISIBLE, a.findViewById(R.id.cv_numno).getVisibility());

        TestHost.click(a.findViewById(R.id.tr_notifi));
        Dialog dialog = TestHost.lastDialog();
        assertTrue(dialog instanceof M008NotifiDialog);
        // Opening the notifications hides the badge.
        assertEquals(View.GONE, a.findViewById(R.id.cv_numno).getVisibility());
        // Only today's combo is counted: 1, not 2.
        assertTrue(((TextView) dialog.findViewById(R.id.tv_combo)).getText().toString().startsWith("You has 1 combo"));
        // The dialog shows the first film of the activity's added-film list.
        String title = a.getAddFilmList().get(0).getSnippet().getTitle();
        assertFalse(title.isEmpty());
        assertEquals(title, ((TextView) dialog.findViewById(R.id.iv_title)).getText().toString());

        TestHost.click(dialog.findViewById(R.id.cv_youtube));
        // Tapping the film opens the detail dialog on top.
        assertTrue(TestHost.lastDialog() instanceof M002DetailFilmDialog);
        assertTrue(TestHost.lastDialog().isShowing());
        // The tapped film becomes the activity's chosen film.
        assertEquals(title, a.getFilmChoose().getSnippet().getTitle());

        // today's combo removed: back at the menu, the reused notifications say there is none
        CAAplication.getInstance().getDb().comboDao().deleteCombo(today);
        // The detail dialog closes first and then the notifications dialog, leaving only the menu.
        TestHost.lastDialog().dismiss();
        dialog.dismiss();
        // Opening a screen and coming back returns to the menu, which counts today's combos again.
        boom(a, "Skills & Combos");
        backToMenu(a);
        // The wait's result is not asserted; the dialog text below checks the outcome.
        TestHost.waitFor(() -> a.getComboNumToday() == 0);
        TestHost.click(a.findViewById(R.id.tr_notifi));
        // The same dialog object is shown again, not a new one.
        assertTrue(TestHost.lastDialog() == dialog && dialog.isShowing());
        assertEquals(a.getString(R.string.menu_no_combo), ((TextView) dialog.findViewById(R.id.tv_combo)).getText().toString());
    }

    @Test
    public void updateNoticeLinksTheStoreAndStopsOnceConfirmed() {
        HomeActivity a = TestHost.startToMenu();
        List<SweetAlertDialog> notices = notices();
        // Exactly one update notice at the first start.
        assertEquals(1, notices.size());
        SweetAlertDialog notice = notices.get(0);

        // Cancel opens the store page but leaves the notice up.
        TestHost.click(notice.findViewById(R.id.cancel_button));
        assertEquals("market://details?id=" + a.getPackageName(), nextViewed(a).getDataString());
        assertTrue(notice.isShowing());

        TestHost.click(notice.findViewById(R.id.confirm_button));
        assertFalse(notice.isShowing());
        // Confirming stores the flag under this preferences file and key.
        assertTrue(a.getSharedPreferences("NEW_UPDATE_SHARE_PREPRENCES", Context.MODE_PRIVATE)
                .getBoolean("SHOWED_NEW_VERSION_NOTICE", false));

        // getShownDialogs keeps every dialog shown in the test, so a count still at 1 means the
        // second start showed no new notice.
        TestHost.startToMenu();
        assertEquals(1, notices().size());
    }

    @Test
    public void galeryAddsPhotosUnderTodayOpensAndDeletesThem() {
        HomeActivity a = TestHost.startToMenu();
        boom(a, "Galery");
        TestHost.click(a.findViewById(R.id.fab_add));
        // The first tap asks for storage permission instead of opening the picker.
        ShadowActivity.PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        shadowOf(a).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Robolectric does not answer the request, so the test delivers the grant to the activity
        // itself.
        a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        TestHost.settle();
        // pick skips the recorded permission request and answers the chooser.
        pick(a, "content://media/external/images/media/11");
        // Permission already given: the picker opens at once.
        TestHost.click(a.findViewById(R.id.fab_add));
        pick(a, "content://media/external/images/media/12");

        RecyclerView days = a.findViewById(R.id.rv_mod_material);
        // Both photos land under a single day.
        assertEquals(1, days.getAdapter().getItemCount());
        // That day's heading is today's date.
        assertNotNull(TestHost.findText(days, CommonUtils.getCurrentDate()));
        RecyclerView images = days.getChildAt(0).findViewById(R.id.rv_image);
        // The day holds the two photos.
        assertEquals(2, images.getAdapter().getItemCount());

        TestHost.click(images.getChildAt(0).findViewById(R.id.iv_image));
        Dialog viewer = TestHost.lastDialog();
        assertTrue(viewer instanceof M004ViewImageDialog);
        assertTrue(viewer.isShowing());
        TestHost.click(viewer.findViewById(R.id.fab_del));
        Dialog ask = TestHost.lastDialog();
        assertTrue(ask instanceof SweetAlertDialog);
        // Deleting needs the confirm button of the SweetAlertDialog.
        TestHost.click(ask.findViewById(R.id.confirm_button));

        // A confirmed delete closes the viewer.
        assertFalse(viewer.isShowing());
        // The first photo, 11, is gone, and today's stored value now holds only 12.
        assertEquals("content://media/external/images/media/12",
                a.getSharedPreferences("CUSTOM_MOD_SHARE_PREPRENCES", 0).getString(CommonUtils.getCurrentDate(), null));
        // Looked up again from the screen, so the count reflects what is shown after the delete.
        images = ((RecyclerView) a.findViewById(R.id.rv_mod_material)).getChildAt(0).findViewById(R.id.rv_image);
        assertEquals(1, images.getAdapter().getItemCount());

        // the day's last photo deleted: the day shows no more
        TestHost.click(images.getChildAt(0).findViewById(R.id.iv_image));
        TestHost.click(TestHost.lastDialog().findViewById(R.id.fab_del));
        TestHost.click(TestHost.lastDialog().findViewById(R.id.confirm_button));
        // Once today's list is empty, there are no days left.
        assertEquals(0, ((RecyclerView) a.findViewById(R.id.rv_mod_material)).getAdapter().getItemCount());
    }

    // Stored photos are compared and removed whole, not as parts of the joined value
    @Test
    public void galeryKeepsPhotosWhoseAddressStartsAnotherAndDeletesOnlyTheOneChosen() {
        HomeActivity a = TestHost.startToMenu();
        boom(a, "Galery");
        shadowOf(a).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        String media = "content://media/external/images/media/";
        // The ids are chosen so that the address ending in 1 starts the one ending in 15, and 2
        // starts 21.
        for (String id : new String[]{"15", "1", "2", "21"}) {
            TestHost.click(a.findViewById(R.id.fab_add));
            pick(a, media + id);
        }
        RecyclerView images = ((RecyclerView) a.findViewById(R.id.rv_mod_material)).getChildAt(0).findViewById(R.id.rv_image);
        assertEquals(4, images.getAdapter().getItemCount());

        // Child 2 is the photo ending in 2, whose address starts the one ending in 21.
        TestHost.click(images.getChildAt(2).findViewById(R.id.iv_image));
        TestHost.click(TestHost.lastDialog().findViewById(R.id.fab_del));
        TestHost.click(TestHost.lastDialog().findViewById(R.id.confirm_button));
        String sep = M004GaleryFrg.STRING_CONCAT;
        // All four joined with STRING_CONCAT, minus the one ending in 2; the 21 entry stays even
        // though it starts with that address.
        assertEquals(media + "15" + sep + media + "1" + sep + media + "21",
                a.getSharedPreferences("CUSTOM_MOD_SHARE_PREPRENCES", 0).getString(CommonUtils.getCurrentDate(), null));
        images = ((RecyclerView) a.findViewById(R.id.rv_mod_material)).getChildAt(0).findViewById(R.id.rv_image);
        // Three photos remain.
        assertEquals(3, images.getAdapter().getItemCount());
    }

    @Test
    public void refusedStoragePermissionShowsTheWarningAndNoPicker() {
        HomeActivity a = TestHost.startToMenu();
        boom(a, "Galery");
        TestHost.click(a.findViewById(R.id.fab_add));
        ShadowActivity.PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
        // The denial is delivered by the test, as the grant was in the test above.
        a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        TestHost.settle();

        Dialog warning = TestHost.lastDialog();
        assertTrue(warning instanceof SweetAlertDialog);
        // The warning text is searched in the dialog's whole window.
        assertNotNull(TestHost.findText(warning.getWindow().getDecorView(), "NO ACCESS PERMISSIONS"));
        ShadowActivity.IntentForResult started;
        // Drains every intent started for a result; none may be a chooser, so no picker was
        // opened.
        while ((started = shadowOf(a).getNextStartedActivityForResult()) != null) {
            assertFalse(Intent.ACTION_CHOOSER.equals(started.intent.getAction()));
        }
    }

    /**
     * Opens the boom menu and taps the Ham button showing the text.
     */
    private static void boom(HomeActivity a, String text) {
        // The menu shows its buttons in a dialog window, which lastDialog returns.
        TestHost.click(a.findViewById(R.id.bmb_menu));
        View view = TestHost.findText(TestHost.lastDialog().getWindow().getDecorView(), text);
        // The text view sits inside the button, so the walk goes up the parents to the HamButton
        // that takes the click.
        while (!(view instanceof HamButton)) {
            view = (View) view.getParent();
        }
        TestHost.click(view);
    }

    private static void backToMenu(HomeActivity a) {
        // Back leaves the screen, and settle lets the transaction finish.
        a.onBackPressed();
        TestHost.settle();
    }

    /**
     * Robolectric never gives a TextureView its SurfaceTexture; the test hands one over as the
     * system would, and returns the player that then plays.
     */
    private ShadowMediaPlayer surfaceReady(HomeActivity a) {
        TextureVideoView video = a.findViewById(R.id.vv_background);
        // TextureVideoView's onSurfaceTextureAvailable does not use the width and height passed
        // here.
        video.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(false), 64, 64);
        TestHost.settle();
        ShadowMediaPlayer player = shadowOf(players.get(players.size() - 1));
        // STARTED means play() had waited for the surface and the prepared callback then started
        // the player.
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        return player;
    }

    private static DataSource raw(int id) {
        Context context = CAAplication.getInstance();
        // Builds an android.resource URI from the package name and the resource id, so the
        // DataSource compares equal when the app played that raw clip by this URI form.
        return DataSource.toDataSource(context, Uri.parse("android.resource://" + context.getPackageName() + "/" + id));
    }

    private static Intent nextViewed(HomeActivity a) {
        Intent intent = shadowOf(a).getNextStartedActivity();
        // Null means the click started no activity.
        assertNotNull(intent);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent;
    }

    private static void install(HomeActivity a, String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.enabled = true;
        // Installs into the shadow package manager, so package lookups during the test find the
        // app.
        shadowOf(a.getPackageManager()).installPackage(info);
    }

    private static List<SweetAlertDialog> notices() {
        List<SweetAlertDialog> res = new ArrayList<>();
        // Every dialog shown during the test, including dismissed ones, filtered down to the
        // SweetAlertDialogs.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof SweetAlertDialog) {
                res.add((SweetAlertDialog) dialog);
            }
        }
        return res;
    }

    /**
     * Answers the picker that the galery opened with the given photo.
     */
    private static void pick(HomeActivity a, String uri) {
        // The permission request is recorded as a started activity too.
        ShadowActivity.IntentForResult started;
        // Pops intents started for a result until the chooser; a null on the way fails the test.
        do {
            started = shadowOf(a).getNextStartedActivityForResult();
            assertNotNull(started);
        } while (!Intent.ACTION_CHOOSER.equals(started.intent.getAction()));
        // The result Intent carries the photo URI as its data.
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse(uri)));
        TestHost.settle();
    }
}
