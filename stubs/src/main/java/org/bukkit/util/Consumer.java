/* Stand-in for the Bukkit API (not served here). */
package org.bukkit.util;

public interface Consumer<T> {
    void accept(T t);
}
