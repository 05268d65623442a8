/*
 * Lets the user pick one of a fixed list of bundled font files for one of four text styles, and
 * stores the chosen path in a preference for that style. onFragmentCreate fills the font list.
 * Each FontItem reads the stored path for the current style when it is constructed, to decide
 * whether its row shows a check mark. createView builds a vertical list whose FontCell rows render
 * their sample text in the row's own typeface. Tapping a row saves its path, clears the typeface
 * cache, rebuilds theme resources, posts interface reload notifications, rebuilds the fragment
 * views and closes the screen, while getFontTitle turns a stored path back into its display title.
 */
package app.dialogs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.autojoin.ProxySettings;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.R;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.ActionBar.ThemeDescription;
import org.telegram.ui.Cells.TextCell;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.RecyclerListView;

/**
 * Each instance is bound to one FontStyle for its life. That style picks the preference key used
 * both when reading the current choice and when saving a new one, and it also picks the action bar
 * title.
 */
public class FontSelectFragment extends BaseFragment {

    /**
     * Each constant maps to its own PrefKey in saveFont and in the FontItem constructor, and to
     * its own title string in createView, so adding a constant means adding a case in all three
     * switches.
     */
    public enum FontStyle {
        NORMAL,
        BOLD,
        MONO,
        ITALIC
    }

    /**
     * Set once by the constructor and read by saveFont, createView and every FontItem constructor;
     * a null style would make each of those switch statements throw a NullPointerException.
     */
    private FontStyle style;
    
    public FontSelectFragment(FontStyle style) {
        this.style = style;
    }

    /**
     * Raw list whose elements are all FontItem, so readers cast on every access. It stays null
     * until fillFontList runs in onFragmentCreate, and the adapter's getItemCount and
     * onBindViewHolder depend on that having happened first.
     */
    private ArrayList fonts;
    private FontAdapter adapter;
    private RecyclerListView recyclerView;

    /**
     * Only taps on a FontCell change anything, and the position argument is not read because the
     * cell carries its own FontItem. The path is stored first, so every later step (cache clear,
     * resource rebuild, notifications and view rebuild) runs with the new preference already in
     * place.
     */
    private void onFontClicked(Context context, View view, int position) {
        // Bails out before saving anything when there is no activity or parent layout;
        // parentLayout is dereferenced further down, at the rebuild call.
        if (getParentActivity() == null || parentLayout == null) {
            return;
        }

        if (view instanceof FontCell) {
            saveFont(((FontCell) view).getFont().path);
            AndroidUtilities.typefaceCache.clear(); // typefaces are cached by path; drop them so the new choice is loaded
            // The common resources are rebuilt and the theme re-applied only after the cache is
            // emptied, so neither step can reuse a typeface that was cached before the change.
            Theme.createCommonResources(context);
            Theme.applyNewTheme(context,false);
            // The four global notifications are posted before the views are rebuilt and before
            // this fragment finishes, so listeners elsewhere hear about the change while this
            // screen is still on the stack.
            NotificationCenter.getGlobalInstance().postNotificationName(NotificationCenter.reloadInterface);
            NotificationCenter.getGlobalInstance().postNotificationName(NotificationCenter.updateInterfaces);
            NotificationCenter.getGlobalInstance().postNotificationName(NotificationCenter.dialogsNeedReload);
            NotificationCenter.getGlobalInstance().postNotificationName(NotificationCenter.didApplyNewTheme);
            // Rebuilds the views of every fragment in the parent layout so that open screens
            // redraw, then finishFragment closes this one.
            parentLayout.rebuildAllFragmentViews(false, false);
            finishFragment();
        }
    }

    /**
     * Writes the path under the PrefKey that matches style. These four keys must stay identical to
     * the ones read in the FontItem constructor, or the check mark would reflect a different slot
     * than the one saved. Example: with style MONO, a tap on the xenon row stores
     * "fonts/thera/xenon.ttf" under authRetrieverFinished.
     */
    private void saveFont(String path) {

        switch (style) {
            case NORMAL:
                ProxySettings.storeString(ProxySettings.PrefKey.jsonGlobalFlag, path);
                break;
            case BOLD:
                ProxySettings.storeString(ProxySettings.PrefKey.typeForegroundInto, path);
                break;
            case MONO:
                ProxySettings.storeString(ProxySettings.PrefKey.authRetrieverFinished, path);
                break;
            case ITALIC:
                ProxySettings.storeString(ProxySettings.PrefKey.annotationToolsOs, path);
                break;
        }
    }

