/*
 * Runs the app against a local YouTube server to check the daily film fetch at start, the skills
 * tab with its detail dialog, and how BasePresenter reports each request outcome. The screen tests
 * drive HomeActivity through TestHost, whose pump hands each started service intent to WSSEvice
 * and then idles the main looper. The presenter tests call callRequest directly and record the
 * callbacks in order.
 */
package com.brasatix.penmodapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.brasatix.penmodapp.manager.entity.Film;
import com.brasatix.penmodapp.manager.entity.api.FilmEntity;
import com.brasatix.penmodapp.presenter.BasePresenter;
import com.brasatix.penmodapp.service.WSSEvice;
import com.brasatix.penmodapp.service.YoutubeApi;
import com.brasatix.penmodapp.util.CommonUtils;
import com.brasatix.penmodapp.view.activity.HomeActivity;
import com.brasatix.penmodapp.view.event.OnCallBackToView;
import com.brasatix.penmodapp.view.fragment.M000LoadDataFrg;
import com.brasatix.penmodapp.view.fragment.M001MenuFrg;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;

/**
 * The film screens with the YouTube stand-in serving, and the service rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class WebServiceTest {

    @Before
    public void setUp() throws Exception {
        TestHost.startYoutube();
    }

    @After
    public void tearDown() {
        TestHost.stopYoutube();
    }

    @Test
    public void startFetchesTheListsOnceADayAndOpensTheMenuEvenWhenTheServerIsDown() {
        // Robolectric starts each test with empty prefs, so all three lists are fetched here; ids
        // are compared in order, and tPQUaEsfBcI and Qm4kZp7RtYc each appear in two lists.
        HomeActivity first = TestHost.startToMenu();
        assertEquals(Arrays.asList("voqYX8_VjvQ", "tPQUaEsfBcI", "tE-UN-Xx21s", "wtRm5JVFC-w", "Qm4kZp7RtYc",
                "Lx2vN8aWcHe"), ids(first.getAddFilmList()));
        assertEquals(Arrays.asList("Hw1Tr0kSnAp", "Hw2FlWbOnCe", "tPQUaEsfBcI"), ids(first.getHowToFilmList()));
        assertEquals(Arrays.asList("Md1CoRe5tYl", "Md2GrIp9WrA", "Qm4kZp7RtYc"), ids(first.getHowToFilmModList()));
        assertEquals("Spring Spin Collab", first.getAddFilmList().get(0).getSnippet().getTitle());
        assertEquals("4210", first.getAddFilmList().get(0).getStatistics().getLikeCount());
        // The type field is used as an index, so only types 0 to 2 fit. Six of type 0 and three
        // each of types 1 and 2 make twelve rows for twelve list entries, so a film in two lists
        // has a row in each.
        int[] perType = new int[3];
        for (Film film : CAAplication.getInstance().getDb().filmDao().getAllFilm()) {
            perType[film.getType()]++;
        }
        assertEquals("[6, 3, 3]", Arrays.toString(perType));
        SharedPreferences prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences("API_SHARE_PREPRENCES", Context.MODE_PRIVATE);
        // A successful fetch stores today's date, the value that decides whether the next start
        // fetches again.
        assertEquals(CommonUtils.getCurrentDate(), prefs.getString("KEY_API_SHARE_PREPRENCES", null));

        // Same day: the menu opens from the stored films and no request starts.
        HomeActivity second = TestHost.startHome();
        // With today's date stored, the start queues no service intent, so nothing would reach the
        // server.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService());
        assertTrue(TestHost.waitFor(() -> TestHost.top(second) instanceof M001MenuFrg));
        assertEquals(6, second.getAddFilmList().size());

        // Next day with the server gone: the request fails and the stored films still open the menu.
        prefs.edit().putString("KEY_API_SHARE_PREPRENCES", "yesterday").apply();
        // The server is stopped directly and the field cleared, so tearDown only clears the base
        // URL property.
        TestHost.youtube.stop();
        TestHost.youtube = null;
        HomeActivity third = TestHost.startHome();
        assertTrue(TestHost.waitFor(() -> TestHost.top(third) instanceof M001MenuFrg));
        assertEquals(ids(first.getAddFilmList()), ids(third.getAddFilmList()));
        assertEquals(3, third.getHowToFilmModList().size());
        // The failed fetch leaves the old date in place, so a later start tries again.
        assertEquals("yesterday", prefs.getString("KEY_API_SHARE_PREPRENCES", null));
    }

    @Test
    public void startOpensTheMenuWhenTheLastFilmListComesBackEmpty() {
        // commit writes synchronously, so both flags are in place before HomeActivity reads them.
        RuntimeEnvironment.getApplication().getSharedPreferences("API_SHARE_PREPRENCES", Context.MODE_PRIVATE).edit()
                .putBoolean("KEY_API_HOW_TO_SHARE_PREPRENCES", true)
                .putBoolean("KEY_API_HOW_TO_MOD_SHARE_PREPRENCES", true).commit();
        HomeActivity activity = TestHost.startHome();
        // the full list is the only request today, and it answers with no film
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        ((M000LoadDataFrg) TestHost.top(activity)).showFilm(new ArrayList<>());
        assertTrue(TestHost.waitFor(() -> TestHost.top(activity) instanceof M001MenuFrg));
    }

    @Test
    public void skillsTabShowsTheSavedFilmsAndTheDetailDialogTheirComments() {
        HomeActivity activity = TestHost.startToMenu();
        // click also pumps the host for about 300 ms, so the tab switch and its load run.
        TestHost.click(activity.findViewById(R.id.navigation_skill));
        RecyclerView films = activity.findViewById(R.id.rv_film);
        // The adapter can still be unset at first, hence the null check before counting rows.
        assertTrue(TestHost.waitFor(() -> films.getAdapter() != null && films.getAdapter().getItemCount() == 4));
        // The four default ids, newest saved first.
        assertNotNull(TestHost.findText(films, "Night Session Solo"));

        // Child 0 is the first laid-out row, the newest saved film; tapping it should open the
        // detail dialog.
        TestHost.click(films.getChildAt(0).findViewById(R.id.rl_film));
        Dialog dialog = TestHost.lastDialog();
        assertTrue(dialog.isShowing());
        TestHost.click(dialog.findViewById(R.id.tr_comment));
        RecyclerView comments = dialog.findViewById(R.id.rv_comment);
        assertTrue(TestHost.waitFor(() -> comments.getAdapter() != null && comments.getAdapter().getItemCount() == 2));
        // The first of the video's two comments fits on screen.
        assertNotNull(TestHost.findText(dialog.getWindow().getDecorView(), "Lighting makes the pen pop."));
    }

    @Test
    public void nonOkAnswerGoesToHandleFailed() {
        // No view is passed, so the recorded events are the only sign of the outcome.
        RecordingPresenter presenter = new RecordingPresenter();
        // The server knows no playlist with this id and gives a non-OK answer, which should come
        // back as handleFailed with the err_500 string id, between showLoading and hideLoading.
        presenter.request(api().getPlaylistItems("snippet", "PLnoSuchList", 5, ""));
        assertTrue(TestHost.waitFor(() -> presenter.events.contains("hideLoading")));
        assertEquals(Arrays.asList("showLoading", "handleFailed " + R.string.err_500, "hideLoading"),
                presenter.events);
        // Once answered, the adapter holds no entry under TAG.
        assertNull(CAAplication.getInstance().getWebSeviceAdapter().get(RecordingPresenter.TAG));
    }

    @Test
    public void requestToAServerThatIsDownGoesToDoFail() {
        // The call is built while the server is up and run after it stops, so the connection fails
        // and doFail is reported rather than handleFailed.
        Call call = api().getVideos("snippet", "voqYX8_VjvQ", "");
        TestHost.stopYoutube();
        RecordingPresenter presenter = new RecordingPresenter();
        presenter.request(call);
        assertTrue(TestHost.waitFor(() -> presenter.events.contains("hideLoading")));
        assertEquals(Arrays.asList("showLoading", "doFail", "hideLoading"), presenter.events);
    }

    @Test
    public void newerRequestUnderTheSameTagKeepsItsCallback() throws Exception {
        RecordingPresenter first = new RecordingPresenter();
        first.request(api().getVideos("snippet", "voqYX8_VjvQ", ""));
        // The first intent is started by hand so its call is under way before the second request
        // is queued under the same TAG.
        Intent firstIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(WSSEvice.class, firstIntent).create().startCommand(0, 1);
        RecordingPresenter second = new RecordingPresenter();
        second.request(api().getVideos("snippet", "tPQUaEsfBcI", ""));
        // the first answer arrives before the service takes the second request
        long end = System.currentTimeMillis() + 10000;
        // Only the main looper is idled here, not started services, so the second intent stays
        // queued until waitFor below runs it; after ten seconds the loop simply ends.
        while (!first.events.contains("hideLoading") && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(TestHost.waitFor(() -> second.events.contains("hideLoading")));
        // The second presenter must see exactly its own full sequence, so the first answer did not
        // take its callback away.
        assertEquals(Arrays.asList("showLoading", "handleSuccess", "hideLoading"), second.events);
    }

    private static YoutubeApi api() {
        return YoutubeApi.get();
    }

    private static List<String> ids(List<FilmEntity> films) {
        List<String> res = new ArrayList<>();
        for (FilmEntity film : films) {
            res.add(film.getId());
        }
        return res;
    }

    /** A network presenter that notes what the service tells it. */
    private static class RecordingPresenter extends BasePresenter<OnCallBackToView> {
        /**
         * Every instance shares this one tag, which lets two presenters meet under the same key in
         * the adapter.
         */
        static final String TAG = "WebServiceTest";
        final List<String> events = new ArrayList<>();

        RecordingPresenter() {
            super(null);
        }

        void request(Call call) {
            callRequest(call, TAG);
        }

        @Override
        public void showLoading(String tag, String msg) {
            events.add("showLoading");
        }

        @Override
        public void hideLoading(String tag, String msg) {
            events.add("hideLoading");
        }

        @Override
        public void handleSuccess(Object object, String tag) {
            events.add("handleSuccess");
        }

        @Override
        public void handleFailed(int msgError, String tag) {
            events.add("handleFailed " + msgError);
        }

        /**
         * A request that never reaches the server ends here with a message and code, while
         * handleFailed gets only a string id.
         */
        @Override
        public void doFail(String tag, String msg, String code) {
            events.add("doFail");
        }
    }
}
