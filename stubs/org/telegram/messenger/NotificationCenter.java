// Stand-in for the host's NotificationCenter: per-account and global observers of numbered events.
package org.telegram.messenger;

import android.util.SparseArray;
import android.view.View;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.function.Consumer;

public class NotificationCenter {

    private static int totalEvents = 1;
    public static final int dialogsNeedReload = totalEvents++;
    public static final int updateInterfaces = totalEvents++;
    public static final int closeChats = totalEvents++;
    public static final int emojiLoaded = totalEvents++;
    public static final int reloadInterface = totalEvents++;
    public static final int didApplyNewTheme = totalEvents++;
    public static final int jsonTransposeCache = totalEvents++;
    public static final int dcInstallThumb = totalEvents++;

    public interface NotificationCenterDelegate {
        void didReceivedNotification(int id, int account, Object... args);
    }

    private static final NotificationCenter globalInstance = new NotificationCenter(-1);
    private static final NotificationCenter[] instances = new NotificationCenter[UserConfig.MAX_ACCOUNT_COUNT];

    private final int currentAccount;
    private final SparseArray<ArrayList<NotificationCenterDelegate>> observers = new SparseArray<>();

    private int animationIndex;
    private final HashSet<Integer> runningAnimations = new HashSet<>();

    private NotificationCenter(int account) {
        currentAccount = account;
    }

    public static NotificationCenter getGlobalInstance() {
        return globalInstance;
    }

    public static synchronized NotificationCenter getInstance(int account) {
        if (instances[account] == null) {
            instances[account] = new NotificationCenter(account);
        }
        return instances[account];
    }

    public void addObserver(NotificationCenterDelegate observer, int id) {
        // No calling-thread check is made here, while the real NotificationCenter checks in debug
        // builds that observers are added and removed on the UI thread.
        ArrayList<NotificationCenterDelegate> list = observers.get(id);
        if (list == null) {
            observers.put(id, list = new ArrayList<>());
        }
        if (!list.contains(observer)) {
            list.add(observer);
        }
    }

    public void removeObserver(NotificationCenterDelegate observer, int id) {
        ArrayList<NotificationCenterDelegate> list = observers.get(id);
        if (list != null) {
            list.remove(observer);
        }
    }

    /**
     * Delivery always happens at once on the calling thread; the real one holds back events that
     * are not in the allowed list while an animation is in progress, and posts them when it ends.
     */
    public void postNotificationName(int id, Object... args) {
        ArrayList<NotificationCenterDelegate> list = observers.get(id);
        if (list == null) {
            return;
        }
        for (NotificationCenterDelegate delegate : new ArrayList<>(list)) {
            delegate.didReceivedNotification(id, currentAccount, args);
        }
    }

    /**
     * Marks an animation as running (ending the one at oldIndex) and returns its index; the stand-in delivers
     * notifications at once meanwhile.
     */
    public int setAnimationInProgress(int oldIndex, int[] allowedNotifications) {
        onAnimationFinish(oldIndex);
        runningAnimations.add(++animationIndex);
        return animationIndex;
    }

    public void onAnimationFinish(int index) {
        runningAnimations.remove(index);
    }

    public boolean isAnimationInProgress() {
        return !runningAnimations.isEmpty();
    }

    /** Hands the callback each posted event's arguments while the view is attached to a window. */
    public void listenGlobal(View view, int id, Consumer<Object[]> callback) {
        NotificationCenterDelegate delegate = (event, account, args) -> callback.accept(args);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                addObserver(delegate, id);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                removeObserver(delegate, id);
            }
        });
        if (view.isAttachedToWindow()) {
            addObserver(delegate, id);
        }
    }
}
