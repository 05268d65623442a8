/*
 * Provides the shared skeleton for list-style settings screens. Subclasses supply a title, a link
 * path, an adapter and a click handler. This class builds the action bar, a full-screen list
 * inside a blurred container, and a long-press Copy Link menu. Rows are registered by resetItems,
 * which subclasses extend with addKey calls: each call hands out the next position and records
 * string keys for it, and the adapter reports itemCount as its size. onFragmentCreate runs
 * resetItems before createView attaches the adapter, and onResume rebinds every row.
 */
package app.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Locale;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.Q2_2;
import org.telegram.ui.Cells.S3_2;
import org.telegram.ui.Cells.T2_2;
import org.telegram.ui.Cells.U2_2;
import org.telegram.ui.Cells.Z2_2;
import org.telegram.ui.Cells.h2_2;
import org.telegram.ui.Cells.n0_2;
import org.telegram.ui.Cells.p2_2;
import org.telegram.ui.Cells.w2_2;
import org.telegram.ui.Cells.y1_2;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.RecyclerListView;
import org.telegram.ui.Components.SizeNotifierFrameLayout;
import org.telegram.ui.Components.gb;
import org.telegram.ui.Components.lh;

import y0.a_2;

public abstract class BaseListFragment extends BaseFragment {

    /**
     * Number of rows registered so far. addKey uses it as the next free position, and the adapter
     * returns it from getItemCount.
     */
    protected int itemCount;

    /**
     * Maps every key passed to addKey to its row position, so several keys can point at the same
     * row.
     */
    protected HashMap keyToPosition = new HashMap(20);
    /**
     * Reverse map that holds only the first key of each addKey call. The long-press check and the
     * copied link both read it.
     */
    protected HashMap positionToKey = new HashMap(20);

    protected androidx.recyclerview.widget.LinearLayoutManager layoutManager;
    protected gb recyclerView;
    protected BaseListAdapter adapter;

    protected Theme.ResourcesProvider resourceProvider;

    /**
     * When this returns false, the stock action bar, the default status bar result and no divider
     * are used. Subclasses override it to turn the blurred styling off.
     */
    protected boolean isBlurEnabled() { return true; }

    /**
     * Root container of the screen. It registers itself as a view with blur drawn behind it, and
     * while the list is scrolled away from its top it paints a one-pixel divider along its top
     * edge.
     */
    private class BlurListHeader extends SizeNotifierFrameLayout {

        public Paint dividerPaint = new Paint();
        Rect dividerRect = new Rect();

        public BlurListHeader(Context context) {
            super(context);
            // needBlur takes the result of isBlurEnabled once, when the header is built in
            // createView.
            needBlur = isBlurEnabled();
            blurBehindViews.add(this);
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            // Children are drawn first, so the divider ends up on top of them.
            super.dispatchDraw(canvas);

            // без блюра разделитель не рисуем
            if (!isBlurEnabled()) return;

            // canScrollVertically(-1) is true only when content lies above the viewport. The
            // divider therefore appears once the first row has scrolled away and disappears again
            // at the very top.
            if (recyclerView.canScrollVertically(-1)) {
                // A strip one pixel tall that spans the full width, for example 0..1080 by 0..1 on
                // a 1080-pixel-wide view.
                dividerRect.set(0, 0, getMeasuredWidth(), 1);
                dividerPaint.setColor(BaseListFragment.this.getThemedColor(Theme.Y6));
                drawBlurRect(canvas, getY(), dividerRect, dividerPaint, true);
            }
        }
    }

    /** сбрасываем счётчик строк и позиции ключей */
    protected void resetItems() {
        // Subclass overrides call this first and then addKey, so their rows number again from
        // position 0.
        itemCount = 0;
        keyToPosition.clear();
    }

