// Stand-in for the host's bundled check box widget (package widgets): a plain check box.
package widgets;

import android.content.Context;
import android.widget.CheckBox;

public class ToggleCheckBox extends CheckBox {

    public ToggleCheckBox(Context context) {
        super(context);
    }
}
