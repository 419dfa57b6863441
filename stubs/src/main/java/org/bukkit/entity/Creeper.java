// Stands in for the Bukkit server API.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

public class Creeper extends LivingEntity {
	public Creeper(World world, Location location){
		super(world, location);
	}
	
	/**
	 * Only prints; Bukkit's creeper keeps this state.
	 */
	public void setAI(boolean ai){
		System.out.println("Creeper AI "+ai);
	}
	
	public void setPowered(boolean powered){
		System.out.println("Creeper powered "+powered);
	}
}
