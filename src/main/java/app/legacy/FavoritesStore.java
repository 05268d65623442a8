/*
 * Lazy single DialogIdStore bound to the favoriteDialogs key; getInstance is synchronized so two
 * threads cannot create two instances.
 */
package app.legacy;

/**
 * Dialog ids the user marked as favourites, kept under "favoriteDialogs".
 */
public class FavoritesStore extends DialogIdStore {

    private static FavoritesStore instance;

    private FavoritesStore() {
        super("favoriteDialogs");
    }

    public static synchronized FavoritesStore getInstance() {
        if (instance == null) {
            instance = new FavoritesStore();
        }
        return instance;
    }
}
