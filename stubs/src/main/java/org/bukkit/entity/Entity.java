// Stands in for the Bukkit server API.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

public class Entity {
	private final World world;
	private Location location;
	
	public Entity(World world, Location location){
		this.world = world;
		this.location = location;
	}
	
	public World getWorld(){ return world; }
	public Location getLocation(){ return location; }
	
	public void teleport(Entity to){
		location = to.location;
	}
	
	/**
	 * Only prints; the entity stays usable, unlike Bukkit's.
	 */
	public void remove(){
		System.out.println(getClass().getSimpleName()+" removed at "+location);
	}
}
