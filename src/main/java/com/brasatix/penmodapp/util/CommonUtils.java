/*
 * Static helpers shared by the app's screens: they load images and looping videos into views,
 * format dates and view counts, and convert between stored Film rows and API FilmEntity objects.
 * Others de-duplicate mod, material and skill lists, open links in a browser or social app, and
 * set up RecyclerViews and dialogs. Gallery picks live in the "galery" preferences as one string
 * of " id_" tokens, which showDialogCormfirm writes, setChooseMod, setChooseMat and
 * checkExistIdGalery read, and removeIdFromList edits. Saved films use a separate comma-separated
 * id string, written by addIdFilmToSharePreprences and read by compareFilmSave, filterFilm and
 * removeIdFromListFilm. Many methods return null, an empty value or do nothing on null input
 * instead of throwing.
 */
package com.brasatix.penmodapp.util;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.brasatix.penmodapp.CAAplication;
import com.brasatix.penmodapp.R;
import com.brasatix.penmodapp.manager.entity.Film;
import com.brasatix.penmodapp.manager.entity.Material;
import com.brasatix.penmodapp.manager.entity.Mod;
import com.brasatix.penmodapp.manager.entity.SkillAndSkillType;
import com.brasatix.penmodapp.manager.entity.api.FilmEntity;
import com.brasatix.penmodapp.manager.entity.api.FilmId;
import com.brasatix.penmodapp.manager.entity.api.ItemComment;
import com.brasatix.penmodapp.manager.entity.api.ListCommentEntity;
import com.brasatix.penmodapp.manager.entity.api.Snippet;
import com.brasatix.penmodapp.manager.entity.api.SnippetTopLevelComment;
import com.brasatix.penmodapp.manager.entity.api.Statistics;
import com.brasatix.penmodapp.view.base.BaseDialog;
import com.brasatix.penmodapp.view.model.TricksTipsModel;
import com.brasatix.penmodapp.view.widget.SpaceDivider;
import com.brasatix.penmodapp.view.widget.TextureVideoView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Holds only static helpers plus one lazily created instance; the private constructor leaves
 * getInstance as the only way to obtain an object.
 */
