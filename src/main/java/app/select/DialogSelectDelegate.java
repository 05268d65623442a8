/*
 * Implements the b80.W_2 callback around a fragment, account id, dialog id and selector fixed at
 * construction. The dialog-selection callback forwards those stored values, with its own
 * arguments, to DialogSelectActions.onDialogsSelected, and the story callbacks go to static
 * methods of T80.
 */
package app.select;

import java.util.ArrayList;

import org.telegram.ui.T80;
import org.telegram.ui.b80;
import org.telegram.ui.eX;

import x.y9;

public final class DialogSelectDelegate implements b80.W_2 {
    public final b80 fragment;
    public final int accountId;
    public final y9 selector;
    public final long dialogId;

    /**
     * All four fields are final and set only here, so every callback sees the same context.
     */
    public DialogSelectDelegate(b80 fragment, int accountId, long dialogId, y9 selector) {
        this.fragment = fragment;
        this.accountId = accountId;
        this.dialogId = dialogId;
        this.selector = selector;
    }

    @Override // org.telegram.ui.b80.W_2
    public final boolean didSelectDialogs(b80 caller, ArrayList dids, CharSequence message, boolean param, boolean notify, int scheduleDate, int scheduleRepeatPeriod, eX topicsFragment) {
         // Stored values come first, then the caller's arguments unchanged; the shared result is
         // returned as is.
         return DialogSelectActions.onDialogsSelected(fragment, accountId, dialogId, selector, caller, dids, message, param, notify, scheduleDate, scheduleRepeatPeriod, topicsFragment);
    }

    @Override
    public boolean canSelectStories() {
        // Passes this instance to T80 and returns its answer unchanged.
        return T80.a(this);
    }

    @Override
    public boolean didSelectStories(b80 storiesFragment) {
        return T80.b(this, storiesFragment);
    }
}
