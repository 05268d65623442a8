/*
 * A TextView that passes itself to AndroidUtilities.cancellationSupportedInstance when it is built
 * and adds nothing else.
 */
package app.dialogs;

import android.content.Context;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;

public class CancellableTextView extends TextView {

    public CancellableTextView(Context context) {
        super(context);
        AndroidUtilities.cancellationSupportedInstance(this);
    }
}
