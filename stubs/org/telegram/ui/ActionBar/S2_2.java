// Stand-in for the host's Theme as the code reaches it under its shrunk name.
package org.telegram.ui.ActionBar;

public class S2_2 extends Theme {
}
