// Stand-in for the host's TLObject: the base of every object and request of the messaging protocol.
package org.telegram.tgnet;

/**
 * Empty here; the real TLObject also writes itself to and reads itself from a byte stream.
 */
public class TLObject {
}
