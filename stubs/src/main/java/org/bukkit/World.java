// Stands in for the Bukkit server API.
package org.bukkit;

import org.bukkit.entity.Creeper;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

public class World {
	// CREEPER is the one type spawned
	public Entity spawnEntity(Location location, EntityType type){
		System.out.println(type+" spawned at "+location);
		// Bukkit would spawn the requested type instead.
		return new Creeper(this, location);
	}
	
	public void playSound(Location location, Sound sound, float volume, float pitch){
		System.out.println("sound "+sound+" at "+location);
	}
	
	public void strikeLightningEffect(Location location){
		System.out.println("lightning at "+location);
	}
	
	public void createExplosion(double x, double y, double z, float power, boolean setFire, boolean breakBlocks){
		System.out.println("explosion at "+new Location(x, y, z)+" power "+power+" fire "+setFire+" break blocks "+breakBlocks);
	}
}
