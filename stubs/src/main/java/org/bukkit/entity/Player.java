// Stands in for the Bukkit server API.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Player extends LivingEntity implements CommandSender {
	private final String name;
	private final Set<String> permissions;
	private final PlayerInventory inventory;
	private final List<PotionEffect> effects = new ArrayList<>();
	private boolean sneaking;
	
	public Player(String name, Set<String> permissions, World world, Location location){
		super(world, location);
		this.name = name;
		this.permissions = permissions;
		inventory = new PlayerInventory(name);
	}
	
	@Override
	public void sendMessage(String message){
		System.out.println("["+name+"] "+message);
	}
	
	@Override
	public boolean hasPermission(String permission){
		// Only names given at join count; Bukkit also grants operators and defaults.
		return permissions.contains(permission);
	}
	
	public String getName(){ return name; }
	public PlayerInventory getInventory(){ return inventory; }
	public boolean isSneaking(){ return sneaking; }
	
	public void setSneaking(boolean sneaking){
		this.sneaking = sneaking;
		System.out.println(name+" sneaking "+sneaking);
	}
	
	/**
	 * Only prints; Bukkit stores health, and zero kills.
	 */
	public void setHealth(double health){
		System.out.println(name+" health "+health);
	}
	
	// The plug-in always forces, which replaces an effect of the same type
	public void addPotionEffect(PotionEffect effect, boolean force){
		effects.removeIf(e -> e.getType() == effect.getType());
		effects.add(effect);
		System.out.println(name+" gets "+effect.getType());
	}
	
	public void removePotionEffect(PotionEffectType type){
		effects.removeIf(e -> e.getType() == type);
		System.out.println(name+" loses "+type);
	}
	
	public Collection<PotionEffect> getActivePotionEffects(){
		return new ArrayList<>(effects);
	}
}
