/*
 * Sends the app's database reads and writes for mods, materials, skills, combos and films through
 * one shared object, and reports each result through a callback instead of a return value. Each
 * public method puts one DAO call, made on the database held by CAAplication, inside an anonymous
 * ActionExecuteDB. It passes that wrapper to a new ExecuteDB and starts it on
 * AsyncTask.THREAD_POOL_EXECUTOR. The wrapper's onResult logs the value and then forwards it to
 * the caller's action. Calls share no state apart from the singleton. Because the pool can run
 * several tasks at once, two calls made back to back may finish in either order.
 */
package com.brasatix.penmodapp.manager;

import android.os.AsyncTask;
import android.util.Log;

import com.brasatix.penmodapp.CAAplication;
import com.brasatix.penmodapp.manager.db.ExecuteDB;
import com.brasatix.penmodapp.manager.entity.Combo;
import com.brasatix.penmodapp.manager.entity.Film;
import com.brasatix.penmodapp.manager.entity.Material;
import com.brasatix.penmodapp.manager.entity.MaterialType;
import com.brasatix.penmodapp.manager.entity.Mod;
import com.brasatix.penmodapp.manager.entity.ModType;
import com.brasatix.penmodapp.manager.entity.SkillAndSkillType;
import com.brasatix.penmodapp.manager.entity.SkillType;
import com.brasatix.penmodapp.manager.event.ActionExecuteDB;

import java.util.List;

public class ModManager {
    /**
     * Stays null until the first getInstance call creates the one instance that every later call
     * returns.
     */
    private static ModManager MGR;
    private static final String TAG = ModManager.class.getName();

    /**
     * Private, so getInstance is the only way to obtain a ModManager.
     */
    private ModManager() {}

    public static ModManager getInstance() {
        // The instance is created on first use. It has no instance fields, so the object returned
        // carries no data between calls.
        if (MGR == null) {
            MGR = new ModManager();
        }
        return MGR;
    }

