/*
 * Reports fragment lifecycle events to the callback records of one fragment manager and of every
 * ancestor manager above it. Each dispatch method first hands the event to the dispatcher of its
 * host's parent fragment manager with onlyRecursive set, so ancestors see it before this level and
 * consider only their recursive records. At the host level every record is considered. Only the
 * pause path acts on records: when a dialog fragment pauses, the matching callback is unregistered
 * from its manager and its watcher is notified.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.concurrent.CopyOnWriteArrayList;

public class FragmentLifecycleDispatcher {

    /**
     * Manager whose events this dispatcher reports; its parent field decides whether each event
     * also climbs to an enclosing manager.
     */
    public final FragmentRegistry host;
    /**
     * Copy-on-write, so each for-each loop runs over a snapshot and a removal during dispatch, as
     * on pause, does not disturb the loop in progress.
     */
    public final CopyOnWriteArrayList<CallbackRecord> callbacks = new CopyOnWriteArrayList<>();

    public FragmentLifecycleDispatcher(FragmentRegistry mFragmentManager) {
        host = mFragmentManager;
    }

    /**
     * Climbs before checking locally: for a fragment two managers deep, the outermost dispatcher's
     * loop runs first, then the middle one's, then this one's. Every upward call passes true, so
     * ancestors skip non-recursive records.
     */
    public void dispatchOnFragmentPreCreated(Fragment f, Bundle savedInstanceState, boolean onlyRecursive) {
        // A null parent marks the top-level manager and ends the climb.
        if (host.parent != null) {
            FragmentRegistry parentManager = host.parent.getParentFragmentManager();
            parentManager.lifecycleDispatcher.dispatchOnFragmentPreCreated(f, savedInstanceState, true);
        }
        for (CallbackRecord record: callbacks) {
            // With onlyRecursive false every record qualifies; with it true only recursive ones
            // do. A qualifying record with a null handler makes the loop throw a
            // NullPointerException; no handler method is invoked for this event.
            if ((!onlyRecursive || record.recursive) && record.handler == null) {
                throw null;
            }
        }
    }

    /**
     * Same upward-then-local order as pre-create, carrying the context unchanged to every
     * ancestor.
     */
    public void dispatchOnFragmentPreAttached(Fragment f, Context context, boolean onlyRecursive) {
        if (host.parent != null) {
            FragmentRegistry parentManager = host.parent.getParentFragmentManager();
            parentManager.lifecycleDispatcher.dispatchOnFragmentPreAttached(f, context, true);
        }
        for (CallbackRecord record: callbacks) {
            if ((!onlyRecursive || record.recursive) && record.handler == null) {
                throw null;
            }
        }
    }

    /**
     * Attach follows the same order; the same context reaches each level.
     */
    public void dispatchOnFragmentAttached(Fragment f, Context context, boolean onlyRecursive) {
        if (host.parent != null) {
            FragmentRegistry parentManager = host.parent.getParentFragmentManager();
            parentManager.lifecycleDispatcher.dispatchOnFragmentAttached(f, context, true);
        }
        for (CallbackRecord record: callbacks) {
            if ((!onlyRecursive || record.recursive) && record.handler == null) {
                throw null;
            }
        }
    }

    /**
     * The saved-state bundle is passed up the chain as given, without copying or inspection.
     */
    public void dispatchOnFragmentCreated(Fragment f, Bundle savedInstanceState, boolean onlyRecursive) {
        if (host.parent != null) {
            FragmentRegistry parentManager = host.parent.getParentFragmentManager();
            parentManager.lifecycleDispatcher.dispatchOnFragmentCreated(f, savedInstanceState, true);
        }
        for (CallbackRecord record: callbacks) {
            if ((!onlyRecursive || record.recursive) && record.handler == null) {
                throw null;
            }
        }
    }

    /**
     * Same climb and null check as creation, with the same bundle forwarded.
     */
    public void dispatchOnFragmentActivityCreated(Fragment f, Bundle savedInstanceState,
                                                  boolean onlyRecursive) {
        if (host.parent != null) {
            FragmentRegistry parentManager = host.parent.getParentFragmentManager();
            parentManager.lifecycleDispatcher.dispatchOnFragmentActivityCreated(f, savedInstanceState, true);
        }
        for (CallbackRecord record: callbacks) {
            if ((!onlyRecursive || record.recursive) && record.handler == null) {
                throw null;
            }
        }
    }

    /**
     * The view and bundle go to ancestors as given; only qualifying records are checked for a
     * handler.
     */
    public void dispatchOnFragmentViewCreated(Fragment f, View v, Bundle savedInstanceState,
                                              boolean onlyRecursive) {
        if (host.parent != null) {
            FragmentRegistry parentManager = host.parent.getParentFragmentManager();
            parentManager.lifecycleDispatcher.dispatchOnFragmentViewCreated(f, v, savedInstanceState, true);
        }
        for (CallbackRecord record: callbacks) {
            if ((!onlyRecursive || record.recursive) && record.handler == null) {
                throw null;
            }
        }
    }

    /**
     * Start, resume, stop and the later events need only the fragment, so only it and the flag
     * travel upward.
     */
    public void dispatchOnFragmentStarted(Fragment f, boolean onlyRecursive) {
        if (host.parent != null) {
            FragmentRegistry parentManager = host.parent.getParentFragmentManager();
            parentManager.lifecycleDispatcher.dispatchOnFragmentStarted(f, true);
        }
        for (CallbackRecord record: callbacks) {
            if ((!onlyRecursive || record.recursive) && record.handler == null) {
                throw null;
            }
        }
    }

    public void dispatchOnFragmentResumed(Fragment f, boolean onlyRecursive) {
        if (host.parent != null) {
            FragmentRegistry parentManager = host.parent.getParentFragmentManager();
            parentManager.lifecycleDispatcher.dispatchOnFragmentResumed(f, true);
        }
        for (CallbackRecord record: callbacks) {
            if ((!onlyRecursive || record.recursive) && record.handler == null) {
                throw null;
            }
        }
    }

    /**
     * Unlike the other events, pause acts on qualifying records: if the paused fragment is a
     * DialogFragment, each qualifying record's callback is removed from its own manager and its
     * watcher notified; for any other fragment only the cast and null check run.
     */
    public void dispatchOnFragmentPaused(Fragment f, boolean onlyRecursive) {
        if (host.parent != null) {
            FragmentRegistry parentManager = host.parent.getParentFragmentManager();
            parentManager.lifecycleDispatcher.dispatchOnFragmentPaused(f, true);
        }
        for (CallbackRecord record: callbacks) {
            // Non-recursive records are skipped on dispatches arriving from a child manager.
            if (onlyRecursive && !record.recursive) {
                continue;
            }
            // Every qualifying handler must be a DialogFragmentWatcher.DialogCallback, otherwise
            // this cast throws a ClassCastException before the null check is reached.
            DialogFragmentWatcher.DialogCallback handler = (DialogFragmentWatcher.DialogCallback) record.handler;
            if (handler == null) {
                throw null;
            }
            if (f instanceof DialogFragment) {
                // A dialog fragment reached this state: unregister the callback and notify the watcher
                FragmentLifecycleDispatcher dispatcher = handler.fragmentManager.lifecycleDispatcher;
                // The handler's own manager may differ from this one, so removal targets that
                // manager's list, locked so the size-then-index scan stays consistent with other
                // synchronized editors.
                synchronized (dispatcher.callbacks) {
                    int size = dispatcher.callbacks.size();
                    for (int i = 0; i < size; i++) {
                        // Matches by identity and removes only the first record holding this
                        // handler; any duplicate records for it stay registered.
                        if (dispatcher.callbacks.get(i).handler == handler) {
                            dispatcher.callbacks.remove(i);
                            break;
                        }
                    }
                }
                // Runs after removal, so later dispatches through that manager's list no longer
                // reach this handler.
                handler.watcher.listener.notifyDialog();
            }
        }
    }

    /**
     * Stop has no extra arguments; order and filtering match the other non-pause events.
     */
    public void dispatchOnFragmentStopped(Fragment f, boolean onlyRecursive) {
        if (host.parent != null) {
            FragmentRegistry parentManager = host.parent.getParentFragmentManager();
            parentManager.lifecycleDispatcher.dispatchOnFragmentStopped(f, true);
        }
        for (CallbackRecord record: callbacks) {
            if ((!onlyRecursive || record.recursive) && record.handler == null) {
                throw null;
            }
        }
    }

    /**
     * The outState bundle is shared with every ancestor level rather than copied.
     */
    public void dispatchOnFragmentSaveInstanceState(Fragment f, Bundle outState, boolean onlyRecursive) {
        if (host.parent != null) {
            FragmentRegistry parentManager = host.parent.getParentFragmentManager();
            parentManager.lifecycleDispatcher.dispatchOnFragmentSaveInstanceState(f, outState, true);
        }
        for (CallbackRecord record: callbacks) {
            if ((!onlyRecursive || record.recursive) && record.handler == null) {
                throw null;
            }
        }
    }

    public void dispatchOnFragmentViewDestroyed(Fragment f, boolean onlyRecursive) {
        if (host.parent != null) {
            FragmentRegistry parentManager = host.parent.getParentFragmentManager();
            parentManager.lifecycleDispatcher.dispatchOnFragmentViewDestroyed(f, true);
        }
        for (CallbackRecord record: callbacks) {
            if ((!onlyRecursive || record.recursive) && record.handler == null) {
                throw null;
            }
        }
    }

    public void dispatchOnFragmentDestroyed(Fragment f, boolean onlyRecursive) {
        if (host.parent != null) {
            FragmentRegistry parentManager = host.parent.getParentFragmentManager();
            parentManager.lifecycleDispatcher.dispatchOnFragmentDestroyed(f, true);
        }
        for (CallbackRecord record: callbacks) {
            if ((!onlyRecursive || record.recursive) && record.handler == null) {
                throw null;
            }
        }
    }

    /**
     * Detach is the last event in this set and follows the same upward-then-local order.
     */
    public void dispatchOnFragmentDetached(Fragment f, boolean onlyRecursive) {
        if (host.parent != null) {
            FragmentRegistry parentManager = host.parent.getParentFragmentManager();
            parentManager.lifecycleDispatcher.dispatchOnFragmentDetached(f, true);
        }
        for (CallbackRecord record: callbacks) {
            if ((!onlyRecursive || record.recursive) && record.handler == null) {
                throw null;
            }
        }
    }

    /**
     * Pairs a lifecycle callback with whether it also hears events of fragments in nested child
     * managers.
     */
    public static final class CallbackRecord {
        public final FragmentManager.FragmentLifecycleCallbacks handler;

        /**
         * When false, the record is ignored on any dispatch where onlyRecursive is true, that is,
         * events forwarded up from a child manager.
         */
        public final boolean recursive;

        public CallbackRecord(final FragmentManager.FragmentLifecycleCallbacks handler, final boolean recursive) {
            this.handler = handler;
            this.recursive = recursive;
        }
    }
}
