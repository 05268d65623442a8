// Stand-in for the host's Utilities: its background queues.
package org.telegram.messenger;

public class Utilities {

    public static final DispatchQueue searchQueue = new DispatchQueue("searchQueue");
    public static final DispatchQueue globalQueue = new DispatchQueue("globalQueue");
}
