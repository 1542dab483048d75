/*
 * Drives the moddings tab of HomeActivity end to end under Robolectric and asserts on the screens,
 * dialogs, WebView loads and stored preferences that each tap produces. Each test starts from
 * openMods, which reaches M003ModFrg through the menu dialog and waits until the category row
 * holds every entry of TYPES. The private helpers then read or tap RecyclerView rows by their
 * tv_name text, and they lay each list out at 20000 pixels first so that its rows exist.
 * Navigations and loads are awaited with TestHost.waitFor or waitFrames. Every action that ends in
 * the shop is checked by assertShop, which compares the WebView's last loaded address and requires
 * the loading dialog to be up.
 */
package com.brasatix.penmodapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brasatix.penmodapp.view.activity.HomeActivity;
import com.brasatix.penmodapp.view.dialog.M002SearchHowToDialog;
import com.brasatix.penmodapp.view.dialog.M003DetailMaterialDialog;
import com.brasatix.penmodapp.view.dialog.M003DetailModDialog;
import com.brasatix.penmodapp.view.dialog.M003ViewImageDialog;
import com.brasatix.penmodapp.view.dialog.M006ProgessLoadDialog;
import com.brasatix.penmodapp.view.dialog.M009ShopInfoDialog;
import com.brasatix.penmodapp.view.fragment.M003DetailModFrg;
import com.brasatix.penmodapp.view.fragment.M003HowToFrg;
import com.brasatix.penmodapp.view.fragment.M003ListMaterialFrg;
import com.brasatix.penmodapp.view.fragment.M003ListModFrg;
import com.brasatix.penmodapp.view.fragment.M003ModFrg;
import com.brasatix.penmodapp.view.fragment.M005ShoppingFrg;
import com.brasatix.penmodapp.view.model.ImageModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The moddings tab, mod and material pages, tutorials, tips and the shop.
 * The bundled database holds 4 mod types, 12 mods, 2 material types and 5 materials.
 */
@RunWith(RobolectricTestRunner.class)
public class ModJobsTest {

    /**
     * The category row's expected names in order: the four mod types, then the two material types.
     * Its size (6) is also the row count that openMods and the back-navigation test wait for.
     */
    private static final List<String> TYPES =
            Arrays.asList("Single Cap", "Double Cap", "Hybrid", "Custom", "Grips", "Tips");

    @Before
    public void setUp() throws Exception {
        // Paired with stopYoutube in tearDown, so every test is bracketed by the same start and
        // stop calls.
        TestHost.startYoutube();
    }

    @After
    public void tearDown() {
        TestHost.stopYoutube();
    }

    @Test
    public void modTypeOpensItsModsAndTheModPage() {
        HomeActivity a = openMods();
        // names lays the list out before reading it, so the order of every category is compared,
        // not just how many there are.
        assertEquals(TYPES, names(a, R.id.rv_categories_material));

        tap(a, R.id.rv_categories_material, "Single Cap");
        // Tapping a category changes the top fragment asynchronously, so the test polls for
        // M003ListModFrg instead of asserting at once.
        assertTrue(TestHost.waitFor(() -> TestHost.top(a) instanceof M003ListModFrg));
        assertEquals("Single Cap", text(a, R.id.tv_title));
        // The mod list fills after its fragment appears. Waiting for 3 rows keeps names from
        // reading the list too early, while count still gives -1 (no adapter) or fewer rows.
        assertTrue(TestHost.waitFor(() -> count(a, R.id.rv_mod_list) == 3));
        assertEquals(Arrays.asList("Aster Light", "Birch Swift", "Cobalt One"), names(a, R.id.rv_mod_list));

        tap(a, R.id.rv_mod_list, "Aster Light");
        assertTrue(TestHost.waitFor(() -> TestHost.top(a) instanceof M003DetailModFrg));
        assertEquals("Aster Light", text(a, R.id.tv_mod_name));
        assertEquals("Single Cap", text(a, R.id.tv_type));
        assertEquals("9.5g", text(a, R.id.tv_mod_weight));
        assertEquals("$3.5", text(a, R.id.tv_mod_price));
        assertEquals("19.2cm", text(a, R.id.tv_mod_size));
        assertEquals("Easy", text(a, R.id.tv_mod_balance));
        assertEquals("Insert: Yes", text(a, R.id.tv_mod_write));
        assertEquals("Lin Vo", text(a, R.id.tv_creator_content));
        assertEquals("Barrel, one cap, rubber grip", text(a, R.id.tv_stuff_content));
        // endsWith is used because tv_comment carries other text before the mod's comment.
        assertTrue(text(a, R.id.tv_comment).endsWith("A light single cap for first tricks."));
        // Aster Light has a how-to video, so the YouTube view is visible here; in the search test,
        // Ember Duo must hide it.
        assertEquals(View.VISIBLE, a.findViewById(R.id.yt_youtube).getVisibility());

        TestHost.click(a.findViewById(R.id.fab_view));
        Dialog viewer = TestHost.lastDialog();
        // The latest dialog must be the image viewer and must be showing; fab_close must then hide
        // it.
        assertTrue(viewer instanceof M003ViewImageDialog && viewer.isShowing());
        TestHost.click(viewer.findViewById(R.id.fab_close));
        assertFalse(viewer.isShowing());

        // ll_order on the mod page must switch to the shop tab and load this mod's own order
        // address.
        TestHost.click(a.findViewById(R.id.ll_order));
        assertShop(a, "https://store.example/mods/aster-light");
        // the Shop tab opens the shop's own page, not the last order link
        TestHost.click(a.findViewById(R.id.navigation_shop));
        assertShop(a, "https://store.example");
    }

