// Stands in for the Bukkit server API.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

public class LivingEntity extends Entity {
	public LivingEntity(World world, Location location){
		super(world, location);
	}
}
