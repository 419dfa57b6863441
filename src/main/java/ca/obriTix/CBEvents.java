/*
 * Detects a Creeper Bomb by its display name and starts a detonation through CBApi.detonate in two
 * ways. Right-clicking while holding the bomb is always cancelled, and it detonates the holder
 * only when sneaking, without using up the item. Right-clicking another player while not sneaking
 * uses up one bomb from the main hand and detonates the player who was clicked.
 */
package ca.obriTix;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.PlayerInventory;

public class CBEvents implements Listener {
	
	@EventHandler
	public void rightClick(PlayerInteractEvent e){
		// Plain clicks and items without meta or a name are ignored before the name comparison.
		if(e.getItem() == null)
			return;
		if(e.getItem().getItemMeta() == null)
			return;
		if(e.getItem().getItemMeta().getDisplayName() == null)
			return;
		
		if((ChatColor.DARK_GREEN+"Creeper Bomb").equals(e.getItem().getItemMeta().getDisplayName())){
			
			// Cancelled before the sneaking check, so the item's normal use is blocked even when
			// nothing detonates.
			e.setCancelled(true);
			
			if(!e.getPlayer().isSneaking())
				return;
			
			CBApi.detonate(e.getPlayer());
		}
	}
	
	@EventHandler
	public void onPlayerUse(PlayerInteractEntityEvent e){
		
		if(e.getPlayer().isSneaking())
			return;
		
		// This event can fire once for each hand, so only the main-hand event is handled and one
		// click spends at most one bomb.
		if(EquipmentSlot.HAND != e.getHand())
			return;
		
		Entity clicked = e.getRightClicked();
		
		// Only players can be bombed, because detonate hides and later kills a Player.
		if(!(clicked instanceof Player))
			return;
		
		PlayerInventory inventory = e.getPlayer().getInventory();
		if(inventory.getItemInMainHand() == null)
			return;
		if(inventory.getItemInMainHand().getItemMeta() == null)
			return;
		if(inventory.getItemInMainHand().getItemMeta().getDisplayName() == null)
			return;
		
		if((ChatColor.DARK_GREEN+"Creeper Bomb").equals(inventory.getItemInMainHand().getItemMeta().getDisplayName())){
			e.setCancelled(true);
			// One bomb is removed from the stack in the main hand before the clicked player is
			// detonated.
			inventory.getItemInMainHand().setAmount(inventory.getItemInMainHand().getAmount() - 1); //Use up the bomb
			CBApi.detonate((Player) clicked);
		}
	}
}
