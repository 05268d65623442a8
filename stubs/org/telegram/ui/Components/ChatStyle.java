// Stand-in for the host's chat style element (a styled part of a message cell) as the message cell passes it to its
// delegate when it is pressed. The code only names the type here.
package org.telegram.ui.Components;

public class ChatStyle {
}
