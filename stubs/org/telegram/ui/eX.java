// Stand-in for the host's topics screen (TopicsFragment, shrunk to eX), through which the dialog picker may have
// been reached; it is closed with the picker.
package org.telegram.ui;

import org.telegram.ui.ActionBar.BaseFragment;

public class eX extends BaseFragment {
}
