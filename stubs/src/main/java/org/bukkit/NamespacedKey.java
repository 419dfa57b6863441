// Stands in for the Bukkit server API.
package org.bukkit;

import org.bukkit.plugin.java.JavaPlugin;

public class NamespacedKey {
	public NamespacedKey(JavaPlugin plugin, String key){
	}
}
