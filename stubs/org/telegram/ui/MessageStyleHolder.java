// Stand-in for the host's holder of a chat's message styles, as a message cell's delegate hands it out.
package org.telegram.ui;

public class MessageStyleHolder {
}