public class CommonUtils {
  /**
   * Stays null until the first getInstance call creates it.
   */
  private static CommonUtils INSTANCE;
  public final static int SDV_MOD_ID = 1997;
  public final static int SDV_SKIL_ID = 1996;
  public final static int SDV_GALERY_ID = 1998;
  public final static int SDV_SHOPPING_ID = 1999;
  public final static int LEVEL_TEST = 1;
  public final static int LEVEL_INFO = 2;
  /**
   * Starts at LEVEL_INFO; being public, static and not final, any caller can switch it to
   * LEVEL_TEST at runtime.
   */
  public static int mLevelConfig = LEVEL_INFO;
  /**
   * START and END wrap each gallery id in the saved strings, so id 7 is stored as " 7_". The
   * leading space and trailing underscore keep " 7_" from matching inside " 17_" or " 71_", which
   * is what every lookup and removal below depends on.
   */
  public final static String START = " ";
  public final static String END = "_";
  /**
   * Indexed by month number minus one in formartDate, so a month part of "03" selects index 2,
   * "Mar".
   */
  public final static String [] LIST_MONTH = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "July", "Aug", "Sep", "Oct", "Nov", "Dec"};
  /**
   * Public and not final, so it can be reassigned while the app runs; no method in this class
   * reads it.
   */
  public static String BASE_URL = "http://dummy.restapiexample.com/api/v1/";
  private CommonUtils(){}
  /**
   * Creates the instance on the first call and hands back that same object on every later call.
   */
  public static CommonUtils getInstance(){
    if (INSTANCE == null){
      INSTANCE = new CommonUtils();
    }
    return INSTANCE;
  }

  /**
   * SimpleDateFormat without a locale uses the device's default one, so the full month name from
   * "MMMM" comes out in that locale's language.
   */
  public static String getCurrentDate(){
    String pattern = "dd MMMM yyyy";
    DateFormat dateFormat = new SimpleDateFormat(pattern);
    Date currentDate = new Date(System.currentTimeMillis());
    return dateFormat.format(currentDate);
  }
  /**
   * A null id gives an empty string rather than null, so callers always get a String back.
   */
  public static String createUrlDownloadThumnail (String videoId){
    if (videoId != null){
      return "https://img.youtube.com/vi/"+videoId+"/0.jpg";
    }
    return "";
  }
  /**
   * fileId is not checked; a null id becomes the text "null" inside the address, by Java string
   * concatenation.
   */
  public static String createUrlDownloadImageMod(String fileId){
    return "https://docs.google.com/uc?id=" + fileId+"&export=download";
  }
  /**
   * Loads an image address into imageView through Glide with the ALL disk cache strategy, which
   * caches both the fetched data and the decoded result, keeps memory caching on and fades the
   * image in. The options are built first, but no request is made when context, view or link is
   * null. The lint suppression covers the ignored return values of the option calls.
   */
  @SuppressLint("CheckResult")
  public static void downloadImageToView(Context context, ImageView imageView, String stringLink){
    RequestOptions requestOptions = new RequestOptions();
    requestOptions.skipMemoryCache(false);
    requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
    if (context != null && imageView != null && stringLink != null){
      Glide.with(context).
              load(stringLink)
              .apply(requestOptions)
              .transition(DrawableTransitionOptions.withCrossFade())
              .into(imageView);
    }
  }
  /**
   * Same request as downloadImageToView, but the source is a Uri instead of a string address.
   */
  @SuppressLint("CheckResult")
  public static void loadImageUriToView(Context context, ImageView imageView, Uri uriLink){
    RequestOptions requestOptions = new RequestOptions();
    requestOptions.skipMemoryCache(false);
    requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
    if (context != null && imageView != null && uriLink != null){
      Glide.with(context)
              .load(uriLink)
              .apply(requestOptions)
              .transition(DrawableTransitionOptions.withCrossFade())
              .into(imageView);
    }
  }
  /**
   * Same request as downloadImageToView, except that the ic_logo_first drawable shows in the view
   * until the image arrives.
   */
  @SuppressLint("CheckResult")
  public static void downloadImageToViewWithPlaceholder(Context context, ImageView imageView, String stringLink){
    RequestOptions requestOptions = new RequestOptions();
    requestOptions.skipMemoryCache(false);
    requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
    if (context != null && imageView != null && stringLink != null) {
      Glide.with(context).
              load(stringLink)
              .placeholder(R.drawable.ic_logo_first)
              .apply(requestOptions)
              .transition(DrawableTransitionOptions.withCrossFade())
              .into(imageView);
    }
  }

  /**
   * Builds an android.resource Uri from this app's package name and the numeric raw resource id,
   * sets it as the source, scales with center crop, turns looping on and only then calls play().
   * Nothing happens when context or view is null.
   */
  public static void setVideoToView(Context context, TextureVideoView videoView, int raw){
    if (context != null && videoView != null){
      videoView.setDataSource(context, Uri.parse("android.resource://" + context.getPackageName() + "/" + raw));
      videoView.setScaleType(TextureVideoView.ScaleType.CENTER_CROP);
      videoView.setLooping(true);
      videoView.play();
    }
  }

  /**
   * Builds a new list of six fixed tutorial entries on every call, each with author, image
   * address, article link and title, so a caller may change its copy without affecting later
   * calls.
   */
  public static List<TricksTipsModel> createTricksTipsData(){
    List<TricksTipsModel> list = new ArrayList<>();
    TricksTipsModel tip1 = new TricksTipsModel();
    tip1.setAuthor("Arlo");
    tip1.setImage("https://penmodding.pm/wp-content/uploads/164243135_196630531880120_2577057693718431330_n-1024x768.jpg");
    tip1.setLink("https://penmodding.pm/archives/6829");
    tip1.setName("ARLO BARREL");
    list.add(tip1);
    TricksTipsModel tip2 = new TricksTipsModel();
    tip2.setAuthor("BRENNA");
    tip2.setImage("https://media.discordapp.net/attachments/678786978044444683/689320312277696587/0202122217-1.jpg?width=800&height=600");
    tip2.setLink("https://penmodding.pm/archives/5987");
    tip2.setName("GRIP CUTTING TUTORIAL");
    list.add(tip2);
    TricksTipsModel tip3 = new TricksTipsModel();
    tip3.setAuthor("BRENNA");
    tip3.setImage("https://penmodding.pm/wp-content/uploads/image2.jpg");
    tip3.setLink("https://penmodding.pm/archives/5938");
    tip3.setName("BARREL CUTTING TECHNIQUE");
    list.add(tip3);
    TricksTipsModel tip4 = new TricksTipsModel();
    tip4.setAuthor("CORVIN");
    tip4.setImage("https://penmodding.pm/wp-content/uploads/IndexofBarrels_zps2cbc3e15.png");
    tip4.setLink("https://penmodding.pm/archives/2925");
    // This title keeps a trailing newline character as part of its text.
    tip4.setName("WEIGHT AND SIZE OF TIPS, GRIPS, BARRELS AND CAPS THE MOST USED\n");
    list.add(tip4);
    TricksTipsModel tip5 = new TricksTipsModel();
    tip5.setAuthor("DORIN");
    tip5.setImage("https://penmodding.pm/wp-content/uploads/6-300x240.png");
    tip5.setLink("https://penmodding.pm/archives/1110");
    tip5.setName("STEK BODY");
    list.add(tip5);
    TricksTipsModel tip6 = new TricksTipsModel();
    tip6.setAuthor("BRENNA");
    tip6.setImage("https://penmodding.pm/wp-content/uploads/TTT6.jpg");
    tip6.setLink("https://penmodding.pm/archives/5917");
    tip6.setName("TIP TESTING TECHNIQUE");
    list.add(tip6);
    return list;
  }
  /**
   * Shows a warning dialog; only pressing confirm writes the gallery string, commits it and turns
   * the same dialog into a success message, while cancelling writes nothing. savedIds must be the
   * value currently stored under the key, so that, for example, savedIds " 3_" with id 8 stores "
   * 3_ 8_". A key other than the two handled names writes nothing, yet still commits and shows
   * success.
   */
  public static void showDialogCormfirm(Context context, SharedPreferences.Editor prefsEditor, String savedIds, int id, String key) {
    SweetAlertDialog pDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
    pDialog.setTitleText("Are you sure?")
            .setContentText("This will be add to galery.")
            .setConfirmText("Yes, add it!")
            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
              @Override
              public void onClick(SweetAlertDialog sweetAlertDialog) {
                // prefsEditor must come from the "galery" preferences file, since that is the file
                // setChooseMod and setChooseMat read these two keys from.
                if ("KEY_MOD_GALERY_SHARE_PREPRENCES".equals(key)){
                  // putString replaces the whole stored value with savedIds followed by " id_". It is
                  // read back by searching for the " id_" token.
                  prefsEditor.putString("KEY_MOD_GALERY_SHARE_PREPRENCES" , savedIds + " " + id + CommonUtils.END);
                }else if ("KEY_MATERIAL_GALERY_SHARE_PREPRENCES".equals(key)){
                  prefsEditor.putString("KEY_MATERIAL_GALERY_SHARE_PREPRENCES" ,  savedIds + " " + id + CommonUtils.END);
                }
                // commit() writes synchronously on the calling thread, so the new ids are on disk
                // before the success message appears.
                prefsEditor.commit();
                // The confirm dialog is reused: its type, texts and listener are replaced, so a
                // second press of confirm only dismisses it and cannot add the id again.
                sweetAlertDialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                sweetAlertDialog.setTitleText("SUCCESS")
                        .setContentText("This was added to galery.")
                        .setConfirmText("OK")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                          @Override
                          public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismissWithAnimation();
                          }
                        });
                sweetAlertDialog.show();
              }
            })
            .setCancelable(true);
    pDialog.show();
  }
  /**
   * Caps an ArrayList at its first 10 elements, for example 25 items give items 0 to 9. The result
   * is a subList view backed by the original list, so changes to either one show in the other.
   * Other List types are returned whole whatever their size, and null is not accepted here.
   */
  public static List getSubList10Element(List arrayList){
    if (arrayList instanceof ArrayList && arrayList.size() > 10){
      return arrayList.subList(0,10);
    }else {
      return arrayList;
    }
  }
  /**
   * Turns a string that begins with yyyy-MM-dd into "Mon dd, yyyy" by splitting its first 10
   * characters on '-'. For example "YYYY-03-05T..." gives "Mar 05, YYYY"; the day keeps its
   * leading zero. Inputs shorter than 10 characters, or with a month outside 01 to 12, throw.
   */
  public static String formartDate(String date){
    if (date != null){
      String parts [] = date.substring(0, 10).split("-");
      return LIST_MONTH[Integer.parseInt(parts[1]) - 1] + CommonUtils.START+ parts[2]+ ", "+parts[0];
    }
    return null;
  }

  /**
   * Formats date as yyyy-MM-dd in the default time zone and feeds it to formartDate, producing
   * "Mon dd, yyyy". A null date gives "" here, while formartDate itself returns null for null.
   */
  public static String formartDateTime(Date date){
    String pattern = "yyyy-MM-dd";
    DateFormat dateFormat = new SimpleDateFormat(pattern);
    if (date != null){
      return formartDate(dateFormat.format(date));
    }
    return "";
  }

  /**
   * Shortens a view count held as a digit string: more than 6 characters keeps only whole
   * millions, so "12345678" becomes "12M" and "1234567" becomes "1M". Shorter strings get
   * thousands separators, so "123456" becomes "123,456". A null source gives null.
   */
  public static String formartViewCount(String source){
    if (source != null){
      if (source.length() > 6){
        // Whole millions followed by "M"
        return source.substring(0, source.length() - 6) + "M";
      }else {
        // The digits are read from the right by reversing them, and each is inserted at the front
        // of grouped, which restores the original order. A comma goes in before every third digit
        // counted from the right. Tracing "12345": reversed "54321"; i = 0 to 2 builds "345", i =
        // 3 adds "," then "2", and i = 4 gives "12,345".
        StringBuilder reversed = new StringBuilder(source);
        reversed.reverse();
        StringBuilder grouped = new StringBuilder();
        for (int i = 0 ; i < reversed.length(); i++){
          if (i != 0 && ((i % 3)== 0)){
            grouped.insert(0,",");
          }
          grouped.insert(0,reversed.charAt(i));
        }
        return grouped.toString();
      }
    }
    return null;
  }
  /**
   * Joins the video ids into one comma-separated string, so items a, b and c give "a,b,c". An
   * empty list gives "" and a null list gives null. Every item needs its snippet and resource id,
   * because the chain of getters is not null-checked.
   */
  public static String getIdFromList(List<FilmId> ids){
    if (ids != null){
      StringBuilder res = new StringBuilder();
      for (int i = 0; i < ids.size(); i++){
        if (res.length() != 0){
          res.append(",");
        }
        res.append(ids.get(i).getSnippet().getResourceId().getVideoId());
      }
      return res.toString();
    }
    return null;
  }
  /**
   * Keeps the Film rows whose type equals type, in their original order, and converts only those
   * to API entities; the input list is not changed.
   */
  public static List<FilmEntity> getFilmFromList(List<Film> filmList, int type){
    if (filmList == null){
      return null;
    }
    List<Film> res = new ArrayList<>();
    for (int i = 0; i < filmList.size(); i++){
      if (filmList.get(i).getType() == type){
        res.add(filmList.get(i));
      }
    }
    return convertFilmToEntity(res);
  }
  /**
   * Rebuilds the nested API shape from flat Film rows: the id goes on the entity, channel id,
   * title, channel title and publish time into a new Snippet, and the five counters into a new
   * Statistics.
   */
  private static List<FilmEntity> convertFilmToEntity(List<Film> filmList){
    if (filmList == null){
      return null;
    }
    List<FilmEntity> res = new ArrayList<>();
    for (int i = 0; i < filmList.size(); i++){
      Film film = filmList.get(i);
      FilmEntity entity = new FilmEntity();
      entity.setId(film.getId());
      Snippet snippet = new Snippet();
      snippet.setChannelId(film.getChannelId());
      snippet.setTitle(film.getTitle());
      snippet.setChannelTitle(film.getChannelTitle());
      snippet.setPublishedAt(film.getPublishedAt());
      entity.setSnippet(snippet);
      Statistics statistics = new Statistics();
      statistics.setCommentCount(film.getCommentCount());
      statistics.setDislikeCount(film.getDislikeCount());
      statistics.setFavoriteCount(film.getFavoriteCount());
      statistics.setLikeCount(film.getLikeCount());
      statistics.setViewCount(film.getViewCount());
      entity.setStatistics(statistics);
      res.add(entity);
    }
    return res;
  }
  /**
   * Reverse of convertFilmToEntity: one Film per entity, stored under the given list type.
   */
  public static Film[] convertFilm(List<FilmEntity> filmEntityList, int type){
    if (filmEntityList == null){
      return null;
    }
    // One slot per entity in the same order. Each entity must carry a snippet and statistics,
    // since both are read without null checks, and the constructor arguments are positional, so
    // their order must follow Film's constructor.
    Film[] res = new Film[filmEntityList.size()];
    for (int i = 0; i < filmEntityList.size(); i++){
      FilmEntity entity = filmEntityList.get(i);
      Snippet snippet = entity.getSnippet();
      Statistics statistics = entity.getStatistics();
      res[i] = new Film(entity.getId(), type, snippet.getChannelId(), snippet.getTitle(), snippet.getChannelTitle(),
              snippet.getPublishedAt(), statistics.getCommentCount(), statistics.getDislikeCount(),
              statistics.getFavoriteCount(), statistics.getLikeCount(), statistics.getViewCount());
    }
    return res;
  }
  /**
   * Whether a date written by formartDateTime is today's.
   */
  public static boolean checkToday(String date){
    // Compares against today's date in the "Mon dd, yyyy" form from formartDateTime; a null date
    // gives false because equals(null) is false.
    return formartDateTime(new Date()).equals(date);
  }
  /**
   * Collects the top-level comment snippets of a comment-list response, skipping any that
   * contains() reports as already present, which depends on how the snippet type defines equals. A
   * null entity gives an empty list, never null, but a null items list is not checked.
   */
  public static List<SnippetTopLevelComment> getListComment(ListCommentEntity entity){
    List<SnippetTopLevelComment> res = new ArrayList<>();
    if (entity != null){
      List<ItemComment> listItemCommetns = entity.getItems();
      for (int i = 0; i < listItemCommetns.size(); i++){
        if (!res.contains(listItemCommetns.get(i).getSnippet().getTopLevelComment().getSnippet())){
          res.add(listItemCommetns.get(i).getSnippet().getTopLevelComment().getSnippet());
        }
      }
    }
    return res;
  }

  /**
   * Lists each distinct skill type once, in order of first appearance, so types A, B, A give [A,
   * B]; a null list gives an empty array.
   */
  public static String [] getDataType(List<SkillAndSkillType> skillList){
    List<String> res = new ArrayList<>();
    if (skillList != null){
      for (int i = 0; i < skillList.size(); i++){
        if (!res.contains(skillList.get(i).getSkillType())){
          res.add(skillList.get(i).getSkillType());
        }
      }
    }
    String [] result = new String[res.size()];
    res.toArray(result);
    return result;
  }
  /**
   * Mods take precedence: a non-null modList decides the result even when it is empty, and
   * materialList is used only when modList is null. Both null gives an empty array.
   */
  public static String [] getDataType(List<Mod> modList, List<Material> materialList){
    if (modList != null){
      return getModTypes(modList);
    }else if (materialList != null){
      return getMaterialTypes(materialList);
    }
    return new String[0];
  }
  /**
   * Same first-appearance de-duplication as the skill version of getDataType, applied to mod
   * types; a null list gives an empty array.
   */
  public static String [] getModTypes(List<Mod> modList){
    List<String> res = new ArrayList<>();
    if (modList != null){
      for (int i = 0; i < modList.size(); i++){
        if (!res.contains(modList.get(i).getModType())){
          res.add(modList.get(i).getModType());
        }
      }
    }
    String [] result = new String[res.size()];
    res.toArray(result);
    return result;
  }
  /**
   * Same de-duplication for material types, in order of first appearance.
   */
  public static String [] getMaterialTypes(List<Material> materialList){
    List<String> res = new ArrayList<>();
    if (materialList != null){
      for (int i = 0; i < materialList.size(); i++){
        if (!res.contains(materialList.get(i).getMaterialType())){
          res.add(materialList.get(i).getMaterialType());
        }
      }
    }
    String [] result = new String[res.size()];
    res.toArray(result);
    return result;
  }
  /**
   * Loads a font file from the application's assets through the app singleton and sets it on every
   * view passed. With no views the typeface is still created and returned, and each call loads a
   * new Typeface from the asset.
   */
  public static Typeface setFontToTextView(String path, TextView... view){
    Typeface tf = Typeface.createFromAsset(CAAplication.getInstance().getAssets(),
            path);
    if (view != null){
      for (int i = 0; i < view.length; i++){
        view[i].setTypeface(tf);
      }
    }
    return tf;
  }
  /**
   * Same asset loading as setFontToTextView without touching any view.
   */
  public static Typeface getTypeface(String path){
    return Typeface.createFromAsset(CAAplication.getInstance().getAssets(),
            path);
  }
  /**
   * Returns a new list without the entities whose id equals id; the input list is left as it is.
   * Each entity needs a non-null id, because equals is called on it, and a null list gives null.
   */
  public static List<FilmEntity> removeFilmFromListById(List<FilmEntity> filmList, String id){
    if (filmList != null){
      List<FilmEntity> res = new ArrayList<>();
      for (int i = 0; i < filmList.size(); i++){
        if (!filmList.get(i).getId().equals(id)){
          res.add(filmList.get(i));
        }
      }
      return res;
    }
    return null;
  }
  /**
   * Marks each material as chosen when its " id_" token is in the saved gallery string, changing
   * the objects in place and returning the same list. When nothing is saved the flags are left
   * untouched rather than cleared, so each object keeps whatever choose state it already had.
   */
  public static List<Material> setChooseMat(Context context, List<Material> materialList){
    if (context != null && materialList != null){
      SharedPreferences sharedPreferences = context.getSharedPreferences("galery", Context.MODE_PRIVATE);
      String savedMaterialIds = sharedPreferences.getString("KEY_MATERIAL_GALERY_SHARE_PREPRENCES", "");
      if (savedMaterialIds != null && !savedMaterialIds.isEmpty()){
        for (int i = 0; i < materialList.size(); i++){
          // id 7 counts as chosen only if " 7_" appears, so a saved " 17_" does not select it.
          materialList.get(i).setChoose(savedMaterialIds.contains(CommonUtils.START + materialList.get(i).getId() + CommonUtils.END));
        }
      }
      return materialList;
    }
    return null;
  }
  /**
   * Builds a new list without the materials whose id equals id; a null input gives an empty list,
   * unlike removeFilmFromListById, which gives null.
   */
  public static List<Material> removeMaterialFromListById(List<Material> materialList, int id){
    List<Material> res = new ArrayList<>();
    if (materialList != null){
      for (int i = 0; i < materialList.size(); i++){
        if (materialList.get(i).getId() != id){
          res.add(materialList.get(i));
        }
      }
    }
    return res;
  }
  /**
   * Mod counterpart of removeMaterialFromListById, with the same empty-list result for null input.
   */
  public static List<Mod> removeModFromListById(List<Mod> modList, int id) {
    List<Mod> res = new ArrayList<>();
    if (modList != null) {
      for (int i = 0; i < modList.size(); i++) {
        if (modList.get(i).getId() != id) {
          res.add(modList.get(i));
        }
      }
    }
    return res;
  }
  /**
   * Mod counterpart of setChooseMat, reading the mod key from the same "galery" preferences file
   * and likewise leaving the flags untouched when nothing is saved.
   */
  public static List<Mod> setChooseMod(Context context, List<Mod> modList){
    if (context != null && modList != null){
      SharedPreferences sharedPreferences = context.getSharedPreferences("galery", Context.MODE_PRIVATE);
      String savedModIds = sharedPreferences.getString("KEY_MOD_GALERY_SHARE_PREPRENCES", "");
      if (savedModIds != null && !savedModIds.isEmpty()){
        for (int i = 0; i < modList.size(); i++){
          modList.get(i).setChoose(savedModIds.contains(CommonUtils.START + modList.get(i).getId() + CommonUtils.END));
        }
      }
      return modList;
    }
    return null;
  }
  /**
   * Finds a skill whose name matches the text after the first five characters of name, through
   * checkNameTrick. For example, name "abcdefoo bar" matches both "foo" and "foo b", and "foo b"
   * is returned. Returns null when list or name is null or nothing matches.
   */
  public static SkillAndSkillType getSkillByName(String name, List<SkillAndSkillType> list){
    SkillAndSkillType skill = null;
    if (list != null && name != null){
      for (int i = 0; i < list.size(); i++){
        // The comparison is case-insensitive, and among the matches the longest name wins.
        if (checkNameTrick(name.toLowerCase(), list.get(i).getName().toLowerCase())
                && (skill == null || list.get(i).getName().length() > skill.getName().length())){
          skill = list.get(i);
        }
      }
    }
    return skill;
  }

  /**
   * Opens url with an ACTION_VIEW intent pinned to the com.android.chrome package, falling back to
   * a chooser of any app that can view it. NEW_TASK is added because starting an activity from a
   * non-activity context, such as the application, requires it.
   */
  public static void goToLink(Context context, String url){
    if (url != null && context != null){
      Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      intent.setPackage("com.android.chrome");
      try {
        context.startActivity(intent);
      } catch (ActivityNotFoundException ex) {
        // Chrome browser presumably not installed so allow user to choose instead
        intent.setPackage(null);
        context.startActivity(Intent.createChooser(intent, "Select Browser"));
      }
    }
  }
  /**
   * Same flow as goToLink(Context, String), using the address held by the LinkEnum value.
   */
  public static void goToLink(Context context, LinkEnum linkEnum){
    if (linkEnum != null && context != null){
      Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(linkEnum.getValue()));
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      intent.setPackage("com.android.chrome");
      try {
        context.startActivity(intent);
      } catch (ActivityNotFoundException ex) {
        // Chrome browser presumably not installed so allow user to choose instead
        intent.setPackage(null);
        context.startActivity(Intent.createChooser(intent, "Select Browser"));
      }
    }
  }

  public static void goToFacebook(Context context, LinkEnum linkEnum) {
    try {
      if (context != null && linkEnum != null) {
        // getApplicationInfo throws NameNotFoundException when the package is not installed, which
        // is what sends control to the goToLink fallback below.
        ApplicationInfo info = context.getPackageManager().getApplicationInfo("com.facebook.katana", 0);
        if (info.enabled) {
          Uri uri = Uri.parse("fb://facewebmodal/f?href=" + linkEnum.getValue());
          Intent intent = new Intent(Intent.ACTION_VIEW, uri);
          intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          context.startActivity(intent);
        }
      }
    } catch (PackageManager.NameNotFoundException e) {
      CommonUtils.goToLink(context, linkEnum);
    }
  }

  /**
   * Builds an http address from a fixed prefix plus the link value from index 26 on, and pins the
   * intent to the Instagram package. A value shorter than 26 characters throws
   * StringIndexOutOfBoundsException, which the catch below does not handle.
   */
  public static void goToInsta(Context context, LinkEnum linkEnum) {
    try {
      if (context != null && linkEnum != null) {
        ApplicationInfo info = context.getPackageManager().getApplicationInfo("com.instagram.android", 0);
        if (info.enabled) {
          Uri uri = Uri.parse("http://instagram.com/_u/" + linkEnum.getValue().substring(26));
          Intent intent = new Intent(Intent.ACTION_VIEW, uri);

          intent.setPackage("com.instagram.android");
          intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

          context.startActivity(intent);
        }
      }
    } catch (PackageManager.NameNotFoundException e) {
      CommonUtils.goToLink(context, linkEnum);
    }
  }

  /**
   * The link is passed unchanged and no package is set on the intent, so the system picks the
   * handler; the app lookup only chooses between this path and the goToLink fallback.
   */
  public static void goToYoutube(Context context, LinkEnum linkEnum) {
    try {
      if (context != null && linkEnum != null) {
        ApplicationInfo info = context.getPackageManager().getApplicationInfo("com.google.android.youtube", 0);
        if (info.enabled) {
          Uri uri = Uri.parse(linkEnum.getValue());
          Intent intent = new Intent(Intent.ACTION_VIEW, uri);
          intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          context.startActivity(intent);
        }
      }
    } catch (PackageManager.NameNotFoundException e) {
      CommonUtils.goToLink(context, linkEnum);
    }
  }
  /**
   * String overload of goToYoutube; a missing app falls back to goToLink(Context, String).
   */
  public static void goToYoutube(Context context, String url) {
    try {
      if (context != null && url != null) {
        ApplicationInfo info = context.getPackageManager().getApplicationInfo("com.google.android.youtube", 0);
        if (info.enabled) {
          Uri uri = Uri.parse(url);
          Intent intent = new Intent(Intent.ACTION_VIEW, uri);
          intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          context.startActivity(intent);
        }
      }
    } catch (PackageManager.NameNotFoundException e) {
      CommonUtils.goToLink(context, url);
    }
  }

  public static void goToTwitter(Context context, LinkEnum linkEnum) {
    try {
      if (context != null && linkEnum != null) {
        ApplicationInfo info = context.getPackageManager().getApplicationInfo("com.twitter.android", 0);
        if (info.enabled) {
          Uri uri = Uri.parse("twitter://user?screen_name=" + linkEnum.getValue().substring(20));
          Intent intent = new Intent(Intent.ACTION_VIEW, uri);
          intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          context.startActivity(intent);
        }
      }
    } catch (PackageManager.NameNotFoundException e) {
      CommonUtils.goToLink(context, linkEnum);
    }
  }
  /**
   * name must have at least 5 characters, or substring throws. The first 5 characters are skipped,
   * and the rest must start with skillName. For example, "abcdefoo bar" matches "foo".
   */
  private static boolean checkNameTrick(String name, String skillName){
    if (name != null && skillName != null){
      return name.substring(5).startsWith(skillName);
    }
    return false;
  }
  /**
   * Keeps skills whose isBasic flag is 0, while getBasicSkillList keeps flag 1, so a skill with
   * any other value is in neither list. A null input gives an empty list.
   */
  public static List<SkillAndSkillType> getAdvancedSkillList(List<SkillAndSkillType> skillAndSkillTypes){
    List<SkillAndSkillType> res = new ArrayList<>();
    if (skillAndSkillTypes != null){
      for (int i = 0; i < skillAndSkillTypes.size(); i++){
        if (skillAndSkillTypes.get(i).getIsBasic() == 0){
          res.add(skillAndSkillTypes.get(i));
        }
      }
    }
    return res;
  }
  public static List<SkillAndSkillType> getBasicSkillList(List<SkillAndSkillType> skillAndSkillTypes) {
    List<SkillAndSkillType> res = new ArrayList<>();
    if (skillAndSkillTypes != null) {
      for (int i = 0; i < skillAndSkillTypes.size(); i++) {
        if (skillAndSkillTypes.get(i).getIsBasic() == 1) {
          res.add(skillAndSkillTypes.get(i));
        }
      }
    }
    return res;
  }
  /**
   * Looks up each id of a comma-separated string and returns the matches in the string's order,
   * not the list's: "b,a" over entities a, b, c gives b, a. Unknown ids are skipped, a repeated id
   * appears twice, and a null or empty string gives an empty list.
   */
  public static List<FilmEntity> filterFilm(List<FilmEntity> filmEntityList, String strId){
    List<FilmEntity> res = new ArrayList<>();
    if (strId != null && !strId.isEmpty()){
      String [] stringIdFilm = strId.split(",");
      for (int i = 0; i < stringIdFilm.length; i++){
        FilmEntity film = filterFilmByID(filmEntityList, stringIdFilm[i]);
        if (film != null){
          res.add(film);
        }
      }
    }
    return res;
  }

  /**
   * Linear search that returns the first entity whose id equals idFilm, or null when there is none
   * or either argument is null.
   */
  private static FilmEntity filterFilmByID(List<FilmEntity> filmEntityList, String idFilm){
    if (filmEntityList != null && idFilm != null){
      for (int j = 0; j < filmEntityList.size(); j++){
        if (idFilm.equals(filmEntityList.get(j).getId())){
          return filmEntityList.get(j);
        }
      }
    }
    return null;
  }

  /**
   * Deletes every " id_" token from a gallery string, so " 3_ 8_" with id 3 gives " 8_"; a string
   * without the token comes back unchanged and null gives null.
   */
  public static String removeIdFromList(String strId, int id){
    if (strId == null){
      return null;
    }
    if (strId.contains(CommonUtils.START + id + CommonUtils.END)){
      return strId.replace(CommonUtils.START + id + CommonUtils.END, "");
    }
    return strId;
  }
  /**
   * True when the " id_" token is present. Both overloads build the same token, so the int 7 and
   * the string "7" give the same answer, and a null string gives false.
   */
  public static boolean checkExistIdGalery(String strId, int id){
    if (strId == null){
      return false;
    }
    return strId.contains(CommonUtils.START + id + CommonUtils.END);
  }
  public static boolean checkExistIdGalery(String strId, String id){
    if (strId == null){
      return false;
    }
    return strId.contains(CommonUtils.START + id + CommonUtils.END);
  }

  /**
   * Brings the saved film id string in line with the choose flags of a response list: chosen films
   * are appended if not already present, and unchosen ones are cut out, with the commas tidied
   * afterwards. apply() saves in the background, so a read right after this call through the same
   * preferences object still sees the new value.
   */
  public static void addIdFilmToSharePreprences(Context context, List<FilmEntity> responseList){
    if (context != null && responseList != null){
      SharedPreferences filmPreprences = context.getSharedPreferences("FILM_SHARE_PREPRENCES", Context.MODE_PRIVATE);
      SharedPreferences.Editor editor = filmPreprences.edit();
      String ids = filmPreprences.getString("KEY_FILM_SHARE_PREPRENCES", "");
      String idFilm = null;
      for (int i = 0; i < responseList.size(); i++){
        idFilm = responseList.get(i).getId();
        if (responseList.get(i).isChoose()){
          if (!ids.contains(idFilm)){
            // The first id is stored without a leading comma, so one id gives "a" and a second
            // gives "a,b".
            ids = ("".equals(ids)) ? (ids + idFilm) : (ids + "," + idFilm);
          }
        }
        if (!responseList.get(i).isChoose()){
          if (ids.contains(idFilm)){
            // Removing b from "a,b,c" leaves "a,,c", which the next line turns into "a,c";
            // removing the first or last id leaves an edge comma, which the two checks below
            // strip.
            ids = ids.replace(idFilm, "");
            ids = ids.replace(",,", ",");
            if (ids.startsWith(",")){
              ids = ids.substring(1);
            }
            if (ids.endsWith(",")){
              ids = ids.substring(0, ids.length() - 1);
            }
          }
        }
      }
      editor.putString("KEY_FILM_SHARE_PREPRENCES", ids).apply();
    }
  }

  /**
   * Sets each film's choose flag from the saved id string and writes nothing back, the read side
   * of addIdFilmToSharePreprences.
   */
  public static void compareFilmSave(Context context, List<FilmEntity> responseList){
    if (context != null && responseList != null){
      SharedPreferences filmPreprences = context.getSharedPreferences("FILM_SHARE_PREPRENCES", Context.MODE_PRIVATE);
      String idFilmPreprences = filmPreprences.getString("KEY_FILM_SHARE_PREPRENCES", "");
      String idFilm = null;
      for (int i = 0; i < responseList.size(); i++){
        idFilm = responseList.get(i).getId();
        responseList.get(i).setChoose(idFilmPreprences.contains(idFilm));
      }
    }
  }
  /**
   * Rebuilds a comma-separated string without any entry equal to id, comparing whole entries, so
   * removing "a" from "a,ab,b" gives "ab,b". A null string gives null.
   */
  public static String removeIdFromListFilm(String strId, String id){
    if (strId != null){
      String [] ids = strId.split(",");
      StringBuilder stringBuilder = new StringBuilder();
      for (int i = 0; i < ids.length; i++){
        if (!ids[i].equals(id)){
          if (stringBuilder.length() == 0){
            stringBuilder.append(ids[i]);
          }else {
            stringBuilder.append(",");
            stringBuilder.append(ids[i]);
          }
        }
      }
      return stringBuilder.toString();
    }
    return null;
  }
  /**
   * Gives the view a vertical linear layout, adds a spacing decoration and declares a fixed size.
   * Each call adds another decoration, so configuring the same view twice stacks the spacing.
   */
  public static void configDefaultRecycleView(int spaceBottom, int spaceHorizontal, int firstTop, RecyclerView recyclerView, Context context){
    if (recyclerView != null && context != null) {
      recyclerView.setLayoutManager(new LinearLayoutManager(context));
      recyclerView.addItemDecoration(new SpaceDivider(spaceBottom,spaceHorizontal,firstTop));
      recyclerView.setHasFixedSize(true);
    }
  }
  /**
   * Same setup, passing only bottom and horizontal spacing to SpaceDivider.
   */
  public static void configDefaultRecycleView(int spaceBottom, int spaceHorizontal,RecyclerView recyclerView, Context context){
    if (recyclerView != null && context != null) {
      recyclerView.setLayoutManager(new LinearLayoutManager(context));
      recyclerView.addItemDecoration(new SpaceDivider(spaceBottom,spaceHorizontal));
      recyclerView.setHasFixedSize(true);
    }
  }
  /**
   * Same setup with SpaceDivider's default spacing constants.
   */
  public static void configDefaultRecycleView(RecyclerView recyclerView, Context context){
    if (recyclerView != null && context != null) {
      recyclerView.setLayoutManager(new LinearLayoutManager(context));
      recyclerView.addItemDecoration(new SpaceDivider(SpaceDivider.SIZE_BOTTOM_DEFAULT, SpaceDivider.SIZE_HORIZONTAL_DEFAULT));
      recyclerView.setHasFixedSize(true);
    }
  }
  /**
   * Makes the dialog window fill the screen in both directions and sets the fullscreen flag, which
   * hides the status bar while the dialog shows. Nothing happens when the dialog or its window is
   * null.
   */
  public static void setFullscreenDialog(BaseDialog dialog){
    if (dialog != null){
      Window window = dialog.getWindow();
      if (window != null) {
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

      }
    }
  }
  /**
   * Same flags, with a width and height that take either pixel sizes or LayoutParams constants
   * such as MATCH_PARENT.
   */
  public static void setScreenDialogCustom(BaseDialog dialog, int w, int h){
    if (dialog != null){
      Window window = dialog.getWindow();
      if (window != null) {
        window.setLayout(w, h);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
      }
    }
  }
  /**
   * Tells the user the item is already in the gallery; confirming only dismisses the dialog, and
   * nothing is saved.
   */
  public static void showDialogExist(Context context){
    if (context != null){
      SweetAlertDialog pDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
      pDialog.setTitleText("WARNING")
              .setContentText("This was added to galery.")
              .setConfirmText("OK")
              .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sDialog) {
                  sDialog.dismissWithAnimation();
                }
              })
              .setCancelable(true);
      pDialog.show();
    }
  }
  /**
   * Grid-based variant whose orientation argument sets the scroll direction.
   */
  public static void configDefaultRecycleView(RecyclerView recyclerView, Context context, int orientation){
    if (recyclerView != null && context != null) {
      // With a span count of 1, the grid lays out like a single-column or single-row list.
      recyclerView.setLayoutManager(new GridLayoutManager(context, 1,  orientation, false));
      recyclerView.addItemDecoration(new SpaceDivider(SpaceDivider.SIZE_BOTTOM_DEFAULT, SpaceDivider.SIZE_HORIZONTAL_DEFAULT));
      recyclerView.setHasFixedSize(true);
    }
  }
  /**
   * Same single-span grid with caller-given bottom and horizontal spacing.
   */
  public static void configDefaultRecycleView(RecyclerView recyclerView, Context context, int orientation, int spaceBottom, int spaceHorizontal){
    if (recyclerView != null && context != null) {
      recyclerView.setLayoutManager(new GridLayoutManager(context, 1,  orientation, false));
      recyclerView.addItemDecoration(new SpaceDivider(spaceBottom,spaceHorizontal));
      recyclerView.setHasFixedSize(true);
    }
  }
  /**
   * spanCount is the number of columns for vertical orientation or rows for horizontal, and must
   * be at least 1, otherwise GridLayoutManager throws.
   */
  public static void configDefaultRecycleView(RecyclerView recyclerView, Context context, int orientation, int spanCount){
    if (recyclerView != null && context != null) {
      recyclerView.setLayoutManager(new GridLayoutManager(context, spanCount,  orientation, false));
      recyclerView.addItemDecoration(new SpaceDivider(SpaceDivider.SIZE_BOTTOM_DEFAULT, SpaceDivider.SIZE_HORIZONTAL_DEFAULT));
      recyclerView.setHasFixedSize(true);
    }
  }
  /**
   * Grid with both the span count and the spacing chosen by the caller.
   */
  public static void configDefaultRecycleView(RecyclerView recyclerView, Context context, int orientation, int spanCount, int spaceBottom, int spaceHorizontal){
    if (recyclerView != null && context != null) {
      recyclerView.setLayoutManager(new GridLayoutManager(context, spanCount,  orientation, false));
      recyclerView.addItemDecoration(new SpaceDivider(spaceBottom,spaceHorizontal));
      recyclerView.setHasFixedSize(true);
    }
  }
  /**
   * Returns a new array on each call: four labels starting with T followed by six two-digit
   * labels.
   */
  public static String[] createTyleFromToTrick(){
    return new String[] {"T1", "T2", "T3", "T4", "12", "13", "14", "23", "24", "34"};
  }
}
