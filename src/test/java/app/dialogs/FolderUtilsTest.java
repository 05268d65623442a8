/*
 * Checks that FolderUtils picks folder icons and titles and derives its heights and paddings from
 * an integer kept in shared preferences. It also checks that a SectionedAdapter flattens the
 * children of every group into one list. The setting helper writes that integer before the
 * FolderUtils calls that read it, so each assertion sees the value stored just before it.
 */
package app.dialogs;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.R;

import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class FolderUtilsTest {

    /**
     * commit() writes synchronously, so the value is already stored when the next FolderUtils call
     * reads it.
     */
    private static void setting(int value) {
        RuntimeEnvironment.getApplication().getSharedPreferences("commentsReactorPerformer", 0).edit().putInt("failureHwLoading", value).commit();
    }

    @Test
    public void iconTitleAndPaddingsFollowTheFolderAndSetting() {
        // The lookup is case-sensitive: "Groups" and "groups" give two different drawables.
        assertEquals(R.drawable.class_for_auth_nhgu, FolderUtils.getFolderIconRes("Groups"));
        assertEquals(R.drawable.get_alert_string_vzoc, FolderUtils.getFolderIconRes("groups"));
        assertEquals("ContactStarUnread", FolderUtils.getFolderTitle(new StringBuilder("Unread")));
        // A null builder yields a fallback title instead of throwing.
        assertEquals("ExportMapKey", FolderUtils.getFolderTitle(null));
        // With nothing stored the total height is 0. A stored 2 gives dp(28) + dp(6), and the top
        // padding drops from dp(12.5f) at 2 to half of that, dp(6.25f), at 1.
        assertEquals(0, FolderUtils.getTotalHeight());
        setting(2);
        assertEquals(AndroidUtilities.dp(28) + AndroidUtilities.dp(6), FolderUtils.getTotalHeight());
        assertEquals(AndroidUtilities.dp(12.5f), FolderUtils.getTopPadding());
        setting(1);
        assertEquals(AndroidUtilities.dp(6.25f), FolderUtils.getTopPadding());
        assertEquals(0, FolderUtils.getExtraPadding());
    }

    @Test
    public void sectionedAdapterFlattensGroupsAndResetsOnNotify() {
        // The groups live in a one-element array so the anonymous adapter always reads the current
        // array, and reassigning groups[0] swaps the data without a new adapter.
        int[][] groups = {{2, 0, 3}};
        SectionedAdapter adapter = new SectionedAdapter() {
            public int getGroupCount() { return groups[0].length; }
            public int getChildCount(int g) { return groups[0][g]; }
            public Object getChild(int g, int c) { return g + ":" + c; }
            public View getGroupView(int g, View v, ViewGroup p) { return null; }
            public View getChildView(int g, int c, View v, ViewGroup p) { return null; }
            public boolean isChildSelectable(int g, int c) { return c > 0; }
            public int getChildType(int g, int c) { return g; }
        };
        // Only children are counted: 2 + 0 + 3 = 5, and the empty group adds nothing. Position 2
        // is therefore the first child of group 2 ("2:0"), position 4 is "2:2", and position 5
        // lies past the end, so it maps to -1.
        assertEquals(5, adapter.getCount());
        assertEquals("2:0", adapter.getItem(2));
        assertEquals("2:2", adapter.getItem(4));
        assertEquals(-1, adapter.getGroupPosition(5));
        groups[0] = new int[]{1, 1};
        // The count is cached: it stays 5 until notifyDataSetChanged recomputes it as 1 + 1 = 2,
        // which makes position 1 the first child of group 1.
        assertEquals(5, adapter.getCount());
        adapter.notifyDataSetChanged();
        assertEquals(2, adapter.getCount());
        assertEquals("1:0", adapter.getItem(1));
        // Unregistering a null observer must not throw.
        adapter.unregisterDataSetObserver(null);
    }
}