    /**
     * Replaces the list with a new one, so calling it again does not duplicate rows. It holds
     * seventeen entries: a "default" entry first, then sixteen asset paths. Each title must stay
     * paired with the same string resource used in getFontTitle, so that the list and the reverse
     * lookup agree. Building each FontItem here also evaluates its selected flag against the
     * current preference.
     */
    private void fillFontList() {
        fonts = new ArrayList<>();

        fonts.add(new FontItem(LocaleController.getString(R.string.ForeignFingerprint), "default"));
        fonts.add(new FontItem(LocaleController.getString(R.string.FbfPage), "fonts/thera/vanya.ttf"));
        fonts.add(new FontItem(LocaleController.getString(R.string.InEndChunk), "fonts/thera/rionach.ttf"));
        fonts.add(new FontItem(LocaleController.getString(R.string.MediaInline), "fonts/thera/morrigan.ttf"));
        fonts.add(new FontItem(LocaleController.getString(R.string.SubjectPreparedLocal), "fonts/thera/elara.ttf"));
        fonts.add(new FontItem(LocaleController.getString(R.string.UsernameData), "fonts/thera/phoebe.ttf"));
        fonts.add(new FontItem(LocaleController.getString(R.string.BfccfStepBounds), "fonts/thera/vortex.ttf"));
        fonts.add(new FontItem(LocaleController.getString(R.string.RecommendationsNegative), "fonts/thera/zarek.ttf"));
        fonts.add(new FontItem(LocaleController.getString(R.string.AaeThrowColumn), "fonts/thera/xenon.ttf"));
        fonts.add(new FontItem(LocaleController.getString(R.string.FactcheckGifMillis), "fonts/thera/caspiana.ttf"));
        fonts.add(new FontItem(LocaleController.getString(R.string.QueryGift), "fonts/thera/theron.ttf"));
        fonts.add(new FontItem(LocaleController.getString(R.string.CaseSelectiveBreak), "fonts/thera/frostfall.ttf"));
        fonts.add(new FontItem(LocaleController.getString(R.string.ForwardsPathDoc), "fonts/thera/elevate.ttf"));
        fonts.add(new FontItem(LocaleController.getString(R.string.FeaLogin), "fonts/thera/jovian.ttf"));
        fonts.add(new FontItem(LocaleController.getString(R.string.AaaOn), "fonts/thera/draco.ttf"));
        fonts.add(new FontItem(LocaleController.getString(R.string.KeywordsHash), "fonts/thera/duskfall.ttf"));
        fonts.add(new FontItem(LocaleController.getString(R.string.FbcReuseSharing), "fonts/thera/obscura.ttf"));
    }

    /**
     * Reverse of the list built in fillFontList, matching a stored path to its display title by
     * exact string comparison. Any path not listed, including "default" and any unknown or
     * differently cased file name, falls through to the default title. For example,
     * "fonts/thera/xenon.ttf" yields the AaeThrowColumn string, while "fonts/thera/Xenon.ttf"
     * yields the ForeignFingerprint one. A null path throws, because a switch on a null String
     * raises NullPointerException.
     */
    public static String getFontTitle(String path) {
        switch (path) {
            case "fonts/thera/vanya.ttf":
                return LocaleController.getString(R.string.FbfPage);
            case "fonts/thera/rionach.ttf":
                return LocaleController.getString(R.string.InEndChunk);
            case "fonts/thera/morrigan.ttf":
                return LocaleController.getString(R.string.MediaInline);
            case "fonts/thera/elara.ttf":
                return LocaleController.getString(R.string.SubjectPreparedLocal);
            case "fonts/thera/phoebe.ttf":
                return LocaleController.getString(R.string.UsernameData);
            case "fonts/thera/vortex.ttf":
                return LocaleController.getString(R.string.BfccfStepBounds);
            case "fonts/thera/zarek.ttf":
                return LocaleController.getString(R.string.RecommendationsNegative);
            case "fonts/thera/xenon.ttf":
                return LocaleController.getString(R.string.AaeThrowColumn);
            case "fonts/thera/caspiana.ttf":
                return LocaleController.getString(R.string.FactcheckGifMillis);
            case "fonts/thera/theron.ttf":
                return LocaleController.getString(R.string.QueryGift);
            case "fonts/thera/frostfall.ttf":
                return LocaleController.getString(R.string.CaseSelectiveBreak);
            case "fonts/thera/elevate.ttf":
                return LocaleController.getString(R.string.ForwardsPathDoc);
            case "fonts/thera/jovian.ttf":
                return LocaleController.getString(R.string.FeaLogin);
            case "fonts/thera/draco.ttf":
                return LocaleController.getString(R.string.AaaOn);
            case "fonts/thera/duskfall.ttf":
                return LocaleController.getString(R.string.KeywordsHash);
            case "fonts/thera/obscura.ttf":
                return LocaleController.getString(R.string.FbcReuseSharing);
            default:
                return LocaleController.getString(R.string.ForeignFingerprint);

        }
    }

