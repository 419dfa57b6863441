// Stands in for the Bukkit server API.
package org.bukkit.entity;

public enum EntityType {
	CREEPER
}