    @Test
    public void backToModdingsKeepsEachCategoryOnce() {
        HomeActivity a = openMods();
        tap(a, R.id.rv_categories_material, "Hybrid");
        assertTrue(TestHost.waitFor(() -> TestHost.top(a) instanceof M003ListModFrg));
        // Back from the mod list must return to M003ModFrg with exactly 6 categories, not the
        // categories appended a second time.
        a.onBackPressed();
        assertTrue(TestHost.waitFor(() -> TestHost.top(a) instanceof M003ModFrg
                && count(a, R.id.rv_categories_material) == TYPES.size()));
        // settle lets any late reload finish, so that a repeated append would show up as extra
        // names when the list is compared with TYPES.
        TestHost.settle();
        assertEquals(TYPES, names(a, R.id.rv_categories_material));
    }

    @Test
    public void popularModsAndSearch() {
        HomeActivity a = openMods();
        // The popular row holds 10 of the 12 mods. Its first entry may be any one of three mods,
        // and Cobalt One and Harbor Blend must not appear at all.
        assertTrue(TestHost.waitFor(() -> count(a, R.id.rv_populars_mod) == 10));
        List<String> popular = names(a, R.id.rv_populars_mod);
        assertEquals(10, popular.size());
        assertTrue(Arrays.asList("Delta Twin", "Glint Mix", "Juniper Craft").contains(popular.get(0)));
        assertFalse(popular.contains("Cobalt One") || popular.contains("Harbor Blend"));
        tap(a, R.id.rv_populars_mod, popular.get(0));
        assertTrue(TestHost.waitFor(() -> TestHost.top(a) instanceof M003DetailModFrg));
        assertEquals(popular.get(0), text(a, R.id.tv_mod_name));
        a.onBackPressed();
        assertTrue(TestHost.waitFor(() -> TestHost.top(a) instanceof M003ModFrg));

        EditText search = a.findViewById(R.id.edt_search);
        // Typing alone updates the suggestion list rv_search_test without running a search; "fj"
        // must leave exactly one entry there.
        search.setText("fj");
        assertEquals(1, count(a, R.id.rv_search_test));
        // names only, in any case: Aster Light, Ember Duo, Juniper Craft
        search.setText("ER");
        // The IME search action runs the search, and settle lets the result panel become visible
        // before it is checked.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestHost.settle();
        assertTrue(a.findViewById(R.id.rl_search_result).isShown());
        assertEquals("Have 3 results", text(a, R.id.tv_search));
        assertEquals(Arrays.asList("Aster Light", "Ember Duo", "Juniper Craft"), names(a, R.id.rv_search));

        tap(a, R.id.rv_search, "Aster Light");
        // A search result opens M003DetailModDialog over the tab instead of pushing the detail
        // fragment.
        Dialog dialog = TestHost.lastDialog();
        assertTrue(dialog instanceof M003DetailModDialog && dialog.isShowing());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.yt_youtube).getVisibility());
        TestHost.click(dialog.findViewById(R.id.fab_back));
        // the reused dialog shows no video for a mod without a how-to link
        tap(a, R.id.rv_search, "Ember Duo");
        // The second tap must reuse the same dialog object and refill it with Ember Duo's fields.
        assertTrue(TestHost.lastDialog() == dialog && dialog.isShowing());
        assertEquals("Ember Duo", ((TextView) dialog.findViewById(R.id.tv_mod_name)).getText().toString());
        assertFalse(dialog.findViewById(R.id.yt_youtube).isShown());
        TestHost.click(dialog.findViewById(R.id.fab_back));

        // tr_clear must hide the result panel and bring back the main content.
        TestHost.click(a.findViewById(R.id.tr_clear));
        assertTrue(a.findViewById(R.id.rl_main).isShown());
        assertFalse(a.findViewById(R.id.rl_search_result).isShown());
    }

    @Test
    public void modTutorialsAndTricksTips() {
        HomeActivity a = openMods();
        // The tutorial preview row must fill with 3 entries before its detail page is opened.
        assertTrue(TestHost.waitFor(() -> count(a, R.id.rv_howto) == 3));

        TestHost.click(a.findViewById(R.id.iv_howto));
        assertTrue(TestHost.waitFor(() -> TestHost.top(a) instanceof M003HowToFrg));
        assertEquals(3, count(a, R.id.rv_detail_list));
        TestHost.click(a.findViewById(R.id.fab_search));
        Dialog search = TestHost.lastDialog();
        assertTrue(search instanceof M002SearchHowToDialog);
        ((EditText) search.findViewById(R.id.edt_name)).setText("GRIP");
        TestHost.click(search.findViewById(R.id.tv_filter));
        // The search sheet hides through an animation, so waitFrames runs frames until it stops
        // showing.
        assertTrue(waitFrames(() -> !search.isShowing()));
        // "GRIP" typed in upper case must still match exactly one tutorial title, so the filter
        // ignores case.
        assertTrue(TestHost.waitFor(() -> count(a, R.id.rv_detail_list) == 1));
        assertNotNull(TestHost.findText(layOut(a.findViewById(R.id.rv_detail_list)), "How To: Wrap a Grip"));

        a.onBackPressed();
        assertTrue(TestHost.waitFor(() -> TestHost.top(a) instanceof M003ModFrg));
        // layOut binds the tips rows so that the first one exists; its rl_film opens the tip's
        // article in the shop tab.
        RecyclerView tips = layOut(a.findViewById(R.id.rv_tricks_tips));
        TestHost.click(tips.getChildAt(0).findViewById(R.id.rl_film));
        assertShop(a, "https://penmodding.pm/archives/6829");
    }

    @Test
    public void materialTypeOpensMaterialsAndItsDialog() throws Exception {
        HomeActivity a = openMods();
        tap(a, R.id.rv_categories_material, "Grips");
        // A material type opens M003ListMaterialFrg, not the mod list used for mod types.
        assertTrue(TestHost.waitFor(() -> TestHost.top(a) instanceof M003ListMaterialFrg));
        assertEquals("Grips", text(a, R.id.tv_title));
        assertTrue(TestHost.waitFor(() -> count(a, R.id.rv_material_list) == 3));
        assertEquals(Arrays.asList("Soft Silicone Grip", "Ribbed Rubber Grip", "Clear Gel Grip"),
                names(a, R.id.rv_material_list));

        // A material row opens M003DetailMaterialDialog instead of a detail fragment.
        tap(a, R.id.rv_material_list, "Soft Silicone Grip");
        Dialog dialog = TestHost.lastDialog();
        assertTrue(dialog instanceof M003DetailMaterialDialog && dialog.isShowing());
        assertEquals("Soft Silicone Grip", ((TextView) dialog.findViewById(R.id.tv_name_mate)).getText().toString());
        assertEquals("$1.5", ((TextView) dialog.findViewById(R.id.tv_money_mate)).getText().toString());
        assertEquals("- weight: 2.1g", ((TextView) dialog.findViewById(R.id.tv_info_weight)).getText().toString());

        // one page per image (mount 3), the first being the main image
        String main = "https://store.example/materials/grip-soft-silicone.jpg";
        ImageView mainImage = dialog.findViewById(R.id.iv_mate);
        // glideModel reads the address that Glide was last asked to load, since the ImageView
        // itself holds no URL.
        assertEquals(main, glideModel(mainImage));
        ViewPager pager = dialog.findViewById(R.id.vp_background);
        // Three images give three pages, and the first page repeats the main image.
        assertEquals(3, pager.getAdapter().getCount());
        ImageView first = page(pager, 0);
        assertEquals(main, ((ImageModel) first.getTag()).getSrc());
        ImageView second = page(pager, 1);
        String other = ((ImageModel) second.getTag()).getSrc();
        assertEquals("https://store.example/materials/grip-soft-silicone1.jpg", other);
        // Tapping a page image must make Glide load that page's address into the main image.
        TestHost.click(second);
        assertEquals(other, glideModel(mainImage));

        // add asks once; once stored, it only says the material is there
        TestHost.click(dialog.findViewById(R.id.iv_add));
        Dialog ask = TestHost.lastDialog();
        assertEquals("Are you sure?", ((TextView) ask.findViewById(R.id.title_text)).getText().toString());
        // Confirming stores the material, and the stored galery string must then contain " 1_".
        TestHost.click(ask.findViewById(R.id.confirm_button));
        String stored = a.getSharedPreferences("galery", Context.MODE_PRIVATE)
                .getString("KEY_MATERIAL_GALERY_SHARE_PREPRENCES", "");
        assertTrue(stored.contains(" 1_"));
        // A second add must open a new dialog titled WARNING instead of asking again.
        TestHost.click(dialog.findViewById(R.id.iv_add));
        Dialog exists = TestHost.lastDialog();
        assertTrue(exists != ask && exists.isShowing());
        assertEquals("WARNING", ((TextView) exists.findViewById(R.id.title_text)).getText().toString());
        exists.dismiss();

        // Ordering must close the material dialog first and then load the material's own page in
        // the shop tab.
        TestHost.click(dialog.findViewById(R.id.ll_order));
        assertFalse(dialog.isShowing());
        assertShop(a, "https://store.example/materials/grip-soft-silicone");
    }

    @Test
    public void shopInfoAndShopTab() {
        HomeActivity a = openMods();
        TestHost.click(a.findViewById(R.id.cv_info_shop));
        Dialog info = TestHost.lastDialog();
        assertTrue(info instanceof M009ShopInfoDialog && info.isShowing());
        // The info sheet must show text containing "order button" somewhere in its window.
        assertNotNull(TestHost.findText(info.getWindow().getDecorView(), "order button"));
        TestHost.click(info.findViewById(R.id.cl_bottomsheet));
        // Tapping cl_bottomsheet closes the info sheet through an animation, hence waitFrames.
        assertTrue(waitFrames(() -> !info.isShowing()));

        TestHost.click(a.findViewById(R.id.navigation_shop));
        WebView web = assertShop(a, "https://store.example");

        // in-shop links load in the tab and become the page "go to" opens; others are dropped
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://example.org/elsewhere"));
        assertEquals("https://store.example", shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://store.example/materials/tip-brass");
        assertEquals("https://store.example/materials/tip-brass", shadowOf(web).getLastLoadedUrl());
        // a host that only begins with the shop's name is another site
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://store.example.other.test/x");
        assertEquals("https://store.example/materials/tip-brass", shadowOf(web).getLastLoadedUrl());

        // fab_goto must hand the last in-shop page, not the shop's home address, to an ACTION_VIEW
        // intent.
        TestHost.click(a.findViewById(R.id.fab_goto));
        Intent browser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://store.example/materials/tip-brass", browser.getDataString());
    }

    /** Menu, boom button, "Moddings": the moddings tab once its category row is filled. */
    private static HomeActivity openMods() {
        // The menu button opens a dialog, and the "Moddings" label's grandparent is the clickable
        // entry in it.
        HomeActivity a = TestHost.startToMenu();
        TestHost.click(a.findViewById(R.id.bmb_menu));
        View label = TestHost.findText(TestHost.lastDialog().getWindow().getDecorView(), "Moddings");
        TestHost.click((View) label.getParent().getParent());
        // Waits until the tab is on top and all 6 types are in its row, so that callers may read
        // or tap categories at once.
        assertTrue("mod and material types", TestHost.waitFor(() -> TestHost.top(a) instanceof M003ModFrg
                && count(a, R.id.rv_categories_material) == TYPES.size()));
        return a;
    }

    /** Shop tab showing the link in its WebView, with the loading dialog up. */
    private static WebView assertShop(HomeActivity a, String link) {
        assertTrue(TestHost.waitFor(() -> TestHost.top(a) instanceof M005ShoppingFrg));
        WebView web = a.findViewById(R.id.wv_shop);
        // getLastLoadedUrl only shows the latest load, so an earlier page replaced by a later one
        // would not match.
        assertEquals(link, shadowOf(web).getLastLoadedUrl());
        // The loading dialog must still be showing when the check runs.
        assertTrue(TestHost.lastDialog() instanceof M006ProgessLoadDialog && TestHost.lastDialog().isShowing());
        return web;
    }

    private static int count(HomeActivity a, int listId) {
        RecyclerView list = a.findViewById(listId);
        // Returns -1 when the view or its adapter is missing, so a list that is not set up differs
        // from an empty one (0).
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    private static String text(HomeActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Lays the list out large enough for every row to be bound. */
    private static RecyclerView layOut(RecyclerView list) {
        // Without a measure and a layout, the list has no size under Robolectric and binds no
        // rows; 20000 pixels each way is room for every row that these lists hold.
        int size = View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY);
        list.measure(size, size);
        list.layout(0, 0, 20000, 20000);
        return list;
    }

    /** The tv_name texts of every row, in order. */
    private static List<String> names(HomeActivity a, int listId) {
        // Only laid-out child views are read, so the result lists the rows that are bound, in
        // order.
        RecyclerView list = layOut(a.findViewById(listId));
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        return names;
    }

    /** Taps the clickable part of the row whose name is the text. */
    private static void tap(HomeActivity a, int listId, String name) {
        RecyclerView list = layOut(a.findViewById(listId));
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.tv_name)).getText().toString())) {
                // The candidate ids are tried in this order, and the row itself counts when its
                // own id matches; only the first view found is clicked.
                for (int id : new int[]{R.id.cv_category, R.id.rl_mod_view_holder, R.id.cv_mod, R.id.rl_material_view_holder}) {
                    View target = row.getId() == id ? row : row.findViewById(id);
                    if (target != null) {
                        TestHost.click(target);
                        return;
                    }
                }
            }
        }
        // Reached when no row has this name, or when the matching rows hold none of the candidate
        // ids.
        throw new AssertionError("no row " + name);
    }

    /** The image of the pager's page at the position. */
    private static ImageView page(ViewPager pager, int position) {
        // Jumps to the position without a smooth scroll, then measures and lays out at 1000 by 400
        // so that the pager creates that page.
        pager.setCurrentItem(position, false);
        pager.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1000, 400);
        // Pages are found by tag; for example, position 1 gives the tag
        // "ENCHANTED_VIEWPAGER_POSITION1".
        View page = pager.findViewWithTag("ENCHANTED_VIEWPAGER_POSITION" + position);
        return page.findViewById(R.id.iv_more);
    }

    /** The address Glide was last asked to load into the image. */
    private static Object glideModel(ImageView image) throws Exception {
        // The tag under glide_custom_view_target_tag holds Glide's request for this view.
        Object request = image.getTag(R.id.glide_custom_view_target_tag);
        // Reflection reads the request's private "model" field and throws NoSuchFieldException if
        // the class has no such field.
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        return model.get(request);
    }

    /** Lets animation frames run (bottom sheets hide through a settling animation). */
    private static boolean waitFrames(java.util.function.BooleanSupplier condition) {
        // At most 50 steps of 100 ms, about 5 seconds of looper time; the last check decides the
        // result.
        for (int i = 0; i < 50 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            TestHost.pump();
        }
        return condition.getAsBoolean();
    }
}
