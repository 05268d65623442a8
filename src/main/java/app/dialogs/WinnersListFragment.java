/*
 * Displays records from BulletinStore in a ListView, with action bar items for deleting everything
 * and for filtering by type. createView builds the layout, creates the store and calls reloadList.
 * reloadList opens the database, loads either all records or only those of the selected type,
 * closes it, and installs a fresh WinnersAdapter while showing or hiding the empty-state text. The
 * filter dialog and the delete confirmation both finish by calling reloadList. The items field is
 * shared with the row click handler, which reads the tapped record's uid to open a
 * ProfileActivity.
 */
package app.dialogs;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.SQLException;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import mega.app.ut.it.ContentProtectedBulletin;

import app.legacy.BulletinStore;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.ActionBar.ThemeDescription;
import org.telegram.ui.Cells.RadioColorCell;
import org.telegram.ui.ProfileActivity;

public class WinnersListFragment extends BaseFragment {

    /**
     * These views are created in createView. reloadList and the click handler use them, so neither
     * may run before createView.
     */
    private ListView listView;
    private CancellableTextView emptyView;
    private FrameLayout container;

    /**
     * Holds the most recently loaded records. List positions index straight into it, and it is the
     * same list the current adapter was built from.
     */
    private List items;
    private WinnersAdapter adapter;
    private BulletinStore database;

    /**
     * Menu ids registered with the action bar and matched in onItemClick, which treats -1 as
     * closing the fragment.
     */
    private final int deleteAction = 1;
    private final int filterAction = 2;
    /**
     * The chosen filter index. 0 loads every record, and any other value is passed as the type to
     * getBulletinsByType.
     */
    private int selectedFilter = 0;

    private void onFilterSelected(int index, AlertDialog.Builder builder, Context context, View view) {
        // The index is kept so the filter dialog marks it as selected the next time it opens. The
        // same index is then used for the reload.
        selectedFilter = index;
        builder.A().run();
        reloadList(context, selectedFilter);
    }

