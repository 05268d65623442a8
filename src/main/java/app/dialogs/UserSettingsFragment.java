/*
 * Shows the stored per-user flag records kept in SettingsStore and lets the user add, edit and
 * delete them. createView builds the action bar menu, a ListView and an overlay text view, then
 * calls reloadList, which reads every record into a fresh RecordAdapter. Editing goes through the
 * static createUserDialog, whose buttons write to the store and then call a ResultCallback; every
 * caller here answers that callback with reloadList. Each store access is bracketed by
 * openDatabase and close. Opening and closing the screen use a custom slide-and-fade transition
 * tracked by a notification-center animation token.
 */
package app.dialogs;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import app.legacy.SettingsStore;
import mega.app.ut.it.UserSettings;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.R;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.ActionBarMenu;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.ActionBar.ThemeDescription;
import org.telegram.ui.Cells.CheckBoxCell;
import org.telegram.ui.Cells.UserCell;
import org.telegram.ui.Cells.W_2;
import org.telegram.ui.ContactsActivity;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.b80;

public class UserSettingsFragment extends BaseFragment {
  /**
   * Starts at -1 and is replaced by the value setAnimationInProgress returns; the same field is
   * later passed to onAnimationFinish when the transition set ends.
   */
  private int animationToken = -1;
  /**
   * Most recently started transition; it is cancelled before a new set takes its place.
   */
  private AnimatorSet transitionSet;
  private ListView listView;
  private FrameLayout fragmentLayout;
  private CancellableTextView emptyView;
  /**
   * Created in createView; it is opened and closed around each use, so it is open only during
   * reloadList and onDeleteAllConfirmed.
   */
  private SettingsStore database;
  /**
   * Replaced as a whole on every reload and handed to a new RecordAdapter rather than changed in
   * place.
   */
  private ArrayList items;
  private RecordAdapter adapter;
  
  /**
   * Menu ids compared in onItemClick, where -1 is the back button, so neither may be -1.
   */
  private final int deleteAllItem = 1;
  private final int addUserItem = 2;
  

  /**
   * Removes the stored record for userId and reports false through the callback; both callbacks in
   * this class ignore the flag and reload the list either way.
   */
  private static void deleteUser(SettingsStore settingsStore, long userId, ResultCallback resultCallback, AlertDialog dialog, int which) {
    settingsStore.openDatabase();
    settingsStore.deleteByUserId(userId);
    settingsStore.close();
    resultCallback.onResult(false);
  }
  
  /**
   * Reads the value from valueAnimator, not the animation argument. For a value t it shifts the
   * container right by 48dp times t and sets alpha to 1 - t. With t = 0.5 that gives a 24dp shift
   * at half opacity.
   */
  private static void applyTransitionFrame(ValueAnimator valueAnimator, ViewGroup container, ValueAnimator animation) {
    float value = (Float) valueAnimator.getAnimatedValue();
    container.setTranslationX(AndroidUtilities.dp(48.0F) * value);
    container.setAlpha(1.0F - value);
  }

  /**
   * Confirmation step before wiping records; only the listener passed with the OK string deletes,
   * and the Cancel entry has no listener.
   */
  private void showDeleteAllDialog(Context context) {
    AlertDialog.Builder builder = new AlertDialog.Builder(this.getParentActivity());
    builder.D(LocaleController.getString(R.string.DeleteAll));
    builder.j(LocaleController.getString(R.string.DddBooleanWh));
    builder.E(LocaleController.getString(R.string.OK), (dialog, which) -> {
      onDeleteAllConfirmed(context, dialog, which);
    });
    builder.k(LocaleController.getString(R.string.Cancel), null);
    showDialog(builder.p());
  }
  
  /**
   * Opens the edit dialog for the record at the clicked position and reloads the list when the
   * dialog reports back.
   */
  private void onListItemClick(Context context, AdapterView adapterView, View view, int position, long id) {
    AlertDialog dialog = UserSettingsFragment.createUserDialog(this.getParentActivity(), adapter.getItem(position).user_id, (changed) -> onSettingsChanged(context, changed));
    showDialog(dialog);
    TextView neutralButton = (TextView)dialog.H(-3);
  }
  
  /**
   * Deletes through deleteForCurrentUser, then reloads so the list and the empty view reflect the
   * result.
   */
  private void onDeleteAllConfirmed(Context context, AlertDialog dialog, int which) {
    database.openDatabase();
    database.deleteForCurrentUser();
    database.close();
    reloadList(context);
  }
  
