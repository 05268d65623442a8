// Stand-in for the host's LayoutHelper as the code reaches it under its shrunk name.
package org.telegram.ui.Components;

public class H6_2 extends LayoutHelper {
}