    private void showDeleteAllDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getParentActivity());
        builder.D(LocaleController.getString(R.string.DeleteAll));
        builder.j(LocaleController.getString(R.string.DddBooleanWh));

        // Only the positive button deletes anything. The cancel button is given a null listener.
        builder.E(
            LocaleController.getString("OK", R.string.OK),
            (dialog, which) -> deleteAllRecords(context, dialog, which)
        );
        builder.k(LocaleController.getString("Cancel", R.string.Cancel), null);
        showDialog(builder.p());
    }

    private void reloadList(Context ctx, int filterType) {
        // close comes after the catch, so the database is closed after an SQLException as well as
        // after a normal load.
        try {
            database.open();

            if (filterType != 0) {
                items = database.getBulletinsByType(filterType);
            } else {
                items = database.getAllBulletins();
            }
        }
        catch (SQLException e) { e.printStackTrace(); }
        database.close();

        // When loading fails, items keeps its previous contents. It stays null only if nothing was
        // ever loaded, and in that case the list and the empty view are left as they are.
        if (items != null) {
            // A new adapter is built on every reload rather than updating the old one.
            adapter = new WinnersAdapter(ctx, items);
            listView.setAdapter(adapter);

            // The empty-state text is stacked over the list in the same FrameLayout and is hidden
            // whenever at least one record is present.
            if (adapter.getCount() > 0) {
                emptyView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }
    private void deleteAllRecords(Context context, AlertDialog dialog, int which) {
        // Records are removed between open and close. The reload then passes filter 0, so all
        // remaining records show, but selectedFilter itself is not reset.
        database.open();
        database.deleteForCurrentUser();
        database.close();

        reloadList(context, 0);
    }
    private void openProfileAt(AdapterView<?> parent, View view, int position, long id) {
        Bundle args = new Bundle();
        // The position indexes items directly, which matches because the adapter was built from
        // this list. The record's uid becomes the user_id argument of the profile screen.
        ContentProtectedBulletin item = (ContentProtectedBulletin) items.get(position);
        args.putLong("user_id", item.getUid());

        presentFragment(new ProfileActivity(args));
    }
    private void showFilterDialog(Context context) {
        LinearLayout cellsLayout;
        final AlertDialog.Builder builder;
        cellsLayout = new LinearLayout(getParentActivity());
        builder = new AlertDialog.Builder(getParentActivity());
        builder.D(LocaleController.getString(R.string.CcbWinners));
        builder.I(cellsLayout);
        builder.E(LocaleController.getString(R.string.Cancel), null);
        cellsLayout.setOrientation(LinearLayout.VERTICAL);

        // The label order fixes the filter values. The first label is index 0, which reloadList
        // treats as all records, and the fifth label is 4.
        var ttypes = new ArrayList<String>();

        ttypes.add(LocaleController.getString(R.string.UtilitiesThe));
        ttypes.add(LocaleController.getString(R.string.PutBroadcastLocation));
        ttypes.add(LocaleController.getString(R.string.VotesDir));
        ttypes.add(LocaleController.getString(R.string.ChooseDiceFlac));
        ttypes.add(LocaleController.getString(R.string.HighReplace));

        for (int i = 0; i < ttypes.size(); i++) {
            RadioColorCell cell = new RadioColorCell(getParentActivity());
            cell.setPadding(AndroidUtilities.dp(4), 0, AndroidUtilities.dp(4), 0);
            cell.b(Theme.z2(Theme.b7), Theme.z2(Theme.z5));
            cell.d(ttypes.get(i), selectedFilter == i);

            // i is copied into an effectively final local so the lambda can capture it. For
            // example, the third cell passes 2 to onFilterSelected.
            int idx = i;
            cell.setOnClickListener(v -> onFilterSelected(idx, builder, context, v));
            cellsLayout.addView(cell);
        }
        builder.p();
        builder.M();
    }
    private void updateBackButton() {
        // The back arrow is reloaded from resources on each resume, so getParentActivity must
        // return an activity here.
        Resources res = getParentActivity().getResources();
        Drawable d = res.getDrawable(R.drawable.ic_ab_back);
        actionBar.setBackButtonDrawable(d);
    }

    @Override
    public View createView(Context context) {
        // A new store is created each time the view is built, and reloadList opens and closes it
        // around every query.
        database = new BulletinStore(context);
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setAllowOverlayTitle(true);
        actionBar.setTitle(LocaleController.getString(R.string.RecentPremiumEditing));
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                // -1 is the back button's id.
                if (id == -1) {
                    finishFragment();
                }
                else if (id == deleteAction) {
                    showDeleteAllDialog(context);
                }
                else if (id == filterAction) {
                    showFilterDialog(context);
                }
            }
        });
        var menu = actionBar.createMenu();
        menu.f(deleteAction, R.drawable.msg_delete, AndroidUtilities.dp(42));
        menu.f(filterAction, R.drawable.msg2_devices, AndroidUtilities.dp(42));

        // fragmentView is a FrameLayout root. The list is added to it first and the empty-state
        // text last, so the text draws on top.
        fragmentView = new FrameLayout(context);
        fragmentView.setLayoutParams(new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        ));
        container = (FrameLayout) fragmentView;

        // Each time the view is built, "restrictionSameSuper" in the shared preference file is
        // reset to 0 and written synchronously with commit.
        Context ctx = ApplicationLoader.applicationContext;
        SharedPreferences prefs = ctx.getSharedPreferences("commentsReactorPerformer", Context.MODE_PRIVATE);
        prefs.edit()
            .putInt("restrictionSameSuper", 0)
            .commit();

        listView = new ListView(context);
        listView.setDivider(null);
        listView.setDividerHeight(0);
        listView.setVerticalScrollBarEnabled(false);

        container.addView(listView);
        // addView gave the list FrameLayout params, so this cast holds. The params are then set to
        // fill the container and align to the top.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) listView.getLayoutParams();
        layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.TOP;
        listView.setLayoutParams(layoutParams);

        emptyView = new CancellableTextView(context);
        emptyView.setText(LocaleController.getString(R.string.UnderlineDispose));
        emptyView.setTextColor(Theme.z2(Theme.e5));
        emptyView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,  ViewGroup.LayoutParams.MATCH_PARENT));
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        emptyView.setTextSize(18);
        container.addView(emptyView);

        // The first load passes filter 0, so every record is shown regardless of what
        // selectedFilter holds.
        reloadList(context, 0);
        // A tap on a row opens the profile for the record at that position.
        listView.setOnItemClickListener((parent, view, position, id) ->
            openProfileAt(parent, view, position, id)
        );
        return fragmentView;
    }

    @Override
    public ArrayList getThemeDescriptions() {
        // The returned list pairs the root view, the action bar and the list view with the Theme
        // constants applied to each of them.
        ArrayList<ThemeDescription> themeDescriptions = new ArrayList<>();

        themeDescriptions.add(new ThemeDescription(fragmentView, ThemeDescription.q, null, null, null, null, Theme.Y5));

        themeDescriptions.add(new ThemeDescription(actionBar, ThemeDescription.q, null, null, null, null, Theme.m8));
        themeDescriptions.add(new ThemeDescription(listView, ThemeDescription.F, null, null, null, null, Theme.m8));
        themeDescriptions.add(new ThemeDescription(actionBar, ThemeDescription.w, null, null, null, null, Theme.p8));
        themeDescriptions.add(new ThemeDescription(actionBar, ThemeDescription.x, null, null, null, null, Theme.u8));
        themeDescriptions.add(new ThemeDescription(actionBar, ThemeDescription.y, null, null, null, null, Theme.n8));
        themeDescriptions.add(new ThemeDescription(actionBar, ThemeDescription.R, null, null, null, null, Theme.w8));
        themeDescriptions.add(new ThemeDescription(actionBar, ThemeDescription.Q, null, null, null, null, Theme.x8));

        return themeDescriptions;
    }

    @Override
    public boolean onFragmentCreate() {
        super.onFragmentCreate();
        return true;
    }

    @Override
    public void onFragmentDestroy() {
        super.onFragmentDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The back drawable is set again on every resume, after the base class has handled the
        // resume.
        updateBackButton();
    }
}