  /**
   * needReloadList is not read; the list reloads unconditionally.
   */
  private void onSettingsChanged(Context context, boolean needReloadList) {
    reloadList(context);
  }
  
  /**
   * The Boolean list, not the cell, holds the state that saveUserSettings reads; this flips the
   * entry and then pushes the new value to the cell. For example, an entry at index 2 that is
   * false becomes true and the cell is redrawn checked.
   */
  private static void toggleChecked(ArrayList settingsBooleans, int index, View cell) {
    CheckBoxCell checkBoxCell = (CheckBoxCell)cell;
    settingsBooleans.set(index, (Boolean)settingsBooleans.get(index) == false);
    checkBoxCell.j((Boolean)settingsBooleans.get(index), true);
  }
  
  /**
   * Copies the six flags by position, so the indexes must follow the order in which
   * createUserDialog filled the list: online, offline, picture, name, username, phone. A user_id
   * of 0 means no record exists yet, so the id is set and the record inserted; otherwise the
   * existing record is updated. The callback then gets true.
   */
  private static void saveUserSettings(UserSettings settings, ArrayList settingsBooleans, SettingsStore settingsStore, long userId, ResultCallback resultCallback, AlertDialog dialog, int which) {
    settings.online = (Boolean)settingsBooleans.get(0);
    settings.offline = (Boolean)settingsBooleans.get(1);
    settings.picture = (Boolean)settingsBooleans.get(2);
    settings.name = (Boolean)settingsBooleans.get(3);
    settings.username = (Boolean)settingsBooleans.get(4);
    settings.phone = (Boolean)settingsBooleans.get(5);
    settingsStore.openDatabase();
    if (settings.user_id == 0L) {
      settings.user_id = userId;
      settingsStore.insertSettings(settings);
    } else settingsStore.updateSettings(settings);
    
    settingsStore.close();
    resultCallback.onResult(true);
  }
  
  // Dialog with one checkbox per stored flag of the given user; "Delete" only for existing records.
  public static AlertDialog createUserDialog(Context ctx, long userId, ResultCallback callback) {
    AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
    builder.D(LocaleController.getString(R.string.PostGplKudashov));
    builder.j(LocaleController.getString(R.string.ReceivedXffffffff));
    
    LinearLayout layout = new LinearLayout(ctx);
    layout.setOrientation(LinearLayout.VERTICAL);
    builder.I(layout);
    
    // The dialog's button listeners capture this store instance and reopen it after this method
    // has closed it.
    SettingsStore settingsStore = new SettingsStore(ctx);
    settingsStore.openDatabase();
    // The returned object is reused as the record to save, so its user_id tells a new entry (0)
    // from a stored one.
    UserSettings settings = settingsStore.getSettingsByUserId(userId);
    settingsStore.close();
    
    // The index order here, in labels and in saveUserSettings must stay aligned; adding a flag
    // means changing all three.
    ArrayList checkedValues = new ArrayList<Boolean>();
    checkedValues.add(settings.online);
    checkedValues.add(settings.offline);
    checkedValues.add(settings.picture);
    checkedValues.add(settings.name);
    checkedValues.add(settings.username);
    checkedValues.add(settings.phone);
    
    ArrayList labels = new ArrayList<String>();
    labels.add(LocaleController.getString(R.string.ParserLsvReq));
    labels.add(LocaleController.getString(R.string.ForceInReaction));
    labels.add(LocaleController.getString(R.string.PackageRecoverHeader));
    labels.add(LocaleController.getString(R.string.PermanentDiffVars));
    labels.add(LocaleController.getString(R.string.XcNeeded));
    labels.add(LocaleController.getString(R.string.MimeRepliesLocale));
    
    // One CheckBoxCell per label, bound to the matching checkedValues entry by index.
    for(int i = 0; i < labels.size(); ++i) {
      CheckBoxCell cell = new CheckBoxCell(ctx, 1, 21, null);
      cell.setBackgroundDrawable(Theme.c3(false));
      cell.setPadding(AndroidUtilities.dp(4.0F), 0, AndroidUtilities.dp(4.0F), 0);
      layout.addView(cell, LayoutHelper.k(LayoutHelper.MATCH_PARENT, 50));
      cell.f((CharSequence)labels.get(i), null, (Boolean)checkedValues.get(i), false);
      cell.setTextColor(Theme.z2(Theme.e5));
      // A final copy is needed because the click lambda cannot capture the changing loop variable
      // i.
      final int index = i;
      cell.setOnClickListener((view) -> {
        toggleChecked(checkedValues, index, view);
      });
    }
    
    builder.E(LocaleController.getString(R.string.OK), (dialog, which) -> {
      saveUserSettings(settings, checkedValues, settingsStore, userId, callback, dialog, which);
    });
    builder.k(LocaleController.getString(R.string.Cancel), null);
    
    if (settings.user_id != 0L)
      builder.x(LocaleController.getString(R.string.Delete), (dialog, which) -> {
        deleteUser(settingsStore, userId, callback, dialog, which);
      });
    
    return builder.p();
  }

