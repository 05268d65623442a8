// Stand-in for the host's photo object: a photo stored on one of the server's data centres.
package org.telegram.tgnet;

public class Photo extends TLObject {
    /** The data centre that holds the photo. */
    public int j;
}
