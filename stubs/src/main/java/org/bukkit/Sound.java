// Stands in for the Bukkit server API.
package org.bukkit;

public enum Sound {
	ENTITY_CREEPER_PRIMED
}