    /**
     * Returns at once. The mod types arrive later in action.onResult, after the query has run
     * inside ExecuteDB.
     */
    public void getModTypes(final ActionExecuteDB<List<ModType>> action) {
        Log.i(TAG, "getQuestions...");
        // The caller's action is wrapped rather than passed straight to ExecuteDB. Only its
        // onResult is ever called, so any doTask the caller writes is ignored. The wrapper logs
        // the result before forwarding it.
        new ExecuteDB<List<ModType>>(new ActionExecuteDB<List<ModType>>() {
            @Override
            public List<ModType> doTask() {
                // The DAO is looked up through CAAplication each time the task runs, so no
                // database reference is held in this class.
                return CAAplication.getInstance().getDb().modDao().getModTypes();
            }

            @Override
            public void onResult(List<ModType> result) {
                // Calling toString needs a non-null list. The forward therefore depends on the DAO
                // returning a list, possibly empty, rather than null.
                Log.i(TAG, result.toString());
                action.onResult(result);
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Same flow as getModTypes, but it asks modDao for every mod.
     */
    public void getMods(final ActionExecuteDB<List<Mod>> action) {
        Log.i(TAG, "getQuestions...");
        new ExecuteDB<List<Mod>>(new ActionExecuteDB<List<Mod>>() {
            @Override
            public List<Mod> doTask() {
                return CAAplication.getInstance().getDb().modDao().getMods();
            }

            @Override
            public void onResult(List<Mod> result) {
                Log.i(TAG, result.toString());
                action.onResult(result);
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Uses modDao's getModsWithoutImage query. Which columns or rows it leaves out is decided in
     * the DAO, not here.
     */
    public void getModsWithoutImage(final ActionExecuteDB<List<Mod>> action) {
        Log.i(TAG, "getQuestions...");
        new ExecuteDB<List<Mod>>(new ActionExecuteDB<List<Mod>>() {
            @Override
            public List<Mod> doTask() {
                return CAAplication.getInstance().getDb().modDao().getModsWithoutImage();
            }

            @Override
            public void onResult(List<Mod> result) {
                Log.i(TAG, result.toString());
                action.onResult(result);
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Filters by a String type, passed to the DAO unchanged. It is declared final so the anonymous
     * class can capture it for use when the task runs.
     */
    public void getModByType(final String type, final ActionExecuteDB<List<Mod>> action) {
        Log.i(TAG, "getQuestions...");
        new ExecuteDB<List<Mod>>(new ActionExecuteDB<List<Mod>>() {
            @Override
            public List<Mod> doTask() {
                return CAAplication.getInstance().getDb().modDao().getModByType(type);
            }
            @Override
            public void onResult(List<Mod> result) {
                Log.i(TAG, result.toString());
                action.onResult(result);
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Filters by a numeric type id and uses the DAO query that returns mods without images. This
     * pairs with getModByTypeID the same way getModsWithoutImage pairs with getMods.
     */
    public void getModByTypeIDWithoutImage(final int type, final ActionExecuteDB<List<Mod>> action) {
        Log.i(TAG, "getQuestions...");
        new ExecuteDB<List<Mod>>(new ActionExecuteDB<List<Mod>>() {
            @Override
            public List<Mod> doTask() {
                return CAAplication.getInstance().getDb().modDao().getModByTypeIDWithoutImage(type);
            }
            @Override
            public void onResult(List<Mod> result) {
                Log.i(TAG, result.toString());
                action.onResult(result);
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Numeric counterpart of getModByType. The int is captured and passed to modDao when the task
     * runs.
     */
    public void getModByTypeID(final int type, final ActionExecuteDB<List<Mod>> action) {
        Log.i(TAG, "getQuestions...");
        new ExecuteDB<List<Mod>>(new ActionExecuteDB<List<Mod>>() {
            @Override
            public List<Mod> doTask() {
                return CAAplication.getInstance().getDb().modDao().getModByTypeID(type);
            }
            @Override
            public void onResult(List<Mod> result) {
                Log.i(TAG, result.toString());
                action.onResult(result);
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * The popular selection and its ordering come entirely from modDao.getPopularMods. This method
     * adds only the background run and the logging.
     */
    public void getPopularMods(final ActionExecuteDB<List<Mod>> action) {
        Log.i(TAG, "getQuestions...");
        new ExecuteDB<List<Mod>>(new ActionExecuteDB<List<Mod>>() {
            @Override
            public List<Mod> doTask() {
                return CAAplication.getInstance().getDb().modDao().getPopularMods();
            }
            @Override
            public void onResult(List<Mod> result) {
                Log.i(TAG, result.toString());
                action.onResult(result);
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Same as getPopularMods, but it calls the DAO variant that returns mods without images.
     */
    public void getPopularModsWithoutImage(final ActionExecuteDB<List<Mod>> action) {
        Log.i(TAG, "getQuestions...");
        new ExecuteDB<List<Mod>>(new ActionExecuteDB<List<Mod>>() {
            @Override
            public List<Mod> doTask() {
                return CAAplication.getInstance().getDb().modDao().getPopularModsWithoutImage();
            }
            @Override
            public void onResult(List<Mod> result) {
                Log.i(TAG, result.toString());
                action.onResult(result);
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Switches from modDao to materialDao. The calling pattern stays the same, with the callback
     * typed to MaterialType.
     */
    public void getMaterialTypes(final ActionExecuteDB<List<MaterialType>> action) {
        Log.i(TAG, "getQuestions...");
        new ExecuteDB<List<MaterialType>>(new ActionExecuteDB<List<MaterialType>>() {
            @Override
            public List<MaterialType> doTask() {
                return CAAplication.getInstance().getDb().materialDao().getMaterialTypes();
            }
            @Override
            public void onResult(List<MaterialType> result) {
                Log.i(TAG, result.toString());
                action.onResult(result);
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Loads every material through materialDao, using the same wrapper and logging path as the
     * other list queries.
     */
    public void getMaterials(final ActionExecuteDB<List<Material>> action) {
        Log.i(TAG, "getQuestions...");
        new ExecuteDB<List<Material>>(new ActionExecuteDB<List<Material>>() {

            @Override
            public List<Material> doTask() {
                return CAAplication.getInstance().getDb().materialDao().getMaterials();
            }

            @Override
            public void onResult(List<Material> result) {
                Log.i(TAG, result.toString());
                action.onResult(result);
            }

        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Takes a numeric material type id, captured for the DAO call, and delivers the filtered list
     * to the callback.
     */
    public void getMaterialsByTypeID(final int type, final ActionExecuteDB<List<Material>> action) {
        Log.i(TAG, "getQuestions...");
        new ExecuteDB<List<Material>>(new ActionExecuteDB<List<Material>>() {

            @Override
            public List<Material> doTask() {
                return CAAplication.getInstance().getDb().materialDao().getMaterialsByTypeID(type);
            }

            @Override
            public void onResult(List<Material> result) {
                Log.i(TAG, result.toString());
                action.onResult(result);
            }

        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Uses skillDao for the skill types. The result type is SkillType, while the skill queries
     * below return SkillAndSkillType.
     */
    public void getSkillTypes(final ActionExecuteDB<List<SkillType>> action) {
        Log.i(TAG, "getQuestions...");
        new ExecuteDB<List<SkillType>>(new ActionExecuteDB<List<SkillType>>() {
            @Override
            public List<SkillType> doTask() {
                return CAAplication.getInstance().getDb().skillDao().getSkillTypes();
            }
            @Override
            public void onResult(List<SkillType> result) {
                Log.i(TAG, result.toString());
                action.onResult(result);
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Each element pairs a skill with its skill type, as returned by skillDao.getSkills.
     */
    public void getSkills(final ActionExecuteDB<List<SkillAndSkillType>> action) {
        Log.i(TAG, "getQuestions...");
        new ExecuteDB<List<SkillAndSkillType>>(new ActionExecuteDB<List<SkillAndSkillType>>() {
            @Override
            public List<SkillAndSkillType> doTask() {
                return CAAplication.getInstance().getDb().skillDao().getSkills();
            }

            @Override
            public void onResult(List<SkillAndSkillType> result) {
                Log.i(TAG, result.toString());
                action.onResult(result);
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Single-row lookup by id. The callback receives one SkillAndSkillType rather than a list.
     */
    public void getSkill(final int id, final ActionExecuteDB<SkillAndSkillType> action) {
        Log.i(TAG, "getQuestions...");
        new ExecuteDB<SkillAndSkillType>(new ActionExecuteDB<SkillAndSkillType>() {
            @Override
            public SkillAndSkillType doTask() {
                return CAAplication.getInstance().getDb().skillDao().getSkill(id);
            }

            @Override
            public void onResult(SkillAndSkillType result) {
                // String.valueOf logs "null" when the lookup returns null, where toString would
                // throw, so a missing id still reaches action.onResult.
                Log.i(TAG, String.valueOf(result));
                action.onResult(result);
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * The diamond lets ExecuteDB's type argument be inferred from the anonymous action. These
     * combo and film methods write no start-up log line.
     */
    public void getAllCombo(final ActionExecuteDB<List<Combo>> action) {
        new ExecuteDB<>(new ActionExecuteDB<List<Combo>>() {
            @Override
            public List<Combo> doTask() {
                return CAAplication.getInstance().getDb().comboDao().getAllCombo();
            }
            @Override
            public void onResult(List<Combo> result) {
                Log.i(TAG, result.toString());
                action.onResult(result);
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * The varargs combos are captured as one array. A call with no combos still starts a task and
     * hands the DAO an empty array.
     */
    public void insertCombo(final ActionExecuteDB<Boolean> action, final Combo... combos) {
        new ExecuteDB<>(new ActionExecuteDB<Boolean>() {
            @Override
            public Boolean doTask() {
                CAAplication.getInstance().getDb().comboDao().insertCombo(combos);
                // Returns true once insertCombo comes back. Nothing in this method produces false,
                // so the callback's value does not show how many rows changed.
                return true;
            }
            @Override
            public void onResult(Boolean result) {
                Log.i(TAG, result.toString());
                action.onResult(result);
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Mirrors insertCombo but calls comboDao.deleteCombo, and again reports a constant true after
     * the call returns.
     */
    public void deleteCombo(final ActionExecuteDB<Boolean> action, final Combo... combos) {
        new ExecuteDB<>(new ActionExecuteDB<Boolean>() {
            @Override
            public Boolean doTask() {
                CAAplication.getInstance().getDb().comboDao().deleteCombo(combos);
                return true;
            }
            @Override
            public void onResult(Boolean result) {
                Log.i(TAG, result.toString());
                action.onResult(result);
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Inserts all the given films with one filmDao call inside the background task, then reports
     * true.
     */
    public void insertFilm(final ActionExecuteDB<Boolean> action, final Film... films) {
        new ExecuteDB<>(new ActionExecuteDB<Boolean>() {
            @Override
            public Boolean doTask() {
                CAAplication.getInstance().getDb().filmDao().insertFilm(films);
                return true;
            }
            @Override
            public void onResult(Boolean result) {
                Log.i(TAG, result.toString());
                action.onResult(result);
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Deletes films by an int type through filmDao.deleteFilmByType. Callers must use this
     * method's own name as spelled. The boolean passed on is always true.
     */
    public void deleteFilmByTye(final ActionExecuteDB<Boolean> action, final int type) {
        new ExecuteDB<>(new ActionExecuteDB<Boolean>() {
            @Override
            public Boolean doTask() {
                CAAplication.getInstance().getDb().filmDao().deleteFilmByType(type);
                return true;
            }
            @Override
            public void onResult(Boolean result) {
                Log.i(TAG, result.toString());
                action.onResult(result);
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Loads every stored film. As with the other lists, logging calls toString, so the DAO must
     * return a list rather than null for the callback to be reached.
     */
    public void getAllFilm(final ActionExecuteDB<List<Film>> action) {
        new ExecuteDB<>(new ActionExecuteDB<List<Film>>() {
            @Override
            public List<Film> doTask() {
                return CAAplication.getInstance().getDb().filmDao().getAllFilm();
            }
            @Override
            public void onResult(List<Film> result) {
                Log.i(TAG, result.toString());
                action.onResult(result);
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
