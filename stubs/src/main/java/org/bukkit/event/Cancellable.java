// Stand-in for Bukkit's Cancellable: an event that a handler can cancel.
package org.bukkit.event;

public interface Cancellable {
    boolean isCancelled();
}