  /**
   * Builds a new adapter on every call instead of updating the old one. The empty view is made
   * visible only when the adapter has no rows; it is added after the list, so it sits on top of
   * it.
   */
  private void reloadList(Context context) {
    database.openDatabase();
    items = database.getAllSettings();
    database.close();
    this.adapter = new RecordAdapter(context, items);
    this.listView.setAdapter(this.adapter);
    if (this.adapter.getCount() > 0) {
      this.emptyView.setVisibility(View.GONE);
    } else {
      this.emptyView.setVisibility(View.VISIBLE);
    }
    
  }
  
  /**
   * Registers the transition with the notification center, keeping the returned token, and cancels
   * any set still running before starting the new one.
   */
  private void startTransitionAnimation(AnimatorSet animatorSet) {
    this.animationToken = getNotificationCenter().setAnimationInProgress(this.animationToken, null);
    if (this.transitionSet != null) {
      this.transitionSet.cancel();
    }

    this.transitionSet = animatorSet;
    this.transitionSet.start();
  }
  
  /**
   * Called from onResume, so the back icon is set again each time the fragment returns to the
   * foreground.
   */
  private void updateBackButton() {
    Drawable backButtonDrawable = this.getParentActivity().getResources().getDrawable(R.drawable.ic_ab_back);
    this.actionBar.setBackButtonDrawable(backButtonDrawable);
  }
  
