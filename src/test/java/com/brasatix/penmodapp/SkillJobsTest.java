/*
 * Exercises the skills tab of HomeActivity under Robolectric: previews, the filter and search
 * sheets, saved films, how-to films and combos. It checks both what the screens show and what ends
 * up in SharedPreferences or in the database behind ModManager. Each test opens the tab through
 * openSkills and then drives it with TestHost clicks, finding rows by any text they show through
 * row. Combos are seeded and read back through ModManager's callback-based insertCombo and
 * getAllCombo, each of which blocks with TestHost.waitFor until its callback sets a flag. Saved
 * films are a comma-separated string under KEY_FILM_SHARE_PREPRENCES, and several tests read it or
 * overwrite it directly to set up an empty state.
 */
package com.brasatix.penmodapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brasatix.penmodapp.manager.ModManager;
import com.brasatix.penmodapp.manager.entity.Combo;
import com.brasatix.penmodapp.manager.event.ActionExecuteDB;
import com.brasatix.penmodapp.util.CommonUtils;
import com.brasatix.penmodapp.view.adapter.ShowComboAdapter;
import com.brasatix.penmodapp.view.activity.HomeActivity;
import com.brasatix.penmodapp.view.dialog.M002CaptureComboDialog;
import com.brasatix.penmodapp.view.dialog.M002DetailFilmDialog;
import com.brasatix.penmodapp.view.dialog.M002DetailSkillDialog;
import com.brasatix.penmodapp.view.fragment.M002CreateComboFrg;
import com.brasatix.penmodapp.view.fragment.M002DetailFilmFrg;
import com.brasatix.penmodapp.view.fragment.M002DetailSkillFrg;
import com.brasatix.penmodapp.view.fragment.M002HowToFrg;
import com.brasatix.penmodapp.view.fragment.M002SkillFrg;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ramotion.fluidslider.FluidSlider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The skills tab used through HomeActivity, and the rules of its presenters and adapters.
 */
@RunWith(RobolectricTestRunner.class)
public class SkillJobsTest {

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
    public void previewsOpenTheSkillAndSeeAllFiltersByTypeLevelAndName() {
        HomeActivity a = openSkills();
        RecyclerView basic = a.findViewById(R.id.rv_basic_skill);
        RecyclerView advanced = a.findViewById(R.id.rv_advanced_skill);
        // Both preview rows must show 8 skills each.
        assertEquals(8, count(basic));
        assertEquals(8, count(advanced));

        // Tapping an advanced preview opens the skill's detail dialog, whose name and type fields
        // are checked.
        TestHost.click(row(advanced, "Twisted Sonic"));
        Dialog skill = TestHost.lastDialog();
        assertTrue(skill instanceof M002DetailSkillDialog && skill.isShowing());
        assertEquals("Twisted Sonic", text(skill, R.id.tv_name_skill));
        assertEquals("Sonic", text(skill, R.id.tv_type_skill));
        skill.dismiss();

        TestHost.click(a.findViewById(R.id.iv_basic_detail));
        // The detail page must be on top right after the click, without any waiting.
        assertTrue(TestHost.top(a) instanceof M002DetailSkillFrg);
        RecyclerView list = a.findViewById(R.id.rv_detail_list);
        assertEquals(8, count(list));
        // Type Sonic, level 0.5 and a name containing "son" together must leave only Reverse
        // Sonic.
        filter(a, "Sonic", 0.5f, "son");
        assertEquals(1, count(list));
        assertNotNull(TestHost.findText(list, "Reverse Sonic"));
    }

    @Test
    public void filterAppliesOnlyTheFiltersThatAreSetAndEachFilterStartsFromTheFullList() {
        HomeActivity a = openSkills();
        TestHost.click(a.findViewById(R.id.iv_advanced_detail));
        RecyclerView list = a.findViewById(R.id.rv_detail_list);
        // No type and level 0: only the name counts, in any case.
        filter(a, null, 0f, "SONIC");
        // "SONIC" in upper case matches Sonic Rise and Twisted Sonic, so the name match ignores
        // case.
        assertEquals(2, count(list));
        assertNotNull(TestHost.findText(list, "Sonic Rise"));
        assertNotNull(TestHost.findText(list, "Twisted Sonic"));
        // Level alone is an exact match and replaces the name filter.
        filter(a, null, 0.9f, "");
        // Level 0.9 with an empty name leaves 3 skills, and Sonic Rise is not among them.
        assertEquals(3, count(list));
        assertNull(TestHost.findText(list, "Sonic Rise"));
    }

