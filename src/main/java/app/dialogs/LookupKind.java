/*
 * Declares an enum with three constants.
 */
package app.dialogs;

public enum LookupKind {

    aaguidStrPairs,
    androidxSearchExtra,
    objectErrnoObjects,

}
