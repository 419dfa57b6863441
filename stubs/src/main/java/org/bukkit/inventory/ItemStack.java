// Stands in for the Bukkit server API.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
	final Material type;
	private int amount = 1;
	private ItemMeta meta = new ItemMeta();
	
	public ItemStack(Material type){
		this.type = type;
	}
	
	/**
	 * Returns the stack's own meta, whereas Bukkit returns a copy.
	 */
	public ItemMeta getItemMeta(){ return meta; }
	public void setItemMeta(ItemMeta meta){ this.meta = meta; }
	public int getAmount(){ return amount; }
	public void setAmount(int amount){ this.amount = amount; }
	
	@Override
	public String toString(){
		return amount+" "+type+(meta.getDisplayName() == null? "":" named "+meta.getDisplayName());
	}
}