    @Test
    public void searchNarrowsSuggestionsAndShowsTheResults() {
        HomeActivity a = openSkills();
        RecyclerView suggestions = a.findViewById(R.id.rv_search_test);
        EditText search = a.findViewById(R.id.edt_search);
        // iv_search must make the suggestion list visible before anything is typed.
        TestHost.click(a.findViewById(R.id.iv_search));
        assertEquals(View.VISIBLE, suggestions.getVisibility());
        search.setText("sonic");
        TestHost.settle();
        // "sonic" in lower case matches 4 suggestions, the same 4 that the full search reports
        // below.
        assertEquals(4, count(suggestions));

        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestHost.settle();
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_search_result).getVisibility());
        // Running a search hides rl_main and shows the result panel; tr_clear must swap them back.
        assertEquals(View.GONE, a.findViewById(R.id.rl_main).getVisibility());
        assertEquals("Have 4 results", text(a.findViewById(R.id.tv_search)));
        assertEquals(4, count(a.findViewById(R.id.rv_search)));

        TestHost.click(a.findViewById(R.id.tr_clear));
        assertEquals(View.GONE, a.findViewById(R.id.rl_search_result).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_main).getVisibility());

        // A tapped suggestion searches for its name.
        TestHost.click(a.findViewById(R.id.iv_search));
        search.setText("rise");
        TestHost.settle();
        TestHost.click(row(suggestions, "Sonic Rise"));
        // A tapped suggestion searches for its full name, and one hit gives the singular "Have 1
        // result".
        assertEquals("Have 1 result", text(a.findViewById(R.id.tv_search)));
    }

    @Test
    public void removeAFilmAddFilmsKeepingTheSavedOnesAndTheFilmsPage() {
        HomeActivity a = openSkills();
        RecyclerView films = a.findViewById(R.id.rv_film);
        // The film row loads asynchronously; 4 saved films is the starting state.
        assertTrue(TestHost.waitFor(() -> count(films) == 4));

        TestHost.click(row(films, "Night Session Solo").findViewById(R.id.iv_remove));
        // Removal only happens after the confirm dialog's "Yes, remove it!" button is tapped.
        confirm("Yes, remove it!");
        assertEquals(3, count(films));
        // The saved string must keep the other three ids, comma-separated, in their original
        // order.
        assertEquals("voqYX8_VjvQ,tPQUaEsfBcI,tE-UN-Xx21s", savedFilms());

        TestHost.click(a.findViewById(R.id.rl_add_film));
        Dialog add = TestHost.lastDialog();
        RecyclerView addList = add.findViewById(R.id.rv_add);
        // The add dialog lists all 6 films, whether or not they are saved.
        assertEquals(6, count(addList));
        // Scrolls down and ticks the film removed above again.
        addList.scrollToPosition(5);
        TestHost.settle();
        // The row must be visible before row can find it, hence the scroll to the last position
        // and settle first.
        TestHost.click(row(addList, "Night Session Solo").findViewById(R.id.rl_film));
        TestHost.click(add.findViewById(R.id.tv_add));
        assertTrue(TestHost.waitFor(() -> !add.isShowing()));
        // The re-added film's id is appended at the end rather than put back in its former place.
        assertEquals("voqYX8_VjvQ,tPQUaEsfBcI,tE-UN-Xx21s,wtRm5JVFC-w", savedFilms());
        // Closing the add dialog reloads the row back to 4 films.
        assertTrue(TestHost.waitFor(() -> count(films) == 4));

        TestHost.click(a.findViewById(R.id.iv_film_detail));
        assertTrue(TestHost.top(a) instanceof M002DetailFilmFrg);
        RecyclerView page = a.findViewById(R.id.rv_detail_list);
        assertEquals(4, count(page));
        // On the films page, a tapped row opens M002DetailFilmDialog for that film.
        TestHost.click(row(page, "Night Session Solo").findViewById(R.id.rl_film));
        Dialog film = TestHost.lastDialog();
        assertTrue(film instanceof M002DetailFilmDialog && film.isShowing());
        assertEquals("Night Session Solo", text(film, R.id.tv_name_film));
    }

    @Test
    public void filmsEmptyWhenTheAddFilmDialogLeavesNoSavedFilm() {
        HomeActivity a = openSkills();
        RecyclerView films = a.findViewById(R.id.rv_film);
        assertTrue(TestHost.waitFor(() -> count(films) == 4));
        TestHost.click(a.findViewById(R.id.rl_add_film));
        // every film unticked and saved
        filmPrefs().edit().putString("KEY_FILM_SHARE_PREPRENCES", "").commit();
        // Dismissing the add dialog makes the row reload from the now empty preference, so 0 rows
        // must show.
        TestHost.lastDialog().dismiss();
        assertTrue(TestHost.waitFor(() -> count(films) == 0));
    }

    @Test
    public void filmsPageShowsAFilmRemovedThereAndAddedAgain() {
        HomeActivity a = openSkills();
        TestHost.click(a.findViewById(R.id.iv_film_detail));
        RecyclerView page = a.findViewById(R.id.rv_detail_list);
        assertEquals(4, count(page));
        TestHost.click(row(page, "Night Session Solo").findViewById(R.id.iv_remove));
        confirm("Yes, remove it!");
        // Removing a film on the films page updates that page's own list at once.
        assertEquals(3, count(page));
        TestHost.click(a.findViewById(R.id.fab_add));
        Dialog add = TestHost.lastDialog();
        RecyclerView addList = add.findViewById(R.id.rv_add);
        addList.scrollToPosition(5);
        TestHost.settle();
        TestHost.click(row(addList, "Night Session Solo").findViewById(R.id.rl_film));
        TestHost.click(add.findViewById(R.id.tv_add));
        // Adding the film back from fab_add must bring the films page to 4 rows again.
        assertTrue(TestHost.waitFor(() -> count(page) == 4));
    }

    @Test
    public void filmsPageShowsNoRowsWhenNoFilmIsSaved() {
        HomeActivity a = openSkills();
        // Cleared before the page opens, so the page must start with an empty list rather than
        // read the earlier films.
        filmPrefs().edit().putString("KEY_FILM_SHARE_PREPRENCES", "").commit();
        TestHost.click(a.findViewById(R.id.iv_film_detail));
        assertTrue(TestHost.top(a) instanceof M002DetailFilmFrg);
        assertEquals(0, count(a.findViewById(R.id.rv_detail_list)));
    }

    @Test
    public void howToPreviewsAndPageSearchedByTitle() {
        HomeActivity a = openSkills();
        RecyclerView previews = a.findViewById(R.id.rv_howto);
        assertEquals(3, count(previews));
        // The tap goes to the row's rl_film, which opens the how-to in the film dialog.
        TestHost.click(row(previews, "How To: Sonic Into Charge Combo").findViewById(R.id.rl_film));
        Dialog film = TestHost.lastDialog();
        assertTrue(film instanceof M002DetailFilmDialog && film.isShowing());
        assertEquals("How To: Sonic Into Charge Combo", text(film, R.id.tv_name_film));
        film.dismiss();

        TestHost.click(a.findViewById(R.id.iv_howto));
        assertTrue(TestHost.top(a) instanceof M002HowToFrg);
        RecyclerView page = a.findViewById(R.id.rv_detail_list);
        assertEquals(3, count(page));
        // "LINKING" in upper case must match exactly one how-to title.
        searchHowTo(a, "LINKING");
        assertEquals(1, count(page));
        assertNotNull(TestHost.findText(page, "How To: Linking Passes Smoothly"));
        // An empty search shows every film again.
        searchHowTo(a, "");
        assertEquals(3, count(page));
    }

    @Test
    public void comboIsStoredOnlyOnceEveryFieldIsSet() {
        HomeActivity a = openSkills();
        TestHost.click(a.findViewById(R.id.cv_create_combo));
        assertTrue(TestHost.top(a) instanceof M002CreateComboFrg);
        // Kept so that Start can be tapped both before and after the tricks are added.
        View start = a.findViewById(R.id.tv_start);

        ((EditText) a.findViewById(R.id.tv_name)).setText("Morning set");
        TestHost.click(a.findViewById(R.id.tr_calender));
        ((DatePickerDialog) TestHost.lastDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After tv_choose_sc, the stored combo's getMod() must be 1.
        TestHost.click(a.findViewById(R.id.tv_choose_sc));
        // Name and date but no trick: Start stores nothing.
        TestHost.click(start);
        // With no trick added, Start must leave the combo table empty.
        assertEquals(0, combos().size());

        // The first trick has from T1 and to 23, the second neither. The result is "(PD) Sonic
        // T1-23 / (PU) Charge": each trick is its position tag, name and optional from-to, and
        // tricks are joined with " / ".
        addTrick(a, R.id.tv_pd, "Sonic", "T1", "23");
        addTrick(a, R.id.tv_pu, "Charge", null, null);
        TestHost.click(start);
        // The insert finishes asynchronously; the success dialog's text shows that it is done.
        assertTrue(TestHost.waitFor(() -> TestHost.findText(TestHost.lastDialog().getWindow().getDecorView(),
                "Insert success.") != null));
        List<Combo> stored = combos();
        assertEquals(1, stored.size());
        assertEquals("Morning set", stored.get(0).getName());
        assertEquals("(PD) Sonic T1-23 / (PU) Charge", stored.get(0).getSkills());
        assertEquals(1, stored.get(0).getMod());
        assertEquals(CommonUtils.formartDateTime(new Date()), stored.get(0).getDate());

        // OK on the success dialog must return to M002SkillFrg.
        confirm("OK");
        assertTrue(TestHost.waitFor(() -> TestHost.top(a) instanceof M002SkillFrg));
    }

    @Test
    public void eleventhTrickIsRefused() {
        HomeActivity a = openSkills();
        TestHost.click(a.findViewById(R.id.cv_create_combo));
        ChipGroup tricks = a.findViewById(R.id.cg_tricks);
        for (int i = 0; i < 10; i++) {
            // Each call goes through the full trick sheet and the trick picker, so ten calls add
            // ten chips.
            addTrick(a, R.id.tv_pu, "Sonic", null, null);
        }
        assertEquals(10, tricks.getChildCount());
        Dialog last = TestHost.lastDialog();
        // An eleventh attempt must only show the toast. The latest dialog is still the last,
        // already closed, trick sheet, so no new sheet was created.
        TestHost.click(a.findViewById(R.id.iv_add_tricks));
        assertEquals("You only need up to 10 tricks to create this combo", ShadowToast.getTextOfLatestToast());
        assertTrue(last == TestHost.lastDialog() && !last.isShowing());
    }

    @Test
    public void combosListExpandRemoveAfterAskingAndShareTheCard() {
        // Seeds two combos: two tricks in the first, one in the second.
        insertCombo(new Combo("c1", "Morning set", "Mar 05, 2024", "(PU) Sonic T1-23 / (PD) Charge", 0, null));
        insertCombo(new Combo("c2", "Evening set", "Mar 06, 2024", "(PS) Fingerpass", 1, null));
        HomeActivity a = openSkills();
        TestHost.click(a.findViewById(R.id.cv_show_combo));
        Dialog sheet = TestHost.lastDialog();
        RecyclerView list = sheet.findViewById(R.id.rv_add);
        assertTrue(TestHost.waitFor(() -> count(list) == 2));

        View morning = row(list, "Morning set");
        RecyclerView tricks = morning.findViewById(R.id.rv_tricks);
        // The tricks list stays hidden until fab_down is tapped; it then shows one row for each "
        // / "-separated trick.
        assertEquals(View.GONE, tricks.getVisibility());
        TestHost.click(morning.findViewById(R.id.fab_down));
        assertEquals(View.VISIBLE, tricks.getVisibility());
        assertEquals(2, count(tricks));

        // Removing asks first: cancelling keeps the combo.
        TestHost.click(row(list, "Evening set").findViewById(R.id.fab_remove));
        // Cancelling the confirm dialog must leave both combos stored.
        TestHost.lastDialog().cancel();
        TestHost.settle();
        assertEquals(2, combos().size());
        TestHost.click(row(list, "Evening set").findViewById(R.id.fab_remove));
        confirm("Yes, remove it!");
        assertEquals(1, count(list));
        // The list row goes at once, but the database delete is asynchronous, so the test polls
        // until one combo remains.
        assertTrue(TestHost.waitFor(() -> combos().size() == 1));
        assertEquals("c1", combos().get(0).getId());

        TestHost.click(row(list, "Morning set").findViewById(R.id.cv_add));
        Dialog card = TestHost.lastDialog();
        assertTrue(card instanceof M002CaptureComboDialog && card.isShowing());
        assertEquals("Morning set", text(card, R.id.tv_name_combo));
        // On the card each "/ " becomes a line break, so "(PU) Sonic T1-23 / (PD) Charge" reads
        // "(PU) Sonic T1-23 \n(PD) Charge".
        assertEquals("(PU) Sonic T1-23 \n(PD) Charge", text(card, R.id.tv_list_combo));
        TestHost.click(card.findViewById(R.id.cv_share));
        // Sharing must write something under the log tag ShareDialog and must close the card.
        assertFalse(ShadowLog.getLogsForTag("ShareDialog").isEmpty());
        assertFalse(card.isShowing());
    }

    @Test
    public void comboTrickRowOpensTheSkillWithTheLongestMatchingName() {
        insertCombo(new Combo("c1", "Morning set", "Mar 05, 2024", "(PD) Charge Bust / (PU) Sonic T1", 0, null));
        HomeActivity a = openSkills();
        TestHost.click(a.findViewById(R.id.cv_show_combo));
        RecyclerView list = TestHost.lastDialog().findViewById(R.id.rv_add);
        assertTrue(TestHost.waitFor(() -> count(list) == 1));
        View morning = row(list, "Morning set");
        TestHost.click(morning.findViewById(R.id.fab_down));
        RecyclerView tricks = morning.findViewById(R.id.rv_tricks);
        // "Charge Bust" must open the skill Charge Bust rather than Charge, and "Sonic T1" must
        // open Sonic, so the longest skill name the trick starts with wins.
        for (String[] trick : new String[][]{{"(PD) Charge Bust", "Charge Bust"}, {"(PU) Sonic T1", "Sonic"}}) {
            TestHost.click(row(tricks, trick[0]).findViewById(R.id.cv_trick));
            Dialog skill = TestHost.lastDialog();
            assertTrue(skill instanceof M002DetailSkillDialog && skill.isShowing());
            assertEquals(trick[1], text(skill, R.id.tv_name_skill));
            skill.dismiss();
            // settle lets the dismissed dialog finish closing before the next trick is tapped.
            TestHost.settle();
        }
    }

    @Test
    public void comboRowReboundFromALinkedComboShowsTheRemoveIconAgain() {
        insertCombo(new Combo("c1", "Linked set", "Mar 05, 2024", "(PD) Charge", 0, "https://example.org/combo"));
        insertCombo(new Combo("c2", "Plain set", "Mar 06, 2024", "(PD) Charge", 1, null));
        HomeActivity a = openSkills();
        TestHost.click(a.findViewById(R.id.cv_show_combo));
        RecyclerView list = TestHost.lastDialog().findViewById(R.id.rv_add);
        assertTrue(TestHost.waitFor(() -> count(list) == 2));
        ShowComboAdapter adapter = (ShowComboAdapter) list.getAdapter();
        // One holder is bound twice by hand: first to the linked combo, then to the plain one.
        // This checks that the second bind restores what the first changed.
        ShowComboAdapter.ComboHolder holder = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(holder, list.getChildAdapterPosition(row(list, "Linked set")));
        adapter.bindViewHolder(holder, list.getChildAdapterPosition(row(list, "Plain set")));
        FloatingActionButton remove = holder.itemView.findViewById(R.id.fab_remove);
        // After the plain combo is bound, the remove button must show ic_close again.
        assertEquals(R.drawable.ic_close, shadowOf(remove.getDrawable()).getCreatedFromResId());
    }

    private static HomeActivity openSkills() {
        HomeActivity a = TestHost.startToMenu();
        // The skill tab must be on top right after the click, without any waiting.
        TestHost.click(a.findViewById(R.id.navigation_skill));
        assertTrue(TestHost.top(a) instanceof M002SkillFrg);
        return a;
    }

    private static int count(RecyclerView rv) {
        // Returns -1 while no adapter is set, so that it differs from an empty list (0).
        return rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    /** The shown row of the list that holds the text. */
    private static View row(RecyclerView rv, String text) {
        // Only attached child views are searched, so rows scrolled out of view are not found;
        // callers scroll first when needed.
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (TestHost.findText(rv.getChildAt(i), text) != null) {
                return rv.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        return text(dialog.findViewById(id));
    }

    /** Taps the button of the latest (SweetAlert) dialog that shows the text. */
    private static void confirm(String button) {
        // The button is found by its label anywhere in the latest dialog's window, and the label
        // is the failure message if it is missing.
        View view = TestHost.findText(TestHost.lastDialog().getWindow().getDecorView(), button);
        assertNotNull(button, view);
        TestHost.click(view);
    }

    /** Opens the filter sheet, chooses type (or none), drags the level slider, types the name, taps Filter. */
    private static void filter(HomeActivity a, String type, float level, String name) {
        TestHost.click(a.findViewById(R.id.fab_sort));
        Dialog sheet = TestHost.lastDialog();
        // A null type leaves every type chip untouched, so the type filter stays unset.
        if (type != null) {
            TestHost.click(TestHost.findText(sheet.findViewById(R.id.cg_type), type));
        }
        // Level 0 sends no touch, so the slider keeps its default value.
        if (level > 0) {
            FluidSlider slider = sheet.findViewById(R.id.fluidSlider);
            // The thumb is half the slider's height in radius, and x maps the level across the
            // width minus both radii. For example, height 100 and width 1000 give r = 50, so level
            // 0.5 gives x = 50 + 0.5 * 900 = 500.
            float r = slider.getHeight() / 2f;
            float x = r + level * (slider.getWidth() - 2 * r);
            // A down and an up event at the same point select the value, as a tap would.
            slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, r, 0));
            slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, r, 0));
        }
        ((EditText) sheet.findViewById(R.id.edt_name)).setText(name);
        TestHost.click(sheet.findViewById(R.id.tv_filter));
        // The sheet closing shows that the filter ran, before the caller checks the list.
        assertTrue(TestHost.waitFor(() -> !sheet.isShowing()));
    }

    private static void searchHowTo(HomeActivity a, String title) {
        TestHost.click(a.findViewById(R.id.fab_search));
        Dialog sheet = TestHost.lastDialog();
        ((EditText) sheet.findViewById(R.id.edt_name)).setText(title);
        TestHost.click(sheet.findViewById(R.id.tv_filter));
        assertTrue(TestHost.waitFor(() -> !sheet.isShowing()));
    }

    /** One trick through the add-full-trick and add-trick sheets; from/to chips are optional. */
    private static void addTrick(HomeActivity a, int position, String trick, String from, String to) {
        TestHost.click(a.findViewById(R.id.iv_add_tricks));
        Dialog full = TestHost.lastDialog();
        // position is the id of the trick's position view in the full sheet, such as tv_pd or
        // tv_pu, which becomes the "(PD)" or "(PU)" tag.
        TestHost.click(full.findViewById(position));
        TestHost.click(full.findViewById(R.id.cv_add_trick));
        Dialog pick = TestHost.lastDialog();
        TestHost.click(row(pick.findViewById(R.id.rv_add), trick));
        // Choosing a trick closes the picker; only then are the from and to chips set in the full
        // sheet.
        assertTrue(TestHost.waitFor(() -> !pick.isShowing()));
        // from and to are set together, so a non-null from needs a non-null to.
        if (from != null) {
            TestHost.click(TestHost.findText(full.findViewById(R.id.cg_from), from));
            TestHost.click(TestHost.findText(full.findViewById(R.id.cg_to), to));
        }
        // tv_filter adds the trick as a chip and closes the full sheet.
        TestHost.click(full.findViewById(R.id.tv_filter));
        assertTrue(TestHost.waitFor(() -> !full.isShowing()));
    }

    private static SharedPreferences filmPrefs() {
        // The same preference file that the tests overwrite with an empty string to show the
        // no-film states.
        return RuntimeEnvironment.getApplication().getSharedPreferences("FILM_SHARE_PREPRENCES", Context.MODE_PRIVATE);
    }

    private static String savedFilms() {
        // Returns null while nothing has been saved, and "" once the tests clear the list.
        return filmPrefs().getString("KEY_FILM_SHARE_PREPRENCES", null);
    }

    private static List<Combo> combos() {
        List<Combo> res = new ArrayList<>();
        // A one-element array lets the callback set the flag, since a captured local variable
        // cannot be reassigned.
        boolean[] done = {false};
        ModManager.getInstance().getAllCombo(new ActionExecuteDB<List<Combo>>() {
            @Override
            public void onResult(List<Combo> result) {
                res.addAll(result);
                done[0] = true;
            }
        });
        // getAllCombo answers through the callback, so the result is only complete after the flag
        // is set.
        assertTrue(TestHost.waitFor(() -> done[0]));
        return res;
    }

    private static void insertCombo(Combo combo) {
        boolean[] done = {false};
        // Blocks until the insert's callback runs, so the combo is stored before the activity
        // starts and loads it.
        ModManager.getInstance().insertCombo(result -> done[0] = true, combo);
        assertTrue(TestHost.waitFor(() -> done[0]));
    }
}
