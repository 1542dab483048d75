/*
 * Checks the catalogue read through ModManager, a combo that is stored, read back and deleted, and
 * the replacement of saved film lists. It also checks CommonUtils' today test, all under
 * Robolectric. Each ModManager call reports through an ActionExecuteDB callback. The run helper
 * turns such a call into a blocking one by storing the result and waiting with TestHost.waitFor.
 * Films are turned into rows per list number by CommonUtils.convertFilm and read back by
 * getFilmFromList, so these conversions are tested along the way.
 */
package com.brasatix.penmodapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.brasatix.penmodapp.manager.ModManager;
import com.brasatix.penmodapp.manager.entity.Combo;
import com.brasatix.penmodapp.manager.entity.Film;
import com.brasatix.penmodapp.manager.entity.Material;
import com.brasatix.penmodapp.manager.entity.Mod;
import com.brasatix.penmodapp.manager.entity.SkillAndSkillType;
import com.brasatix.penmodapp.manager.entity.api.FilmEntity;
import com.brasatix.penmodapp.manager.entity.api.Snippet;
import com.brasatix.penmodapp.manager.entity.api.Statistics;
import com.brasatix.penmodapp.manager.event.ActionExecuteDB;
import com.brasatix.penmodapp.util.CommonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

/**
 * The data layer as the app sets it up on first start: CAAplication copies the bundled database
 * and ModManager reads and writes it through Room.
 */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

    /** Runs one ModManager call and waits for the result it hands to onResult. */
    private static <T> T run(Consumer<ActionExecuteDB<T>> call) {
        // AtomicReference lets the callback lambda write the result, since it cannot assign a
        // local, and it makes the write visible to the waiting thread.
        AtomicReference<T> box = new AtomicReference<>();
        // A separate flag is needed because null is a valid result: getSkill(-1) hands on null, so
        // an empty box alone cannot mean "not done yet".
        AtomicReference<Boolean> done = new AtomicReference<>(false);
        call.accept(result -> {
            box.set(result);
            done.set(true);
        });
        // Fails the test instead of returning null when TestHost.waitFor gives up before the
        // callback runs.
        assertTrue("no result from the database", TestHost.waitFor(done::get));
        return box.get();
    }

    @Test
    public void catalogueComesFromTheBundledDatabase() {
        ModManager mgr = ModManager.getInstance();

        // The method reference fits Consumer<ActionExecuteDB<T>> because getSkills takes only the
        // callback.
        List<SkillAndSkillType> skills = run(mgr::getSkills);
        List<SkillAndSkillType> basic = CommonUtils.getBasicSkillList(skills);
        List<SkillAndSkillType> advanced = CommonUtils.getAdvancedSkillList(skills);
        // The bundled data splits into 8 basic and 8 advanced skills.
        assertEquals(8, basic.size());
        assertEquals(8, advanced.size());
        for (SkillAndSkillType skill : skills) {
            // the screens cut the watch URL at 32 to get the video id
            assertTrue(skill.getLink().startsWith("https://www.youtube.com/watch?v="));
            assertEquals(11, skill.getLink().substring(32).length());
            assertTrue(Arrays.asList("Power Pass", "Sonic", "Thumbaround", "Charge").contains(skill.getSkillType()));
        }

        // one skill by id; an id with no row hands on null
        assertEquals(skills.get(0).getName(), DataLayerTest.<SkillAndSkillType>run(action -> mgr.getSkill(skills.get(0).getId(), action)).getName());
        // -1 matches no row, so the callback gets null; run can return it only because of the done
        // flag.
        assertNull(DataLayerTest.<SkillAndSkillType>run(action -> mgr.getSkill(-1, action)));

        // Even the WithoutImage query still carries an image URL string, which must be https, and
        // a filled mod type.
        List<Mod> mods = run(mgr::getModsWithoutImage);
        assertEquals(12, mods.size());
        for (Mod mod : mods) {
            assertTrue(mod.getModType() != null && mod.getImage().startsWith("https://"));
        }

        // top ten by level: the two level-1 mods (ids 3 and 8) are left out
        List<Mod> popular = run(mgr::getPopularModsWithoutImage);
        // The 12 mods minus the 2 at level 1 leave 10.
        assertEquals(10, popular.size());
        // Compared pairwise as non-increasing, so equal levels may sit side by side.
        for (int i = 1; i < popular.size(); i++) {
            assertTrue(popular.get(i - 1).getLevel() >= popular.get(i).getLevel());
        }
        for (Mod mod : popular) {
            assertTrue(mod.getId() != 3 && mod.getId() != 8);
        }

        // Type id 3 is the Hybrid mod type in the bundled data.
        List<Mod> hybrids = run(action -> mgr.getModByTypeIDWithoutImage(3, action));
        assertEquals(3, hybrids.size());
        for (Mod mod : hybrids) {
            assertEquals("Hybrid", mod.getModType());
        }

        // Material type id 2 is Tips; its links are relative paths and its mount counts are
        // positive.
        List<Material> tips = run(action -> mgr.getMaterialsByTypeID(2, action));
        assertEquals(2, tips.size());
        for (Material material : tips) {
            assertEquals("Tips", material.getMaterialType());
            assertTrue(material.getLink().startsWith("/") && material.getMount() > 0);
        }
    }

    @Test
    public void comboIsStoredReadBackAndDeleted() {
        ModManager mgr = ModManager.getInstance();
        // The date is stored as this formatted string, so reading back the same string checks the
        // round trip.
        String today = CommonUtils.formartDateTime(new Date());
        // A fixed id lets the row read back be matched against it.
        Combo combo = new Combo("6f1c2d3e-0000-4000-8000-000000000001", "Morning set", today,
                "(PU) Sonic T1-T2 / (PD) Charge 12-23", 1, null);
        // insertCombo takes the callback first and the entity second.
        assertTrue(run(action -> mgr.insertCombo(action, combo)));

        List<Combo> stored = run(mgr::getAllCombo);
        // Exactly one row, so no combo from another test is left in the database.
        assertEquals(1, stored.size());
        Combo back = stored.get(0);
        assertEquals(combo.getId(), back.getId());
        assertEquals("Morning set", back.getName());
        assertEquals(today, back.getDate());
        assertEquals(combo.getSkills(), back.getSkills());
        assertEquals(1, back.getMod());

        // The delete result is not checked; the read right after proves that the row is gone.
        DataLayerTest.<Boolean>run(action -> mgr.deleteCombo(action, back));
        assertTrue(run(mgr::getAllCombo).isEmpty());
    }

    @Test
    public void filmsStoredTwiceKeepOneRowPerListAndComeBackAsTheyWent() {
        ModManager mgr = ModManager.getInstance();
        List<FilmEntity> day1 = Arrays.asList(film("voqYX8_VjvQ", "Spin one", "100"), film("tPQUaEsfBcI", "Spin two", "2500"));
        List<FilmEntity> day2 = Arrays.asList(film("voqYX8_VjvQ", "Spin one", "180"), film("tPQUaEsfBcI", "Spin two", "2600"));
        // The same two films go to list 0 and to list 1, so each film id has one row per list.
        DataLayerTest.<Boolean>run(action -> mgr.insertFilm(action, CommonUtils.convertFilm(day1, 0)));
        DataLayerTest.<Boolean>run(action -> mgr.insertFilm(action, CommonUtils.convertFilm(day1, 1)));
        // the next day's fetch of list 0 replaces its rows, with the new counts
        DataLayerTest.<Boolean>run(action -> mgr.insertFilm(action, CommonUtils.convertFilm(day2, 0)));

        List<Film> stored = run(mgr::getAllFilm);
        // 4 rows: list 0's two were replaced by day2's and list 1's two remain. Without the
        // replacement there would be 6.
        assertEquals(4, stored.size());

        List<FilmEntity> list0 = CommonUtils.getFilmFromList(stored, 0);
        assertEquals(2, list0.size());
        List<String> ids = new ArrayList<>();
        for (FilmEntity back : list0) {
            // Rows may come back in any order, so the expected film is picked by id.
            FilmEntity sent = back.getId().equals("voqYX8_VjvQ") ? day2.get(0) : day2.get(1);
            ids.add(back.getId());
            assertEquals(sent.getSnippet().getTitle(), back.getSnippet().getTitle());
            assertEquals(sent.getSnippet().getChannelId(), back.getSnippet().getChannelId());
            assertEquals(sent.getSnippet().getChannelTitle(), back.getSnippet().getChannelTitle());
            assertEquals(sent.getSnippet().getPublishedAt(), back.getSnippet().getPublishedAt());
            assertEquals(sent.getStatistics().getViewCount(), back.getStatistics().getViewCount());
            assertEquals(sent.getStatistics().getLikeCount(), back.getStatistics().getLikeCount());
            assertEquals(sent.getStatistics().getDislikeCount(), back.getStatistics().getDislikeCount());
            assertEquals(sent.getStatistics().getFavoriteCount(), back.getStatistics().getFavoriteCount());
            assertEquals(sent.getStatistics().getCommentCount(), back.getStatistics().getCommentCount());
        }
        assertTrue(ids.containsAll(Arrays.asList("voqYX8_VjvQ", "tPQUaEsfBcI")));
        // List 1 keeps day1's count of 100 while list 0 now has 180, so the replacement touched
        // only its own list.
        assertEquals("100", viewCountOf(CommonUtils.getFilmFromList(stored, 1), "voqYX8_VjvQ"));
    }

    @Test
    public void checkTodayMatchesOnlyTodaysComboDate() {
        assertTrue(CommonUtils.checkToday(CommonUtils.formartDateTime(new Date())));
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        // Yesterday, formatted the same way, must not match, so checkToday compares the day and
        // not just the format.
        assertFalse(CommonUtils.checkToday(CommonUtils.formartDateTime(yesterday.getTime())));
    }

    private static FilmEntity film(String id, String title, String views) {
        FilmEntity film = new FilmEntity();
        film.setId(id);
        Snippet snippet = new Snippet();
        // The channel id differs per film, so mixing up the two films would fail the channel id
        // check.
        snippet.setChannelId("UC-channel-" + id);
        snippet.setTitle(title);
        snippet.setChannelTitle("Spin channel");
        snippet.setPublishedAt("2024-03-05T10:00:00Z");
        film.setSnippet(snippet);
        Statistics statistics = new Statistics();
        // Counts are set as strings, the type the Statistics setters take.
        statistics.setViewCount(views);
        statistics.setLikeCount("12");
        statistics.setDislikeCount("1");
        statistics.setFavoriteCount("0");
        statistics.setCommentCount("3");
        film.setStatistics(statistics);
        return film;
    }

    private static String viewCountOf(List<FilmEntity> films, String id) {
        for (FilmEntity film : films) {
            if (film.getId().equals(id)) {
                return film.getStatistics().getViewCount();
            }
        }
        // Null makes the caller's assertEquals fail, showing the expected count.
        return null;
    }
}