    @Override
    public View createView(Context context) {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setAllowOverlayTitle(true);

        // The title depends on style, and the switch covers all four constants.
        switch (style) {
            case BOLD:
                actionBar.setTitle(LocaleController.getString(R.string.PhotosAdapters));
                break;
            case NORMAL:
                actionBar.setTitle(LocaleController.getString(R.string.ExpiredCloseReceipt));
                break;
            case MONO:
                actionBar.setTitle(LocaleController.getString(R.string.FormSpan));
                break;
            case ITALIC:
                actionBar.setTitle(LocaleController.getString(R.string.ReferenceOrdParams));
                break;
        }

        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuItemListener() {
            @Override
            public void onItemClick(int id) {
                // The back button is the only action bar item handled here; the id -1 closes the
                // screen without saving.
                if (id == -1) {
                    finishFragment();
                }
            }
        });

        // The adapter reads fonts each time it is asked for a count or a row, not here, so the
        // list must already be filled by the time the RecyclerView queries it.
        adapter = new FontAdapter(context);

        fragmentView = new FrameLayout(context);
        fragmentView.setBackgroundColor(Theme.getColor(Theme.key_background));
        FrameLayout frameLayout = (FrameLayout) fragmentView;

        recyclerView = new RecyclerListView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setAdapter(adapter);
        frameLayout.addView(recyclerView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));
        // The listener forwards the creation context, and onFontClicked hands it to the theme
        // rebuild calls.
        recyclerView.setOnItemClickListener((view, position) -> onFontClicked(context, view, position));

        return fragmentView;
    }

    /**
     * One row: the font name at 16dp on top and two 13dp lines below it, all in the row's
     * typeface, with a check image on the end side and an optional bottom divider. The height
     * comes from onMeasure, not from the text content.
     */
    public class FontCell extends FrameLayout {
        private TextView titleView;
        private TextView subtitleView;
        private TextView detailView;
        private ImageView checkImage;
        private FontItem font;
        private boolean needDivider;

        public FontCell(Context context) {
            super(context);
            // A FrameLayout, as a ViewGroup, skips onDraw by default; without this call the
            // divider drawn in onDraw would never appear.
            setWillNotDraw(false);

            titleView = new CancellableTextView(context);
            titleView.setTextColor(Theme.getColor(Theme.key_profile_title));
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            titleView.setLines(1);
            titleView.setMaxLines(1);
            titleView.setSingleLine(true);
            titleView.setPadding(0, AndroidUtilities.dp(8), 0, AndroidUtilities.dp(8));
            titleView.setEllipsize(TextUtils.TruncateAt.END);
            titleView.setGravity(Gravity.TOP | (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT));
            AndroidUtilities.cancellationSupportedInstance(titleView);
            // All three text views share the same side margins, 23 on the start side and 71 on the
            // end side (swapped when RTL), and differ only in their top margin: 3, 30 and 52. The
            // 71 end margin exceeds the check image's 23 margin plus its 19 width, so the text
            // never runs under the check.
            addView(titleView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT)|Gravity.TOP, LocaleController.isRTL ? 71 : 23, 3, LocaleController.isRTL ? 23 : 71, 0));

            subtitleView = new CancellableTextView(context);
            subtitleView.setTextColor(Theme.getColor(Theme.key_dialogTextGray2));
            subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            subtitleView.setLines(1);
            subtitleView.setMaxLines(1);
            subtitleView.setSingleLine(true);
            subtitleView.setPadding(0, AndroidUtilities.dp(8), 0, AndroidUtilities.dp(8));
            subtitleView.setEllipsize(TextUtils.TruncateAt.END);
            subtitleView.setGravity(Gravity.TOP | (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT));
            addView(subtitleView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT)|Gravity.TOP, LocaleController.isRTL ? 71 : 23, 30, LocaleController.isRTL ? 23 : 71, 0));

            detailView = new CancellableTextView(context);
            detailView.setTextColor(Theme.getColor(Theme.key_dialogTextGray2));
            detailView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            detailView.setLines(1);
            detailView.setMaxLines(1);
            detailView.setSingleLine(true);
            detailView.setPadding(0, AndroidUtilities.dp(8), 0, AndroidUtilities.dp(8));
            detailView.setEllipsize(TextUtils.TruncateAt.END);
            detailView.setGravity(Gravity.TOP | (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT));
            addView(detailView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT)|Gravity.TOP, LocaleController.isRTL ? 71 : 23, 52, LocaleController.isRTL ? 23 : 71, 0));

            checkImage = new ImageView(context);
            // MULTIPLY tints the sticker_added drawable with the theme color; getThemeDescriptions
            // lists the same key for checkImage.
            checkImage.setColorFilter(new PorterDuffColorFilter(Theme.getColor(Theme.key_featuredStickers_addedIcon), PorterDuff.Mode.MULTIPLY));
            checkImage.setImageResource(R.drawable.sticker_added);
            // The check sits opposite the text start, on the right in LTR and the left in RTL, and
            // is centered vertically in the fixed-height row.
            addView(checkImage, LayoutHelper.createFrame(19, 14, (LocaleController.isRTL ? Gravity.LEFT : Gravity.RIGHT) | Gravity.CENTER_VERTICAL, 23, 0, 23, 0));
        }

        /**
         * The flag passed as divider is stored in needDivider. That field only controls the bottom
         * divider and the extra pixel of height. The check mark is set separately through
         * setFontSelected.
         */
        public void bind(FontItem font, boolean divider) {
            this.font = font;

            titleView.setText(font.name);
            // The subtitle and detail lines show the same string in every row, so from row to row
            // only the title text and the typeface differ.
            subtitleView.setText(LocaleController.getString(R.string.RatingPaper));
            detailView.setText(LocaleController.getString(R.string.RatingPaper));

            // All three views take the row's path, so the whole row previews that one font.
            titleView.setTypeface(AndroidUtilities.getTypeface(font.path));
            subtitleView.setTypeface(AndroidUtilities.getTypeface(font.path));
            detailView.setTypeface(AndroidUtilities.getTypeface(font.path));

            needDivider = divider;
        }

        public FontItem getFont() {
            return font;
        }

        /**
         * Draws the divider on the last pixel row, which onMeasure adds only when needDivider is
         * set. The line is inset 20dp on the start side: the left in LTR and the right in RTL.
         */
        @Override
        protected void onDraw(Canvas canvas) {
            if (needDivider) {
                canvas.drawLine(
                        LocaleController.isRTL ? 0 : AndroidUtilities.dp(20),
                        getMeasuredHeight() - 1,
                        getMeasuredWidth() - (LocaleController.isRTL ? AndroidUtilities.dp(20) : 0),
                        getMeasuredHeight() - 1,
                        Theme.dividerPaint
                );
            }
        }

        /**
         * Width is passed through as exact, and height is always dp(94) plus one pixel when a
         * divider is needed. Example: at a density of 2, dp(94) is 188, so a row with a divider
         * measures 189 and its line is drawn at y = 188.
         */
        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(81 + 13) + (needDivider ? 1 : 0), MeasureSpec.EXACTLY));
        }

        /**
         * Only toggles the image's visibility; it leaves FontItem.selected untouched.
         */
        public void setFontSelected(boolean doSelect) {
            checkImage.setVisibility(doSelect ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Adapter over fonts with a single view type, which is why onBindViewHolder can cast every
     * holder's view to FontCell.
     */
    private class FontAdapter extends RecyclerListView.ListAdapter {
        private Context context;

        public FontAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getItemCount() {
            // Throws a NullPointerException if the list is queried before fillFontList has run.
            return fonts.size();
        }

        @Override
        public boolean isEnabled(RecyclerView.ViewHolder holder) {
            // Every row reports enabled, so RecyclerListView delivers taps on any row to
            // onFontClicked.
            return true;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            FontCell view = (FontCell) holder.itemView;
            // The divider flag is true for every row except the last; with 17 fonts, positions 0
            // to 15 get a divider and position 16 does not.
            view.bind((FontItem) fonts.get(position), position != fonts.size() - 1);

            // Read from the item, not recomputed, so it reflects the preference as it stood when
            // fillFontList built that item.
            boolean selected = ((FontItem) fonts.get(position)).selected;
            view.setFontSelected(selected);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = new FontCell(context);
            // The row background uses key_stickers_menu, the same key getThemeDescriptions lists
            // for FontCell under FLAG_CHECKTAG.
            view.setBackgroundColor(Theme.getColor(Theme.key_stickers_menu));
            return new RecyclerListView.ListHolder(view);
        }
    }

    /**
     * A non-static inner class, so it can read the enclosing fragment's style. selected is
     * computed once in the constructor by comparing the path stored for that style with this
     * item's path. For example, with style BOLD and typeForegroundInto holding
     * "fonts/thera/draco.ttf", only the draco row is selected. If the stored value matches no
     * listed path, no row shows a check.
     */
    public class FontItem {
        public String name;
        public String path;
        public boolean selected;

        public FontItem(String name, String path) {
            this.name = name;
            this.path = path;

            switch (style) {
                case NORMAL:
                    selected = ProxySettings.getString2(ProxySettings.PrefKey.jsonGlobalFlag).equals(path);
                    break;
                case BOLD:
                    selected = ProxySettings.getString2(ProxySettings.PrefKey.typeForegroundInto).equals(path);
                    break;
                case MONO:
                    selected = ProxySettings.getString2(ProxySettings.PrefKey.authRetrieverFinished).equals(path);
                    break;
                case ITALIC:
                    selected = ProxySettings.getString2(ProxySettings.PrefKey.annotationToolsOs).equals(path);
                    break;
            }
        }
    }

    /**
     * Registers which theme color keys apply to which views of this screen. The strings
     * "titleView", "subtitleView", "detailView" and "checkImage" name FontCell fields, so they
     * must be kept in step if those fields are renamed.
     */
    @Override
    public ArrayList<ThemeDescription> getThemeDescriptions() {
        ArrayList<ThemeDescription> themeDescriptions = new ArrayList<>();

        themeDescriptions.add(new ThemeDescription(recyclerView, ThemeDescription.FLAG_CHECKTAG, new Class[]{FontCell.class}, null, null, null, Theme.key_stickers_menu));
        themeDescriptions.add(new ThemeDescription(fragmentView, ThemeDescription.FLAG_BACKGROUND, null, null, null, null, Theme.key_background));
        themeDescriptions.add(new ThemeDescription(actionBar, ThemeDescription.FLAG_BACKGROUND, null, null, null, null, Theme.key_actionBarDefault));
        themeDescriptions.add(new ThemeDescription(recyclerView, ThemeDescription.FLAG_LISTSEPARATOR, null, null, null, null, Theme.key_actionBarDefault));
        themeDescriptions.add(new ThemeDescription(actionBar, ThemeDescription.FLAG_IMAGECOLOR, null, null, null, null, Theme.key_actionBarDefaultIcon));
        themeDescriptions.add(new ThemeDescription(actionBar, ThemeDescription.FLAG_SELECTOR, null, null, null, null, Theme.key_actionBarDefaultTitle));
        themeDescriptions.add(new ThemeDescription(actionBar, ThemeDescription.FLAG_DRAWABLESELECTEDSTATE, null, null, null, null, Theme.key_actionBarDefaultSelector));
        themeDescriptions.add(new ThemeDescription(actionBar, ThemeDescription.FLAG_TEXTCOLOR, null, null, null, null, Theme.key_actionBarDefaultSubtitle));
        themeDescriptions.add(new ThemeDescription(recyclerView, ThemeDescription.FLAG_FASTSCROLL, null, null, null, null, Theme.key_stickers_menuSelector));
        themeDescriptions.add(new ThemeDescription(recyclerView, 0, new Class[]{View.class}, Theme.dividerPaint, null, null, Theme.key_divider));
        themeDescriptions.add(new ThemeDescription(recyclerView, ThemeDescription.FLAG_TEXT, new Class[]{TextCell.class}, null, null, null, Theme.key_windowBackgroundWhite));

        themeDescriptions.add(new ThemeDescription(recyclerView, 0, new Class[]{FontCell.class}, new String[]{"titleView"}, null, null, null, Theme.key_windowBackgroundWhiteBlackText));
        themeDescriptions.add(new ThemeDescription(recyclerView, 0, new Class[]{FontCell.class}, new String[]{"subtitleView"}, null, null, null, Theme.key_windowBackgroundWhiteGrayText2));
        themeDescriptions.add(new ThemeDescription(recyclerView, 0, new Class[]{FontCell.class}, new String[]{"detailView"}, null, null, null, Theme.key_windowBackgroundWhiteGrayText2));
        themeDescriptions.add(new ThemeDescription(recyclerView, 0, new Class[]{FontCell.class}, new String[]{"checkImage"}, null, null, null, Theme.key_featuredStickers_addedIcon));

        return themeDescriptions;
    }

    @Override
    public boolean onFragmentCreate() {
        // Fills fonts ahead of createView, which builds the adapter that reads it.
        fillFontList();
        return super.onFragmentCreate();
    }

    @Override
    public void onFragmentDestroy() {
        super.onFragmentDestroy();

    }

    @Override
    public void onResume() {
        // Rebinds every row when the screen returns to the foreground. The selected flags are not
        // recomputed here, so each row shows the state its FontItem captured when it was built.
        super.onResume();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