  @Override
  public View createView(Context context) {
    // Must exist before reloadList runs at the end of this method.
    this.database = new SettingsStore(context);
    this.actionBar.setBackButtonImage(R.drawable.ic_ab_back);
    this.actionBar.setAllowOverlayTitle(true);
    this.actionBar.setTitle(LocaleController.getString(R.string.CfdbInterface));
    
    this.actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
      // Opens the edit dialog for a user picked from contacts; param and activity are not used.
      private void showUserDialog(Context context, TLRPC.User user, String param, ContactsActivity activity) {
        AlertDialog dialog = UserSettingsFragment.createUserDialog(UserSettingsFragment.this.getParentActivity(), user.id, (changed) -> {
          reloadFromDialog(context, changed);
        });
        UserSettingsFragment.this.showDialog(dialog);
        TextView neutralButton = (TextView)dialog.H(-3);
      }
      
      private void reloadFromDialog(Context context, boolean changed) {
        UserSettingsFragment.this.reloadList(context);
      }
      
      @Override
      public void onItemClick(int id) {
        if (id == -1) {
          UserSettingsFragment.this.finishFragment();
        } else if (id == UserSettingsFragment.this.deleteAllItem) {
          UserSettingsFragment.this.showDeleteAllDialog(context);
        } else if (id == UserSettingsFragment.this.addUserItem) {
          // These keys configure the ContactsActivity; the lambda handed to j0 receives the chosen
          // user and opens the edit dialog for that user's id.
          Bundle args = new Bundle();
          args.putBoolean("destroyAfterSelect", true);
          args.putBoolean("returnAsResult", true);
          args.putBoolean("onlyUsers", true);
          args.putBoolean("allowSelf", false);
          ContactsActivity contactsActivity = new ContactsActivity(args);
          contactsActivity.j0((user, param, activity) -> {
            showUserDialog(context, user, param, activity);
          });
          UserSettingsFragment.this.presentFragment(contactsActivity);
        }
        
      }
    });
    
    ActionBarMenu actionMenu = this.actionBar.createMenu();
    actionMenu.f(this.deleteAllItem, R.drawable.msg_delete, AndroidUtilities.dp(42.0F));
    actionMenu.f(this.addUserItem, R.drawable.msg_add, AndroidUtilities.dp(42.0F));
    // The root FrameLayout holds the list first and the empty view second; fragmentLayout is the
    // same object under its concrete type.
    this.fragmentView = new FrameLayout(context);
    this.fragmentView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    this.fragmentLayout = (FrameLayout)this.fragmentView;
    this.listView = new ListView(context);
    this.listView.setDivider(null);
    this.listView.setDividerHeight(0);
    this.listView.setVerticalScrollBarEnabled(false);
    this.fragmentLayout.addView(this.listView);
    // The list's layout params are read back after addView, which gives it FrameLayout params, and
    // are then adjusted to fill the frame from the top.
    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)this.listView.getLayoutParams();
    layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
    layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
    layoutParams.gravity = Gravity.TOP;
    this.listView.setLayoutParams(layoutParams);
    this.emptyView = new CancellableTextView(context);
    this.emptyView.setText(LocaleController.getString(R.string.UnderlineDispose));
    this.emptyView.setTextColor(Theme.z2(Theme.e5));
    this.emptyView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    this.emptyView.setGravity(Gravity.CENTER);
    this.emptyView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
    this.emptyView.setTextSize(18.0F);
    this.fragmentLayout.addView(this.emptyView);
    // Runs only after both listView and emptyView exist, because reloadList uses both.
    reloadList(context);
    this.listView.setOnItemClickListener((adapterView, view,  i,  l) -> {
      onListItemClick(context, adapterView, view, i, l);
    });
    return this.fragmentView;
  }
  
  @Override
  public ArrayList getThemeDescriptions() {
    // Pairs the root view, action bar and list with theme keys so that they are recoloured when
    // the theme changes.
    ArrayList themeDescriptions = new ArrayList();
    themeDescriptions.add(new ThemeDescription(this.fragmentView, ThemeDescription.q, null, null, null, null, Theme.Y5));
    themeDescriptions.add(new ThemeDescription(this.actionBar, ThemeDescription.q, null, null, null, null, Theme.m8));
    themeDescriptions.add(new ThemeDescription(this.listView, ThemeDescription.F, null, null, null, null, Theme.m8));
    themeDescriptions.add(new ThemeDescription(this.actionBar, ThemeDescription.w, null, null, null, null, Theme.p8));
    themeDescriptions.add(new ThemeDescription(this.actionBar, ThemeDescription.x, null, null, null, null, Theme.u8));
    themeDescriptions.add(new ThemeDescription(this.actionBar, ThemeDescription.y, null, null, null, null, Theme.n8));
    themeDescriptions.add(new ThemeDescription(this.actionBar, ThemeDescription.R, null, null, null, null, Theme.w8));
    themeDescriptions.add(new ThemeDescription(this.actionBar, ThemeDescription.Q, null, null, null, null, Theme.x8));
    return themeDescriptions;
  }
  
  @Override
  public AnimatorSet onCustomTransitionAnimation(boolean isOpen, final Runnable callback) {
    // Opening runs from 1 to 0, so the screen slides in from 48dp and fades in; closing runs from
    // 0 to 1 and reverses this.
    ValueAnimator overrideAnimator = null;
    if (isOpen) {
      overrideAnimator = ValueAnimator.ofFloat(1.0F, 0.0F);
    } else {
      overrideAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
    }
    
    // The parent container is animated, not fragmentView itself.
    final ViewGroup parent = (ViewGroup)fragmentView.getParent();
    BaseFragment previousFragment = null;
    // The previous fragment is the second entry from the top of the stack and is looked up only
    // when the stack holds more than one fragment.
    if (parentLayout.getFragmentStack().size() > 1) {
      previousFragment = (BaseFragment)parentLayout.getFragmentStack().get(parentLayout.getFragmentStack().size() - 2);
    }
    
    b80 previousActivity = previousFragment instanceof b80 ? (b80)previousFragment : null;
    // Without a b80 underneath, null is returned and no animator is built or scheduled.
    if (previousActivity == null) {
      return null;
    }
    
    // Hiding the container before the delayed start keeps it from showing before the first frame,
    // which sets alpha to 1 - 1 = 0.
    if (isOpen) {
      parent.setAlpha(0.0F);
    }
    
    final ValueAnimator animator = overrideAnimator;
    overrideAnimator.addUpdateListener((animation) -> {
      UserSettingsFragment.applyTransitionFrame(animator, parent, animation);
    });
    // 150 ms with a 1.5 deceleration factor.
    overrideAnimator.setDuration(150L);
    overrideAnimator.setInterpolator(new DecelerateInterpolator(1.5F));
    AnimatorSet animatorSet = new AnimatorSet();
    animatorSet.playTogether(new Animator[]{overrideAnimator});
    // Starts the returned set 50 ms after it is handed back. Its end releases the token and tells
    // the layout the transition is done.
    AndroidUtilities.runOnUIThread(() -> {
      startTransitionAnimation(animatorSet);
    }, 50L);
    // The start is posted with a 50 ms delay, so this end listener is attached before the set
    // begins.
    animatorSet.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        // Releases the stored token and then runs the layout's callback; if a newer set has
        // replaced the token, the newer value is the one released.
        getNotificationCenter().onAnimationFinish(animationToken);
        callback.run();
      }
    });
    return animatorSet;
  }
  
  @Override
  public boolean onFragmentCreate() {
    super.onFragmentCreate();
    // Returns true so that creation of the fragment proceeds.
    return true;
  }
  
  @Override
  public void onFragmentDestroy() {
    super.onFragmentDestroy();
  }
  
  @Override
  public void onResume() {
    super.onResume();
    updateBackButton();
  }
  
  /**
   * Receives true after a save and false after a delete.
   */
  public interface ResultCallback {
    void onResult(boolean changed);
  }

  /**
   * Presents every record as a child of a single group; each row view is built anew and
   * convertView is never reused.
   */
  public class RecordAdapter extends SectionedAdapter {
    private ArrayList items;
    private Context context;
    /**
     * Overwritten on every getChildView call, so it holds only the most recently built row's text
     * view.
     */
    private TextView textView;

    public RecordAdapter(Context cx, ArrayList records) {
      items = records;
      context = cx;
    }

    @Override
    public int getChildCount(int groupPosition) {
      return items.size();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
      return items.get(childPosition);
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
      return 0;
    }

    @Override
    public View getGroupView(int groupPosition, View convertView, ViewGroup groupViewGroup) {
      return null;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, View convertView, ViewGroup groupViewGroup) {
      // The row stacks a UserCell, the flag summary text and a W_2 view, in that order.
      LinearLayout row = new LinearLayout(context);
      row.setOrientation(LinearLayout.VERTICAL);
      RelativeLayout textContainer = new RelativeLayout(context);
      textContainer.setPadding(20, 0, 20, 0);
      textView = new CancellableTextView(context);
      textView.setPadding(20, 0, 20, 0);
      textView.setGravity(Gravity.RIGHT);
      textView.setTextColor(Theme.z2(Theme.a9));
      textView.setTextSize(14.0f);
      UserSettings item = (UserSettings) items.get(childPosition);
      String allHidden = LocaleController.getString(R.string.PostGplKudashov);
      String online = LocaleController.getString(R.string.XfRefYet);
      String offline = LocaleController.getString(R.string.XdfbMe);
      String picture = LocaleController.getString(R.string.ReplyHasSerialized);
      String name = LocaleController.getString(R.string.PriceVoice);
      String username = LocaleController.getString(R.string.StringLang);
      String phone = LocaleController.getString(R.string.AmplitudeMarkupDifferent);
      // The summary starts with a label and a colon, then adds each true flag followed by a comma.
      // A trailing ", " is cut; if no flag was added, the empty-list text is appended instead.
      // With only online and phone set, the text reads label, online and phone separated by
      // commas, with no trailing comma.
      String text = allHidden + ": ";
      if (item.online) text = text + online + ", ";
      if (item.offline) text = text + offline + ", ";
      if (item.picture) text = text + picture + ", ";
      if (item.name) text = text + name + ", ";
      if (item.username) text = text + username + ", ";
      if (item.phone) text = text + phone + ", ";
      if (text.endsWith(", ")) {
        text = text.substring(0, text.length() - 2);
      } else if (text.endsWith(": ")) {
        text = text + LocaleController.getString(R.string.UnderlineDispose);
      }
      textView.setText(text);
      textContainer.addView(textView, LayoutHelper.i(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
      // Looks up the stored user_id on the selected account's MessagesController to fill the user
      // cell.
      TLRPC.User user = MessagesController.getInstance(UserConfig.selectedAccount).getUser(item.user_id);
      UserCell userCell = new UserCell(context, 5,1, false);
      row.addView(userCell, LayoutHelper.k(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));
      row.addView(textContainer, LayoutHelper.k(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));
      row.addView(new W_2(context), LayoutHelper.k(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));
      userCell.setColors(-5723992, -12876608);
      userCell.setData(user, null, null, 0);
      return row;
    }

    @Override
    public int getGroupCount() {
      return 1;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
      return true;
    }

    @Override
    public UserSettings getItem(int position) {
      // Casts the raw list entry, so items must hold only UserSettings objects.
      return (UserSettings) items.get(position);
    }
  }
}
