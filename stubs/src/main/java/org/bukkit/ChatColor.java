// Stands in for the Bukkit server API.
package org.bukkit;

public enum ChatColor {
	YELLOW, RESET, BLUE, RED, GOLD, GREEN, DARK_GREEN;
	
	// The same text as bungee's colour of this name
	@Override
	public String toString(){
		return net.md_5.bungee.api.ChatColor.valueOf(name()).toString();
	}
}