    @Override
    public ActionBar createActionBar(Context context) {
        ActionBar actionBar;

        // Without blur, the stock action bar is used. With blur, the bar is flat, has the same
        // background colour as the rows and casts no shadow.
        if (!isBlurEnabled())
            actionBar = super.createActionBar(context);
        else {
            actionBar = new ActionBar(context);
            actionBar.setBackgroundColor(getThemedColor(Theme.Y5));
            actionBar.setItemsColor(getThemedColor(Theme.B6), false);
            actionBar.setItemsBackgroundColor(getThemedColor(Theme.o8), false);
            actionBar.setTitleColor(getThemedColor(Theme.B6));
            actionBar.setCastShadows(false);
        }

        actionBar.setTitle(getTitle());
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                // -1 is the id the back button reports. No other menu id is handled here.
                if (id == -1) {
                    finishFragment();
                }
            }
        });

        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        // On tablets the bar reserves no space for the status bar.
        if (AndroidUtilities.isTablet()) {
            actionBar.setOccupyStatusBar(false);
        }
        return actionBar;
    }

    @Override
    public View createView(Context context) {

        // The blur container has to exist before the action bar is pointed at it just below.
        fragmentView = new BlurListHeader(context);
        fragmentView.setBackgroundColor(getThemedColor(Theme.V6));

        SizeNotifierFrameLayout layout = (SizeNotifierFrameLayout) fragmentView;
        actionBar.setDrawBlurBackground(layout);

        recyclerView = new gb(context);
        // Each scroll changes what lies behind the blurred bar, so the blur is invalidated on
        // every scroll event.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                layout.invalidateBlur();
            }
        });
        recyclerView.e = AndroidUtilities.dp(200);
        // A vertical, non-reversed list. The manager is also kept in layoutManager so subclasses
        // can reach it.
        recyclerView.setLayoutManager(layoutManager = new androidx.recyclerview.widget.LinearLayoutManager(context, androidx.recyclerview.widget.LinearLayoutManager.VERTICAL, false));
        recyclerView.setVerticalScrollBarEnabled(false);
        layout.addView(recyclerView, LayoutHelper.f(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));

        // By the time this runs, onFragmentCreate has already called resetItems, so itemCount is
        // set when the adapter first asks for its size.
        adapter = createAdapter(context);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnItemClickListener(this::onItemClickAt);
        // The context of createView is captured here and used later to build the Copy Link dialog.
        recyclerView.setOnItemLongClickListener((view, position, x, y) -> handleItemLongClick(context, view, position, x, y));

        return fragmentView;
    }

    @Override
    public Theme.ResourcesProvider getResourceProvider() {
        return resourceProvider;
    }

    @Override
    public boolean isLightStatusBar() {
        // без блюра возвращаем значение по умолчанию
        if (!isBlurEnabled())
            return super.isLightStatusBar();

        // With blur on, the result is whether a_2.g of the row background colour is above 0.7.
        return a_2.g(getThemedColor(Theme.Y5)) > 0.7f;
    }

    @Override
    public boolean onFragmentCreate() {
        super.onFragmentCreate();
        // Rows are registered before any view exists, so their positions are fixed by the time
        // createView runs.
        resetItems();
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter is null until createView has run. Once it exists, every row is rebound so
        // the values shown are read again.
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    /**
     * Gives one row the next free position and maps each given key to it, while positionToKey
     * keeps only keys[0]. Example: with itemCount 0, addKey("a", "b") returns 0, maps a and b to
     * 0, maps 0 to a, and leaves itemCount at 1. At least one key must be passed, since keys[0] is
     * read.
     */
    protected int addKey(String... keys) {
        int position = itemCount++;
        for(String key : keys) {
            keyToPosition.put(key, position);
        }
        positionToKey.put(position, keys[0]);
        return position;
    }

    // методы, которые переопределяют в потомках

    /** вернуть заголовок окна */
    protected abstract String getTitle();

    /** вернуть имя ключа для построения ссылки */
    protected abstract String getLinkPath();

    /** создаём адаптер */
    protected abstract BaseListAdapter createAdapter(Context context);
    /** обработчик нажатий */
    protected abstract void onItemClickAt(View view, int position, float x, float y);
    /** обработчик длинного нажатия. Если вернуть true, дальше обрабатывать не будем */
    protected boolean interceptItemLongClick(View view, int position, float x, float y) {
        // By default no long press is intercepted, so the Copy Link menu logic decides.
        return false;
    }

    // функции для обработки длинного нажатия

    private void copyLinkToClipboard(int position, DialogInterface dlg, int which) {
        // The link is built in the default locale from the messages controller's link prefix, the
        // subclass's link path and the row's first key from positionToKey.
        String link = String.format(Locale.getDefault(), "https://%s/oggChannelExtras/%s?r=%s",
                getMessagesController().linkPrefix, getLinkPath(), positionToKey.get(position));

        // копируем текст в буфер обмена
        AndroidUtilities.addToClipboard(link);

        // показываем уведомление о копировании
        lh.b1(this).k().f0();

    }

    /**
     * Static entry point that lets code holding only a fragment reference run the same long-press
     * handling.
     */
    static public boolean dispatchItemLongClick(BaseListFragment fragment, Context context, View view, int position, float x, float y) {
        return fragment.handleItemLongClick(context, view, position, x, y);
    }

    private boolean handleItemLongClick(Context context, View view, int position, float x, float y) {
        // если перехватываем, то обрабатываем
        if (interceptItemLongClick(view, position, x, y))
            return true;

        // The holder is looked up by adapter position. It is null when that row is not currently
        // laid out, and then the press is not handled.
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);

        // если нет линка, или на элементе нельзя нажать, то меню не показываем
        if (getLinkPath() == null || holder == null || !adapter.isEnabled(holder) || !positionToKey.containsKey(position))
            return false;

        // всплывающее меню с Copy Link
        showDialog(new AlertDialog.Builder(context)
                .o(new CharSequence[]{LocaleController.getString("CopyLink", R.string.CopyLink)}, new int[]{R.drawable.msg_copy},
                (dialog, which) -> copyLinkToClipboard(position, dialog, which)).p());

        // true reports the press as handled once the dialog has been shown.
        return true;
    }

    // стандартный адаптер
    protected abstract class BaseListAdapter extends RecyclerListView.SelectionAdapter {
        /**
         * Kept for onCreateViewHolder, which builds every cell with this context rather than the
         * parent's.
         */
        protected final Context context;

        public BaseListAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getItemCount() {
            // The size comes straight from the fragment's itemCount, so it changes only through
            // resetItems and addKey.
            return itemCount;
        }

        @Override
        public boolean isEnabled(RecyclerView.ViewHolder holder) {
            // нажимать можно только на строки этих типов
            int viewType = holder.getItemViewType();
            // Types 1, 4 and 7 are excluded. Their rows take no taps and, through
            // handleItemLongClick, never show the Copy Link menu.
            return viewType == 2 || viewType == 3 ||
                    viewType == 5 || viewType == 6 ||
                    viewType == 8 || viewType == 9 ||
                    viewType == 10 || viewType == 11 ||
                    viewType == 12;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = null;
            // Each type maps to one cell class. Types 1 and 7 skip the row background colour: 7
            // gets the grey divider drawable tinted with W6, and 1 keeps its own look.
            switch (viewType) {
                case 1:
                    view = new n0_2(context, resourceProvider);
                    break;
                case 2:
                    view = new S3_2(context, resourceProvider);
                    view.setBackgroundColor(getThemedColor(Theme.Y5));
                    break;
                case 3:
                    view = new p2_2(context, resourceProvider);
                    view.setBackgroundColor(getThemedColor(Theme.Y5));
                    break;
                case 4:
                    view = new y1_2(context, resourceProvider);
                    view.setBackgroundColor(getThemedColor(Theme.Y5));
                    break;
                case 5:
                    view = new U2_2(context, resourceProvider);
                    view.setBackgroundColor(getThemedColor(Theme.Y5));
                    break;
                case 6:
                    view = new Q2_2(context);
                    view.setBackgroundColor(getThemedColor(Theme.Y5));
                    break;
                case 7:
                    view = new T2_2(context, resourceProvider);
                    view.setBackground(Theme.N1(context, R.drawable.greydivider, getThemedColor(Theme.W6)));
                    break;
                case 8:
                    view = new h2_2(context, resourceProvider);
                    view.setBackgroundColor(getThemedColor(Theme.Y5));
                    break;
                case 9:
                    view = new w2_2(context);
                    view.setBackgroundColor(getThemedColor(Theme.Y5));
                    break;
                case 10:
                    view = new Z2_2(context);
                    view.setBackgroundColor(getThemedColor(Theme.Y5));
                    break;
            }
            // Every cell spans the list width and sets its own height.
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            return new RecyclerListView.Holder(view);
        }
    }


}
